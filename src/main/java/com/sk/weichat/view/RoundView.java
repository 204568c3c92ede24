package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.Corner;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image view with rounded corners.
 */
public class RoundView extends RoundedImageView {

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the radii as Path.addRoundRect does: x and y pairs for the top left, top right, bottom
     * right and bottom left corners. Each corner is rounded by its x radius.
     */
    public void setRadius(float[] radii) {
        setCornerRadius(Corner.TOP_LEFT, radii[0]);
        setCornerRadius(Corner.TOP_RIGHT, radii[2]);
        setCornerRadius(Corner.BOTTOM_RIGHT, radii[4]);
        setCornerRadius(Corner.BOTTOM_LEFT, radii[6]);
    }
}
