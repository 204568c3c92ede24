/*
 * Shows the college screen, a tab bar over swipeable content pages supplied by
 * MyFragmentPagerContentAdapter. The TabLayout is linked to the ViewPager so the tabs and pages
 * stay in step. References to the first five tabs, the second toolbar and the coordinator layout
 * are then kept in fields.
 */
package com.sk.weichat.ui.index;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.sk.weichat.R;
import com.sk.weichat.adapter.MyFragmentPagerContentAdapter;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CollegeActivity extends BaseActivity {

    private TabLayout tabLayout;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    private ViewPager viewPager;
    private MyFragmentPagerContentAdapter contentAdapter;
    private TabLayout.Tab firstTab;
    private TabLayout.Tab secondTab;
    private TabLayout.Tab thirdTab;
    private TabLayout.Tab fourthTab;
    private TabLayout.Tab fifthTab;
    List<String> selectedTitles = new ArrayList<>();
    private String[] tabTitles = new String[]{
            "推荐",
            "公共课",
            "新媒体",
            "广告设计",
            "直播教学"
    };
    private List<String> pageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        getSupportActionBar().hide();
        tabLayout = findViewById(R.id.tl_select_xueyuan);
        tabLayout.setTabMode(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.vp_main_xueyuan);
        contentAdapter = new MyFragmentPagerContentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        // The pager's adapter must be set before this call, which rebuilds the tabs from the
        // adapter's pages and keeps the selected tab and current page in step.
        tabLayout.setupWithViewPager(viewPager);
        // The tabs are fetched only after setupWithViewPager has created them. getTabAt returns
        // null for an index at or past the tab count, so with fewer than five pages the later
        // fields stay null.
        firstTab = tabLayout.getTabAt(0);
        secondTab = tabLayout.getTabAt(1);
        thirdTab = tabLayout.getTabAt(2);
        fourthTab = tabLayout.getTabAt(3);
        fifthTab = tabLayout.getTabAt(4);
        toolbar = findViewById(R.id.toolbartwo);
        coordinatorLayout = findViewById(R.id.view_need_offsettwo);
    }

}
