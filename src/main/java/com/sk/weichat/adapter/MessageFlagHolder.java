/*
 * Immutable bundle of a boolean flag, a text string and a chat message, all fixed when
 * constructed.
 */
package com.sk.weichat.adapter;

import com.sk.weichat.bean.message.ChatMessage;

public class MessageFlagHolder {
    public final boolean flag;
    public final String text;
    public final ChatMessage message;

    public MessageFlagHolder(boolean flag, String text, ChatMessage message) {
        this.flag = flag;
        this.text = text;
        this.message = message;
    }
}
