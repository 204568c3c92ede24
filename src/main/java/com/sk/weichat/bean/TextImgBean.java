package com.sk.weichat.bean;

/**
 * A title, an image url and the link opened on tap; read as public fields.
 */
public class TextImgBean {

    public String title;
    public String img;
    public String url;
}
