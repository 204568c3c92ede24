/*
 * Binds calendar entries to item_today_thing rows in a ListView: the start time is cut to its time
 * part, followed by type, title and content. It defines TodayThingListViewHolder, which
 * TodayThingAdapter also uses, and keeps it in each row's tag so reused rows skip view lookups.
 * The list is held by reference: setThings replaces it and triggers a redraw, and getCount returns
 * its size.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.TodaytingBean;

import java.util.List;

public class TodayThingListAdapter extends BaseAdapter {
    private boolean enabled = false;
    private List<TodaytingBean.DataBean.CalendarListBean> things;
    private Context context;

    public TodayThingListAdapter(Context context, List<TodaytingBean.DataBean.CalendarListBean> things) {
        this.context = context;
        this.things = things;
    }

    public void setThings(List<TodaytingBean.DataBean.CalendarListBean> things) {
        this.things = things;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return things.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers index things to get the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 优化的
        TodayThingListViewHolder holder;
        // Inflation and view lookup happen only for a fresh row; a reused convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new TodayThingListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_today_thing, parent, false);
            holder.time = (TextView) convertView.findViewById(R.id.tv_today_time);
            holder.type = (TextView) convertView.findViewById(R.id.tv_today_type);
            holder.title = (TextView) convertView.findViewById(R.id.tv_today_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_today_content);
            convertView.setTag(holder);
        } else {
            holder = (TodayThingListViewHolder) convertView.getTag();
        }
        TodaytingBean.DataBean.CalendarListBean calendarListBean = things.get(position);
        // The time column shows the text after the first space of starttime, e.g. "<day> 14:00"
        // gives "14:00". A value without a space makes [1] throw.
        if (TextUtils.isEmpty(calendarListBean.getStarttime())) {
            holder.time.setText("");
        } else {
            holder.time.setText(calendarListBean.getStarttime().split(" ")[1]);
        }
        // Every field is cleared when empty, because reused rows would otherwise show old text.
        if (TextUtils.isEmpty(calendarListBean.getType())) {
            holder.type.setText("");
        } else {
            holder.type.setText(calendarListBean.getType());
        }
        if (TextUtils.isEmpty(calendarListBean.getTitle())) {
            holder.title.setText("");
        } else {
            holder.title.setText(calendarListBean.getTitle());
        }
        // Null or empty content shows an empty line.
        if (TextUtils.isEmpty(calendarListBean.getContent())) {
            holder.content.setText("");
        } else {
            holder.content.setText("" + calendarListBean.getContent());
        }
        return convertView;
    }

    /**
     * Holds the four text views of one row. TodayThingAdapter uses it too, so changing its fields
     * affects both adapters.
     */
    static class TodayThingListViewHolder {
        TextView time;
        TextView type;
        TextView title;
        TextView content;
    }
}
