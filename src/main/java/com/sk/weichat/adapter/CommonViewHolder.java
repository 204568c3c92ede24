/*
 * Gives list adapters a reusable row holder. get() either inflates a fresh row and stores the
 * holder in the row's tag, or pulls the holder back out of a recycled row's tag and rebinds its
 * position. Child views are looked up by id once and cached in a SparseArray. The setter helpers
 * all go through getView and return the holder for chaining, so repeated binds skip findViewById.
 * getStrikeView shares that cache and turns a strike-through on or off for text views.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder {

    /**
     * Cache of child views keyed by view id, filled lazily by getView and getStrikeView and kept
     * for as long as the row lives.
     */
    private final SparseArray<View> views;
    private View convertView;
    private int position;

    private CommonViewHolder(Context context, ViewGroup parent,
                             int layoutId, int position) {
        // Recorded when the holder is created and refreshed on each reuse through get(), so
        // getPosition() returns the position the row is currently bound to.
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // Storing the holder in the tag is what lets get() recover it when the list hands this row
        // back as convertView.
        convertView.setTag(this);
    }


    /**
     * A non-null convertView must have been built by this class, since its tag is cast straight to
     * CommonViewHolder. On reuse, context and layoutId are not used, so the row keeps the layout
     * it was first inflated with.
     */
    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            synchronized (CommonViewHolder.class) {
                if (convertView == null) {
                    return new CommonViewHolder(context, parent, layoutId,
                            position);
                }
            }
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        return getView(viewId, null);
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId, ViewGroup.LayoutParams params) {

        // Params are applied only on the first lookup of an id; once the view is cached, later
        // params are ignored. If the id is not in the row, null is cached and the lookup runs
        // again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (params != null)
                view.setLayoutParams(params);
            views.put(viewId, view);
        }

        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getStrikeView(int viewId, boolean havaStrike) {

        // Shares the cache with getView. The strike-through is set or cleared on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // 加删除线
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (havaStrike) {
                applyStrikeThrough(tv);
            } else {
                // Clears only the strike-through bit and leaves the other paint flags as they
                // were.
                tv.setPaintFlags(tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        return (T) view;
    }

    /**
     * setFlags replaces the paint's whole flag set with strike-through alone, which is why
     * anti-aliasing is switched back on right after it.
     */
    public void applyStrikeThrough(TextView tv) {
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * Each setter returns this, so several calls can be chained on one holder.
     */
    public CommonViewHolder setText3(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource3(int viewId, int resId) {
        return setImageResource2(viewId, resId, null);
    }

    public CommonViewHolder setImageResource2(int viewId, int resId,
                                              ViewGroup.LayoutParams params) {
        ImageView imageView = getView(viewId, params);
        imageView.setImageResource(resId);
        return this;
    }


    public CommonViewHolder setImageBitmap2(int viewId, Bitmap bitmap,
                                            ViewGroup.LayoutParams params) {
        ImageView imageView = getView(viewId, params);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setImageBitmap3(int viewId, Bitmap bitmap) {
        return setImageBitmap2(viewId, bitmap, null);
    }

    public int getPosition() {
        return position;
    }
}
