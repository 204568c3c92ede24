package com.sk.weichat.bean;

/**
 * Reply to the teaching calendar request. Success is the success flag, not a code.
 */
public class SchooldateBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
