package com.sk.weichat.bean;

/**
 * Reply to an attachment upload (uploadPhoto). code is text ("200" on success), data is
 * the stored file's url and uuid its name.
 */
public class PictureloadBean {

    private String code;
    private String data;
    private String uuid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
