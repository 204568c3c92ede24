/*
 * Holds one room member's id, names, role code and join time as plain fields, with no logic of its
 * own.
 */
package com.sk.weichat.bean.message;

/**
 * A member of a MucRoom. role: 1 owner, 2 administrator, else a plain member; createTime is when
 * the member joined.
 */
public class MucRoomMember {
    private String userId;
    private String nickName;
    private String remarkName;
    /**
     * Read as an int code. A value of 0, which is the default when the reply omits role, falls
     * into the plain-member case.
     */
    private int role;
    private long createTime;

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

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
