/*
 * Package-private holder whose TextView and RelativeLayout fields ButterKnife fills from the given
 * view's tvtv and rl ids when it is constructed.
 */
package com.sk.weichat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sk.weichat.R;

class ViewHolder {
    @BindView(R.id.tvtv)
    TextView tv;
    @BindView(R.id.rl)
    RelativeLayout rl;

    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
