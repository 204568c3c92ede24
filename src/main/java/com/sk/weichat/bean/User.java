/*
 * Holds the signed-in user's id, nickname, telephone and an optional last-login position. It
 * implements Serializable, so the whole object, including a nested LoginLog, can pass through Java
 * serialization.
 */
package com.sk.weichat.bean;

import java.io.Serializable;

/**
 * The signed-in user.
 */
public class User implements Serializable {
    private String userId;
    private String nickName;
    private String telephone;
    /**
     * Where the user last signed in from; null when the user shares no location.
     */
    private LoginLog loginLog;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public LoginLog getLoginLog() {
        return loginLog;
    }

    public void setLoginLog(LoginLog loginLog) {
        this.loginLog = loginLog;
    }

    /**
     * Must itself be Serializable: writing a User whose loginLog is not null serializes this
     * object too, and otherwise that write would throw NotSerializableException.
     */
    public static class LoginLog implements Serializable {
        /**
         * Unset coordinates read as 0.0, the Java default, so a position of 0,0 looks the same as
         * one that was never filled in.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
