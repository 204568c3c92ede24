package com.sk.weichat.bean;

/**
 * Result code of the students-who-left searches (getoutstudata / getoutdormdata). The rows
 * under data are read with fastjson by the caller, so only resultCode is declared.
 */
public class PpoBean {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
