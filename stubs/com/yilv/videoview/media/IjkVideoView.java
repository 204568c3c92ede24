package com.yilv.videoview.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ijkplayer-based IjkVideoView (com.yilv.videoview.media, not served by the
 * registry). There is no decoder here: the view holds the video address, the aspect ratio and
 * whether playing was asked for, and shows nothing.
 */
public class IjkVideoView extends FrameLayout {
    private Uri mUri;
    private int mAspectRatio;
    private boolean mPlayRequested;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    public void setVideoURI(Uri uri) {
        this.mUri = uri;
        this.mPlayRequested = false;
    }

    public void start() {
        this.mPlayRequested = true;
    }

    /** Stops playing and lets go of the video address. */
    public void stopPlayback() {
        this.mUri = null;
        this.mPlayRequested = false;
    }
}
