/*
 * Backs a list in which each row is one group of app entries: the row title shows the type name of
 * the group's first entry, and an embedded grid shows every entry of the group through its own
 * AppGridAdapter. The tab key and tab value given at construction are passed unchanged to each
 * grid adapter. Rows reuse their views through a GroupViewHolder stored as the row view's tag.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.AppBean;

import java.util.List;

public class  AppGroupAdapter extends BaseAdapter {
    /**
     * Each inner list is one row, and getView reads its index 0, so an inner list must hold at
     * least one entry before its row is drawn.
     */
    private List<List<AppBean.DataBean>> groups;

    private Context context;
    private String tabKey;
    private String tabValue;

    public AppGroupAdapter(List<List<AppBean.DataBean>> groups, Context context, String tabKey, String tabValue) {
        this.groups = groups;
        this.tabKey = tabKey;
        this.tabValue = tabValue;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null group list yields zero rows instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole inner list for that row, or null when no groups were given.
        return groups == null ? null : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, null, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.listview_item_imageview);
            holder.gridView = (GridView) convertView.findViewById(R.id.listview_item_gridview);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (groups != null) {
            if (holder.titleView != null) {
                holder.titleView.setText(groups.get(position).get(0).getTypeName());
            }
            if (holder.gridView != null) {
                // A new grid adapter is built on every bind, so a recycled row never keeps the
                // apps of the group it showed before.
                List<AppBean.DataBean> apps = groups.get(position);
                AppGridAdapter adapter = new AppGridAdapter(context, apps, tabKey, tabValue);
                holder.gridView.setAdapter(adapter);
            }
        }

        return convertView;
    }

    private class GroupViewHolder {
        TextView titleView;
        GridView gridView;
    }

}
