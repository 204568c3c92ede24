/*
 * A generic base for list adapters that holds the items, the context and a LayoutInflater built
 * from that context. It notifies the attached list after each change. Subclasses supply getView
 * and can use the protected inflater.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Public. setItems and the two-argument constructor store the very list reference they are
     * given, so adds and removes here also change the caller's list.
     */
    public List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context ctx) {
        setContext(ctx);
    }

    public BaseListAdapter(Context ctx, List<T> items) {
        setContext(ctx);
        this.items = items;
    }

    /**
     * Rebuilds the inflater along with the context, so the two always match.
     */
    public void setContext(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    public void setItems(List<T> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void addItem(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * position must be from 0 to size-1. Otherwise List.remove throws before any notification is
     * sent.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        this.items.removeAll(this.items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters in this package, this returns the element itself.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
