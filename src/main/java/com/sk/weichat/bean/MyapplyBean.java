/*
 * Holds one display row of an application: id, title, type, name, start and end time, count time,
 * finished mark, status and handler name as text, plus two boolean flags. It is built through
 * setters alone. Unset Strings stay null and unset flags stay false, so recall and urge are not
 * offered unless set. Compared with HandledBean, it adds id and banjie and drops the
 * forward-for-reading flag.
 */
package com.sk.weichat.bean;

/**
 * One row of my applications. banjie is "1" when the application is finished; shouhui and
 * cuiban tell whether recall and urge are offered.
 */
public class MyapplyBean {

    private String id;
    private String title;
    private String type;
    private String name;
    private String starttime;
    private String endtime;
    /**
     * Text as given; no duration is computed from starttime and endtime here.
     */
    private String counttime;
    /**
     * Text, not boolean, so null or any value other than "1" counts as not finished;
     * "1".equals(banjie) avoids the NullPointerException that banjie.equals("1") would throw on
     * null.
     */
    private String banjie;
    private String status;
    private String banliname;
    /**
     * Plain booleans with the is-style getters isShouhui and isCuiban, unlike HandledBean's
     * getIsshouhui, so accessors for the same idea are named differently across the two rows.
     */
    private boolean shouhui;
    private boolean cuiban;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getBanjie() {
        return banjie;
    }

    public void setBanjie(String banjie) {
        this.banjie = banjie;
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

    public boolean isShouhui() {
        return shouhui;
    }

    public void setShouhui(boolean shouhui) {
        this.shouhui = shouhui;
    }

    public boolean isCuiban() {
        return cuiban;
    }

    public void setCuiban(boolean cuiban) {
        this.cuiban = cuiban;
    }
}
