/*
 * Holds the party-member card as resultCode plus a single DataBean rather than a list. DataBean
 * keeps the political type, money, section and number as text, and a list of PositionBean entries
 * that each wrap one gname. Reading one post name takes getData().getPosition().get(i).getGname(),
 * and each step of that chain can be null.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the party-member card (myInformation). resultCode is compared as a number with 1.
 */
public class DangyuanBean {

    /**
     * Left at 0 when absent, so a missing code fails the comparison with 1.
     */
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String politicaltype;
        /**
         * A String, so any sum must be parsed by the caller; nothing here converts it.
         */
        private String money;
        private String section;
        private String number;
        /**
         * Null until set; the getter returns the held list itself, not a copy.
         */
        private List<PositionBean> position;

        public String getPoliticaltype() {
            return politicaltype;
        }

        public void setPoliticaltype(String politicaltype) {
            this.politicaltype = politicaltype;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        public static class PositionBean {

            private String gname;

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }
        }
    }
}
