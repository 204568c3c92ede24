/*
 * Single-layout RecyclerView adapter with a collapse switch: when collapsed, RecyclerView is told
 * about at most the first three list elements. Rows are inflated into ItemViewHolder and filled by
 * the subclass's convert, with an optional row click listener attached at bind time. setData
 * rewrites the contents of the list held since construction and refreshes the view. setExpanded
 * only flips the flag, so the caller must trigger a refresh before the row count change shows up.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 可折叠列表的RecyclerAdapter构造基类
 * 用于封装RecyclerAdapter中的重复操作
 */
public abstract class ExpandableRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * 用于加载item布局的LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * ArrayList集合类型
     */
    private List<T> items;

    /**
     * item布局资源文件
     */
    private int layoutId;

    /**
     * 上下文Context
     */
    private Context context;
    /**
     * Starts expanded, so the whole list shows until setExpanded(false) is called.
     */
    private boolean expanded = true;

    /**
     * 构造函数
     */
    public ExpandableRecyclerAdapter(Context context, List<T> data, int layoutId) {

        this.context = context;
        this.items = data;
        this.layoutId = layoutId;

        inflater = LayoutInflater.from(context);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);

    /**
     * 设置ItemClick接口回调
     */
    public interface ExpandableAdapterItemClickListener {
        void onItemClick(View v, int position);
    }

    private ExpandableAdapterItemClickListener itemClickListener;

    /**
     * 设置ItemClickListener监听事件
     *
     * @param listener 回调接口
     */
    public void setOnItemClickListener(ExpandableAdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindViewHolder(final ItemViewHolder holder, int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time from the current layout, not from the
                    // position passed to bindViewHolder.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        convert(holder, items.get(position), position);
    }

    public void setExpanded(boolean expanded) {
        // No notify call is made here; the new count only takes effect after the adapter is
        // refreshed.
        this.expanded = expanded;
    }

    public void setData(List<T> datas) {

        // This clears the list object passed to the constructor, so the caller's list changes too
        // and must support clear and addAll.
        this.items.clear();
        // An empty datas leaves the list empty; a null datas throws on size().
        if (datas.size() > 0) {
            this.items.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 折叠时最多显示3项
     */
    @Override
    public int getItemCount() {
        // Collapsed with 5 items this reports 3; collapsed with 2 items it reports 2; expanded it
        // always reports the full size.
        return expanded ? items.size() : Math.min(items.size(), 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
