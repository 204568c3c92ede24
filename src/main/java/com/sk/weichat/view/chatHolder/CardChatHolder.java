/*
 * Shows a contact card message: the card avatar comes from the message object id and the name from
 * the content. Received cards show an unread dot until read. Tapping the card marks it read, hides
 * the dot and opens the profile screen for the object id.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.other.BasicInfoActivity;

/**
 * 名片消息Holder
 */

class CardChatHolder extends BaseChatHolder {
    ImageView cardHeadView;
    TextView cardNameView;
    TextView cardSexView;
    ImageView cardUnreadView;

    @Override
    public void bindViews(View baseView) {
        cardHeadView = (ImageView) baseView.findViewById(R.id.iv_card_head);
        cardNameView = (TextView) baseView.findViewById(R.id.person_name);
        cardSexView = (TextView) baseView.findViewById(R.id.person_sex);
        // Same id the base class uses for unreadView, because hasUnreadIndicator returns true, so
        // both fields refer to this one view.
        cardUnreadView = (ImageView) baseView.findViewById(R.id.unread_img_view);
        warpView = baseView.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage chatMessage) {
        AvatarLoader.getInstance().displayAvatar(chatMessage.getObjectId(), cardHeadView, true);
        cardNameView.setText(String.valueOf(chatMessage.getContent()));
        // For own cards the dot is left alone; base bindStatus already hides this same view for
        // own messages.
        if (!isMine) {
            cardUnreadView.setVisibility((chatMessage.isSendRead() ? View.GONE : View.VISIBLE));
        }
    }

    @Override
    protected void onContentClick(View view) {// 查看用户详细资料
        markAsRead(message);
        cardUnreadView.setVisibility(View.GONE);

        Intent intent = new Intent(context, BasicInfoActivity.class);
        intent.putExtra("userId", message.getObjectId());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        return isMine ? R.layout.chat_from_item_card : R.layout.chat_to_item_card;
    }

    @Override
    public boolean hasUnreadIndicator() {
        return true;
    }
}
