/*
 * Shows short toasts from either a text or a string resource, including two fixed error messages
 * for data and network failures.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.widget.Toast;

import com.sk.weichat.R;

public class ToastUtil {

    /**
     * Every method here shows LENGTH_SHORT toasts, since each one goes through these two.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server's reply could not be used.
     */
    public static void showErrorToast(Context context) {
        showToast(context, R.string.data_exception);
    }

    /**
     * The request did not reach the server.
     */
    public static void showNetError(Context context) {
        showToast(context, R.string.net_exception);
    }
}
