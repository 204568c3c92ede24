/*
 * Shows live entries as rows with a title, a creation time, a count from getLiveNum and an image
 * loaded with Glide. A tap on a row's outer layout is forwarded to the listener with that row's
 * position. The list given at construction or by setItems is held directly and read by index on
 * every bind. Row views are reused through a LiveViewHolder kept in the view's tag.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.bean.LiveBean;
import com.sk.weichat.view.CircleImageView;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {
    private Context context;
    private List<LiveBean.DataBean> items;
    /**
     * Called on every tap without a null check, so it must be supplied.
     */
    private OnLiveItemClickListener listener;

    public LiveListAdapter(Context context, List<LiveBean.DataBean> items, OnLiveItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps in a new list and redraws; getCount then reads its size, so it must not be null.
     */
    public void setItems(List<LiveBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than an entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LiveViewHolder holder = null;
        if (convertView == null) {
            holder = new LiveViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.row_sort_live, parent, false);
            holder.titleView = convertView.findViewById(R.id.nick_name_live);
            holder.timeView = convertView.findViewById(R.id.tv_time_live);
            holder.countView = convertView.findViewById(R.id.tv_count_live);
            holder.avatarImage = convertView.findViewById(R.id.avatar_img_two);
            holder.liveAllLayout = convertView.findViewById(R.id.ll_live_all);

            convertView.setTag(holder);
        }else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        LiveBean.DataBean bean = items.get(position);

        // Null or empty text fields are written as empty strings, so recycled rows drop their old
        // values.
        if (TextUtils.isEmpty(bean.getTitle())){
            holder.titleView.setText("");
        }else {
            holder.titleView.setText(bean.getTitle());
        }
        if (TextUtils.isEmpty(bean.getCreateTime())){
            holder.timeView.setText("");
        }else {
            holder.timeView.setText(bean.getCreateTime());
        }
        // The count is shown as decimal text; for example 42 becomes "42".
        if (bean.getLiveNum() == 0){
            holder.countView.setText("0");
        }else {
            holder.countView.setText(bean.getLiveNum()+"");
        }
        // Loading on each bind replaces the image a recycled row was showing.
        Glide.with(context).load(bean.getImage()).into(holder.avatarImage);

        // A new listener is set on each bind, so the captured position is this bind's row and not
        // the row the view showed before.
        holder.liveAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });



        return convertView;
    }

    /**
     * Row views found on inflate; getView fills titleView, timeView, countView, avatarImage and
     * liveAllLayout.
     */
    static class LiveViewHolder{
        CircleImageView avatarView;
        TextView titleView;
        TextView timeView;
        TextView countView;
        HeadView headView1;
        HeadView headView2;
        TextView spareView;
        ImageView avatarImage;
        LinearLayout liveAllLayout;


    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnLiveItemClickListener {
        void onItemClick(int position);

    }
}
