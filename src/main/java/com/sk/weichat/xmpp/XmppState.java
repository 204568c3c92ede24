package com.sk.weichat.xmpp;

/**
 * The state of the chat connection: 0 and 1 while it is being made, 2 online, 3 offline.
 */
public class XmppState {
    public static final int IDLE = 0;
    public static final int CONNECTING = 1;
    public static final int ONLINE = 2;
    public static final int OFFLINE = 3;

    public static volatile int state = IDLE;
}
