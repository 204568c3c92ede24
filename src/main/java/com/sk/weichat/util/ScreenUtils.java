/*
 * Converts density-based and physical units to pixels through AutoSizeUtils with the application
 * context, and reads screen size and status bar height in pixels. The private constructor throws,
 * so only the static methods are used.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sk.weichat.MyApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ScreenUtils {

    private ScreenUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * dp转换成px
     */
    public static int convertDpToPx(float dp){
        // Uses the application instance rather than a caller Context, so MyApplication must be
        // initialized before any conversion.
        return AutoSizeUtils.dp2px(MyApplication.getInstance(), dp);
    }

    /**
     * sp转换成px
     */
    public static int convertSpToPx(float sp){
        return AutoSizeUtils.sp2px(MyApplication.getInstance(), sp);
    }

    /**
     * pt转换成px
     */
    public static int convertPtToPx(float pt){
        return AutoSizeUtils.pt2px(MyApplication.getInstance(), pt);
    }

    /**
     * in转换成px
     */
    public static int convertInToPx(float in){
        return AutoSizeUtils.in2px(MyApplication.getInstance(), in);
    }

    /**
     * mm转换成px
     */
    public static int convertMmToPx(float mm){
        return AutoSizeUtils.mm2px(MyApplication.getInstance(), mm);
    }

    /**
     * 获取屏幕宽度
     */
    public static float getScreenWidth() {
        // Reads the default display's metrics from the window service; widthPixels is an int,
        // returned widened to float.
        Display display = ((WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static float getScreenHeight(){
        Display display = ((WindowManager)MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获得状态栏高度
     */
    public static float getStatusBarHeight(Context context) {
        float result = 0;
        // Looks up the system-defined status bar dimension by name; getIdentifier returns 0 when
        // no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // Fallback when the system resource is missing: 24 dp converted with the caller's
            // context.
            result = AutoSizeUtils.dp2px(context, 24);
        }
        return result;
    }

}
