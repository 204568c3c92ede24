package com.sk.weichat.bean;

import java.io.Serializable;

/**
 * A room member as kept by RoomMemberDao: userName is the nickname, cardName the name shown in
 * the room (the remark name, else the nickname).
 */
public class RoomMember implements Serializable {
    private String roomId;
    private String userId;
    private String userName;
    private String cardName;
    private int role;
    private long createTime;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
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
