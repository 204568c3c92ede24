/*
 * Mutable holder for one notice record. Every field, including the publish flag and both times, is
 * a String with a plain getter and setter, and nothing is validated or parsed.
 */
package com.sk.weichat.bean;

/**
 * 我的通知实体类
 */
public class MyNoticeBean {

    /**
     * Kept as a String, so ids compare as text: "10" sorts before "9".
     */
    private String  id;	//ID

    private String  title;	//标题

    /**
     * Creation time kept as raw text. If the bean is filled by field name, as Gson does, the
     * spelling creat_time must match the source key exactly, and correcting it would stop the
     * value from being read.
     */
    private String  creat_time;

    private String  mess_type;	//通知类型

    private String  mess_scope;	//接收范围

    private String  rec_user;	//接收人

    private String  rec_group;	//接收组

    private String  content;	//内容

    private String  doc_url;	//内容地址

    /**
     * Send time, also plain text with no enforced format. Nothing here keeps it in any order
     * relative to creat_time.
     */
    private String  send_time;

    /**
     * Stored as a String rather than a boolean, so checks on it compare text, and null is a case
     * of its own.
     */
    private String  is_publish;	//是否发布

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

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getMess_type() {
        return mess_type;
    }

    public void setMess_type(String mess_type) {
        this.mess_type = mess_type;
    }

    public String getMess_scope() {
        return mess_scope;
    }

    public void setMess_scope(String mess_scope) {
        this.mess_scope = mess_scope;
    }

    public String getRec_user() {
        return rec_user;
    }

    public void setRec_user(String rec_user) {
        this.rec_user = rec_user;
    }

    public String getRec_group() {
        return rec_group;
    }

    public void setRec_group(String rec_group) {
        this.rec_group = rec_group;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(String is_publish) {
        this.is_publish = is_publish;
    }
}
