/*
 * Feeds a ListView with news rows, each showing a title, source, time and count, with a fixed
 * fallback text for any field that is null or empty. Rows are recycled through the holder kept in
 * the view's tag. The row count comes from the list given to this adapter, but each row's data is
 * read from SmallFirstFragment.newsList, so both lists must stay in step. setNewsList swaps the
 * list and triggers a redraw.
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
import com.sk.weichat.bean.NewsBean;
import com.sk.weichat.fragment.SmallFirstFragment;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private List<NewsBean> newsList;
    private Context context;

    public NewsAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    /**
     * Keeps the given reference rather than a copy; notifyDataSetChanged makes the ListView call
     * getCount and getView again.
     */
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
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
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // four text views are looked up once; otherwise the holder comes from the tag.
        NewsViewHolder holder;
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.platText = (TextView) convertView.findViewById(R.id.tv_news_plantlam);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_news_time);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_news_count);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        // Reads the static fragment list, so a position past its end throws
        // IndexOutOfBoundsException even when getCount allowed that position.
        NewsBean newsBean = SmallFirstFragment.newsList.get(position);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the fixed
        // text.
        if (TextUtils.isEmpty(newsBean.getTitle())) {
            holder.titleText.setText("张明院长检查指导高新校区疫情防控工作和开学准备工作");
        } else {
            holder.titleText.setText(newsBean.getTitle());
        }

        if (TextUtils.isEmpty(newsBean.getPlatlam())) {
            holder.platText.setText("技师学院学习平台");
        } else {
            holder.platText.setText(newsBean.getPlatlam());
        }

        if (TextUtils.isEmpty(newsBean.getTime())) {
            holder.timeText.setText("2020-03-20");
        } else {
            holder.timeText.setText(newsBean.getTime());
        }

        if (TextUtils.isEmpty(newsBean.getCount())) {
            holder.countText.setText("1225");
        } else {
            holder.countText.setText(newsBean.getCount());
        }

        return convertView;
    }

    static class NewsViewHolder {
        TextView titleText;
        TextView platText;
        TextView timeText;
        TextView countText;
    }
}
