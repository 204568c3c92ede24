/*
 * Holds one page of course rows as a status code plus a list of DataBean entries, each carrying a
 * course's id, name, picture, teacher name and creation time as text. The class only stores and
 * returns values with no checks, so whatever the reply holds, nulls included, reaches the reader
 * unchanged.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to one page of a catalog's courses (getCourseList). code is compared as a number
 * with 1.
 */
public class CourselistBean {

    /**
     * A primitive int left unset stays 0, which never equals 1, so a reply without a code reads as
     * a failed one.
     */
    private int code;
    /**
     * Null until set; the getter hands back this same list, so changes made through it change the
     * bean.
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

        private String id;
        private String name;
        private String picture;
        private String teacherName;
        /**
         * Kept as text; no date parsing or formatting happens here.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
