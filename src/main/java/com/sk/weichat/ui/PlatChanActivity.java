/*
 * Hosts a swipeable tab pager whose pages come from MyFragmentPageTwoAdapter, with a TabLayout
 * linked to the ViewPager. The caller picks the first tab shown through the "type" extra. The
 * activity draws behind a transparent status bar on Lollipop and later, and the back icon finishes
 * it.
 */
package com.sk.weichat.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.MyFragmentPageTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlatChanActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabNames = new ArrayList<String>();
    private MyFragmentPageTwoAdapter pagerAdapter;
    private String type;
    private TabLayout.Tab tab0;
    private TabLayout.Tab tab1;
    private ImageView backImage;

    List<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plat_chan);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().setStatusBarColor(0);
        }
        getSupportActionBar().hide();
        backImage = (ImageView) findViewById(R.id.iv_title_left);
        backImage.setVisibility(View.VISIBLE);
        tabLayout = (TabLayout)findViewById(R.id.tab_main_plat);
        viewPager = (ViewPager)findViewById(R.id.vp_main_plat);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        pagerAdapter = new MyFragmentPageTwoAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Linking creates the tabs from the adapter, so getTabAt only returns tabs after this
        // call.
        tabLayout.setupWithViewPager(viewPager);
        tab0 = tabLayout.getTabAt(0);
        tab1 = tabLayout.getTabAt(1);
        // "0" selects the first tab and "1" the second; any other value keeps the default. The
        // intent must carry type, because a missing extra is null and equals would throw.
        if (type.equals("0")){
            tabLayout.getTabAt(0).select();
        }else if (type.equals("1")){
            tabLayout.getTabAt(1).select();
        }
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
