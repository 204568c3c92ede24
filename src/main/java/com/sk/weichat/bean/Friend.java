package com.sk.weichat.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A contact of the signed-in user: a friend, one of the user's own devices (isDevice 1) or a
 * group room (roomFlag 1, roomId the room's id, userId its chat id). status 100 marks a friend
 * picked in a selection list, 101 one that is not.
 */
public class Friend implements Serializable {
    private String userId;
    private String nickName;
    private String remarkName;
    private String roomId;
    private int roomFlag;
    private int status;
    private int groupStatus;
    private int unReadNum;
    private int isDevice;
    private String deptname;
    private String workId;
    /**
     * The colleague's post, e.g. "教师".
     */
    private String position;

    /**
     * The remark name where one is set, else the nickname.
     */
    public String getShowName() {
        return TextUtils.isEmpty(remarkName) ? nickName : remarkName;
    }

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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomFlag() {
        return roomFlag;
    }

    public void setRoomFlag(int roomFlag) {
        this.roomFlag = roomFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getIsDevice() {
        return isDevice;
    }

    public void setIsDevice(int isDevice) {
        this.isDevice = isDevice;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
