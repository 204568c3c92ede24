package com.sk.weichat.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that moves a linked view to its own scroll offset, so a table header
 * and its body scroll sideways together.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View linkedView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(View view) {
        this.linkedView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling the linked view to the offset it already has does nothing, so two views
        // linked to each other do not bounce.
        if (linkedView != null && linkedView.getScrollX() != l) {
            linkedView.scrollTo(l, linkedView.getScrollY());
        }
    }
}
