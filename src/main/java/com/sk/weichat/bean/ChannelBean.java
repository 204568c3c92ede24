/*
 * Holds six text values of one record, set and read through accessors, with no logic between them.
 */
package com.sk.weichat.bean;

public class ChannelBean {
    /**
     * Every field stays null until its setter is called.
     */
    private String titleName;
    private String path;
    /**
     * The three number fields are strings, so summing or comparing them needs parsing, and a value
     * that is not numeric is stored without complaint.
     */
    private String classnumber;
    private String studentnumber;
    private String teachernumber;
    private String type;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClassnumber() {
        return classnumber;
    }

    public void setClassnumber(String classnumber) {
        this.classnumber = classnumber;
    }

    public String getStudentnumber() {
        return studentnumber;
    }

    public void setStudentnumber(String studentnumber) {
        this.studentnumber = studentnumber;
    }

    public String getTeachernumber() {
        return teachernumber;
    }

    public void setTeachernumber(String teachernumber) {
        this.teachernumber = teachernumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
