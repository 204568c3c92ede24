package com.sk.weichat.bean;

import android.graphics.Bitmap;

/**
 * One cell of an attachment grid: a picture and its file path, or, when add is true, the
 * "add a picture" cell.
 */
public class AddPicBean {

    private Bitmap bitmap;
    private String path;
    private boolean add;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
