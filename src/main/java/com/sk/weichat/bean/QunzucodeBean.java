package com.sk.weichat.bean;

/**
 * Reply to the room id lookup (jstx/room/roomid). code is a number (200 on success) and
 * message carries the room id.
 */
public class QunzucodeBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
