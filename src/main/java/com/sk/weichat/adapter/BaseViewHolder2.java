/*
 * A RecyclerView holder base that inflates the given layout against the parent without attaching
 * it. bind and refresh do nothing until a subclass overrides them to use the item and its
 * position.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(int layoutRes, ViewGroup parent, int viewType) {
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutRes, parent, false));
    }

    public void bind(T t, int pos) {

    }

    public void refresh(T t, int pos) {

    }


}
