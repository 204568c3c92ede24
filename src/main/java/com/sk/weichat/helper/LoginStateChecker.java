package com.sk.weichat.helper;

import android.text.TextUtils;

import com.sk.weichat.bean.User;

public class LoginStateChecker {

    /**
     * True when user is a signed-in user, i.e. one with a user id.
     */
    public static boolean checkLoggedIn(User user) {
        return user != null && !TextUtils.isEmpty(user.getUserId());
    }
}
