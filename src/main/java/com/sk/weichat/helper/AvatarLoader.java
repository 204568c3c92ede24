package com.sk.weichat.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.view.HeadView;

/**
 * Loads avatars from the server's avatar address of a user id, and other pictures from their
 * URL, through Glide. Each user's avatar is cached under a version kept in the prefs
 * "avatar_versions"; updateAvatar gives the user a new version, so the next load fetches the new
 * picture instead of the cached one.
 */
public class AvatarLoader {
    private static AvatarLoader instance;

    private final SharedPreferences versions;

    private AvatarLoader(Context context) {
        versions = context.getSharedPreferences("avatar_versions", Context.MODE_PRIVATE);
    }

    public static synchronized AvatarLoader getInstance() {
        if (instance == null) {
            instance = new AvatarLoader(MyApplication.getContext());
        }
        return instance;
    }

    public void display(String userId, ImageView imageView) {
        displayAvatar(userId, imageView, true);
    }

    public void display(String userId, ImageView imageView, boolean fitView) {
        displayAvatar(userId, imageView, fitView);
    }

    /**
     * Shows the avatar of userId; with fitView it is loaded at the size of the view, else at the
     * picture's own size (for a view that may show it enlarged).
     */
    public void displayAvatar(String userId, ImageView imageView, boolean fitView) {
        String url = UserCache.getConfig(MyApplication.getContext()).avatarUrl + userId;
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext())
                .load(url)
                .signature(new StringSignature(userId + "@" + versions.getLong(userId, 0)))
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .dontAnimate();
        if (!fitView) {
            request = request.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        request.into(imageView);
    }

    /**
     * Shows a group room's avatar in headView: the avatar kept under the room's id, the same for
     * every member (so loginUserId does not change it).
     */
    public void displayRoomAvatar(String loginUserId, Friend room, HeadView headView) {
        displayAvatar(room.getUserId(), headView.getHeadImage(), true);
    }

    /**
     * Shows the picture at url (a web address or a local file Uri).
     */
    public void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    public void displayUrl(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /**
     * Marks the avatar of userId as changed: later loads skip what was cached for it.
     */
    public void updateAvatar(String userId) {
        versions.edit().putLong(userId, System.currentTimeMillis()).apply();
    }
}
