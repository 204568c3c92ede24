/*
 * Holds the handled-task list as resultCode plus DataBean rows, each with fourteen text fields.
 * Every value, including the three action flags, is a String, so callers compare it with "1"
 * rather than test a boolean. HandledBean keeps the same flags as booleans, so each row is
 * converted field by field. Names differ between the two: spendTimes here and counttime there,
 * banLiname here and banliname there. id, bsid, kname and initiate have no same-named field in
 * HandledBean.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the list of my handled tasks (processBanli). resultCode is compared as a number
 * with 1.
 */
public class HandledcontentBean {

    /**
     * An unset int stays 0, so a reply that lacks the code fails the comparison with 1.
     */
    private int resultCode;
    /**
     * Null until set; the getter returns the held list itself.
     */
    private List<DataBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One handled item. type is "1" or "2"; shouhui, cuiban and fenyue are "1" when the
     * action is offered.
     */
    public static class DataBean {

        private String id;
        private String bsid;
        /**
         * Compared as text, so any value other than "1" or "2", null included, matches neither
         * case.
         */
        private String type;
        private String title;
        private String kname;
        private String initiate;
        private String starttime;
        private String endtime;
        /**
         * Text as sent; the bean computes nothing from starttime and endtime.
         */
        private String spendTimes;
        private String status;
        private String banLiname;
        /**
         * Null or any text other than "1" means the action is not offered; "1".equals(shouhui)
         * handles null, where shouhui.equals("1") would throw a NullPointerException.
         */
        private String shouhui;
        private String cuiban;
        private String fenyue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBsid() {
            return bsid;
        }

        public void setBsid(String bsid) {
            this.bsid = bsid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKname() {
            return kname;
        }

        public void setKname(String kname) {
            this.kname = kname;
        }

        public String getInitiate() {
            return initiate;
        }

        public void setInitiate(String initiate) {
            this.initiate = initiate;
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

        public String getSpendTimes() {
            return spendTimes;
        }

        public void setSpendTimes(String spendTimes) {
            this.spendTimes = spendTimes;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBanLiname() {
            return banLiname;
        }

        public void setBanLiname(String banLiname) {
            this.banLiname = banLiname;
        }

        public String getShouhui() {
            return shouhui;
        }

        public void setShouhui(String shouhui) {
            this.shouhui = shouhui;
        }

        public String getCuiban() {
            return cuiban;
        }

        public void setCuiban(String cuiban) {
            this.cuiban = cuiban;
        }

        public String getFenyue() {
            return fenyue;
        }

        public void setFenyue(String fenyue) {
            this.fenyue = fenyue;
        }
    }
}
