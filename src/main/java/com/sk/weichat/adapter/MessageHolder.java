/*
 * Immutable wrapper for a single chat message, set at construction.
 */
package com.sk.weichat.adapter;

import com.sk.weichat.bean.message.ChatMessage;

public class MessageHolder {

    public final ChatMessage message;

    public MessageHolder(ChatMessage message) {
        this.message = message;
    }
}
