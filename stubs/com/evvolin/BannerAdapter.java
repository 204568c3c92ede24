package com.evvolin;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the banner library's BannerAdapter (com.evvolin, not served by the registry): the
 * items of a Banner; a subclass puts an item's picture into a page's image and its caption into
 * the tip line.
 */
public abstract class BannerAdapter<T> {
    private final List<T> mDataList;

    public BannerAdapter(List<T> dataList) {
        this.mDataList = dataList;
    }

    protected abstract void bindTips(TextView tv, T t);

    public abstract void bindImage(ImageView imageView, T t);

    int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    void setImageViewSource(ImageView imageView, int position) {
        bindImage(imageView, mDataList.get(position));
    }

    void selectTips(TextView tv, int position) {
        bindTips(tv, mDataList.get(position));
    }
}
