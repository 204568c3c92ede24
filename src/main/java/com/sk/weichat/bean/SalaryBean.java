/*
 * Holds one salary row as five Strings: year, month and three amount fields. Because the amounts
 * are not numbers, summing or comparing them needs parsing, and that parsing must handle a blank
 * or null value.
 */
package com.sk.weichat.bean;

/**
 * One salary row of a month.
 */
public class SalaryBean {

    private String year;
    private String month;
    /**
     * Text as received; no currency or decimal handling happens here.
     */
    private String wages;
    private String allowance;
    private String unified;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWages() {
        return wages;
    }

    public void setWages(String wages) {
        this.wages = wages;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getUnified() {
        return unified;
    }

    public void setUnified(String unified) {
        this.unified = unified;
    }
}
