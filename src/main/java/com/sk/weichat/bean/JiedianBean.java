/*
 * Holds a flow's step history as resultCode plus a list of DataBean steps. Each step has a name, a
 * month, a countersign flag, a state and one LoglistBean. LoglistBean keeps four texts: the
 * handler, the handling time, the send time and a time difference, all as sent. A reader checks
 * state before touching loglist, because loglist is otherwise null.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the step history of a flow (processDetails), read when resultCode is "1".
 */
public class JiedianBean {

    /**
     * Held as an int and left at 0 when the reply omits it.
     */
    private int resultCode;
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
     * One step of the flow. ishq is 1 for a countersign step; state is "1" once the
     * step is done, and only then is loglist filled.
     */
    public static class DataBean {

        private String name;
        private String month;
        /**
         * An int where 1 marks countersign; any other value, including the default 0 when unset,
         * does not.
         */
        private int ishq;
        /**
         * Text while ishq is a number, so state is compared with "1" as a string and ishq with 1
         * as an int; mixing up the two comparisons fails without any error.
         */
        private String state;
        /**
         * A single LoglistBean object, not a list; for an unfinished step it may be null, so check
         * state or null before reading its fields.
         */
        private LoglistBean loglist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getIshq() {
            return ishq;
        }

        public void setIshq(int ishq) {
            this.ishq = ishq;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public LoglistBean getLoglist() {
            return loglist;
        }

        public void setLoglist(LoglistBean loglist) {
            this.loglist = loglist;
        }

        public static class LoglistBean {

            private String banli;
            private String banlitime;
            private String fatime;
            /**
             * Text as sent; nothing here derives it from fatime and banlitime.
             */
            private String timecha;

            public String getBanli() {
                return banli;
            }

            public void setBanli(String banli) {
                this.banli = banli;
            }

            public String getBanlitime() {
                return banlitime;
            }

            public void setBanlitime(String banlitime) {
                this.banlitime = banlitime;
            }

            public String getFatime() {
                return fatime;
            }

            public void setFatime(String fatime) {
                this.fatime = fatime;
            }

            public String getTimecha() {
                return timecha;
            }

            public void setTimecha(String timecha) {
                this.timecha = timecha;
            }
        }
    }
}
