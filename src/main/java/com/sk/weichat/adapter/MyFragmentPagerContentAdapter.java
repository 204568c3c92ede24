/*
 * Pager adapter for five titled tabs. Position 1 gives a CollegegongFragment, 2 to 4 a new
 * GovernmentFragment each, and 0 or any other index a CollegetuiFragment.
 */
package com.sk.weichat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.fragment.CollegegongFragment;
import com.sk.weichat.fragment.CollegetuiFragment;
import com.sk.weichat.fragment.GovernmentFragment;

public class MyFragmentPagerContentAdapter extends FragmentPagerAdapter {


    private String[] titles = {"推荐", "公开课", "新媒体","广告设计","直播教学"};

    public MyFragmentPagerContentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {

        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new CollegegongFragment();
        } else if (position == 2) {
            return new GovernmentFragment();
        }else if (position == 3) {
            return new GovernmentFragment();
        }else if (position == 4) {
            return new GovernmentFragment();
        }
        return new CollegetuiFragment();
    }
}
