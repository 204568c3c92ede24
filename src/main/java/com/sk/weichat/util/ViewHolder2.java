package com.sk.weichat.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sk.weichat.adapter.CommonViewHolder;

/**
 * The row holder of the contact lists: a CommonViewHolder (which inflates the row and caches its
 * child views) kept as the row's tag, so a recycled row finds it again.
 */
public class ViewHolder2 {
    private final CommonViewHolder holder;

    private ViewHolder2(CommonViewHolder holder) {
        this.holder = holder;
        holder.getConvertView().setTag(this);
    }

    public static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder2(CommonViewHolder.get(context, null, parent, layoutId, position));
        }
        return (ViewHolder2) convertView.getTag();
    }

    public <T extends View> T findView(int viewId) {
        return holder.getView(viewId);
    }

    public View getConvertView() {
        return holder.getConvertView();
    }
}
