/*
 * Supplies only the fragment_collegegong layout; initView does nothing, so the layout shows as
 * inflated.
 */
package com.sk.weichat.fragment;

import android.os.Bundle;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.EasyFragment;

public class CollegegongFragment extends EasyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collegegong;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromCreate) {

    }
}
