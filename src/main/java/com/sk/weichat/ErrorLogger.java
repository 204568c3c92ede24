package com.sk.weichat;

import android.util.Log;

/**
 * Writes failures to the log at error level, with their stack trace.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
