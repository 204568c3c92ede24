/*
 * Gathers the values of one record: several strings, seven string lists, a boolean flag and two
 * Android Bitmaps, each reachable only through a getter and setter pair. Nothing here validates or
 * links the fields; every setter just stores its argument and every getter returns the stored
 * reference.
 */
package com.sk.weichat.bean;

import android.graphics.Bitmap;

import java.util.List;

public class BusinessBean {
    private String name;//标题
    private String content;//内容
    private String time;
    /**
     * Each list getter returns the list itself rather than a copy, so adding to it through a
     * caller also changes this bean; any list stays null until its setter runs.
     */
    private List<String> courseclassesid;//课程
    private List<String> courseclassesvalueid;
    private List<String> glassid;
    private List<String> glassvalueid;
    private List<String> sortFriends;//参与人
    private List<String> sortFriendss;
    private String way;//发送方式
    private String studentclass;
    private String item;
    /**
     * Stored under the field isBianji but exposed as isBianji() and setBianji(), so under
     * JavaBeans naming the property is called bianji, not isBianji.
     */
    private boolean isBianji;
    private String title;
    private List<String> data_7list;
    /**
     * Holding Bitmap references keeps their pixel memory reachable for as long as this bean itself
     * is reachable.
     */
    private Bitmap bitmap;
    /**
     * This field is named getBitmap, which is why its accessors read getGetBitmap and
     * setGetBitmap; it is separate from bitmap above, and the two may hold different images.
     */
    private Bitmap getBitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getGetBitmap() {
        return getBitmap;
    }

    public void setGetBitmap(Bitmap getBitmap) {
        this.getBitmap = getBitmap;
    }

    public List<String> getData_7list() {
        return data_7list;
    }

    public void setData_7list(List<String> data_7list) {
        this.data_7list = data_7list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getCourseclassesid() {
        return courseclassesid;
    }

    public void setCourseclassesid(List<String> courseclassesid) {
        this.courseclassesid = courseclassesid;
    }

    public List<String> getCourseclassesvalueid() {
        return courseclassesvalueid;
    }

    public void setCourseclassesvalueid(List<String> courseclassesvalueid) {
        this.courseclassesvalueid = courseclassesvalueid;
    }

    public List<String> getGlassid() {
        return glassid;
    }

    public void setGlassid(List<String> glassid) {
        this.glassid = glassid;
    }

    public List<String> getGlassvalueid() {
        return glassvalueid;
    }

    public void setGlassvalueid(List<String> glassvalueid) {
        this.glassvalueid = glassvalueid;
    }

    public List<String> getSortFriends() {
        return sortFriends;
    }

    public void setSortFriends(List<String> sortFriends) {
        this.sortFriends = sortFriends;
    }

    public List<String> getSortFriendss() {
        return sortFriendss;
    }

    public void setSortFriendss(List<String> sortFriendss) {
        this.sortFriendss = sortFriendss;
    }

    public String getStudentclass() {
        return studentclass;
    }

    public void setStudentclass(String studentclass) {
        this.studentclass = studentclass;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isBianji() {
        return isBianji;
    }

    public void setBianji(boolean bianji) {
        isBianji = bianji;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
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
}
