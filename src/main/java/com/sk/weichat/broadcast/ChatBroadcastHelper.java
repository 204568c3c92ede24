package com.sk.weichat.broadcast;

import android.content.Context;

/**
 * In-app broadcast telling an open chat screen to read its data again.
 */
public class ChatBroadcastHelper {
    public static final String ACTION_CHAT_CHANGED = "com.sk.weichat.action.CHAT_CHANGED";

    public static void broadcastChatChanged(Context context) {
        BroadcastHelper.send(context, ACTION_CHAT_CHANGED);
    }
}
