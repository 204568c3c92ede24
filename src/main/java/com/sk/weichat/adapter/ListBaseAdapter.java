/*
 * Generic list adapter base that owns a mutable item list and leaves row drawing to subclasses
 * through bindView. getView gets a CommonViewHolder for the layout resource given at construction,
 * passes it to bindView with the item and position, and returns the holder's view. The add and
 * insert methods redraw only when isUpdate is true. setItems always redraws, and removeItem
 * redraws whenever it removes.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sk.weichat.MyApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected final int layoutRes;
    /**
     * Null when the two-argument constructor is used.
     */
    protected MyApplication app;

    public ListBaseAdapter(Context context, int layoutRes, MyApplication application) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutRes = layoutRes;
        this.app = application;
        // Starts as an empty list, so getCount works before any data arrives.
        this.items = new ArrayList<>();
    }

    public ListBaseAdapter(Context context, int layoutRes) {
        this(context, layoutRes, null);
    }

    public void addItem(T item, boolean isUpdate) {
        this.items.add(item);
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * positon must lie in 0..size, or the list throws IndexOutOfBoundsException.
     */
    public void insertItem(T item, int positon, boolean isUpdate) {
        this.items.add(positon, item);
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    public void insertItems(Collection<? extends T> item, int positon, boolean isUpdate) {
        this.items.addAll(positon, item);
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    public void addItems(Collection<? extends T> items, boolean isUpdate) {
        this.items.addAll(items);
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current items instead of replacing them; a null argument only triggers a
     * redraw.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Does nothing on an empty list; an out-of-range position on a non-empty list still
        // throws.
        if (null != this.items && this.items.size() > 0) {
            this.items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clearItems(boolean isUpdate) {
        // Clears only when isUpdate is true and the list has items; with false nothing is removed
        // at all.
        if (isUpdate && null != this.items && this.items.size() > 0) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1 or size, return null instead of throwing.
        if (null != items && position >= 0 && position <= this.items.size() - 1) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = getHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * ViewHolder 快速创建方法
     */
    private CommonViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return CommonViewHolder.get(context, convertView, parent, layoutRes, position);
    }

    /**
     * 加载View
     */
    public abstract void bindView(CommonViewHolder holder, T obj, int position);

    public List<T> getItems() {
        return items;
    }

}
