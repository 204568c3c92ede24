/*
 * Shows a notification that carries an app-icon badge count, driven by the integer "count" extra
 * in each start intent. onStartCommand picks the visible variant for a non-zero count and the
 * silent variant for zero. Both variants build a notification on the badge channel, let
 * ShortcutBadger apply the count and post it under one shared ID. Apart from the last count kept
 * in badgeCount, nothing persists between starts.
 */
package com.sk.weichat.lhservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyService extends Service {
    /**
     * Last count read from a start intent; it is 0 when the "count" extra is missing.
     */
    private int badgeCount;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; then nothing is posted and the badge
        // stays as it was.
        if (null != intent) {
            badgeCount = intent.getIntExtra("count", 0);
            // Example: count=5 posts "有新消息" with number 5, and count=0 goes to the silent variant,
            // which applies 0. Negative counts also take the visible path because only zero is
            // tested.
            if (badgeCount != 0) {
                showBadgeNotification(badgeCount);
            } else {
                showSilentBadgeNotification(badgeCount);
            }
        }
        // Keeps the base class's restart mode; nothing here stops the service, so it stays started
        // between badge updates.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * 角标数量通知
     */
    private void showBadgeNotification(int badgeCount) {
        // Notifications
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Stays null below API 26, where NotificationCompat ignores the channel; from API 26 on,
        // the channel ID is required for the notification to be shown.
        String channelId = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is built and registered on every call; registering an ID that already
            // exists keeps the existing channel rather than adding one.
            NotificationChannel mChannel = createBadgeChannel();
            notificationManager.createNotificationChannel(mChannel);
            channelId = mChannel.getId();
        }

        // Exceptions from the builder, the badger or notify are printed and swallowed, so a failed
        // badge update does not end the service.
        try {

            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setContentText("有新消息")
                    .setTicker("ticker")
                    .setAutoCancel(true)
                    .setNumber(badgeCount)
                    .build();

            // Both paths post with ID 32154, so each call replaces the previous notification
            // rather than adding one. ShortcutBadger sets the launcher count on it first.
            ShortcutBadger.applyNotification(this.getApplication(), notification, badgeCount);
            notificationManager.notify(32154, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Variant for a zero count: no content text and number 0, posted under the same ID so it
     * replaces a visible badge notification.
     */
    private void showSilentBadgeNotification(int badgeCount) {
        // Notifications
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = null;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = createBadgeChannel();
            notificationManager.createNotificationChannel(mChannel);
            channelId = mChannel.getId();
        }

        try {
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("ticker")
                    .setAutoCancel(true)
                    .setNumber(0)
                    .build();

            // badgeCount is always 0 on this path, so ShortcutBadger sets the launcher count to
            // zero.
            ShortcutBadger.applyNotification(this.getApplication(), notification, badgeCount);
            notificationManager.notify(32154, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single channel shared by both variants; setShowBadge(true) lets launchers that read channel
     * badges show the count.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createBadgeChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel("test", "Channel1", importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.setShowBadge(true);
        return mChannel;
    }

}
