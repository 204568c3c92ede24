/*
 * Holds the data part of a sign-in reply: user id, nickname, telephone, access token, work id,
 * department name, office phone and the country code. Every value except areCode is text. The
 * class only stores the values; saving them and any use of the token happen elsewhere.
 */
package com.sk.weichat.bean;

/**
 * The sign-in reply's data: the user, the access token and the work details kept in prefs
 * (the telephone carries the country code areCode in front).
 */
public class LoginAuto {
    private String userId;
    private String nickName;
    private String telephone;
    /**
     * The underscore name yields getAccess_token and setAccess_token; the token is held as plain
     * text, with no expiry tracked here.
     */
    private String access_token;
    private String workId;
    private String departmentName;
    private String officephone;
    /**
     * An int, so a leading zero would be lost and an absent code reads as 0; with areCode 86 and
     * telephone "86123", dropping String.valueOf(86).length() = 2 leading characters leaves "123".
     */
    private int areCode;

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

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOfficephone() {
        return officephone;
    }

    public void setOfficephone(String officephone) {
        this.officephone = officephone;
    }

    public int getAreCode() {
        return areCode;
    }

    public void setAreCode(int areCode) {
        this.areCode = areCode;
    }
}
