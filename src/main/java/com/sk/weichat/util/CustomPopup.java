/*
 * Wraps a PopupWindow that a Builder sets up once. The builder collects a layout, a size and an
 * optional animation, and build inflates the layout into a focusable popup. build needs
 * setContentView first, because the layout is inflated from layoutId, which starts at 0.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout: getItemView finds a view in that layout. A tap outside or
 * Back closes it.
 */
public class CustomPopup {
    private final PopupWindow popupWindow;
    private final View contentView;

    private CustomPopup(Builder builder) {
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        // The true makes the popup focusable, so it receives key events such as Back.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(true);
        // A background lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An animation style of 0, the default, leaves the PopupWindow's own animation unchanged.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    /**
     * Returns null when the id is not in the inflated layout.
     */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * Width and height default to WRAP_CONTENT, so the popup takes its layout's size unless
         * they are set.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopup build() {
            return new CustomPopup(this);
        }
    }
}
