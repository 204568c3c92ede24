/*
 * Built with the activity, the page's picture addresses and a listener. onCreate shows the first
 * picture, or hides the picture view when the list is empty. Cancel only dismisses the dialog.
 * Send dismisses it and then gives the trimmed remark, which may be empty, to the listener.
 */
package com.sk.weichat.ui.tool;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;

import java.util.List;

/**
 * Asks before a web page is sent to a friend: shows the page's first picture and takes a remark;
 * send hands the remark to the listener.
 */
public class SendToFriendDialog extends Dialog {
    private final Activity activity;
    private final List<String> images;
    private final OnSendListener listener;

    /**
     * images must not be null, though it may be empty; the activity also scopes Glide's loading to
     * its lifecycle.
     */
    public SendToFriendDialog(Activity activity, List<String> images, OnSendListener listener) {
        super(activity);
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_to_friend);
        setTitle(R.string.send_to_friend_title);
        ImageView picture = findViewById(R.id.iv_share_picture);
        // With no pictures the view is hidden, so no empty frame is left in the dialog.
        if (images.isEmpty()) {
            picture.setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(images.get(0)).into(picture);
        }
        final EditText remark = findViewById(R.id.et_share_remark);
        findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the EditText is still referenced, so reading its text
                // afterwards works.
                dismiss();
                listener.onSend(remark.getText().toString().trim());
            }
        });
    }

    /**
     * Receives the trimmed remark only when the user presses send, never on cancel.
     */
    public interface OnSendListener {
        void onSend(String remark);
    }
}
