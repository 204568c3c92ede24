package com.sk.weichat.ui.mucfile.bean;

import java.io.Serializable;

/**
 * One file of a group room (or of a file message): name, address, size in bytes, the uploader's
 * nickname, the upload time (ms) and the file-type code of MucFileUtils.getFileType. state is 0
 * while the file is not downloaded.
 */
public class MucFileBean implements Serializable {
    private String name;
    private String url;
    private long size;
    private String nickname;
    private long time;
    private int type;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
