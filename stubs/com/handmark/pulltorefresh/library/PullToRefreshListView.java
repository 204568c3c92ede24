package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for handmark PullToRefresh's PullToRefreshListView (not served by the registry): a
 * pull-to-refresh ListView.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The list shares the layout's attributes; its own id keeps findViewById on the layout's
        // id returning this wrapper.
        listView.setId(android.R.id.list);
        return listView;
    }
}
