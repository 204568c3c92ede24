package com.sk.weichat.bean;

/**
 * Posted on EventBus after the user's avatar was uploaded.
 */
public class EventAvatarUploadSuccess {
    public final boolean success;

    public EventAvatarUploadSuccess(boolean success) {
        this.success = success;
    }
}
