/*
 * Holds one row of sales figures: a company name given at construction, an int org code, an area
 * name and six double values. The company name is taken only through the single constructor, so
 * there is no no-argument constructor. Every new instance starts with all numbers at 0 and
 * areaName null.
 */
package com.sk.weichat.bean;

/**
 * One source row of the table screen, made from its row title.
 */
public class OnlineSaleBean {

    /**
     * An int that defaults to 0, so an unset code cannot be told apart from a real code of 0.
     */
    private int orgCode;
    private String companyName;
    private String areaName;
    /**
     * Doubles round in binary, so a value such as 0.1 is not stored exactly; format it before
     * showing it.
     */
    private double saleAll;
    private double saleAllLast;
    /**
     * Stored exactly as given. Nothing here derives it from saleAll and saleAllLast, so a caller
     * that changes either one must set the rate again itself.
     */
    private double saleAllRate;
    private double saleAllOneNow;
    private double saleAllOneNowLast;
    private double saleAllOneNowRate;

    /**
     * The only constructor. Tools that build objects through a default constructor cannot create
     * this class.
     */
    public OnlineSaleBean(String companyName) {
        this.companyName = companyName;
    }

    public int getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(int orgCode) {
        this.orgCode = orgCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getSaleAll() {
        return saleAll;
    }

    public void setSaleAll(double saleAll) {
        this.saleAll = saleAll;
    }

    public double getSaleAllLast() {
        return saleAllLast;
    }

    public void setSaleAllLast(double saleAllLast) {
        this.saleAllLast = saleAllLast;
    }

    public double getSaleAllRate() {
        return saleAllRate;
    }

    public void setSaleAllRate(double saleAllRate) {
        this.saleAllRate = saleAllRate;
    }

    public double getSaleAllOneNow() {
        return saleAllOneNow;
    }

    public void setSaleAllOneNow(double saleAllOneNow) {
        this.saleAllOneNow = saleAllOneNow;
    }

    public double getSaleAllOneNowLast() {
        return saleAllOneNowLast;
    }

    public void setSaleAllOneNowLast(double saleAllOneNowLast) {
        this.saleAllOneNowLast = saleAllOneNowLast;
    }

    public double getSaleAllOneNowRate() {
        return saleAllOneNowRate;
    }

    public void setSaleAllOneNowRate(double saleAllOneNowRate) {
        this.saleAllOneNowRate = saleAllOneNowRate;
    }
}
