/*
 * Keeps six text values of a record row, each with a plain getter and setter. date, month and time
 * are separate Strings with no check that they agree, so a caller that changes one must update the
 * others itself.
 */
package com.sk.weichat.bean;

/**
 * One row of the school record list.
 */
public class SchoolBean {

    private String date;
    private String month;
    private String time;
    private String type;
    private String location;
    /**
     * Free text stored as given.
     */
    private String record;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
