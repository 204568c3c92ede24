/*
 * Carries two string lists, selected positions and messages, together in one object so both can be
 * passed as a single value.
 */
package com.sk.weichat.bean;

import java.util.List;

public class MessageWrap {
    private List<String> message;

    private List<String> mSelectPositions;


    /**
     * Positions come first and messages second, the reverse of the field order. Both are
     * List<String>, so swapping them still compiles. The references are stored, not copied.
     */
    public MessageWrap(List<String> mSelectPositions,List<String> message) {
        this.message = message;
     this.mSelectPositions=mSelectPositions;

    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public List<String> getmSelectPositions() {
        return mSelectPositions;
    }

    public void setmSelectPositions(List<String> mSelectPositions) {
        this.mSelectPositions = mSelectPositions;
    }
}
