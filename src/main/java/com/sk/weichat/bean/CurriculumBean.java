/*
 * Bundles three values fixed by the constructor and changeable later through setters, with no
 * checks on any of them.
 */
package com.sk.weichat.bean;

/**
 * A course grid cell: icon resource, name and count.
 */
public class CurriculumBean {

    /**
     * An int id, not a path; there is no no-argument constructor, so each cell gets all three
     * values at once.
     */
    private int iId;
    private String iName;
    /**
     * Text rather than a number, so it is shown as given.
     */
    private String count;

    public CurriculumBean(int iId, String iName, String count) {
        this.iId = iId;
        this.iName = iName;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
