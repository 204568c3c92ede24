/*
 * Builds the approval screen. On creation it draws the layout under a transparent status bar on
 * Lollipop and later, hides the action bar and sets the title bar's back icon and text. It then
 * links a SlidingTabLayout to a ViewPager whose pages come from the approval fragment adapter.
 * setTabMargins separately reformats a design-library TabLayout by reading its private tab strip
 * through reflection.
 */
package com.sk.weichat.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sk.weichat.R;
import com.sk.weichat.adapter.MyFragmentPageApprovalAdapter;
import com.sk.weichat.ui.base.BaseActivity;

import java.lang.reflect.Field;

public class ApprovalActivity extends BaseActivity {
    private SlidingTabLayout tabLayouts;
    private ViewPager viewPager;
    private MyFragmentPageApprovalAdapter pagerAdapter;
    private ImageView titleLeftIcon;
    private TextView titleCenterText;

    public static void start(Context context) {
        Intent intent = new Intent(context, ApprovalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        // The fullscreen and stable layout flags let the content extend behind the status bar. The
        // transparent color then lets that content show through, so the layout must leave room at
        // its top itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar().hide();
        SharedPreferences preferences = ApprovalActivity.this.getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        preferences.getString("workId", "");//获取用户的工号
        titleLeftIcon = findViewById(R.id.iv_title_left);
        titleCenterText = findViewById(R.id.tv_title_center);
        // The back icon only closes this activity and returns to the previous screen.
        titleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterText.setText("审批");
        tabLayouts = findViewById(R.id.tl_select_approval);
        viewPager = findViewById(R.id.vp_main_approval);
        // The adapter is given the support fragment manager, so the pages are fragments hosted by
        // this activity.
        pagerAdapter = new MyFragmentPageApprovalAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The sliding tabs are built from the pager's adapter, so the adapter has to be set on the
        // pager before this call.
        tabLayouts.setViewPager(viewPager);
    }

    // Reaches TabLayout's private tab strip by reflection and gives every tab equal width with the given margins in dp.
    public void setTabMargins(TabLayout tabLayout, int leftDips, int rightDips) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The name must match the private field inside the TabLayout class in use; the lookup
            // is tied to that library's internals.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The dp values are converted to pixels with the system display density, and the cast
        // drops any fraction. For example, 5 dp at density 1.5 gives 7.5, stored as 7; at density
        // 2.0 it gives 10.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDips, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDips, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clearing each tab's padding and giving it a zero width with weight 1 makes the strip
            // split its width evenly among the tabs. For example, three tabs with 8 dp on each
            // side at density 2.0 each get a third of the width left after 96 px of margins.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Forces each tab to redraw with its new layout parameters.
            child.invalidate();
        }
    }

}
