package com.sk.weichat.util;

import android.graphics.Bitmap;

/**
 * Callbacks of the app's image loader.
 */
public class ImageCallbacks {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
