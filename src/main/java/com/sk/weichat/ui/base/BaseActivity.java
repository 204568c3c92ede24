/*
 * Sets mContext to the activity itself before the base onCreate, and names TAG after the runtime
 * subclass.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.os.Bundle;

public class BaseActivity extends BaseLoginActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }
}
