package com.sk.weichat.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.UserCache;

/**
 * The "+" menu of the contacts screen. Taps on its items go to the given listener, which tells
 * them apart by id; the offline item shows only while the chat connection is down.
 */
public class AddPopupWindow extends PopupWindow {

    public AddPopupWindow(Activity context, View.OnClickListener listener, UserCache coreManager) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.popup_add, null);
        int[] itemIds = {R.id.scanning, R.id.add_friends, R.id.many_news, R.id.create_group,
                R.id.net_error_ll, R.id.near_person};
        for (int id : itemIds) {
            content.findViewById(id).setOnClickListener(listener);
        }
        content.findViewById(R.id.net_error_ll).setVisibility(coreManager.isServiceReady() ? View.GONE : View.VISIBLE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a tap outside the menu close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
