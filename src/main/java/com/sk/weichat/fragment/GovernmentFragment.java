package com.sk.weichat.fragment;

import android.os.Bundle;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.EasyFragment;

/**
 * Page of the pagers' tabs that have no content of their own yet: it shows that the page is empty.
 */
public class GovernmentFragment extends EasyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_government;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean firstTime) {
    }
}
