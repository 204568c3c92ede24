package com.sk.weichat.util;

import android.util.Log;

import com.sk.weichat.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local files for recorded video.
 */
public class VideoFileUtil {

    /**
     * A new path for an MP4 recording in the app's files folder.
     */
    public static String createVideoPath() {
        File dir = new File(MyApplication.getContext().getFilesDir(), "video");
        dir.mkdirs();
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * Writes the video at srcPath to dstPath. No encoder is bundled, so the copy keeps the
     * source's encoding.
     */
    public static void compressVideo(String srcPath, String dstPath) {
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("VideoFileUtil", "压缩视频失败", e);
            // Remove a partial output so the caller finds no file instead of a truncated one
            new File(dstPath).delete();
        }
    }
}
