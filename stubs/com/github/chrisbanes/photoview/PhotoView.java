package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView 2.x's PhotoView (not served by the registry): an image view that shows
 * the whole picture centred; the pinch-zoom of the library is left out.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
