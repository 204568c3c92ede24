/*
 * Holds one live's detail as code plus a single DataBean of seven text values: name, teacher,
 * teacher title, avatar, introduction, creation time and liveUrl. The detail carries no id of its
 * own, so the caller must keep the id it asked for. Nothing here checks liveUrl or avatar, so an
 * empty or null value reaches whatever plays or loads it.
 */
package com.sk.weichat.bean;

/**
 * Reply to a live's detail (getLiveInfo). code is compared as a number with 1.
 */
public class LivedetailBean {

    /**
     * Stays 0 when unset, so a missing code fails the check against 1.
     */
    private int code;
    /**
     * One object, not a list; it is null until set, so getData().getLiveUrl() throws when the
     * reply had no data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String teacher;
        /**
         * Spelled teacherTilte in the field and both accessors; code reading it must use that
         * spelling.
         */
        private String teacherTilte;
        private String avatar;
        private String introduction;
        /**
         * All lower case here, unlike createTime in LiveBean, so the two are read through
         * different getter names.
         */
        private String createtime;
        private String liveUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getTeacherTilte() {
            return teacherTilte;
        }

        public void setTeacherTilte(String teacherTilte) {
            this.teacherTilte = teacherTilte;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }
    }
}
