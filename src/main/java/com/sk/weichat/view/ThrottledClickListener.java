package com.sk.weichat.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a tap on to onThrottledClick only when the previous one passed
 * on was at least a second ago, so a double tap opens one screen.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
