package com.sk.weichat.bean;

/**
 * Reply to the group file list (getFileListByUserName). Only code is read (1 on success);
 * no caller reads the entries, so their fields are not declared.
 */
public class MucFileimportBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
