package com.sk.weichat.fragment;

import android.os.Bundle;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.EasyFragment;

/**
 * Layout only: initView sets up nothing.
 */
public class DynamicFragment extends EasyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromCreate) {
    }
}
