/*
 * Maps the room-query reply onto plain fields: the room's identity, per-room switches stored as
 * 0/1 ints rather than booleans, talkTime, and the member and notice lists. Nothing here checks or
 * combines values; callers read a flag and compare it with 0 or 1 themselves. The lists are held
 * exactly as set, so a reply without members or notices leaves them null rather than empty.
 * Callers must test for null before iterating.
 */
package com.sk.weichat.bean.message;

import java.util.List;

/**
 * A group room as the room query returns it: id, chat jid, creator (userId), the settings
 * (showRead and allow* flags 0/1, talkTime), its members and its notices.
 */
public class MucRoom {
    private String id;
    private String jid;
    /**
     * The creator's user id, not a room id. Only id and jid name the room itself.
     */
    private String userId;
    /**
     * These switches are kept as int to match the reply, so any value the server sends, even one
     * other than 0 or 1, is stored unchanged.
     */
    private int showRead;
    private int allowSendCard;
    private int allowConference;
    private int allowSpeakCourse;
    /**
     * Stored as a long, unlike the int flags around it, so values beyond the int range are read
     * without overflow.
     */
    private long talkTime;
    private int allowUploadFile;
    /**
     * The setter stores the caller's list by reference without copying it, so later changes to
     * that list show through getMembers, and the same holds for notices.
     */
    private List<MucRoomMember> members;
    private List<Notice> notices;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getShowRead() {
        return showRead;
    }

    public void setShowRead(int showRead) {
        this.showRead = showRead;
    }

    public int getAllowSendCard() {
        return allowSendCard;
    }

    public void setAllowSendCard(int allowSendCard) {
        this.allowSendCard = allowSendCard;
    }

    public int getAllowConference() {
        return allowConference;
    }

    public void setAllowConference(int allowConference) {
        this.allowConference = allowConference;
    }

    public int getAllowSpeakCourse() {
        return allowSpeakCourse;
    }

    public void setAllowSpeakCourse(int allowSpeakCourse) {
        this.allowSpeakCourse = allowSpeakCourse;
    }

    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    public int getAllowUploadFile() {
        return allowUploadFile;
    }

    public void setAllowUploadFile(int allowUploadFile) {
        this.allowUploadFile = allowUploadFile;
    }

    public List<MucRoomMember> getMembers() {
        return members;
    }

    public void setMembers(List<MucRoomMember> members) {
        this.members = members;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    /**
     * A room notice: who posted it, when, and its text.
     */
    public static class Notice {
        /**
         * The notice's own id, distinct from the id of the room that holds it.
         */
        private String id;
        private String userId;
        private String nickname;
        private long time;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
