/*
 * Bundles a room id, a role number and five parallel lists into one Serializable object, so it can
 * be passed as a single value. Entry i of each list describes the same notice, so adding, removing
 * or reordering has to happen in all five lists at once. The setters keep the list reference they
 * are given, so later changes to that list show through the getters.
 */
package com.sk.weichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The notices of a group room handed to the notice page in its arguments, one notice per
 * index across the five lists, with the room id and my role in the room.
 */
public class NoticeListBean implements Serializable {

    private String roomId;
    private int role;
    /**
     * Declared as the List interface, so serializing this object only works when the list actually
     * stored is itself serializable, as ArrayList is.
     */
    private List<String> mNoticeIdList;
    private List<String> mNoticeUserIdList;
    private List<String> mNoticeNickNameIdList;
    /**
     * Unlike the other lists, this one holds Long values; a null element throws when unboxed into
     * a long.
     */
    private List<Long> mNoticeTimeList;
    private List<String> mNoticeTextList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public List<String> getmNoticeIdList() {
        return mNoticeIdList;
    }

    public void setmNoticeIdList(List<String> mNoticeIdList) {
        this.mNoticeIdList = mNoticeIdList;
    }

    public List<String> getmNoticeUserIdList() {
        return mNoticeUserIdList;
    }

    public void setmNoticeUserIdList(List<String> mNoticeUserIdList) {
        this.mNoticeUserIdList = mNoticeUserIdList;
    }

    public List<String> getmNoticeNickNameIdList() {
        return mNoticeNickNameIdList;
    }

    public void setmNoticeNickNameIdList(List<String> mNoticeNickNameIdList) {
        this.mNoticeNickNameIdList = mNoticeNickNameIdList;
    }

    public List<Long> getmNoticeTimeList() {
        return mNoticeTimeList;
    }

    public void setmNoticeTimeList(List<Long> mNoticeTimeList) {
        this.mNoticeTimeList = mNoticeTimeList;
    }

    public List<String> getmNoticeTextList() {
        return mNoticeTextList;
    }

    public void setmNoticeTextList(List<String> mNoticeTextList) {
        this.mNoticeTextList = mNoticeTextList;
    }
}
