/*
 * Plays a ringtone built from an app resource URI and, if the current user has it enabled,
 * vibrates. One instance, created on first use, holds the Ringtone and the system Vibrator.
 * startNotify and stopNotify both check the per-user key formed by appending the user id to
 * "msg_come_vibration", with vibration off by default.
 */
package com.sk.weichat.media;

import android.content.ContentResolver;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.util.PreferenceUtil;

/**
 * 新消息提示音和震动
 */
public class NotificationPlayer {

    private static NotificationPlayer instance;
    private Ringtone mRingtone;
    private Vibrator mVibrator;

    public NotificationPlayer() {
        Context context = MyApplication.getContext();
        mRingtone = createRingtone(context);
        mVibrator = (Vibrator) MyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static NotificationPlayer getInstance() {
        // Created on the first call and reused after that, so every caller shares one Ringtone.
        if (instance == null)
            instance = new NotificationPlayer();
        return instance;
    }

    private Ringtone createRingtone(Context context) {
        // 提示音的资源 id
        String uriString = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131755010";
        return RingtoneManager.getRingtone(context, Uri.parse(uriString));
    }

    public void startNotify() {
        mRingtone.play();

        // The pattern alternates waits and buzzes in milliseconds: wait 100, vibrate 400, wait
        // 100, vibrate 400. A repeat index of -1 plays it once.
        long[] pattern = {100, 400, 100, 400};
        if (PreferenceUtil.getBoolean(MyApplication.getContext(), "msg_come_vibration" + UserCache.getUser(MyApplication.getInstance()).getUserId(), false)) {
            mVibrator.vibrate(pattern, -1);
        }
    }

    public void stopNotify() {
        mRingtone.stop();
        // Vibration is only cancelled when the same per-user setting is on, which mirrors the
        // check in startNotify.
        if (PreferenceUtil.getBoolean(MyApplication.getContext(), "msg_come_vibration" + UserCache.getUser(MyApplication.getInstance()).getUserId(), false)) {
            mVibrator.cancel();
        }
    }
}
