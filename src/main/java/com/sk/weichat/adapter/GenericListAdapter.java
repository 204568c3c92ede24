/*
 * Provides a reusable BaseAdapter base for ListView rows that all share one layout, so subclasses
 * only write bindViewHolder. getView obtains a ListViewHolder, either inflating the layout for a
 * fresh row or taking the holder kept in a recycled row's tag, then passes it and the item at that
 * position to bindViewHolder. The holder caches child views by id and offers chainable setters for
 * text, images, clicks, visibility and tags. add, insert, remove, removeAt and clear change the
 * list and then call notifyDataSetChanged so the ListView redraws.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class GenericListAdapter<T> extends BaseAdapter {

    private int layoutId;
    private ArrayList<T> items;

    /**
     * Leaves items null and layoutId 0, because only the other constructor assigns them; getCount
     * reports 0 until add or insert creates a list.
     */
    public GenericListAdapter(){

    }

    /**
     * Keeps the caller's list object itself, so changes made through add or remove show up in the
     * caller's list too.
     */
    public GenericListAdapter(ArrayList<T> items, int layoutId){
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView makes obtain inflate layoutId; otherwise the holder stored in the
        // recycled row's tag is reused with its position updated.
        ListViewHolder holder = ListViewHolder.obtain(parent.getContext(), convertView, parent, layoutId, position);
        bindViewHolder(holder, getItem(position));
        return holder.getRootView();
    }

    public abstract void bindViewHolder(ListViewHolder holder, T t);

    public void add(T t) {
        if (items == null)
            items = new ArrayList<T>();
        items.add(t);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size, or ArrayList.add throws IndexOutOfBoundsException; with 3
     * items, 3 appends at the end and 4 throws.
     */
    public void insert(int position, T t) {
        if (items == null)
            items = new ArrayList<T>();
        items.add(position, t);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to t by equals, since a generic T selects
     * ArrayList.remove(Object), not remove(int).
     */
    public void remove(T t) {
        if (items != null)
            items.remove(t);
        // Notifies even when the list is null or nothing matched, so the view refreshes in every
        // case.
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        if (items != null)
            items.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        if (items != null)
            items.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds one inflated row and is stored in that row's tag, which is how obtain finds it again
     * when the ListView recycles the row.
     */
    public static class ListViewHolder {

        private View rootView;
        private Context context;
        private SparseArray<View> views;
        private int position;

        private ListViewHolder(Context context, ViewGroup parent, int layoutId) {
            this.views = new SparseArray<View>();
            this.context = context;
            // attachToRoot is false, so parent only supplies layout params and the ListView
            // attaches the returned row itself.
            View convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(this);
            rootView = convertView;
        }

        public static ListViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
            ListViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ListViewHolder(context, parent, layoutId);
            } else {
                // The tag is cast without a check, so every recycled convertView must come from
                // this holder class.
                viewHolder = (ListViewHolder) convertView.getTag();
                viewHolder.rootView = convertView;
            }
            // Set on every call because a recycled holder last served some other position.
            viewHolder.position = position;
            return viewHolder;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId){
            View view = views.get(viewId);
            if( view == null ) {
                view = rootView.findViewById(viewId);
                views.put(viewId,view);
            }
            return (T)view;
        }

        public View getRootView() {
            return rootView;
        }

        public int getPosition() {
            return position;
        }

        public ListViewHolder setText2(int id, CharSequence text) {
            View view = findView(id);
            // Views that are not TextViews are left unchanged.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }

        public ListViewHolder setImageOrBackground(int id, int resId) {
            View view = findView(id);
            // An ImageView gets the resource as its image; any other view gets it as its
            // background.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resId);
            } else {
                view.setBackgroundResource(resId);
            }

            return this;
        }

        public ListViewHolder setOnClickListener2(int id, View.OnClickListener onClickListener) {
            View view = findView(id);
            view.setOnClickListener(onClickListener);
            return this;
        }

        public ListViewHolder setVisibility2(int id, int visibility) {
            View view = findView(id);
            view.setVisibility(visibility);
            return this;
        }

        public ListViewHolder setTag2(int id, Object tag) {
            View view = findView(id);
            view.setTag(tag);
            return this;
        }

    }

}
