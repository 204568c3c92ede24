package com.sk.weichat.bean;

/**
 * A like received; fromUserId is the user who gave it.
 */
public class MyZan {

    private String fromUserId;

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }
}
