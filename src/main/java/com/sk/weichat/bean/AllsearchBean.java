/*
 * Maps the full-text search reply to a success flag and a list of hits. Each hit carries title,
 * content, department name, type and origin url as plain fields, and the getters and setters let a
 * JSON binder fill them by name.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the full-text search. Success is the success flag, not a code.
 */
public class AllsearchBean {

    private boolean success;
    /**
     * Stays null when the reply has no data field, so check it before iterating.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One hit. type is "1", "2" or "3"; title and content may hold HTML markup.
     */
    public static class DataBean {

        /**
         * The markup is kept exactly as sent; a view must render or strip it.
         */
        private String title;
        private String content;
        private String deptname;
        /**
         * This is a String, so compare it with "1", "2" or "3" as text, not as numbers.
         */
        private String type;
        private String originurl;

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

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOriginurl() {
            return originurl;
        }

        public void setOriginurl(String originurl) {
            this.originurl = originurl;
        }
    }
}
