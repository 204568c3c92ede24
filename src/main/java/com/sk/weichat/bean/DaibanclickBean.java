/*
 * Models a JSON response as a tree of mutable holders read by Gson. The outer object carries a
 * numeric result code, one string value and one DataBean. DataBean holds plain string fields, one
 * InclassListBean of values under numeric keys, a list of FlowCheckListBean records and a list of
 * BiformBean entries, each of which nests a DataListBean that again uses numeric keys. No type has
 * logic: every method is a plain getter or setter over its own field, so there is no call order to
 * respect and no shared state beyond the references handed in and out.
 */
package com.sk.weichat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields directly by reflection, not through the setters. A key missing from the
 * JSON leaves a String or object field null and resultCode at 0, so callers cannot tell an absent
 * code from a real code of 0 by this value alone.
 */
public class DaibanclickBean {

    /**
     * Kept as a String, so the value is compared as text; "0" and "false" are different values
     * here, and nothing in this class parses them.
     */
    private String isbohui;
    /**
     * Null when the response has no data key or sends JSON null for it, so every getter chain that
     * starts with getData() needs a null check first.
     */
    private DataBean data;
    /**
     * A primitive int: a numeric JSON value or a numeric string fits, while a non-numeric string
     * under this key makes Gson fail the whole parse with a syntax exception.
     */
    private int resultCode;

    public String getIsbohui() {
        return isbohui;
    }

    public void setIsbohui(String isbohui) {
        this.isbohui = isbohui;
    }

    /**
     * Returns the stored reference itself, not a copy, so edits made on the returned DataBean
     * change this response object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Static nested class, so Gson can construct it without an outer instance. Each field is
     * matched to the JSON key of the same spelling under Gson's default naming, including the
     * leading underscores of _formId, _tid and _start.
     */
    public static class DataBean {

        private String _formId;
        private String _tid;
        private String _start;
        /**
         * An object, not a list: if the server sends a JSON array under inclassList, Gson fails
         * the whole parse with a syntax exception rather than skipping this one field.
         */
        private InclassListBean inclassList;
        private String flowkey;
        private String applicant_name;
        private String taskid;
        private String flowname;
        private String actsId;
        /**
         * This field and the three below it are held as strings rather than booleans. Any test on
         * them must compare text and handle null as a separate case.
         */
        private String fingeractive;
        private String fenyueactive;
        private String zhuanfaactive;
        private String backactive;
        private String bohmsg;
        /**
         * Both lists keep the order of their JSON arrays. They are null, not empty, when their key
         * is missing, and an empty JSON array gives an empty list.
         */
        private List<FlowCheckListBean> flowCheckList;
        private List<BiformBean> biform;
        /**
         * Kept as raw text: no date parsing or format check happens here, so whatever format the
         * server sends passes through unchanged.
         */
        private String optime;
        private String deptname;

        /**
         * The getters and setters below follow a different order from the fields, and neither
         * order affects how Gson binds the JSON.
         */
        public String getBohmsg() {
            return bohmsg;
        }

        public void setBohmsg(String bohmsg) {
            this.bohmsg = bohmsg;
        }

        public String getBackactive() {
            return backactive;
        }

        public void setBackactive(String backactive) {
            this.backactive = backactive;
        }

        public String getZhuanfaactive() {
            return zhuanfaactive;
        }

        public void setZhuanfaactive(String zhuanfaactive) {
            this.zhuanfaactive = zhuanfaactive;
        }

        public String getFenyueactive() {
            return fenyueactive;
        }

        public void setFenyueactive(String fenyueactive) {
            this.fenyueactive = fenyueactive;
        }

        public String getFingeractive() {
            return fingeractive;
        }

        public void setFingeractive(String fingeractive) {
            this.fingeractive = fingeractive;
        }

        public String getActsId() {
            return actsId;
        }

        public void setActsId(String actsId) {
            this.actsId = actsId;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public String getFlowname() {
            return flowname;
        }

        public void setFlowname(String flowname) {
            this.flowname = flowname;
        }

        public String getFlowkey() {
            return flowkey;
        }

        public void setFlowkey(String flowkey) {
            this.flowkey = flowkey;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public void setApplicant_name(String applicant_name) {
            this.applicant_name = applicant_name;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getOptime() {
            return optime;
        }

        public void setOptime(String optime) {
            this.optime = optime;
        }

        /**
         * May be null. When present, each of its fields can still be null on its own, since Gson
         * sets only the keys that appear in that object.
         */
        public InclassListBean getInclassList() {
            return inclassList;
        }

        public void setInclassList(InclassListBean inclassList) {
            this.inclassList = inclassList;
        }

        /**
         * The accessors keep the underscore spelling of the field, so callers use get_formId and
         * not getFormId.
         */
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

        public String get_start() {
            return _start;
        }

        public void set_start(String _start) {
            this._start = _start;
        }

        /**
         * Returns the list held by this bean, not a copy. Adding or removing entries through it
         * changes the parsed data seen by every other holder of this DataBean.
         */
        public List<FlowCheckListBean> getFlowCheckList() {
            return flowCheckList;
        }

        public void setFlowCheckList(List<FlowCheckListBean> flowCheckList) {
            this.flowCheckList = flowCheckList;
        }

        public List<BiformBean> getBiform() {
            return biform;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up here too.
         */
        public void setBiform(List<BiformBean> biform) {
            this.biform = biform;
        }

        /**
         * Form field values, keyed in JSON by their numeric field id.
         */
        public static class InclassListBean {

            @SerializedName("2175")
            private String item2175;
            @SerializedName("2176")
            private String item2176;
            @SerializedName("2177")
            private String item2177;
            @SerializedName("2178")
            private String item2178;
            @SerializedName("2172")
            private String item2172;
            @SerializedName("2173")
            private String item2173;
            @SerializedName("2174")
            private String item2174;
            @SerializedName("2171")
            private String item2171;
            @SerializedName("2180")
            private String item2180;
            @SerializedName("2181")
            private String item2181;
            @SerializedName("2179")
            private String item2179;
            /**
             * Keys here and below are declared out of numeric order. Gson matches each one by
             * exact name, so reordering or regrouping the fields has no effect on parsing.
             */
            @SerializedName("14280")
            private String item14280;
            @SerializedName("12536")
            private String item12536;
            @SerializedName("14908")
            private String item14908;
            @SerializedName("14909")
            private String item14909;
            @SerializedName("14910")
            private String item14910;
            @SerializedName("14911")
            private String item14911;
            @SerializedName("14975")
            private String item14975;
            @SerializedName("14976")
            private String item14976;
            @SerializedName("14977")
            private String item14977;
            @SerializedName("14978")
            private String item14978;
            @SerializedName("14979")
            private String item14979;
            /**
             * Each serialized name must stay unique within this class. If two fields declare the
             * same key, Gson throws when it first builds the adapter for this class, so every
             * parse of the response fails.
             */
            @SerializedName("6601")
            private String item6601;
            @SerializedName("6619")
            private String item6619;
            @SerializedName("6637")
            private String item6637;
            @SerializedName("6655")
            private String item6655;
            @SerializedName("6673")
            private String item6673;
            @SerializedName("6943")
            private String item6943;
            @SerializedName("6961")
            private String item6961;
            @SerializedName("6979")
            private String item6979;
            @SerializedName("6982")
            private String item6982;
            @SerializedName("6745")
            private String item6745;
            @SerializedName("6763")
            private String item6763;
            @SerializedName("6781")
            private String item6781;
            @SerializedName("6799")
            private String item6799;
            @SerializedName("6817")
            private String item6817;
            @SerializedName("6871")
            private String item6871;
            @SerializedName("6853")
            private String item6853;
            @SerializedName("6835")
            private String item6835;
            @SerializedName("6493")
            private String item6493;
            @SerializedName("6511")
            private String item6511;
            @SerializedName("6529")
            private String item6529;
            @SerializedName("6547")
            private String item6547;
            @SerializedName("6565")
            private String item6565;
            @SerializedName("6583")
            private String item6583;
            /**
             * A numeric key the server sends that has no field in this class is dropped without
             * error, because Gson skips unknown names by default. Reading a new key therefore
             * needs a new annotated field.
             */
            @SerializedName("6385")
            private String item6385;
            @SerializedName("6403")
            private String item6403;
            @SerializedName("6439")
            private String item6439;
            @SerializedName("6457")
            private String item6457;
            @SerializedName("6475")
            private String item6475;
            /**
             * All values here are read as strings. A JSON number under one of these keys arrives
             * as its text, so 12 becomes "12", while a JSON object or array under such a key makes
             * the parse fail.
             */
            @SerializedName("7737")
            private String item7737;
            @SerializedName("7738")
            private String item7738;
            @SerializedName("7739")
            private String item7739;
            @SerializedName("7740")
            private String item7740;
            @SerializedName("7741")
            private String item7741;
            /**
             * A key sent as JSON null and a key not sent at all both leave the field null, so the
             * two cases cannot be told apart after parsing.
             */
            @SerializedName("14344")
            private String item14344;
            @SerializedName("14345")
            private String item14345;
            @SerializedName("14346")
            private String item14346;
            @SerializedName("6889")
            private String item6889;
            @SerializedName("6907")
            private String item6907;
            @SerializedName("6925")
            private String item6925;
            @SerializedName("7775")
            private String item7775;
            @SerializedName("7776")
            private String item7776;
            @SerializedName("6367")
            private String item6367;
            @SerializedName("2182")
            private String item2182;
            @SerializedName("6349")
            private String item6349;
            @SerializedName("6310")
            private String item6310;
            @SerializedName("6331")
            private String item6331;
            @SerializedName("6265")
            private String item6265;
            @SerializedName("6266")
            private String item6266;
            @SerializedName("6267")
            private String item6267;
            @SerializedName("6268")
            private String item6268;
            @SerializedName("6691")
            private String item6691;
            @SerializedName("6709")
            private String item6709;
            @SerializedName("6727")
            private String item6727;
            /**
             * When this bean is written back out with a default Gson instance, fields that are
             * still null are left out rather than written as null, so the output holds only the
             * keys that have values.
             */
            @SerializedName("2052")
            private String item2052;
            @SerializedName("2206")
            private String item2206;

            /**
             * Each getter and setter pair below reads or writes only its own field. There is no
             * lookup by id, so adding a key means adding the field, its annotation and its
             * accessors by hand.
             */
            public String getItem2175() {
                return item2175;
            }

            public void setItem2175(String item2175) {
                this.item2175 = item2175;
            }

            public String getItem2176() {
                return item2176;
            }

            public void setItem2176(String item2176) {
                this.item2176 = item2176;
            }

            public String getItem2177() {
                return item2177;
            }

            public void setItem2177(String item2177) {
                this.item2177 = item2177;
            }

            public String getItem2178() {
                return item2178;
            }

            public void setItem2178(String item2178) {
                this.item2178 = item2178;
            }

            public String getItem2172() {
                return item2172;
            }

            public void setItem2172(String item2172) {
                this.item2172 = item2172;
            }

            public String getItem2173() {
                return item2173;
            }

            public void setItem2173(String item2173) {
                this.item2173 = item2173;
            }

            public String getItem2174() {
                return item2174;
            }

            public void setItem2174(String item2174) {
                this.item2174 = item2174;
            }

            public String getItem2171() {
                return item2171;
            }

            public void setItem2171(String item2171) {
                this.item2171 = item2171;
            }

            public String getItem2180() {
                return item2180;
            }

            public void setItem2180(String item2180) {
                this.item2180 = item2180;
            }

            public String getItem2181() {
                return item2181;
            }

            public void setItem2181(String item2181) {
                this.item2181 = item2181;
            }

            public String getItem2179() {
                return item2179;
            }

            public void setItem2179(String item2179) {
                this.item2179 = item2179;
            }

            public String getItem14280() {
                return item14280;
            }

            public void setItem14280(String item14280) {
                this.item14280 = item14280;
            }

            public String getItem12536() {
                return item12536;
            }

            public void setItem12536(String item12536) {
                this.item12536 = item12536;
            }

            public String getItem14908() {
                return item14908;
            }

            public void setItem14908(String item14908) {
                this.item14908 = item14908;
            }

            public String getItem14909() {
                return item14909;
            }

            public void setItem14909(String item14909) {
                this.item14909 = item14909;
            }

            public String getItem14910() {
                return item14910;
            }

            public void setItem14910(String item14910) {
                this.item14910 = item14910;
            }

            public String getItem14911() {
                return item14911;
            }

            public void setItem14911(String item14911) {
                this.item14911 = item14911;
            }

            public String getItem14975() {
                return item14975;
            }

            public void setItem14975(String item14975) {
                this.item14975 = item14975;
            }

            public String getItem14976() {
                return item14976;
            }

            public void setItem14976(String item14976) {
                this.item14976 = item14976;
            }

            public String getItem14977() {
                return item14977;
            }

            public void setItem14977(String item14977) {
                this.item14977 = item14977;
            }

            public String getItem14978() {
                return item14978;
            }

            public void setItem14978(String item14978) {
                this.item14978 = item14978;
            }

            public String getItem14979() {
                return item14979;
            }

            public void setItem14979(String item14979) {
                this.item14979 = item14979;
            }

            public String getItem6601() {
                return item6601;
            }

            public void setItem6601(String item6601) {
                this.item6601 = item6601;
            }

            public String getItem6619() {
                return item6619;
            }

            public void setItem6619(String item6619) {
                this.item6619 = item6619;
            }

            public String getItem6637() {
                return item6637;
            }

            public void setItem6637(String item6637) {
                this.item6637 = item6637;
            }

            public String getItem6655() {
                return item6655;
            }

            public void setItem6655(String item6655) {
                this.item6655 = item6655;
            }

            public String getItem6673() {
                return item6673;
            }

            public void setItem6673(String item6673) {
                this.item6673 = item6673;
            }

            public String getItem6943() {
                return item6943;
            }

            public void setItem6943(String item6943) {
                this.item6943 = item6943;
            }

            public String getItem6961() {
                return item6961;
            }

            public void setItem6961(String item6961) {
                this.item6961 = item6961;
            }

            public String getItem6979() {
                return item6979;
            }

            public void setItem6979(String item6979) {
                this.item6979 = item6979;
            }

            public String getItem6982() {
                return item6982;
            }

            public void setItem6982(String item6982) {
                this.item6982 = item6982;
            }

            public String getItem6745() {
                return item6745;
            }

            public void setItem6745(String item6745) {
                this.item6745 = item6745;
            }

            public String getItem6763() {
                return item6763;
            }

            public void setItem6763(String item6763) {
                this.item6763 = item6763;
            }

            public String getItem6781() {
                return item6781;
            }

            public void setItem6781(String item6781) {
                this.item6781 = item6781;
            }

            public String getItem6799() {
                return item6799;
            }

            public void setItem6799(String item6799) {
                this.item6799 = item6799;
            }

            public String getItem6817() {
                return item6817;
            }

            public void setItem6817(String item6817) {
                this.item6817 = item6817;
            }

            public String getItem6871() {
                return item6871;
            }

            public void setItem6871(String item6871) {
                this.item6871 = item6871;
            }

            public String getItem6853() {
                return item6853;
            }

            public void setItem6853(String item6853) {
                this.item6853 = item6853;
            }

            public String getItem6835() {
                return item6835;
            }

            public void setItem6835(String item6835) {
                this.item6835 = item6835;
            }

            public String getItem6493() {
                return item6493;
            }

            public void setItem6493(String item6493) {
                this.item6493 = item6493;
            }

            public String getItem6511() {
                return item6511;
            }

            public void setItem6511(String item6511) {
                this.item6511 = item6511;
            }

            public String getItem6529() {
                return item6529;
            }

            public void setItem6529(String item6529) {
                this.item6529 = item6529;
            }

            public String getItem6547() {
                return item6547;
            }

            public void setItem6547(String item6547) {
                this.item6547 = item6547;
            }

            public String getItem6565() {
                return item6565;
            }

            public void setItem6565(String item6565) {
                this.item6565 = item6565;
            }

            public String getItem6583() {
                return item6583;
            }

            public void setItem6583(String item6583) {
                this.item6583 = item6583;
            }

            public String getItem6385() {
                return item6385;
            }

            public void setItem6385(String item6385) {
                this.item6385 = item6385;
            }

            public String getItem6403() {
                return item6403;
            }

            public void setItem6403(String item6403) {
                this.item6403 = item6403;
            }

            public String getItem6439() {
                return item6439;
            }

            public void setItem6439(String item6439) {
                this.item6439 = item6439;
            }

            public String getItem6457() {
                return item6457;
            }

            public void setItem6457(String item6457) {
                this.item6457 = item6457;
            }

            public String getItem6475() {
                return item6475;
            }

            public void setItem6475(String item6475) {
                this.item6475 = item6475;
            }

            public String getItem7737() {
                return item7737;
            }

            public void setItem7737(String item7737) {
                this.item7737 = item7737;
            }

            public String getItem7738() {
                return item7738;
            }

            public void setItem7738(String item7738) {
                this.item7738 = item7738;
            }

            public String getItem7739() {
                return item7739;
            }

            public void setItem7739(String item7739) {
                this.item7739 = item7739;
            }

            public String getItem7740() {
                return item7740;
            }

            public void setItem7740(String item7740) {
                this.item7740 = item7740;
            }

            public String getItem7741() {
                return item7741;
            }

            public void setItem7741(String item7741) {
                this.item7741 = item7741;
            }

            public String getItem14344() {
                return item14344;
            }

            public void setItem14344(String item14344) {
                this.item14344 = item14344;
            }

            public String getItem14345() {
                return item14345;
            }

            public void setItem14345(String item14345) {
                this.item14345 = item14345;
            }

            public String getItem14346() {
                return item14346;
            }

            public void setItem14346(String item14346) {
                this.item14346 = item14346;
            }

            public String getItem6889() {
                return item6889;
            }

            public void setItem6889(String item6889) {
                this.item6889 = item6889;
            }

            public String getItem6907() {
                return item6907;
            }

            public void setItem6907(String item6907) {
                this.item6907 = item6907;
            }

            public String getItem6925() {
                return item6925;
            }

            public void setItem6925(String item6925) {
                this.item6925 = item6925;
            }

            public String getItem7775() {
                return item7775;
            }

            public void setItem7775(String item7775) {
                this.item7775 = item7775;
            }

            public String getItem7776() {
                return item7776;
            }

            public void setItem7776(String item7776) {
                this.item7776 = item7776;
            }

            public String getItem6367() {
                return item6367;
            }

            public void setItem6367(String item6367) {
                this.item6367 = item6367;
            }

            public String getItem2182() {
                return item2182;
            }

            public void setItem2182(String item2182) {
                this.item2182 = item2182;
            }

            public String getItem6349() {
                return item6349;
            }

            public void setItem6349(String item6349) {
                this.item6349 = item6349;
            }

            public String getItem6310() {
                return item6310;
            }

            public void setItem6310(String item6310) {
                this.item6310 = item6310;
            }

            public String getItem6331() {
                return item6331;
            }

            public void setItem6331(String item6331) {
                this.item6331 = item6331;
            }

            public String getItem6265() {
                return item6265;
            }

            public void setItem6265(String item6265) {
                this.item6265 = item6265;
            }

            public String getItem6266() {
                return item6266;
            }

            public void setItem6266(String item6266) {
                this.item6266 = item6266;
            }

            public String getItem6267() {
                return item6267;
            }

            public void setItem6267(String item6267) {
                this.item6267 = item6267;
            }

            public String getItem6268() {
                return item6268;
            }

            public void setItem6268(String item6268) {
                this.item6268 = item6268;
            }

            public String getItem6691() {
                return item6691;
            }

            public void setItem6691(String item6691) {
                this.item6691 = item6691;
            }

            public String getItem6709() {
                return item6709;
            }

            public void setItem6709(String item6709) {
                this.item6709 = item6709;
            }

            public String getItem6727() {
                return item6727;
            }

            public void setItem6727(String item6727) {
                this.item6727 = item6727;
            }

            public String getItem2052() {
                return item2052;
            }

            public void setItem2052(String item2052) {
                this.item2052 = item2052;
            }

            public String getItem2206() {
                return item2206;
            }

            public void setItem2206(String item2206) {
                this.item2206 = item2206;
            }
        }

        /**
         * One record per element of the JSON array. The four fields are plain strings matched by
         * exact name, so checktime is all lower case while the other three use camel case, and a
         * key spelled checkTime would not match.
         */
        public static class FlowCheckListBean {

            private String checkName;
            private String checkPosition;
            /**
             * No date parsing happens here; the value is whatever text the server sent, or null
             * when the key is absent.
             */
            private String checktime;
            private String checkOption;

            public String getChecktime() {
                return checktime;
            }

            public void setChecktime(String checktime) {
                this.checktime = checktime;
            }

            public String getCheckOption() {
                return checkOption;
            }

            public void setCheckOption(String checkOption) {
                this.checkOption = checkOption;
            }

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public String getCheckPosition() {
                return checkPosition;
            }

            public void setCheckPosition(String checkPosition) {
                this.checkPosition = checkPosition;
            }
        }

        /**
         * Another static nested type, so Gson can build one per array element. Its five string
         * fields and one nested object are each matched by exact key name.
         */
        public static class BiformBean {

            private String name;
            private String msg;
            private String type;
            private String title;
            private String way;
            /**
             * Every entry in the biform list uses this same DataListBean type, so only the ten
             * numeric keys declared there are kept for any entry and all other keys are dropped.
             */
            private DataListBean dataList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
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

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            /**
             * Returns the nested object directly. It is null when the entry has no dataList key.
             */
            public DataListBean getDataList() {
                return dataList;
            }

            public void setDataList(DataListBean dataList) {
                this.dataList = dataList;
            }

            /**
             * Uses the same numeric-key binding as InclassListBean but a separate, smaller key
             * set. The two classes share no key, so a value sent under one of InclassListBean's
             * keys inside dataList is not read here, and the reverse also holds.
             */
            public static class DataListBean {

                /**
                 * The fields are declared in one order and their accessors in another, and neither
                 * order affects how Gson binds the keys.
                 */
                @SerializedName("326")
                private String item326;
                @SerializedName("6283")
                private String item6283;
                @SerializedName("327")
                private String item327;
                @SerializedName("755")
                private String item755;
                @SerializedName("296")
                private String item296;
                @SerializedName("941")
                private String item941;
                @SerializedName("7764")
                private String item7764;
                @SerializedName("297")
                private String item297;
                @SerializedName("911")
                private String item911;
                @SerializedName("446")
                private String item446;

                /**
                 * Accessors touch only their own field. A value set here is not checked against
                 * any expected form, so it can be any string, including null.
                 */
                public String getItem326() {
                    return item326;
                }

                public void setItem326(String item326) {
                    this.item326 = item326;
                }

                public String getItem327() {
                    return item327;
                }

                public void setItem327(String item327) {
                    this.item327 = item327;
                }

                public String getItem296() {
                    return item296;
                }

                public void setItem296(String item296) {
                    this.item296 = item296;
                }

                public String getItem297() {
                    return item297;
                }

                public void setItem297(String item297) {
                    this.item297 = item297;
                }

                public String getItem446() {
                    return item446;
                }

                public void setItem446(String item446) {
                    this.item446 = item446;
                }

                public String getItem755() {
                    return item755;
                }

                public void setItem755(String item755) {
                    this.item755 = item755;
                }

                public String getItem911() {
                    return item911;
                }

                public void setItem911(String item911) {
                    this.item911 = item911;
                }

                public String getItem941() {
                    return item941;
                }

                public void setItem941(String item941) {
                    this.item941 = item941;
                }

                public String getItem6283() {
                    return item6283;
                }

                public void setItem6283(String item6283) {
                    this.item6283 = item6283;
                }

                /**
                 * Last accessor pair of the innermost type. The nesting runs DaibanclickBean,
                 * DataBean, a BiformBean list entry, then DataListBean, so reaching this value
                 * needs null checks on data, on biform, on the entry and on dataList.
                 */
                public String getItem7764() {
                    return item7764;
                }

                public void setItem7764(String item7764) {
                    this.item7764 = item7764;
                }
            }
        }
    }
}
