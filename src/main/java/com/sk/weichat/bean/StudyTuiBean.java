/*
 * Maps the catalog reply in three levels: a numeric resultCode, a list of top-level DataBean
 * entries, and under each entry a list of SubCatalogsBean children that hold an id and a name.
 * Only the innermost class is Serializable. The reply and DataBean are not, so only the child
 * lists can be serialized whole.
 */
package com.sk.weichat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the course catalog (getAllCatalogs). resultCode is compared as a number with 1.
 */
public class StudyTuiBean {

    /**
     * Stays 0 if never set, which fails the check against 1.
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

    public static class DataBean {

        private String name;
        /**
         * Null until set, so an entry with no children must be checked before this list is read.
         */
        private List<SubCatalogsBean> subCatalogs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubCatalogsBean> getSubCatalogs() {
            return subCatalogs;
        }

        public void setSubCatalogs(List<SubCatalogsBean> subCatalogs) {
            this.subCatalogs = subCatalogs;
        }

        /**
         * Serializable because the list travels in fragment arguments.
         */
        public static class SubCatalogsBean implements Serializable {

            /**
             * The id is a String, so "07" and "7" count as different ids.
             */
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
