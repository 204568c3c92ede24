/*
 * Maps one page of a comment reply: a numeric code next to a list of rows. Each row is a static
 * nested DataBean holding a user name, a photo, the text and a time, all as Strings.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to one page of a course's comments (getFirstPinglun). code is compared as a number
 * with 1.
 */
public class PinglunBean {

    /**
     * Stays 0 if it is never set, which fails the comparison with 1.
     */
    private int code;
    /**
     * Null until set. A null list and an empty list are different states, so callers must check
     * for both.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String username;
        /**
         * Stored as given; nothing here turns it into a full address.
         */
        private String userPhoto;
        private String content;
        private String time;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
