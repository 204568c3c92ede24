package com.sk.weichat.bean;

/**
 * Reply to a task handed to another person (zhuanbanApproval). resultCode is text and is compared with "1"; data is
 * the message the server sends back for the user.
 */
public class ZhuanbanBean {

    private String resultCode;
    private String data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
