/*
 * Maps a schedule reply in three levels: a numeric code, a list of DataBean groups, and in each
 * group a calendarList of CalendarListBean items. Only the innermost item class is Serializable;
 * the outer two are not. Every item field, the times included, is a String, so any date work needs
 * parsing.
 */
package com.sk.weichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the schedule of a day or a search (scheduler/data, getbyKey). code is compared as
 * a number with 1.
 */
public class TodaytingBean {

    /**
     * Stays 0 if never set, which fails the check against 1.
     */
    private int code;
    /**
     * A list of groups, not of entries, so reaching the entries takes two loops. Either level may
     * be null until it is set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CalendarListBean> calendarList;

        public List<CalendarListBean> getCalendarList() {
            return calendarList;
        }

        public void setCalendarList(List<CalendarListBean> calendarList) {
            this.calendarList = calendarList;
        }

        /**
         * One schedule entry. Serializable because it travels in an Intent to the edit screen.
         * starttime and endtime hold a date and a time separated by a space.
         */
        public static class CalendarListBean implements Serializable {

            /**
             * Kept as a String with no conversion to a number.
             */
            private String id;
            private String title;
            private String content;
            /**
             * Plain text rather than an enum, so any value is accepted.
             */
            private String type;
            /**
             * Splitting a value "D T" on the space gives D at index 0 and T at index 1. A value
             * with no space gives a single element, so reading index 1 then throws.
             */
            private String starttime;
            /**
             * Not checked against starttime, so an end earlier than the start is stored as is.
             */
            private String endtime;
            /**
             * Plain text, stored without any check.
             */
            private String url;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
