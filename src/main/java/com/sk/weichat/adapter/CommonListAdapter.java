/*
 * An abstract list adapter whose rows are built by CommonViewHolder2 from the one layout set with
 * setLayoutId. Subclasses fill each row in convert. For each row, getView gets a new or reused
 * holder for the row view, passes it the item at that position, and returns the holder's root
 * view.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected List<T> items;
    private LayoutInflater inflater;
    protected T item;
    private int layoutId;
    protected int selectedPosition;

    public CommonListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Must be called before the list first draws. With the default of 0, inflating the row has no
     * valid layout resource and throws.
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
        // Returns null for a null list or for a position at or past the end, so convert can
        // receive a null item.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused holder has its position overwritten, so click handlers it installs report the
        // row it now shows.
        final CommonViewHolder2 holder = CommonViewHolder2.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getRootView();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected abstract void convert(CommonViewHolder2 holder, T item, int position);
}
