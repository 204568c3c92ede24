package com.sk.weichat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sk.weichat.lhservice.MyService;
import com.sk.weichat.media.NotificationPlayer;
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
    private NetworkMonitor networkMonitor;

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
        networkMonitor = new NetworkMonitor(this);
    }

    /**
     * Tells whether a network is up, and its listeners when that changes.
     */
    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * Called for each new message from another user: plays the new-message sound (and vibration
     * where the user turned it on) and shows the unread count on the launcher badge.
     */
    public void onNewMessage(int unreadCount) {
        NotificationPlayer.getInstance().startNotify();
        showUnreadCount(unreadCount);
    }

    /**
     * Shows the user's unread message count on the launcher badge; 0 clears it.
     */
    public void showUnreadCount(int count) {
        startService(new Intent(this, MyService.class).putExtra("count", count));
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
