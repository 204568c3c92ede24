/*
 * Shows a live-room system line as "sender: text" in one fixed layout. The row has no avatar,
 * ignores taps and long presses, and uses the same layout for both sides.
 */
package com.sk.weichat.view.chatHolder;

import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;

class ChatLiveSystemHolder extends BaseChatHolder {
    TextView nameView;
    TextView contentView;

    @Override
    public void bindViews(View root) {
        nameView = root.findViewById(R.id.tv_name);
        contentView = root.findViewById(R.id.tv_content);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        // The colon is appended directly to the sender name, so a null name shows as "null:".
        nameView.setText(message.getFromUserName() + ":");
        contentView.setText(message.getContent());
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        return R.layout.chat_item_live_system;
    }

    @Override
    public boolean hasHeadView() {
        return false;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    protected void onContentClick(View view) {
        // 不处理点击事件
    }
}
