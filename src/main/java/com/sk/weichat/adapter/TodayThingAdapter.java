/*
 * Shows calendar entries in a ListView using item_today_thing. Each row gives one entry's time of
 * day, type, title and content. It uses TodayThingListAdapter.TodayThingListViewHolder, stored as
 * the row's tag, so a reused row skips the findViewById calls. setThings swaps in a new list and
 * redraws. The binding steps are the same as in TodayThingListAdapter.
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

public class TodayThingAdapter extends BaseAdapter {
    private boolean enabled = false;
    private List<TodaytingBean.DataBean.CalendarListBean> things;
    private Context context;

    public TodayThingAdapter(Context context, List<TodaytingBean.DataBean.CalendarListBean> things) {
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
        // Returns the position, not the calendar entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 优化的
        TodayThingListAdapter.TodayThingListViewHolder holder;
        // A new row has its holder built and tagged once; reused rows read it back from the tag,
        // which works because every row inflated here carries a holder of that type.
        if (convertView == null) {
            holder = new TodayThingListAdapter.TodayThingListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_today_thing, parent, false);
            holder.time = (TextView) convertView.findViewById(R.id.tv_today_time);
            holder.type = (TextView) convertView.findViewById(R.id.tv_today_type);
            holder.title = (TextView) convertView.findViewById(R.id.tv_today_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_today_content);
            convertView.setTag(holder);
        } else {
            holder = (TodayThingListAdapter.TodayThingListViewHolder) convertView.getTag();
        }
        TodaytingBean.DataBean.CalendarListBean calendarListBean = things.get(position);
        // Only the part after the first space is shown, e.g. a start time "<day> 09:30" shows
        // "09:30". A non-empty value therefore needs a space, or indexing [1] throws.
        if (TextUtils.isEmpty(calendarListBean.getStarttime())) {
            holder.time.setText("");
        } else {
            holder.time.setText(calendarListBean.getStarttime().split(" ")[1]);
        }
        // Empty or null fields are written as "", so a reused row never keeps the previous entry's
        // text.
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

    static class TodayThingViewHolder {
        TextView time;
        TextView type;
        TextView title;
        TextView content;
    }
}
