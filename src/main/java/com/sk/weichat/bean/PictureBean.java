package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the special picture request (getPhotoInfo). code is compared as a number with 1;
 * url is a path under the platform host.
 */
public class PictureBean {

    private int code;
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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
