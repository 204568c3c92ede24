package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's IncapableCause (not served by the registry): why a Filter turns an item
 * down, as a message for the user.
 */
public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
