package com.sk.weichat.view.chatHolder;

import android.view.View;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * Told about the clicks on a chat row: the content, head, check box, failed and read views.
 */
public interface ChatHolderListener {

    void onItemClick(View view, BaseChatHolder holder, ChatMessage message);

    void onItemLongClick(View view, BaseChatHolder holder, ChatMessage message);
}
