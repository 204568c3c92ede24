package com.sk.weichat.ui.message;

/**
 * Posted on EventBus when a contact is chosen to receive the messages picked for forwarding:
 * the chat then forwards them to toUserId, one by one or merged into one (isSingleOrMerge).
 */
public class ForwardMessageEvent {
    public final String toUserId;
    public final boolean isSingleOrMerge;
    /**
     * True when toUserId is a group room.
     */
    public final boolean isRoom;

    public ForwardMessageEvent(String toUserId, boolean isSingleOrMerge, boolean isRoom) {
        this.toUserId = toUserId;
        this.isSingleOrMerge = isSingleOrMerge;
        this.isRoom = isRoom;
    }
}
