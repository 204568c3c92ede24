/*
 * Inflates its layout into itself and keeps the avatar image and the manager mark. Callers load
 * the picture through getHeadImage and toggle the mark with setGroupManager.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * An avatar with a mark in its corner for a group's owner or manager.
 */
public class HeadView extends FrameLayout {
    private final ImageView headImage;
    private final TextView groupManagerMark;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this frame, so the lookups below search its new children.
        LayoutInflater.from(context).inflate(R.layout.view_head, this);
        headImage = (ImageView) findViewById(R.id.head_view_image);
        groupManagerMark = (TextView) findViewById(R.id.head_view_manager);
    }

    public void setGroupManager(boolean isGroupManager) {
        groupManagerMark.setVisibility(isGroupManager ? VISIBLE : GONE);
    }

    public ImageView getHeadImage() {
        return headImage;
    }
}
