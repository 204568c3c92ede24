/*
 * Carries the pending-task list as resultCode plus DataBean rows. Each row describes one task by
 * its id, type, definition name, status, applicant, creation time and two user names. Every row
 * field is a String, so type and status must be compared as text. The beans only store values;
 * nothing is validated or converted.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the list of my pending tasks (processDaiban). resultCode is compared as a number
 * with 1.
 */
public class DaibanApprovalBean {

    /**
     * A primitive int left at 0 when the reply omits it, so an unset code never equals 1.
     */
    private int resultCode;
    /**
     * Null until set, and an empty list and a null one are different states the caller must both
     * handle; the getter returns the held list itself.
     */
    private List<DataBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One pending task; any of its fields may be null when the reply leaves it out.
     */
    public static class DataBean {

        private String id;
        private String type;
        private String defName;
        /**
         * Status is text, so a number-like value must be compared as a string, for example
         * "1".equals(status), which also copes with null.
         */
        private String status;
        private String userName;
        private String createTime;
        /**
         * Both user names are plain text and may be null independently of each other.
         */
        private String curUserName;
        private String previousUserName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDefName() {
            return defName;
        }

        public void setDefName(String defName) {
            this.defName = defName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCurUserName() {
            return curUserName;
        }

        public void setCurUserName(String curUserName) {
            this.curUserName = curUserName;
        }

        public String getPreviousUserName() {
            return previousUserName;
        }

        public void setPreviousUserName(String previousUserName) {
            this.previousUserName = previousUserName;
        }
    }
}
