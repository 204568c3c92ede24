/*
 * Models a reply made of a numeric code and a list of notice rows. Each row is a nested DataBean
 * with five text fields.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to my notices (getNotifyListByUserName). code is compared as a number with 1.
 */
public class NoticefileBean {

    /**
     * Stays 0 if it is never set, and 0 fails the comparison with 1.
     */
    private int code;
    /**
     * Null until setData is called, so iterating it without a null check can throw.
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

    /**
     * Static, so a row can be created without a NoticefileBean instance.
     */
    public static class DataBean {

        private String title;
        private String content;
        /**
         * The time is kept as text and is not parsed here.
         */
        private String creat_time;
        private String mess_scope;
        private String send_userdept;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreat_time() {
            return creat_time;
        }

        public void setCreat_time(String creat_time) {
            this.creat_time = creat_time;
        }

        public String getMess_scope() {
            return mess_scope;
        }

        public void setMess_scope(String mess_scope) {
            this.mess_scope = mess_scope;
        }

        public String getSend_userdept() {
            return send_userdept;
        }

        public void setSend_userdept(String send_userdept) {
            this.send_userdept = send_userdept;
        }
    }
}
