/*
 * Writes debug messages at error level under one fixed tag while the enabled flag is true.
 */
package com.sk.weichat.helper;

import android.util.Log;

public class Logger {
    private final static String TAG = "看这里";
    private static boolean enabled = true;

    public static void log(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

}
