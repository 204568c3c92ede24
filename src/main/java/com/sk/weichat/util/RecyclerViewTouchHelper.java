/*
 * Stops a RecyclerView's fling shortly after it starts by feeding the view a synthetic cancel
 * touch event. The scroll listener records the latest scroll state, and each scroll callback drops
 * any pending cancel and, while the list is settling, schedules a new one 20 ms later on this
 * object's handler. attach must come before scrolling, and detach releases the view, handler and
 * listener.
 */
package com.sk.weichat.util;

import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 在 RecyclerView 惯性滚动时发送取消事件，使其停止滚动
 */
public class RecyclerViewTouchHelper {
    private RecyclerView recyclerView;
    /**
     * -1 means no state seen yet or a cancel was just sent; otherwise holds the last RecyclerView
     * SCROLL_STATE value.
     */
    private int scrollState = -1;
    private Handler handler = new Handler();
    private Runnable cancelTouchRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                // Reset so another cancel is scheduled only after a fresh SETTLING state is
                // reported.
                scrollState = -1;
                //模拟一个触摸事件，让系统停止滚动
                recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
            Log.e("bottomSheetAdapter", "newState:: " + newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (handler != null && cancelTouchRunnable != null) {
                // Removing first keeps at most one cancel pending; only a fling (SETTLING)
                // schedules one, while drags and idle do not.
                handler.removeCallbacks(cancelTouchRunnable);
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.postDelayed(cancelTouchRunnable, 20);
                }
            }
        }
    };

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (scrollListener != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void detach(){
        if (handler != null && cancelTouchRunnable != null) {
            handler.removeCallbacks(cancelTouchRunnable);
            // After detach, handler and scrollListener are null, so a later attach registers no
            // listener and no cancel is ever scheduled.
            handler = null;
        }
        if (recyclerView != null&&scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
            scrollListener = null;
        }
    }
}
