/*
 * An alternative app grid using its own layout. Each cell shows the app's name and the first
 * image, loaded through Glide from a fixed download address. The caller supplies the list and
 * replaces it with setItems, which redraws the grid. Cell views are reused through AppAdapter's
 * ViewHolder stored in each view's tag.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.bean.AppBean;

import java.util.List;

/*
* 应用中心
* */public class AppBackupAdapter extends BaseAdapter {
    private Context context;
    private List<AppBean.DataBean> items;

    public AppBackupAdapter(Context context, List<AppBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<AppBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the app bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new AppAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appmebeifen, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_appme_tubeifen);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_appme_namebeifen);
            convertView.setTag(holder);
        } else {
            holder = (AppAdapter.ViewHolder) convertView.getTag();
        }
        AppBean.DataBean bean = items.get(position);
        if (TextUtils.isEmpty(bean.getName())) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(bean.getName());
        }
        // Glide replaces any request already bound to this reused view, so a late image from the
        // previous item does not overwrite this one. The path from getFirstimg is appended to the
        // fixed address unchanged.
        Glide.with(context).load("http://app-server.example:8088/platform/dl" + bean.getFirstimg()).into(holder.imageView);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView nameView;
    }


}
