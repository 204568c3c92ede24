/*
 * Fills a text row. The message's display text from ContentUtils is parsed, formatted by
 * TextDisplayUtil and set into chat_text. The layout is chosen by which side sent the message.
 */
package com.sk.weichat.view.chatHolder;

import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.ContentUtils;
import com.sk.weichat.util.TextDisplayUtil;

/**
 * 文本消息Holder; messages of a kind no other holder draws show here as their label, e.g. "[图片]".
 */
class TextChatHolder extends BaseChatHolder {
    TextView textView;

    @Override
    public void bindViews(View root) {
        textView = root.findViewById(R.id.chat_text);
        warpView = root.findViewById(R.id.chat_warp_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
        String content = ContentUtils.parseContent(ContentUtils.getMessageText(message));
        textView.setText(TextDisplayUtil.getText(content, true));
    }

    @Override
    protected void onContentClick(View view) {
        // 文本无点击操作
    }

    @Override
    public int getLayoutRes(boolean isMine) {
        // isMine true takes the from layout, and false takes the to layout.
        return isMine ? R.layout.chat_from_item_text : R.layout.chat_to_item_text;
    }
}
