package com.sk.weichat;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sk.weichat.util.ImageCallbacks;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * True while a user is signed in.
     */
    public static boolean isLoggedIn;
    /**
     * Names of the sync tasks StateManager keeps a state for: the user ids of the user's devices.
     */
    public static List<String> taskNames = new ArrayList<>();
    /**
     * The last known position; 0, 0 while unknown.
     */
    private final Location location = new Location("app");
    private final ImageLoader imageLoader = new ImageLoader();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Keeps a group room's settings, by the room's jid.
     */
    public void saveRoomSettings(String roomJid, int showRead, int allowSendCard, int allowConference,
                                 int allowSpeakCourse, long talkTime) {
        getSharedPreferences("room_settings", MODE_PRIVATE).edit()
                .putInt("showRead" + roomJid, showRead)
                .putInt("allowSendCard" + roomJid, allowSendCard)
                .putInt("allowConference" + roomJid, allowConference)
                .putInt("allowSpeakCourse" + roomJid, allowSpeakCourse)
                .putLong("talkTime" + roomJid, talkTime)
                .apply();
    }

    public class ImageLoader {

        public void loadBitmap(String url, final ImageCallbacks.BitmapCallback callback) {
            Glide.with(MyApplication.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    callback.onBitmapLoaded(bitmap);
                }
            });
        }
    }
}
