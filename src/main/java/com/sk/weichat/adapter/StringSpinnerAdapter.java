package com.sk.weichat.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows strings in a spinner, each in the given layout, whose root is a TextView; getItem gives
 * back the string.
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(Context context, String[] items, int layoutId) {
        super(context, layoutId, items);
    }
}
