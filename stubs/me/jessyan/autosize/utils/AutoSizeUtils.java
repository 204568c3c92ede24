package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for AndroidAutoSize's AutoSizeUtils (not served by the registry): converts a size in
 * dp, sp, pt, inches or millimetres to pixels with the context's display metrics, rounded.
 */
public class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_DIP, value);
    }

    public static int sp2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_SP, value);
    }

    public static int pt2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_PT, value);
    }

    public static int in2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_IN, value);
    }

    public static int mm2px(Context context, float value) {
        return toPx(context, TypedValue.COMPLEX_UNIT_MM, value);
    }

    private static int toPx(Context context, int unit, float value) {
        return (int) (TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
