/*
 * Supplies a two-page pager whose tab titles come from the titles array and whose pages come from
 * getItem. The page count always equals the array length, so a new title also needs its own case
 * in getItem.
 */
package com.sk.weichat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.fragment.ChannelFragment;
import com.sk.weichat.fragment.PlatformFragment;

public class MyFragmentPageTwoAdapter extends FragmentPagerAdapter {


    private String[] titles = {"学习频道", "学习平台"};

    public MyFragmentPageTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {

        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0..1 throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 (学习频道) maps to ChannelFragment; position 1 and any other index get a new
        // PlatformFragment.
        if (position == 0) {
            return new ChannelFragment();

        }
        return new PlatformFragment();
    }
}
