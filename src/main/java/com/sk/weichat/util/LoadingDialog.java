/*
 * Shows a modal progress dialog with a spinner above a text line, building it on the first show
 * call and reusing it afterward. The key listener swallows the back key, so the dialog stays up
 * until dismiss is called. setMessage writes into the text view created inside show, so show must
 * run first.
 */
package com.sk.weichat.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sk.weichat.R;

public class LoadingDialog {

    private Dialog dialog;
    private TextView messageView;


    /**
     * Returning true consumes back presses, so setCancelable(true) does not let the back button
     * close the dialog; other keys pass through.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }

            return false;
        }
    };


    public LoadingDialog() {
    }


    public void show(Context context) {
        // Built only once; later calls reuse this dialog and its views even if a different Context
        // is passed.
        if (dialog == null) {

            dialog = new Dialog(context, R.style.MIDialog);
            ProgressBar mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleInverse);
            // The id lets the message view be placed under the spinner through the BELOW rule
            // further down.
            mProgress.setId(android.R.id.progress);

            messageView = new TextView(context);
            messageView.setTextSize(16);
            messageView.setTextColor(0xffffffff);
            messageView.setText("加载数据...");


            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setBackgroundResource(R.drawable.progress_dialog_bg);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            relativeLayout.addView(mProgress, 0, params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.addRule(RelativeLayout.BELOW, android.R.id.progress);

            relativeLayout.addView(messageView, 1, params2);

            mProgress.setIndeterminate(true);

            dialog.setCancelable(true);
            dialog.setOnKeyListener(keyListener);
            dialog.setContentView(relativeLayout);
        }
        // Keeps repeated show calls from showing an already visible dialog again.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Throws if show has not been called yet, because messageView is still null.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }
}
