/*
 * Holds a response made of an integer result code and a list of entries, each entry carrying nine
 * string attributes read and written through plain accessors. Both the outer class and the nested
 * DataBean implement Serializable, so a whole instance, entries included, can go through Java
 * serialization as one object graph.
 */
package com.sk.weichat.bean;

import java.io.Serializable;
import java.util.List;

public class AllOffBean  implements Serializable{

    private int resultCode;
    /**
     * Null until setData is called; getData hands back this same list reference, so changes made
     * by a caller show in the bean. For serialization to succeed, the list implementation and
     * every element in it must be serializable.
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
     * Static nested, so entries can exist without an outer instance; with no serialVersionUID
     * declared, the serialized form's id is derived from the class shape and changes whenever
     * fields change.
     */
    public static class DataBean  implements Serializable{

        private String type;
        private String _biformId;
        private String processName;
        private String biformCheckid;
        private String _tid;
        private String processTypeName;
        private String flowkey;
        private String processType;
        private String processImg;

        public String get_biformId() {
            return _biformId;
        }

        public void set_biformId(String _biformId) {
            this._biformId = _biformId;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getBiformCheckid() {
            return biformCheckid;
        }

        public void setBiformCheckid(String biformCheckid) {
            this.biformCheckid = biformCheckid;
        }

        public String getProcessTypeName() {
            return processTypeName;
        }

        public void setProcessTypeName(String processTypeName) {
            this.processTypeName = processTypeName;
        }

        public String getFlowkey() {
            return flowkey;
        }

        public void setFlowkey(String flowkey) {
            this.flowkey = flowkey;
        }

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public String get_tid() {
            return _tid;
        }

        public void set_tid(String _tid) {
            this._tid = _tid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProcessImg() {
            return processImg;
        }

        public void setProcessImg(String processImg) {
            this.processImg = processImg;
        }
    }
}
