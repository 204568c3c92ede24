/*
 * Unlike the library's controller, this one draws only the preview picture, title and length, with
 * no play button, progress bar or full-screen control, and a tap anywhere on it calls start.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served by the registry): shows the
 * video's preview image with its title and length; a tap starts the player.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView image;
    private final TextView title;
    private final TextView length;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (niceVideoPlayer != null) {
                    niceVideoPlayer.start();
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public ImageView imageView() {
        return image;
    }

    /** Shows the length, given in milliseconds, as mm:ss. */
    public void setLenght(long length) {
        long seconds = length / 1000;
        this.length.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
