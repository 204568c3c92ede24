/*
 * The same pattern as CommonListAdapter, built on CommonViewHolderCopy. One layout id, set through
 * setLayoutId, is inflated per row. getView obtains or recycles the holder, then hands it, the
 * item and the position to the subclass's convert.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonListAdapterAlt<T> extends BaseAdapter {

    protected Context context;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected List<T> items;
    private LayoutInflater inflater;
    protected T item;
    private int layoutId;
    protected int selectedPosition;

    public CommonListAdapterAlt(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Needed before the first getView. Left at 0, no layout can be inflated and the holder's
     * constructor throws.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // Guards a null list and a position past the end by returning null, which convert must
        // then accept.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get returns the holder tagged on a recycled view with its position already updated, or a
        // newly inflated one.
        final CommonViewHolderCopy holder = CommonViewHolderCopy.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getRootView();
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected abstract void convert(CommonViewHolderCopy holder, T item, int position);
}
