/*
 * Writes debug messages to the Android log at error level under one fixed tag and shows toasts,
 * all gated by the shared static enabled flag.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugLog {
    /**
     * Checked on every call; setting it to false turns all logging and toast methods into no-ops.
     */
    public static boolean enabled = true;

    public static void log(Object o) {
        // Calls o.toString(), so a null argument throws here, while the toast methods concatenate
        // with "" and show "null" instead.
        if (enabled) {
            Log.e("TAG", "打印：------      " + o.toString());
        }
    }

    public static void log(int value) {
        if (enabled) {
            Log.e("TAG", "打印：------      " + value);
        }
    }

    public static void log(float value) {
        if (enabled) {
            Log.e("TAG", "打印：------      " + value);
        }
    }

    public static void log(boolean value) {
        if (enabled) {
            Log.e("TAG", "打印：------      " + value);
        }
    }

    public static void showShortToast(Context context, Object o) {
        if (enabled) {
            Toast.makeText(context, "" + o, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, Object o) {
        if (enabled) {
            Toast.makeText(context, "" + o, Toast.LENGTH_LONG).show();
        }
    }
}
