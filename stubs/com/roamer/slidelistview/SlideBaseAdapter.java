package com.roamer.slidelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Stand-in for SlideListView's SlideBaseAdapter (com.roamer.slidelistview, not served by the
 * registry): an adapter whose rows have a front view and optional left and right back views,
 * each named by a layout id per position (0 for none).
 */
public abstract class SlideBaseAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;

    public SlideBaseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract int getFrontViewId(int position);

    public abstract int getLeftBackViewId(int position);

    public abstract int getRightBackViewId(int position);

    /**
     * Builds a row: the back views stacked under the front view. They stay hidden, as the row is
     * never swiped open, but can still be found in the row by id.
     */
    protected View createConvertView(int position) {
        FrameLayout row = new FrameLayout(mContext);
        addBackView(row, getLeftBackViewId(position));
        addBackView(row, getRightBackViewId(position));
        row.addView(mInflater.inflate(getFrontViewId(position), row, false));
        return row;
    }

    private void addBackView(FrameLayout row, int layoutId) {
        if (layoutId != 0) {
            View back = mInflater.inflate(layoutId, row, false);
            back.setVisibility(View.GONE);
            row.addView(back);
        }
    }
}
