/*
 * Holds permission names for Mi push and JPush messages, each prefixed with the application id.
 */
package com.sk.weichat;

public final class AppPermissions {
    public static final class PushPermissions {
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.client.weichat.permission.MIPUSH_RECEIVE";
        public static final String JPUSH_MESSAGE_PERMISSION = "com.client.weichat.permission.JPUSH_MESSAGE";
    }
}
