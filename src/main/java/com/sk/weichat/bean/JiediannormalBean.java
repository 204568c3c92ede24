/*
 * Mutable holder of ten fields, seven strings and three booleans, with only getters and setters
 * and no validation; of the booleans only isxianshi starts true, while state and ishuiqian start
 * false.
 */
package com.sk.weichat.bean;

public class JiediannormalBean {
    private String date;
    private String title;
    private boolean state;
    private String fatime;
    private String jsname;
    private String banlitime;
    private String counttime;
    /**
     * This is the only field with an initializer, so a freshly built bean has it true, and a
     * caller must set it to false explicitly to change that.
     */
    private boolean isxianshi = true;
    private boolean ishuiqian;
    private String huiqiantype;

    public String getHuiqiantype() {
        return huiqiantype;
    }

    public void setHuiqiantype(String huiqiantype) {
        this.huiqiantype = huiqiantype;
    }

    public boolean isIshuiqian() {
        return ishuiqian;
    }

    public void setIshuiqian(boolean ishuiqian) {
        this.ishuiqian = ishuiqian;
    }

    public String getCounttime() {
        return counttime;
    }

    public void setCounttime(String counttime) {
        this.counttime = counttime;
    }

    /**
     * The getter is named isIsxianshi because the field itself begins with "is". Tools that read
     * properties through getters therefore see a property named isxianshi.
     */
    public boolean isIsxianshi() {
        return isxianshi;
    }

    public void setIsxianshi(boolean isxianshi) {
        this.isxianshi = isxianshi;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFatime() {
        return fatime;
    }

    public void setFatime(String fatime) {
        this.fatime = fatime;
    }

    public String getJsname() {
        return jsname;
    }

    public void setJsname(String jsname) {
        this.jsname = jsname;
    }

    public String getBanlitime() {
        return banlitime;
    }

    public void setBanlitime(String banlitime) {
        this.banlitime = banlitime;
    }
}
