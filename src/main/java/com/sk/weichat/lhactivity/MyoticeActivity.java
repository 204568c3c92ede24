/*
 * Hosts two notice lists as fragments under a pair of radio-button tabs and shows one at a time.
 * Checking a tab calls showTab. showTab finds that tab's fragment by a tag equal to the button id,
 * creating and adding it on first use, hides the fragment shown before and shows the new one.
 * Fragments therefore stay added and keep their state across switches. onCreate checks the first
 * tab, so its fragment appears on open.
 */
package com.sk.weichat.lhactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.fragment.notice_tab1_Fragment;
import com.sk.weichat.fragment.notice_tab2_Fragment;
import com.sk.weichat.ui.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class MyoticeActivity extends BaseActivity {
    /**
     * Id of the button whose fragment is showing; it starts at 0, which matches no fragment tag,
     * so the first showTab hides nothing.
     */
    private int shownTabId;
    /**
     * Last checked id that was handled, used to ignore repeat notifications for the tab already
     * shown.
     */
    private int checkedId;
    private boolean tabsReady;

    private RadioGroup tabGroup;
    private RadioButton tab1Button;
    private RadioButton tab2Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myotice);
        ((TextView) findViewById(R.id.tv_title_center)).setText("我的通知");
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initTabs();
    }
    private void initTabs() {
        // 隐藏标题栏
        getSupportActionBar().hide();

        tabGroup = (RadioGroup) findViewById(R.id.main_rgLH_notice);
        tab1Button = (RadioButton) findViewById(R.id.rb_tab_1LHN);
        tab2Button = (RadioButton) findViewById(R.id.rb_tab_2LHN);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup passes -1 when the check is cleared, so the positive test skips that
                // case along with repeats.
                if (checkedId > 0 && MyoticeActivity.this.checkedId != checkedId) {
                    MyoticeActivity.this.checkedId = checkedId;
                    showTab(checkedId);

                    // Stops any video still playing in the tab being left.
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        tabsReady = false;

        // Toggling the first button fires the listener above, and that is what shows the first
        // fragment.
        tab1Button.toggle();

    }
    /**
     * Example: with tab 1 shown and tab 2 checked, the lookup by tab 2's id finds nothing, so a
     * notice_tab2_Fragment is created and added under that tag. Tab 1's fragment is found through
     * shownTabId and hidden, and shownTabId becomes tab 2's id.
     */
    private void showTab(int menuId) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(menuId));
        if (mFragment == null) {
            if (menuId == R.id.rb_tab_1LHN) {
                mFragment = new notice_tab1_Fragment();
            } else if (menuId == R.id.rb_tab_2LHN) {
                mFragment = new notice_tab2_Fragment();
            }
        }
        if (!mFragment.isAdded()) {
            mTransaction.add(R.id.main_contentLH_notice, mFragment, String.valueOf(menuId));
        }
        Fragment shownFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(shownTabId));
        if (shownFragment != null) {
            mTransaction.hide(shownFragment);
        }
        mTransaction.show(mFragment);
        mTransaction.commitAllowingStateLoss();
        // Runs the transaction at once, so a later findFragmentByTag already sees the added
        // fragment.
        getSupportFragmentManager().executePendingTransactions();
        shownTabId = menuId;
    }
}
