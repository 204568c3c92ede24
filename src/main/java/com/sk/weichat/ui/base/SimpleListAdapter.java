/*
 * Backs a list view with the data list and leaves row building to subclasses. getView reuses the
 * recycled row's ItemViewHolder, found through the view tag, only when its layoutId equals
 * getItemLayoutId for the current item. Otherwise it asks createViewHolder for a new holder and
 * tags that holder's view. Either way the holder is bound to the item and position before its view
 * is returned, so rows of different layouts can share one list.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are ItemViewHolders made by the subclass; a row is reused for an
 * item of the same layout.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected List<T> data = new ArrayList<>();

    public SimpleListAdapter() {
    }

    /**
     * Shows list; call notifyDataSetChanged() afterwards.
     */
    public void setData(List<T> list) {
        data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // A recycled view that was never tagged gives a null holder and is handled as if there
        // were no view to reuse.
        ItemViewHolder<T> holder = convertView == null ? null : (ItemViewHolder<T>) convertView.getTag();
        if (holder == null || holder.layoutId != getItemLayoutId(item, position)) {
            holder = createViewHolder(parent.getContext(), item, position);
            holder.getItemView().setTag(holder);
        }
        holder.bind(item, position);
        return holder.getItemView();
    }

    protected abstract ItemViewHolder<T> createViewHolder(Context context, T item, int position);

    protected abstract int getItemLayoutId(T item, int position);
}
