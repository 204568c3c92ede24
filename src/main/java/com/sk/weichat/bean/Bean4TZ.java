/*
 * Carries ten values of one record, eight as strings and two as lists, with a getter and setter
 * per field and no other logic. Unlike AllOffBean, it does not implement Serializable.
 */
package com.sk.weichat.bean;

import java.util.List;

public class Bean4TZ {
    /**
     * docname and docurl are raw Lists, so their element type is unchecked at compile time and a
     * reader must cast each element it takes out.
     */
    private List docname;
    private List docurl;
    private String messtype;
    /**
     * looknum and sendtime are kept as text, so anything that counts or compares them must parse
     * the string first; every field stays null until its setter runs.
     */
    private String looknum;
    private String title;
    private String sendtime;
    private String id;
    private String messscope;
    private String content;
    private String caretuser;

    public List getDocname() {
        return docname;
    }

    public void setDocname(List docname) {
        this.docname = docname;
    }

    public List getDocurl() {
        return docurl;
    }

    public void setDocurl(List docurl) {
        this.docurl = docurl;
    }


    public String getMesstype() {
        return messtype;
    }

    public void setMesstype(String messtype) {
        this.messtype = messtype;
    }

    public String getLooknum() {
        return looknum;
    }

    public void setLooknum(String looknum) {
        this.looknum = looknum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessscope() {
        return messscope;
    }

    public void setMessscope(String messscope) {
        this.messscope = messscope;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCaretuser() {
        return caretuser;
    }

    public void setCaretuser(String caretuser) {
        this.caretuser = caretuser;
    }
}
