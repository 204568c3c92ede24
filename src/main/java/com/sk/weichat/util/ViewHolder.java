package com.sk.weichat.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a row view's children in a SparseArray stored as the view's tag, so findViewById runs
 * once per id. The tag must hold nothing else, or the cast fails.
 */
public class ViewHolder{


        private ViewHolder() {
        }

        public static <T extends View> T get(View view, int viewId) {

            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }

            View childView = viewHolder.get(viewId);

            if (childView == null) {
                childView = view.findViewById(viewId);
                viewHolder.put(viewId, childView);
            }

            return (T) childView;

        }
}
