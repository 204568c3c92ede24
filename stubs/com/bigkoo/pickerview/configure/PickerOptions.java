package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's PickerOptions (not served by the registry): the settings a
 * TimePickerBuilder collects and a TimePickerView is built from.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** 0 means the built-in layout with a cancel and a confirm button. */
    public int layoutRes;
    public CustomListener customListener;

    public boolean isDialog;
    public boolean isCenterLabel = true;

    // The wheels are plain NumberPickers, which draw their own rows, spacing and divider; these
    // looks are kept as set but have nothing to apply to.
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;
    public int dividerColor = 0xFFd5d5d5;
}
