/*
 * Pages through a list of image URLs as zoomable PhotoView pages loaded by Glide. instantiateItem
 * builds a fresh view for each position, adds it to the container and returns the view itself as
 * the page key. isViewFromObject compares that key by identity, and destroyItem uses it to find
 * and remove the child. Tapping any image dismisses the shared ImagePreviewPopup.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.sk.weichat.util.ImagePreviewPopup;

import java.util.ArrayList;

public class ImagesLookPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    private int startIndex;
    private boolean initialized = false;

    public ImagesLookPagerAdapter(Context context, ArrayList<String> imageUrls, int startIndex) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A null list, a position past the end or a null URL yields null instead of a view, so
        // nothing is added to the container for that slot.
        if (imageUrls == null || position >= imageUrls.size())
            return null;
        String imgUrl = imageUrls.get(position);
        if (imgUrl == null)
            return null;


        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(imageUrls.get(position)).into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewPopup.getInstance().dismiss();
            }
        });

        // The URL is stored as the view's tag, which marks which image the page shows.
        photoView.setTag(imgUrl);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object
    ) {
        if (object == null) {
            return;
        }
        int childCount = container.getChildCount();
        // Only the child that is this page's own view is removed; if it is already gone, the loop
        // finds nothing and returns.
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child == object) {
                container.removeView(child);
                return;
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
