/*
 * Keeps one shared preview popup. show closes any open one, builds a ViewPager over the paths
 * starting at index, and opens it full screen over the anchor's window. The popupWindow field
 * holds the open popup and is cleared either by dismiss or when the popup closes on its own.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sk.weichat.adapter.ImagesLookPagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen preview of a list of pictures (URLs or file paths), opened on one of them and paged
 * sideways. One popup at a time; a tap on a picture or Back closes it.
 */
public class ImagePreviewPopup {
    private static ImagePreviewPopup instance;
    private PopupWindow popupWindow;

    public static synchronized ImagePreviewPopup getInstance() {
        if (instance == null) {
            instance = new ImagePreviewPopup();
        }
        return instance;
    }

    public void show(Context context, View anchor, ArrayList<String> paths, int index) {
        // Closing the previous popup first keeps a second call to show from leaving an earlier one
        // open.
        dismiss();
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImagesLookPagerAdapter(context, paths, index));
        pager.setCurrentItem(index);
        popupWindow = new PopupWindow(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The dismiss listener compares against this captured window, so a late dismissal of an
        // old popup cannot clear a field that now holds a newer one.
        final PopupWindow window = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow == window) {
                    popupWindow = null;
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
