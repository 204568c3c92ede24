/*
 * Maps the faqiBiform reply to a text resultCode and a data object. The data object holds the form
 * id, a tid, a start flag, the flow key and name, and the form's field list.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to a blank application form (faqiBiform). resultCode is text: "1" comes with this
 * data object, "2" with a url in data instead.
 */
public class BiaodanBean {

    /**
     * This is a String, so compare it with "1" using equals, not ==.
     */
    private String resultCode;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The accessors keep the field's leading underscore, as in get_formId and is_start;
         * renaming them changes the bean's property names.
         */
        private String _formId;
        private String _tid;
        /**
         * Reads false when the reply omits it.
         */
        private boolean _start;
        private String flowkey;
        private String flowname;
        /**
         * Stays null when the reply has no biform field.
         */
        private List<BiformBean> biform;

        public String get_formId() {
            return _formId;
        }

        public void set_formId(String _formId) {
            this._formId = _formId;
        }

        public String get_tid() {
            return _tid;
        }

        public void set_tid(String _tid) {
            this._tid = _tid;
        }

        public boolean is_start() {
            return _start;
        }

        public void set_start(boolean _start) {
            this._start = _start;
        }

        public String getFlowkey() {
            return flowkey;
        }

        public void setFlowkey(String flowkey) {
            this.flowkey = flowkey;
        }

        public String getFlowname() {
            return flowname;
        }

        public void setFlowname(String flowname) {
            this.flowname = flowname;
        }

        public List<BiformBean> getBiform() {
            return biform;
        }

        public void setBiform(List<BiformBean> biform) {
            this.biform = biform;
        }

        /**
         * One form field. Its dataList is an object of key/label pairs whose keys differ per
         * form; callers read it from the raw JSON, so it is not declared here.
         */
        public static class BiformBean {

            /**
             * Has the same four fields as BanliclickBean's BiformBean but is a separate class, so
             * a change to one does not carry over to the other.
             */
            private String name;
            private String title;
            private String way;
            private String msg;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
