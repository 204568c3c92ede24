package com.roamer.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for SlideListView's SlideListView (com.roamer.slidelistview, not served by the
 * registry): the list that shows SlideBaseAdapter rows. The swipe that uncovers a row's back
 * views is left out; nothing in the app sets a slide mode.
 */
public class SlideListView extends ListView {

    public SlideListView(Context context) {
        super(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
