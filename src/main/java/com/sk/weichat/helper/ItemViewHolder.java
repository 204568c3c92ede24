package com.sk.weichat.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wraps one item view and caches its child views by id, so findViewById runs once per id per
 * holder. Every setter returns this, so calls can be chained.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * 存放item中的View，提升效率的SparseArray
     */
    private SparseArray<View> views;

    /**
     * 构造函数
     *
     * @param v view
     */
    public ItemViewHolder(View v) {
        super(v);
        views = new SparseArray<>();
    }

    /**
     * 通过id获取一个控件
     *
     * @param id 控件id
     * @return 待获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A cached null (an id not present in this item) counts as a miss, so the lookup is
        // repeated.
        View view = views.get(id);
        if (null == view) {
            view = this.itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked. Requesting the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    /**
     * 为ItemView的子View添加点击监听事件
     *
     * @param viewId   子控件资源id
     * @param listener 监听事件回调
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 控件添加中划线
     *
     * @param viewId 控件资源id
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setStrikeThrough(int viewId) {
        TextView view = getView(viewId);
        // setFlags replaces all existing paint flags, leaving only strike-through and
        // anti-aliasing.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return this;
    }

    /**
     * 设置TextView的文本
     *
     * @param viewId 控件资源id
     * @param text   控件文本内容
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        // Null text shows as empty rather than as the literal "null".
        view.setText(text == null ? "" : text);
        return this;
    }

    /**
     * 设置TextView的文本
     *
     * @param viewId 控件资源id
     * @param resId  字符串资源id
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setTextResource(int viewId, int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }

    /**
     * 添加图片
     *
     * @param viewId 控件资源id
     * @param resId  图片资源id
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置Bitmap
     *
     * @param viewId 控件资源id
     * @param bm     要显示的图片
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 设置VISIBLE
     *
     * @param viewId 控件资源id
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setVisible(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置Visibility
     *
     * @param viewId     控件资源id
     * @param visibility 控件隐藏与显示
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(visibility);
        return this;
    }

    /**
     * 设置TextView颜色
     *
     * @param viewId 控件资源id
     * @param color  颜色值
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setTextColor(int viewId, String color) {
        TextView view = getView(viewId);
        // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name, and throws
        // IllegalArgumentException for anything else.
        view.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param viewId 控件资源id
     * @param color  颜色值
     * @return 当前ItemViewHolder
     */
    public ItemViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

}
