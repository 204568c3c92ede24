/*
 * Holds one display row: eight text fields (title, type, name, start and end time, count time,
 * status, handler name) and three boolean flags. The class has no constructor arguments, so a row
 * is built by calling setters one by one. Unset Strings stay null and unset flags stay false, so
 * an action is not offered unless its flag is set.
 */
package com.sk.weichat.bean;

/**
 * One row of the handled list, filled from HandledcontentBean. The three flags tell whether
 * recall, urge and forward-for-reading are offered.
 */
public class HandledBean {

    private String title;
    private String type;
    private String name;
    private String starttime;
    private String endtime;
    /**
     * Kept as text as given; no duration is computed from starttime and endtime here.
     */
    private String counttime;
    private String status;
    private String banliname;
    /**
     * Plain booleans, while the handled reply sends these flags as the text "1", so the code
     * filling this row must turn the text into true before setting.
     */
    private boolean isshouhui;
    private boolean iscuiban;
    private boolean isfenyue;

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

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCounttime() {
        return counttime;
    }

    public void setCounttime(String counttime) {
        this.counttime = counttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBanliname() {
        return banliname;
    }

    public void setBanliname(String banliname) {
        this.banliname = banliname;
    }

    /**
     * This flag's getter uses the get prefix while the other two use is, so anything that looks
     * accessors up by name sees getIsshouhui but isIscuiban and isIsfenyue.
     */
    public boolean getIsshouhui() {
        return isshouhui;
    }

    public void setIsshouhui(boolean isshouhui) {
        this.isshouhui = isshouhui;
    }

    public boolean isIscuiban() {
        return iscuiban;
    }

    public void setIscuiban(boolean iscuiban) {
        this.iscuiban = iscuiban;
    }

    public boolean isIsfenyue() {
        return isfenyue;
    }

    public void setIsfenyue(boolean isfenyue) {
        this.isfenyue = isfenyue;
    }
}
