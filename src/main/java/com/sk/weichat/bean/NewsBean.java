/*
 * Carries four text values of a news row through plain getters and setters. count is a String, not
 * a number, so any sum or numeric sort needs parsing first. Unset fields read back as null.
 */
package com.sk.weichat.bean;

/**
 * One news row: title, source platform, date and view count.
 */
public class NewsBean {

    private String title;
    private String platlam;
    private String time;
    private String count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatlam() {
        return platlam;
    }

    public void setPlatlam(String platlam) {
        this.platlam = platlam;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
