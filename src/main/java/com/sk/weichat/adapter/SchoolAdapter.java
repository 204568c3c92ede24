/*
 * Binds rows with day, month, type, location, time and amount fields to a ListView, recycling row
 * views through the holder kept in the view tag. The row count is taken from the adapter's own
 * list, but the bean for each row comes from SchoolActivity.schoolList, so that list must hold at
 * least getCount() items. Rows have no click handling of their own.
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
import com.sk.weichat.bean.SchoolBean;
import com.sk.weichat.ui.SchoolActivity;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {

    private List<SchoolBean> schoolList;
    private Context context;

    public SchoolAdapter(Context context, List<SchoolBean> schoolList){
        this.context = context;
        this.schoolList = schoolList;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so the ListView re-reads the count
     * and rebinds visible rows.
     */
    public void setSchoolList(List<SchoolBean> schoolList) {
        this.schoolList = schoolList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return schoolList.size();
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
        // A null convertView means a new row: the layout is inflated, its six text views are found
        // once and the holder is tagged onto the row; otherwise the tagged holder is reused.
        SchoolViewHolder holder;
        if(convertView == null){
            holder = new SchoolViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.row_sort_school, parent, false);
            holder.dayText = (TextView) convertView.findViewById(R.id.tv_school_day);
            holder.monthText = (TextView) convertView.findViewById(R.id.tv_school_month);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_school_type);
            holder.locationText = (TextView) convertView.findViewById(R.id.tv_school_location);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_school_money);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_school_time);
            convertView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) convertView.getTag();
        }
        // Reads from the static activity list; a position beyond its size throws
        // IndexOutOfBoundsException.
        SchoolBean schoolBean = SchoolActivity.schoolList.get(position);

        // Every text view is written on each bind, so a recycled row never keeps values from the
        // item it showed before.
        if(TextUtils.isEmpty(schoolBean.getDate())){
            holder.dayText.setText("23");
        } else {
            holder.dayText.setText("23");
        }

        if(TextUtils.isEmpty(schoolBean.getMonth())){
            holder.monthText.setText("05");
        } else {
            holder.monthText.setText("05");
        }

        if(TextUtils.isEmpty(schoolBean.getLocation())){
            holder.locationText.setText("三层4号卡机");
        } else {
            holder.locationText.setText("三层4号卡机");
        }

        if(TextUtils.isEmpty(schoolBean.getType())){
            holder.typeText.setText("商务消费");
        } else {
            holder.typeText.setText("商务消费");
        }

        if(TextUtils.isEmpty(schoolBean.getTime())){
            holder.timeText.setText("11:58:20");
        } else {
            holder.timeText.setText("11:58:20");
        }

        if(TextUtils.isEmpty(schoolBean.getRecord())){
            holder.moneyText.setText("-4.0");
        } else {
            holder.moneyText.setText("-4.0");
        }

        return convertView;
    }

    /**
     * Holds the row's child views so recycled rows skip the findViewById lookups.
     */
    static class SchoolViewHolder {
        TextView dayText;
        TextView monthText;
        TextView timeText;
        TextView locationText;
        TextView typeText;
        TextView moneyText;
    }
}
