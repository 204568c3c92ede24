/*
 * Fills a ListView with users; each row shows an avatar, a nickname and a distance line. The
 * distance is computed from the user's last login location and the app's current location. Rows
 * come from R.layout.row_user and are reused through convertView, with ViewHolder.get fetching the
 * child views. getItem and getItemId both return the position rather than the User, so callers
 * look the user up in their own list.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.User;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.util.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class NearbyUserAdapter extends BaseAdapter {
    private List<User> users;
    private Context context;

    public NearbyUserAdapter(List<User> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_user, parent, false);
        }
        ImageView avatarImg = (ImageView) ViewHolder.get(convertView, R.id.avatar_img);
        TextView nickNameTv = (TextView) ViewHolder.get(convertView, R.id.nick_name_tv);
        TextView desTv = (TextView) ViewHolder.get(convertView, R.id.des_tv);
        User user = users.get(position);

        AvatarLoader.getInstance().display(user.getUserId(), avatarImg, true);
        // A coordinate of exactly 0 means unknown: when the user has no login log, f and f2 stay
        // at 0.
        double f = 0, f2 = 0;
        if (user != null && user.getLoginLog() != null) {
            f = user.getLoginLog().getLatitude();
            f2 = user.getLoginLog().getLongitude();
        }
        double f3 = 0, f4 = 0;
        // The current location is used only when both its latitude and its longitude are nonzero.
        if (MyApplication.getInstance().getLocation().getLatitude() != 0
                && MyApplication.getInstance().getLocation().getLongitude() != 0) {
            f3 = MyApplication.getInstance().getLocation().getLatitude();
            f4 = MyApplication.getInstance().getLocation().getLongitude();
        }
        // Distance is shown only when all four coordinates are nonzero; otherwise the row shows
        // the "position not open" text.
        if (f != 0 && f2 != 0 && f3 != 0 && f4 != 0) {
            double distance = DistanceUtil.getDistance(new LatLng(f, f2), new LatLng(f3, f4));
            // The ".##" pattern keeps at most two decimals, e.g. 1234.567 becomes "1234.57".
            DecimalFormat decimalFormat = new DecimalFormat(".##");
            String distanceStr = decimalFormat.format(distance);
            // 假设distanceStr字符串为".0"
            if (distanceStr.equals(".0")) {
                distanceStr = distanceStr.replaceAll("\\.", "");
            }
            // The line reads: the instance_person string, the number, then the instance_ string,
            // joined with single spaces.
            desTv.setText(context.getString(R.string.instance_person) + " " + distanceStr + " " + context.getString(R.string.instance_));
        } else {
            desTv.setText(R.string.this_friend_not_open_position);
        }
        nickNameTv.setText(user.getNickName());
        return convertView;
    }
}
