/*
 * Pager adapter for five titled tabs. Position 1 gives a DynamicFragment, 2 and 3 each a new
 * GovernmentFragment, and 0, 4 or any other index a SmallFirstFragment.
 */
package com.sk.weichat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.fragment.DynamicFragment;
import com.sk.weichat.fragment.GovernmentFragment;
import com.sk.weichat.fragment.SmallFirstFragment;

public class MyFragmentPageintentAdapter extends FragmentPagerAdapter {


    /**
     * The array length sets the page count, and each title's index is the position that getItem
     * maps to a fragment.
     */
    private String[] titles = {"首页", "动态", "图片", "视频","党建"};

    public MyFragmentPageintentAdapter(FragmentManager fm) {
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
            return new DynamicFragment();
        } else if (position == 2) {
            return new GovernmentFragment();
        }else if (position == 3) {
            return new GovernmentFragment();
        }
        return new SmallFirstFragment();
    }
}
