/*
 * Holds one row of a two-part table: an int org code, a left title kept apart from the rest, and
 * eight text cells named text0 to text7. Each cell has its own getter and setter rather than an
 * indexed accessor. Code that fills a row must call each setter by name, and adding a cell means
 * adding a new field with its pair of methods.
 */
package com.sk.weichat.bean;

/**
 * One row of the two-part table: the fixed left title and the eight scrolling cells.
 */
public class TableModel {

    /**
     * Sits outside the eight cells and the title; it is 0 until set.
     */
    private int orgCode;
    private String leftTitle;
    /**
     * The cells are text, so any number must be formatted by the caller before it is stored here.
     */
    private String text0;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;

    public int getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(int orgCode) {
        this.orgCode = orgCode;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getText0() {
        return text0;
    }

    public void setText0(String text0) {
        this.text0 = text0;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public String getText7() {
        return text7;
    }

    public void setText7(String text7) {
        this.text7 = text7;
    }
}
