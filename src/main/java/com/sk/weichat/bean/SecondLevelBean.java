package com.sk.weichat.bean;

/**
 * A reply shown under a comment; headImg is the replier's avatar.
 */
public class SecondLevelBean {

    private String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
