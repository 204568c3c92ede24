/*
 * Lays out every item of the adapter in a horizontal LinearLayout inside the scroll view, with no
 * recycling: each rebuild drops all children and asks the adapter for fresh views. It listens to
 * the adapter only while attached, registering again and rebuilding on attach. It rebuilds
 * whenever the adapter reports a change.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's item views that scrolls sideways; it is rebuilt when the adapter's data
 * changes.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private boolean observing;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is released before the field changes, so it is not left holding this
        // view's observer.
        observe(false);
        this.adapter = adapter;
        observe(true);
        fillRow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            observe(true);
            fillRow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        observe(false);
        super.onDetachedFromWindow();
    }

    private void observe(boolean on) {
        // The observing flag stops a second registration, which the adapter's observable would
        // reject, and stops removing an observer that was never added.
        if (adapter != null && on != observing) {
            if (on) {
                adapter.registerDataSetObserver(observer);
            } else {
                adapter.unregisterDataSetObserver(observer);
            }
            observing = on;
        }
    }

    private void fillRow() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is null on every call, so each item view is made anew.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
