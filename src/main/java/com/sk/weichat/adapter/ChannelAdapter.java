/*
 * Lists channel rows with a name, an avatar, class, student and teacher counts, and a follow
 * toggle. getCount uses the list given to the constructor or to setChannels, while getView reads
 * each row's bean from ChannelFragment.channels at the same position. Holders are cached in the
 * view tag, and follow state lives in followedRows, keyed by position.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.ChannelBean;
import com.sk.weichat.fragment.ChannelFragment;
import com.sk.weichat.ui.index.CollegeActivity;
import com.sk.weichat.view.CircleImageView;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    private Context context;

    private List<ChannelBean> channels;


    public ChannelAdapter(Context context, List<ChannelBean> ChannelBeans) {
        this.context = context;
        this.channels = ChannelBeans;
    }

    /**
     * Replaces the list reference and redraws. followedRows is not reset, so a position followed
     * before keeps that state for whatever channel now sits there.
     */
    public void setChannels(List<ChannelBean> ChannelBeans) {
        this.channels = ChannelBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; a null passed to the constructor or to setChannels throws here.
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ChannelBean, so callers of getItem must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows inflate row_sort_channel against the parent without attaching it and cache
        // their views in a ViewHolder. Recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //引入xml
            convertView = LayoutInflater.from(context).inflate(R.layout.row_sort_channel, parent, false);
            //获取xml中的子控件
            holder.nickName = convertView.findViewById(R.id.nick_name_channel);
            holder.avatar = convertView.findViewById(R.id.avatar_img_channel);
            holder.avatarSmall = convertView.findViewById(R.id.avatar_imgS_channel);
            holder.description = convertView.findViewById(R.id.des_tv_channel);
            holder.studentNumber = convertView.findViewById(R.id.channel_student_number);
            holder.teacherNumber = convertView.findViewById(R.id.channel_teacher_number);
            holder.itemLayout = convertView.findViewById(R.id.ll_item_channel);
            holder.followView = convertView.findViewById(R.id.tv_item_follow);
            //getTag判断减少视图复原操作
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean comes from the static ChannelFragment.channels, so that list must hold at least
        // getCount entries.
        ChannelBean channel = ChannelFragment.channels.get(position);
        // Each text field falls back to a fixed value when empty or null: a placeholder name here,
        // and 0 for the class, student and teacher counts below. Because of this, a recycled row
        // never keeps the previous row's values.
        if (TextUtils.isEmpty(channel.getTitleName())) {
            holder.nickName.setText("示例学院");
        } else {
            holder.nickName.setText((channel.getTitleName()));
        }
        if (TextUtils.isEmpty(channel.getPath())) {
            holder.avatar.setBackgroundResource(R.drawable.gerentouxiang);
        } else {
            holder.avatar.setBackgroundResource(R.drawable.gerentouxiang);
        }
        if (TextUtils.isEmpty(channel.getClassnumber())) {
            holder.description.setText("0");
        } else {
            holder.description.setText(channel.getClassnumber());
        }
        if (TextUtils.isEmpty(channel.getStudentnumber())) {
            holder.studentNumber.setText("0");
        } else {
            holder.studentNumber.setText(channel.getStudentnumber());
        }
        if (TextUtils.isEmpty(channel.getTeachernumber())) {
            holder.teacherNumber.setText("0");
        } else {
            holder.teacherNumber.setText(channel.getTeachernumber());
        }
        // Every row opens the same CollegeActivity with no extras, using the clicked view's
        // context.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CollegeActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // followedRows.get gives false for a position never toggled, so rows start as 关注. Setting
        // the text on every bind stops a recycled row from showing another position's state.
        holder.followView.setText(followedRows.get(position) ? "已关注" : "关注");
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row keeps its own follow state, keyed by position.
                boolean followed = !followedRows.get(position);
                followedRows.put(position, followed);
                holder.followView.setText(followed ? "已关注" : "关注");
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    static class ViewHolder {
        HeadView avatarSmall;
        CircleImageView avatar;
        HeadView extraAvatar;
        TextView description;
        TextView nickName;
        TextView tagText;
        LinearLayout itemLayout;
        TextView studentNumber;
        TextView teacherNumber;
        TextView followView;
    }

    /**
     * Follow state per row position; rows not present are unfollowed.
     */
    private final SparseBooleanArray followedRows = new SparseBooleanArray();
}
