package com.sk.weichat.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app broadcasts telling the screens that shared data changed; screens listen for the
 * actions below through LocalBroadcastManager.
 */
public class BroadcastHelper {
    public static final String ACTION_UNREAD_CHANGED = "com.sk.weichat.action.UNREAD_CHANGED";
    public static final String ACTION_MESSAGE_LIST_CHANGED = "com.sk.weichat.action.MESSAGE_LIST_CHANGED";
    public static final String ACTION_ROOM_CHANGED = "com.sk.weichat.action.ROOM_CHANGED";

    /**
     * The unread counts changed (e.g. a chat was opened and its count reset).
     */
    public static void notifyUnreadChanged(Context context) {
        send(context, ACTION_UNREAD_CHANGED);
    }

    /**
     * The list of recent chats should be read again.
     */
    public static void notifyMessageListChanged(Context context) {
        send(context, ACTION_MESSAGE_LIST_CHANGED);
    }

    /**
     * A group room's data (members, settings) was updated.
     */
    public static void broadcastRoomChanged(Context context) {
        send(context, ACTION_ROOM_CHANGED);
    }

    static void send(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
