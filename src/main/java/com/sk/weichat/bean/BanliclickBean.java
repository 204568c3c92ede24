package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the read-only view of a handled form (processPrint). resultCode is text: "1"
 * comes with this data object, "2" with a url in data instead.
 */
public class BanliclickBean {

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

        private List<BiformBean> biform;
        private List<CheckBean> check;

        public List<BiformBean> getBiform() {
            return biform;
        }

        public void setBiform(List<BiformBean> biform) {
            this.biform = biform;
        }

        public List<CheckBean> getCheck() {
            return check;
        }

        public void setCheck(List<CheckBean> check) {
            this.check = check;
        }

        /**
         * One form field. Its dataList is an object of key/label pairs whose keys differ per
         * form; callers read it from the raw JSON, so it is not declared here.
         */
        public static class BiformBean {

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

        /**
         * One entry of the check history. img tells what qz holds: 0 a signature
         * text, 1 a signature image url.
         */
        public static class CheckBean {

            private String checkPosition;
            private String checkOption;
            private String qzdate;
            private int img;
            private String qz;

            public String getCheckPosition() {
                return checkPosition;
            }

            public void setCheckPosition(String checkPosition) {
                this.checkPosition = checkPosition;
            }

            public String getCheckOption() {
                return checkOption;
            }

            public void setCheckOption(String checkOption) {
                this.checkOption = checkOption;
            }

            public String getQzdate() {
                return qzdate;
            }

            public void setQzdate(String qzdate) {
                this.qzdate = qzdate;
            }

            public int getImg() {
                return img;
            }

            public void setImg(int img) {
                this.img = img;
            }

            public String getQz() {
                return qz;
            }

            public void setQz(String qz) {
                this.qz = qz;
            }
        }
    }
}
