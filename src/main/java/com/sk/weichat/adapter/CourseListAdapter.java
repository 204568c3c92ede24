/*
 * Binds a list of course DataBeans to item_course_list rows, showing each course's picture, name,
 * teacher and creation time. Recycled rows keep their views in a holder stored as the row's tag.
 * Each bind sets a click listener that reports the row's position. setData only swaps the list
 * reference, so the view shows the new list after notifyDataSetChanged is called.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.bean.CourselistBean;
import com.sk.weichat.util.ApiUrls;

import java.util.List;

/**
 * The courses of a catalog: picture, name, teacher and time. A tap on a row is reported to the
 * listener by position.
 */
public class CourseListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null: getCount and getView read it without a check.
     */
    private List<CourselistBean.DataBean> items;
    /**
     * The click handler calls this without a null check, so setListener must run before rows can
     * be tapped.
     */
    private CourseListAdapterListener listener;

    public CourseListAdapter(Context context, List<CourselistBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(CourseListAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(List<CourselistBean.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not course ids, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        // Inflates only when no recycled row is offered; the holder saves the four findViewById
        // lookups on every reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false);
            holder = new CourseViewHolder();
            holder.pictureView = convertView.findViewById(R.id.iv_course_picture);
            holder.nameView = convertView.findViewById(R.id.tv_course_name);
            holder.teacherView = convertView.findViewById(R.id.tv_course_teacher);
            holder.timeView = convertView.findViewById(R.id.tv_course_time);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        CourselistBean.DataBean bean = items.get(position);
        Glide.with(context).load(ApiUrls.picUrl.replace("/api/", "/dl") + bean.getPicture()).into(holder.pictureView);
        holder.nameView.setText(bean.getName());
        holder.teacherView.setText(bean.getTeacherName());
        holder.timeView.setText(bean.getCreateTime());
        // Set on every bind because a recycled row still carries the listener, and so the
        // position, of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openCourse(position);
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class CourseViewHolder {
        ImageView pictureView;
        TextView nameView;
        TextView teacherView;
        TextView timeView;
    }

    /**
     * The position indexes the adapter's current list, so the receiver must look the course up in
     * that same list.
     */
    public interface CourseListAdapterListener {
        void openCourse(int position);
    }
}
