/*
 * Mirrors the reply of the receiver lookup: a numeric resultCode and one data object holding three
 * lists of selectable receivers. The three nested types share the same id/name shape but are
 * separate classes, so each list keeps its own element type. Nothing here validates the data. Any
 * list the reply omits stays null.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the notice receivers (system/selectObject): departments, roles and groups, each
 * an id and a name.
 */
public class noticeBean {

    /**
     * This is an int, unlike the text resultCode of ZhuanbanBean, so it is compared as a number,
     * not with equals on a string.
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

    /**
     * A single object, not a list: the reply carries all three kinds of receiver together inside
     * it.
     */
    public static class DataBean {

        /**
         * Each of the three lists may be null or empty on its own. A caller that shows every
         * receiver has to check dept, role and group separately.
         */
        private List<DeptBean> dept;
        private List<RoleBean> role;
        private List<GroupBean> group;

        public List<DeptBean> getDept() {
            return dept;
        }

        public void setDept(List<DeptBean> dept) {
            this.dept = dept;
        }

        public List<RoleBean> getRole() {
            return role;
        }

        public void setRole(List<RoleBean> role) {
            this.role = role;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        /**
         * The id is held as text even when it looks numeric, so ids are compared with equals, not
         * == or numeric order.
         */
        public static class DeptBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class RoleBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class GroupBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
