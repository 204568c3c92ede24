/*
 * Pairs a link and a name with an integer, each behind a getter and setter.
 */
package com.sk.weichat.bean;

public class CySys_Menu  {
    private String system_href;
    private String system_name;
    /**
     * Being a primitive int, system_num reads as 0 when never set, rather than null like the two
     * strings.
     */
    private int system_num;

    public String getSystem_href() {
        return system_href;
    }

    public void setSystem_href(String system_href) {
        this.system_href = system_href;
    }

    public int getSystem_num() {
        return system_num;
    }

    public void setSystem_num(int system_num) {
        this.system_num = system_num;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }
}
