/*
 * Holds the button-list reply: an int resultCode and a list of code/url pairs. No map is built, so
 * finding a button means scanning the list for its code. Entries are kept in reply order,
 * including any repeated codes.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the mobile button list (system/mobileshow): each entry maps a button code to its
 * url.
 */
public class showBtn {

    private int resultCode;
    /**
     * Null when the reply omits data. An empty list means there are no buttons.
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

    public static class DataBean {

        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
