package com.sk.weichat.bean;

/**
 * Reply to a task forwarded for reading (fenyueApproval / banliFenyue). resultCode is
 * compared as a number with 1; data is the message for the user.
 */
public class DaibanfenyueBean {

    private int resultCode;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
