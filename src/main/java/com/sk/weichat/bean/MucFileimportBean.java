package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the file notice list (getFileListByUserName): code (1 on success) and the file
 * notices, in the rows of the notice list.
 */
public class MucFileimportBean {

    private int code;
    private List<NoticefileBean.DataBean> data;

    public List<NoticefileBean.DataBean> getData() {
        return data;
    }

    public void setData(List<NoticefileBean.DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
