package com.sk.weichat.bean;

/**
 * Reply to a new schedule entry (saveScheInfo). code is text and is compared with "1".
 */
public class DatenewBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
