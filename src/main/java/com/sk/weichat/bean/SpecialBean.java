/*
 * Holds one grid cell. The only constructor sets all four values together, so every instance has
 * them from the start. The setters can still change each value later.
 */
package com.sk.weichat.bean;

/**
 * A special-topic grid cell: icon resource, name, count and course count.
 */
public class SpecialBean {

    /**
     * The only int among the four values; nothing checks that it refers to a real resource.
     */
    private int iId;
    private String iName;
    /**
     * Both counts are text, so a number must be parsed from them before any arithmetic.
     */
    private String count;
    private String colleagecount;

    public SpecialBean(int iId, String iName, String count, String colleagecount) {
        this.iId = iId;
        this.iName = iName;
        this.count = count;
        this.colleagecount = colleagecount;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getColleagecount() {
        return colleagecount;
    }

    public void setColleagecount(String colleagecount) {
        this.colleagecount = colleagecount;
    }
}
