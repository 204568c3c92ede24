/*
 * Lists the approval steps of a handled item. For each check record it shows the checking role,
 * the opinion, the signing time and a signature. The record's img flag decides whether the
 * signature is text or an image loaded by Glide from the address in that same field. The caller
 * owns the list and swaps it with setItems, which redraws the rows. Views are reused through the
 * holder stored in each row's tag.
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
import com.sk.weichat.bean.BanliclickBean;

import java.util.List;

public class BanliclickAdapter extends BaseAdapter {
    private Context context;
    private List<BanliclickBean.DataBean.CheckBean> items;

    public BanliclickAdapter(Context context, List<BanliclickBean.DataBean.CheckBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<BanliclickBean.DataBean.CheckBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_banliclick, parent, false);
            holder.checkPositionView = (TextView) convertView.findViewById(R.id.tv_banliclick_name);
            holder.opinionView = (TextView) convertView.findViewById(R.id.tv_banliclick_opinion);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_banliclick_time);
            holder.signTextView = (TextView) convertView.findViewById(R.id.tv_banliclick_qianzi);
            holder.signImageView = (ImageView) convertView.findViewById(R.id.iv_banliclick_qianzi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BanliclickBean.DataBean.CheckBean checkBean = items.get(position);
        // Each text field is cleared when empty, so a recycled row does not keep the previous
        // record's value.
        if (TextUtils.isEmpty(checkBean.getCheckPosition())) {
            holder.checkPositionView.setText("");
        } else {
            holder.checkPositionView.setText(checkBean.getCheckPosition());
        }
        if (TextUtils.isEmpty(checkBean.getCheckOption())) {
            holder.opinionView.setText("");
        } else {
            holder.opinionView.setText(checkBean.getCheckOption());
        }
        if (TextUtils.isEmpty(checkBean.getQzdate())) {
            holder.timeView.setText("");
        } else {
            holder.timeView.setText(checkBean.getQzdate());
        }
        // img decides how getQz is read. With 0 it is signature text and the image is hidden; with
        // 1 it is an image address and the text is hidden. For any other value both views keep the
        // visibility from their last bind.
        if (checkBean.getImg() == 0) {
            holder.signTextView.setVisibility(View.VISIBLE);
            holder.signImageView.setVisibility(View.GONE);
            holder.signTextView.setText(checkBean.getQz());
        } else if (checkBean.getImg() == 1) {
            holder.signTextView.setVisibility(View.GONE);
            holder.signImageView.setVisibility(View.VISIBLE);
            // Glide ties the load to the context and cancels an earlier request on the same reused
            // view.
            Glide.with(context).load(checkBean.getQz()).into(holder.signImageView);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView checkPositionView;
        TextView opinionView;
        TextView timeView;
        TextView signTextView;
        ImageView signImageView;
    }
}
