/*
 * Generic RecyclerView adapter in which every row comes from the same layout resource and is
 * wrapped in an ItemViewHolder. Subclasses fill each row by implementing convert. RecyclerView's
 * onCreateViewHolder and onBindViewHolder forward to createItemViewHolder and bindViewHolder.
 * Binding first attaches the optional row click listener, then passes the list element at that
 * position to convert. The adapter keeps the list reference it was given, so getItemCount reads
 * the caller's list directly.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerAdapter构造基类
 * 用于封装RecyclerAdapter中的重复操作
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * 上下文Context
     */
    private Context context;

    /**
     * ArrayList集合类型
     */
    private List<T> items;

    /**
     * item布局资源文件
     */
    private int layoutId;

    /**
     * 用于加载item布局的LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * 构造函数
     */
    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.items = data;
        this.layoutId = layoutId;
        // The inflater is built once here and reused for every row inflation.
        inflater = LayoutInflater.from(context);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot means parent only supplies layout params; RecyclerView
        // adds the row view itself.
        return new ItemViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);

    /**
     * 设置ItemClick接口回调
     */
    public interface BaseAdapterItemClickListener {
        void onItemClick(View v, int position);
    }

    private BaseAdapterItemClickListener itemClickListener;

    /**
     * 设置ItemClickListener监听事件
     *
     * @param listener 回调接口
     */
    public void setOnItemClickListener(BaseAdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindViewHolder(final ItemViewHolder holder, int position) {
        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects where the row sits in the layout now.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder producing an ItemViewHolder, so an override of
        // createItemViewHolder must keep returning one.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
