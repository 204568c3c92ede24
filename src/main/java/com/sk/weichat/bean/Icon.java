/*
 * Stores five values passed together to the constructor: an int resource id and four Strings.
 * There is no no-argument constructor, so every cell is made with all five. Setters can replace
 * any value later, with no checks.
 */
package com.sk.weichat.bean;

/**
 * A live grid cell: icon resource, title, teacher, time and number of viewers.
 */
public class Icon {

    private int iId;
    private String iName;
    private String teacherName;
    /**
     * Plain text; no date handling happens here.
     */
    private String time;
    /**
     * Text, so it is shown as given and cannot be summed without parsing, unlike LiveBean's int
     * liveNum.
     */
    private String peopleCount;

    public Icon(int iId, String iName, String teacherName, String time, String peopleCount) {
        this.iId = iId;
        this.iName = iName;
        this.teacherName = teacherName;
        this.time = time;
        this.peopleCount = peopleCount;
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

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }
}
