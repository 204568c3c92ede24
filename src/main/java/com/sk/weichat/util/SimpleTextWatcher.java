package com.sk.weichat.util;

import android.text.TextWatcher;

/**
 * A TextWatcher whose before and on-change steps do nothing, so a caller writes only
 * afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
