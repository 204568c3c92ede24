/*
 * Lets the user draw a signature on a PaintView added to the layout's canvas frame. Clear resets
 * the view's single path. Done renders the view into a bitmap and writes it as a PNG in the cache
 * directory. It then starts OutSchoolActivity with the file's path under "filePath" and finishes.
 * If the write fails, an error toast is shown and the user stays on this screen.
 */
package com.sk.weichat.lhactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A canvas to write on with a finger (the form's signature); the clear button wipes it, done saves
 * it as a picture and brings the form (OutSchoolActivity) back showing it ("filePath").
 */
public class drawActivity extends BaseActivity {
    private PaintView paintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.draw_title);

        paintView = new PaintView(this);
        ((FrameLayout) findViewById(R.id.draw_canvas)).addView(paintView);
        findViewById(R.id.draw_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.clear();
            }
        });
        findViewById(R.id.draw_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp in the name gives each save its own file.
                File file = new File(getCacheDir(), "signature-" + System.currentTimeMillis() + ".png");
                // The bitmap is sized to the view as laid out. ARGB_8888 keeps the alpha channel,
                // so areas without strokes stay transparent in the PNG.
                Bitmap bitmap = Bitmap.createBitmap(paintView.getWidth(), paintView.getHeight(), Bitmap.Config.ARGB_8888);
                paintView.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality of 100 does not affect the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    ToastUtil.showErrorToast(drawActivity.this);
                    // Returning here keeps the form from opening without a saved picture.
                    return;
                }
                Intent intent = new Intent(drawActivity.this, OutSchoolActivity.class);
                intent.putExtra("filePath", file.getAbsolutePath());
                // With CLEAR_TOP, when OutSchoolActivity is already in the task, the screens above
                // it are removed and it receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Draws each touch stroke as a path.
     */
    static class PaintView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * One path holds every stroke since the last clear, and onDraw draws all of it each time.
         */
        private final Path path = new Path();

        PaintView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // Stroke width is in pixels, and round caps and joins smooth the stroke ends and
            // corners.
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN starts a new subpath, so separate strokes are not joined by a line.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    // Other actions are not consumed and cause no redraw. Returning true for DOWN
                    // is what lets MOVE and UP reach this view.
                    return false;
            }
            invalidate();
            return true;
        }

        void clear() {
            path.reset();
            invalidate();
        }
    }
}
