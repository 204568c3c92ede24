package com.sk.weichat.bean;

/**
 * Reply to an attachment delete (deleleimg). code is text ("200" on success).
 */
public class PicturedeleteBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
