package com.sk.weichat.ui.message;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;

/**
 * Asks whether to send the message on to the given friend: taps on its send (btn_send) and cancel
 * (btn_cancle) buttons go to the given listener.
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Activity context, View.OnClickListener listener, Friend friend) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        ((TextView) content.findViewById(R.id.share_to_name)).setText(context.getString(R.string.share_to, friend.getShowName()));
        content.findViewById(R.id.btn_send).setOnClickListener(listener);
        content.findViewById(R.id.btn_cancle).setOnClickListener(listener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
