package com.sk.weichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.PlatformBean;
import com.sk.weichat.fragment.PlatformFragment;
import com.sk.weichat.view.CircleImageView;
import com.sk.weichat.view.HeadView;

import java.util.List;

/**
 * Binds platform rows. Name and description fall back to fixed text when the bean's value is
 * empty.
 */
public class PlatformAdapter extends BaseAdapter {

    private List<PlatformBean> platformList;
    private Context context;

    public PlatformAdapter(Context context, List<PlatformBean> platformList) {
        this.context = context;
        this.platformList = platformList;
    }

    public void setPlatformList(List<PlatformBean> platformList) {
        this.platformList = platformList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // platformList must be non-null. It is stored as given.
        return platformList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformViewHolder holder;
        // A new row caches its child views in a tag holder that recycled rows reuse.
        if (convertView == null) {
            holder = new PlatformViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.row_sort_platform, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.nick_name_tv_two);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar_img_two);
            holder.avatarSmallView = (HeadView) convertView.findViewById(R.id.avatar_imgS_two);
            holder.descText = (TextView) convertView.findViewById(R.id.des_tv_two);
            convertView.setTag(holder);
        } else {
            holder = (PlatformViewHolder) convertView.getTag();
        }
        // The count comes from platformList, but rows are read from PlatformFragment.platformList.
        // The static list must hold at least getCount() entries.
        PlatformBean platformBean = PlatformFragment.platformList.get(position);

        if (TextUtils.isEmpty(platformBean.getName())) {
            holder.nameText.setText("安新校园");
        } else {
            holder.nameText.setText(platformBean.getName());
        }

        // The avatar gets the same drawable whichever way the path test goes. The path itself is
        // never loaded.
        if (TextUtils.isEmpty(platformBean.getPath())) {
            holder.avatarView.setBackgroundResource(R.drawable.gerentouxiang);
        } else {
            holder.avatarView.setBackgroundResource(R.drawable.gerentouxiang);
        }

        if (TextUtils.isEmpty(platformBean.getTitle())) {
            holder.descText.setText("校园安全知识讲解、案例分享");
        } else {
            holder.descText.setText(platformBean.getTitle());
        }

        return convertView;
    }

    static class PlatformViewHolder {
        TextView nameText;
        CircleImageView avatarView;
        HeadView avatarSmallView;
        TextView descText;
        TextView titleText;
        TextView countText;
        HeadView avatarSecondView;
    }
}
