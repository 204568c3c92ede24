package com.sk.weichat.helper;

import android.content.Context;

/**
 * The one loading dialog of the screens that show it without keeping it: each show() builds a
 * util.LoadingDialog on the given screen, and dismiss() closes it.
 */
public class LoadingDialog {
    private static com.sk.weichat.util.LoadingDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new com.sk.weichat.util.LoadingDialog();
        dialog.show(context);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
