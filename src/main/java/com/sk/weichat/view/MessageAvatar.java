package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.AvatarLoader;
import com.sk.weichat.ui.base.UserCache;

/**
 * The avatar of a group in a list row, loaded from the group's Friend entry.
 */
public class MessageAvatar extends HeadView {

    public MessageAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFriend(Friend friend) {
        AvatarLoader.getInstance().displayRoomAvatar(UserCache.getUser(getContext()).getUserId(), friend, this);
    }
}
