/*
 * setup fills the dialog before it is shown. It adds a three-line text box and two buttons: the
 * publish button passes the box's text to onConfirm, and the cancel button calls onCancel.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.sk.weichat.R;

/**
 * A dialog to type a group notice; the typed text goes to the callback on confirm.
 */
public class BulletinDialog extends AlertDialog {

    public BulletinDialog(Context context) {
        super(context);
    }

    public void setup(String title, final BulletinCallback callback) {
        setTitle(title);
        final EditText editText = new EditText(getContext());
        editText.setHint(R.string.view_bulletin_hint);
        editText.setMinLines(3);
        setView(editText);
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.view_publish), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is passed exactly as typed, so an empty box sends an empty string; the
                // alert closes itself after either button.
                callback.onConfirm(editText.getText().toString());
            }
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.view_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }
        });
    }

    public interface BulletinCallback {
        void onConfirm(String text);

        void onCancel();
    }
}
