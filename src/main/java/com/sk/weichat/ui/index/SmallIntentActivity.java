/*
 * Sets up a screen with a custom title bar and a scrollable tab strip over pages from
 * MyFragmentPageintentAdapter. onCreate hides the system action bar and replaces the layout's
 * usual left title icon with a second icon that closes the activity. It also shows the search box
 * and the app bar row, then links the TabLayout to the ViewPager so the tabs are built from the
 * pager adapter.
 */
package com.sk.weichat.ui.index;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.MyFragmentPageintentAdapter;
import com.sk.weichat.ui.base.BaseActivity;

public class SmallIntentActivity extends BaseActivity {
    private ImageView leftIcon;
    private ImageView leftTwoIcon;
    private TextView titleView;
    private LinearLayout searchLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPageintentAdapter pagerAdapter;

    private TabLayout.Tab firstTab;
    private TabLayout.Tab secondTab;
    private TabLayout.Tab thirdTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_intent);
        getSupportActionBar().hide();
        leftIcon = (ImageView) findViewById(R.id.iv_title_left);
        // The usual left icon is hidden, and iv_title_lefttwo serves as the back button instead.
        leftIcon.setVisibility(View.GONE);
        leftTwoIcon = (ImageView) findViewById(R.id.iv_title_lefttwo);

        findViewById(R.id.ll_appbar_smallintent).setVisibility(View.VISIBLE);
        leftTwoIcon.setVisibility(View.VISIBLE);
        leftTwoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索框布局
        searchLayout = (LinearLayout) findViewById(R.id.ll_title_sousuo);
        searchLayout.setVisibility(View.VISIBLE);

        tabLayout = (TabLayout) findViewById(R.id.tl_select_small);


        // The selected and unselected colors are the same, so the selected tab is not marked by
        // its text color.
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        // Scrollable mode lets the tabs run wider than the screen instead of shrinking to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager = (ViewPager) findViewById(R.id.vp_main_small);
        pagerAdapter = new MyFragmentPageintentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // This must follow setAdapter, because the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null for an index beyond the page count, so any of these fields can be
        // null if there are fewer pages.
        firstTab = tabLayout.getTabAt(0);
        secondTab = tabLayout.getTabAt(1);
        thirdTab = tabLayout.getTabAt(2);

    }





}
