package com.sk.weichat.bean;

/**
 * Reply to the list of steps a task can be returned to (boHuiBiform). Only resultCode is
 * read through this bean; data holds the blackMap object, which the caller reads with
 * fastjson, so it is not declared here.
 */
public class BohuiBean {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
