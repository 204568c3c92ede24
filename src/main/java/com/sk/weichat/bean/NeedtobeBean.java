/*
 * Holds six text values of one pending-task row, each with a plain getter and setter. Nothing is
 * parsed or checked, so every value stays a String exactly as set, and any field never set reads
 * back as null.
 */
package com.sk.weichat.bean;

/**
 * One row of my pending tasks, filled from DaibanApprovalBean: dangqianname is the current
 * handler and shangname the previous one.
 */
public class NeedtobeBean {

    private String title;
    private String type;
    private String name;
    /**
     * Kept as text, so sorting or formatting by start time needs parsing by whoever reads it.
     */
    private String starttime;
    private String dangqianname;
    private String shangname;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getDangqianname() {
        return dangqianname;
    }

    public void setDangqianname(String dangqianname) {
        this.dangqianname = dangqianname;
    }

    public String getShangname() {
        return shangname;
    }

    public void setShangname(String shangname) {
        this.shangname = shangname;
    }
}
