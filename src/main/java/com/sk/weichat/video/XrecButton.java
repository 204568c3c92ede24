/*
 * Draws the whole button in onDraw from the view's current size. start and stop flip the recording
 * flag and call invalidate, so the next draw shows the square or the dot.
 */
package com.sk.weichat.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round record button of the video recorder: a white ring around a red dot, the dot turning into
 * a red square while recording.
 */
public class XrecButton extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF square = new RectF();
    private boolean recording;

    public XrecButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFFFFFF);
        dotPaint.setColor(0xFFE53935);
    }

    public void start() {
        recording = true;
        invalidate();
    }

    public void stop() {
        recording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // All sizes follow the smaller half-side: a 200 by 160 view gives radius 80 and stroke 10,
        // and the ring is drawn at radius 75, so its outer edge meets the view's edge.
        float radius = Math.min(cx, cy);
        float stroke = radius / 8f;
        ringPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke / 2f, ringPaint);
        if (recording) {
            // The square's half-side is a third of the radius, and its corners are rounded by a
            // quarter of that half-side.
            float half = radius / 3f;
            square.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(square, half / 4f, half / 4f, dotPaint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.7f, dotPaint);
        }
    }
}
