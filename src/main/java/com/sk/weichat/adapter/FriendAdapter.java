/*
 * Shows the contact list sorted by first letter, with a letter header above the first entry of
 * each group. Each row is a SortModel wrapping a Friend. Single users get an avatar image and
 * rooms get a composite head; taps open the user's profile or the room's info. The SectionIndexer
 * methods use a row's first-letter character as its section number, and getView compares a row's
 * position with the first position for that section to decide whether to show the header.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;
import com.sk.weichat.ui.other.BasicInfoActivity;
import com.sk.weichat.util.SkinManager;
import com.sk.weichat.util.ViewHolder;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class FriendAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;

    private List<SortModel<Friend>> sortedFriends;


    /**
     * The list is held by reference and must not be null, since getCount reads its size directly.
     */
    public FriendAdapter(Context context, List<SortModel<Friend>> friends) {
        this.context = context;
        this.sortedFriends = friends;
    }

    public void setFriends(List<SortModel<Friend>> friends) {
        this.sortedFriends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortedFriends.size();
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
        // Only the row view is recycled; child views are fetched through ViewHolder.get by id on
        // every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_sort_friend, parent, false);
        }
        TextView catagoryTitle = (TextView) ViewHolder.get(convertView, R.id.catagory_title);
        ImageView avatarImg = (ImageView) ViewHolder.get(convertView, R.id.avatar_img);
        HeadView avatarImgs = (HeadView) ViewHolder.get(convertView, R.id.avatar_imgS);
        final TextView nickNameTv = (TextView) ViewHolder.get(convertView, R.id.nick_name_tv);
        TextView desTv = (TextView) ViewHolder.get(convertView, R.id.des_tv);
        final TextView nickName_position = (TextView) ViewHolder.get(convertView, R.id.nick_name_position);
        // The position text takes the accent colour of the current skin each time the row is
        // bound.
        nickName_position.setTextColor(SkinManager.getSkin(context).getAccentColor());
        // For a group starting with A the section is 65, and getPositionForSection(65) returns the
        // first row whose upper-cased first letter is A. Only that row shows the header; the
        // others hide it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            catagoryTitle.setVisibility(View.VISIBLE);
            catagoryTitle.setText(sortedFriends.get(position).getFirstLetter());
        } else {
            catagoryTitle.setVisibility(View.GONE);
        }
        final Friend friend = sortedFriends.get(position).getBean();
        // A room flag of 0 marks a single user. Any other value is a room, which is shown with the
        // HeadView in place of the image.
        if (friend.getRoomFlag() == 0) {
            avatarImg.setVisibility(View.VISIBLE);
            avatarImgs.setVisibility(View.GONE);

            // These two fixed ids get bundled icons instead of a loaded avatar, and tapping their
            // avatars does nothing.
            if (friend.getUserId().equals("10000")) {// 通知
                avatarImg.setImageResource(R.drawable.im_notice);
            } else if (friend.getUserId().equals("10001")) {// 新的朋友
                avatarImg.setImageResource(R.drawable.im_new_friends);
            } else {
                // For device entries, the ids android and ios map to one icon and pc, mac and web
                // map to another. Any other device id leaves the image view as it was.
                if (friend.getIsDevice() == 1) {
                    if ("android".equals(friend.getUserId()) || "ios".equals(friend.getUserId())) {
                        avatarImg.setImageResource(R.drawable.fdy);
                    } else if ("pc".equals(friend.getUserId()) || "mac".equals(friend.getUserId()) || "web".equals(friend.getUserId())) {
                        avatarImg.setImageResource(R.drawable.feb);
                    }
                } else {
                    AvatarLoader.getInstance().displayAvatar(friend.getUserId(), avatarImg, true);
                }
            }
        } else {
            avatarImg.setVisibility(View.GONE);
            avatarImgs.setVisibility(View.VISIBLE);
            // Room avatars are built from the room and the current user's id taken from UserCache.
            AvatarLoader.getInstance().displayRoomAvatar(UserCache.getUser(context).getUserId(), friend, avatarImgs);
        }
        // The remark name is used instead of the nickname when it is non-empty.
        nickNameTv.setText(!TextUtils.isEmpty(friend.getRemarkName()) ? friend.getRemarkName() : friend.getNickName());
        // A null or empty department hides the line, so rows without one take no blank space.
        if (TextUtils.isEmpty(friend.getDeptname()) || friend.getDeptname() == null) {
            desTv.setVisibility(View.GONE);
        } else {
            desTv.setVisibility(View.VISIBLE);
            desTv.setText(friend.getDeptname());
        }
        nickName_position.setText(friend.getPosition());
        // A tap on a user avatar opens BasicInfoActivity for ordinary users and is ignored for the
        // two fixed ids and for devices. A room opens RoomInfoActivity with the room's user id.
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friend.getRoomFlag() == 0) {// 调转新的‘详细资料’
                    if (!friend.getUserId().equals("10000") && !friend.getUserId().equals("10001")) {
                        if (friend.getIsDevice() != 1) {
                            Intent intent = new Intent(context, BasicInfoActivity.class);
                            intent.putExtra("userId", friend.getUserId());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, RoomInfoActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                    context.startActivity(intent);
                }

            }
        });
        avatarImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomInfoActivity.class);
                intent.putExtra("userId", friend.getUserId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section array is provided; only the position and section lookups are implemented.
        return null;
    }

    @Override
    public int getPositionForSection(int i) {
        // This is a linear scan over every row, so each header check costs up to getCount steps. A
        // result of -1 means no row starts with that character.
        for (int j = 0; j < getCount(); j++) {
            String sortStr = sortedFriends.get(j).getFirstLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == i) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the raw first character as the section, for example B gives 66. The header test
        // in getView matches only when this equals the upper-cased character from
        // getPositionForSection, so first letters are expected in upper case.
        return sortedFriends.get(i).getFirstLetter().charAt(0);
    }


}
