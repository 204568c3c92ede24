/*
 * Holds the resultCode and resultMsg that replies share; read copies them from a parsed JSON
 * object, and the setters can change them afterwards.
 */
package com.network.http.okhttp.result;

import com.alibaba.fastjson.JSONObject;

/**
 * The envelope every reply shares.
 */
public class Result {
    private int resultCode;
    private String resultMsg;

    public void read(JSONObject json) {
        // getIntValue gives 0 when resultCode is missing or null, so such a reply reads as code 0;
        // a missing resultMsg stays null.
        resultCode = json.getIntValue("resultCode");
        resultMsg = json.getString("resultMsg");
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
