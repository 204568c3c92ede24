package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.roamer.slidelistview.SlideListView;

/**
 * A pull-to-refresh SlideListView.
 */
public class PullToRefreshSlideListView extends PullToRefreshAdapterViewBase<SlideListView> {

    public PullToRefreshSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SlideListView createRefreshableView(Context context, AttributeSet attrs) {
        SlideListView listView = new SlideListView(context, attrs);
        // The list shares the layout's attributes; its own id keeps findViewById on the layout's
        // id returning this wrapper.
        listView.setId(android.R.id.list);
        return listView;
    }
}
