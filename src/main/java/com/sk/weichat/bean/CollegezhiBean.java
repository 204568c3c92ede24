/*
 * Holds one instructor live cell. The constructor sets it whole, and the setters allow later
 * changes.
 */
package com.sk.weichat.bean;

/**
 * An instructor live cell: icon resource, title, teacher and time.
 */
public class CollegezhiBean {

    private int iId;
    private String iName;
    private String teacher;
    private String time;

    public CollegezhiBean(int iId, String iName, String teacher, String time) {
        this.iId = iId;
        this.iName = iName;
        this.teacher = teacher;
        this.time = time;
    }

    /**
     * The accessor names keep the lower-case i of iId and iName, giving getiId and setiId.
     */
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

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
