/*
 * Holds one instructor course cell. The constructor sets it whole, and the setters allow later
 * changes.
 */
package com.sk.weichat.bean;

/**
 * An instructor course cell: icon resource, title, summary and count.
 */
public class CourseBean {

    private int iId;
    private String iName;
    private String content;
    /**
     * Kept as text and shown as given; nothing here treats it as a number.
     */
    private String count;

    public CourseBean(int iId, String iName, String content, String count) {
        this.iId = iId;
        this.iName = iName;
        this.content = content;
        this.count = count;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
