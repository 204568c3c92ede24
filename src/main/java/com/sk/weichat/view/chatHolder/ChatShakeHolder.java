/*
 * Shows a shake (nudge) message as a frame animation that plays only the first time the message is
 * bound. It also marks the message read in the database on every bind. Tapping it posts the
 * message on EventBus so another component can react to it. needsSendRead asks the base holder for
 * read handling.
 */
package com.sk.weichat.view.chatHolder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.MessageHolder;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;

import de.greenrobot.event.EventBus;

class ChatShakeHolder extends BaseChatHolder {
    ImageView shakeView;

    @Override
    public void bindViews(View root) {
        shakeView = root.findViewById(R.id.chat_image);
        warpView = root.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        // The animation drawable is chosen by side and set as the background, which the cast to
        // AnimationDrawable below relies on.
        shakeView.setBackgroundResource(message.isMySend() ? R.drawable.shake_frame : R.drawable.shake_frame_f);
        if (!message.isDownload()) {// 如果DOWNLOAD这个字段为false,就说明还没有播放动画,那就进行播放
            // The download flag is reused as an "already played" marker on the in-memory message,
            // so scrolling back does not replay the shake.
            message.setDownload(true);
            AnimationDrawable animation = (AnimationDrawable) shakeView.getBackground();
            // 开始播放动画
            if (animation.isRunning()) {
                // Stopping first makes start run the animation from its first frame.
                animation.stop();
            }
            animation.start();
        }

        // The peer's id is the recipient for one's own message and the sender otherwise; it is
        // passed with the packet id to mark the message read.
        if (message.isMySend()) {
            ChatMessageDao.getInstance().updateMessageRead(loginUserId, message.getToUserId(), message.getPacketId(), true);
        } else {
            ChatMessageDao.getInstance().updateMessageRead(loginUserId, message.getFromUserId(), message.getPacketId(), true);
        }
    }

    @Override
    protected void onContentClick(View view) {
        EventBus.getDefault().post(new MessageHolder(message));
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        return isMine ? R.layout.chat_from_item_shake : R.layout.chat_to_item_shake;
    }

    @Override
    public boolean needsSendRead() {
        return true;
    }
}
