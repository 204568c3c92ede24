/*
 * Shows mail_tab1_Fragment in the shared contacts layout. The action bar is hidden in favour of
 * the layout's own title row, whose left icon closes the screen.
 */
package com.sk.weichat.ui.contacts;

import android.os.Bundle;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.fragment.mail_tab1_Fragment;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * "My groups": the room list of mail_tab1_Fragment under a title bar.
 */
public class GroupmyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_host);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.my_groups);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and a second add would stack a copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contacts_container, new mail_tab1_Fragment())
                    .commit();
        }
    }
}
