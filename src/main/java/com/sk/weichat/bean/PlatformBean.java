/*
 * Four String fields of a platform row, each with a plain getter and setter. No value is
 * validated, so path holds whatever text was set, and unset fields read back as null.
 */
package com.sk.weichat.bean;

/**
 * One platform row: name, description, avatar path and type.
 */
public class PlatformBean {

    private String name;
    private String title;
    private String path;
    private String type;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
