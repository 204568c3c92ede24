/*
 * Draws the whole track and then a fill from the left edge in proportion to progress. setProgress
 * redraws the bar, and setShowProgress switches it between visible and gone, so a hidden bar takes
 * no layout space.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sk.weichat.R;

/**
 * A bar showing how far a file upload has got, from 0 to 100. It is shown only while an upload
 * is under way.
 */
public class FileProgressPar extends View {
    private final Paint trackPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int progress;

    public FileProgressPar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.view_progress_track));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.view_progress_fill));
    }

    public void setShowProgress(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        // Progress is read as a percent of the width, divided as a float so no fraction is lost:
        // 40 on a 300-pixel bar fills 120 pixels.
        canvas.drawRect(0, 0, width * progress / 100f, height, fillPaint);
    }
}
