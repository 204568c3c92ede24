/*
 * Holds one page of lives as code plus a list of DataBean rows with id, title, image, creation
 * time and viewer count. Unlike the other row values, the viewer count liveNum is an int, so it is
 * 0 rather than null when absent. The classes only store values and check nothing.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to one page of lives (getAllLive). code is compared as a number with 1.
 */
public class LiveBean {

    /**
     * Stays 0 when unset, so a missing code fails the check against 1.
     */
    private int code;
    /**
     * Null until set; the getter returns the held list itself.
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
        private String title;
        private String image;
        private String createTime;
        /**
         * An int, so an absent count reads as 0 viewers rather than as unknown; showing it as text
         * needs a conversion such as String.valueOf.
         */
        private int liveNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(int liveNum) {
            this.liveNum = liveNum;
        }
    }
}
