/*
 * Maps the sysWorkbench reply to a numeric resultCode and a list of apps. Each app has a type
 * name, code, name, url, way name and two image fields, all bound by name.
 */
package com.sk.weichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the workbench apps (sysWorkbench). resultCode is compared as a number with 1.
 */
public class AppBean {

    /**
     * An int field, so a missing resultCode binds to 0 and fails the comparison with 1.
     */
    private int resultCode;
    /**
     * Stays null when the reply has no data field.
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
     * One workbench app. Serializable because lists of them travel in fragment
     * arguments.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String, so the class serializes as is; any field added later must be
         * Serializable as well, or passing app lists in fragment arguments will fail.
         */
        private String typeName;
        private String code;
        private String name;
        private String url;
        private String wayName;
        private String firstimg;
        private String appimg;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWayName() {
            return wayName;
        }

        public void setWayName(String wayName) {
            this.wayName = wayName;
        }

        public String getFirstimg() {
            return firstimg;
        }

        public void setFirstimg(String firstimg) {
            this.firstimg = firstimg;
        }

        public String getAppimg() {
            return appimg;
        }

        public void setAppimg(String appimg) {
            this.appimg = appimg;
        }
    }
}
