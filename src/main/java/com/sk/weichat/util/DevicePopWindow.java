package com.sk.weichat.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.UserCache;

/**
 * Drop-down menu of the study tab's title bar: the channel and platform rows, whose taps go to
 * the given listener. A tap outside closes it.
 */
public class DevicePopWindow extends PopupWindow {

    public DevicePopWindow(Activity context, View.OnClickListener listener, UserCache session) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_window_device, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        content.findViewById(R.id.ll_select_channel).setOnClickListener(listener);
        content.findViewById(R.id.ll_select_platform).setOnClickListener(listener);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
