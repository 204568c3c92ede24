package com.sk.weichat.util;

import android.text.TextUtils;

import com.sk.weichat.MyApplication;

import java.io.File;

/**
 * Local files for recorded voice and edited images, kept in the app's own folders.
 */
public class AudioFileUtils {

    /**
     * A new, not yet existing file for an edited image, in the app's cache folder.
     */
    public static File getTempImageFile() {
        File dir = new File(MyApplication.getContext().getCacheDir(), "image");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A new path for an AMR voice recording; "" when the folder cannot be made.
     */
    public static String createVoiceFilePath() {
        File dir = new File(MyApplication.getContext().getFilesDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return new File(dir, "VOICE_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
