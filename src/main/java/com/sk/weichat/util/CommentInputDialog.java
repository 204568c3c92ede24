/*
 * Gives a comment box pinned to the bottom of the screen. Its send button passes the trimmed,
 * non-empty text to an optional listener, then clears the field and closes the box, and any way of
 * closing reaches the listener's onDismiss. The listener is read each time an event happens, so it
 * may be set before or after the dialog is shown.
 */
package com.sk.weichat.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.sk.weichat.R;

/**
 * Input box for a comment at the bottom of the screen: "发送" hands the typed text to the listener
 * and closes the box; the listener also hears when the box closes.
 */
public class CommentInputDialog extends Dialog {

    public interface InputListener {
        void onSend(String input);

        void onDismiss();
    }

    private InputListener inputListener;

    public CommentInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_input);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard to show as soon as the box opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText input = (EditText) findViewById(R.id.et_comment_input);
        findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Text that is empty after trimming, e.g. "   ", is ignored: nothing is sent and
                // the box stays open.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (inputListener != null) {
                    inputListener.onSend(text);
                }
                // The field is cleared before dismiss, so a reopened instance starts empty;
                // dismiss then fires the dismiss listener below, so onDismiss comes after onSend.
                input.setText("");
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (inputListener != null) {
                    inputListener.onDismiss();
                }
            }
        });
    }
}
