/*
 * Pager adapter for six titled tabs. Position 1 gives a DynamicFragment, 2 to 4 a new
 * GovernmentFragment each, 5 a LiveFragment, and 0 or any other index a TuijianFragment.
 */
package com.sk.weichat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.fragment.DynamicFragment;
import com.sk.weichat.fragment.GovernmentFragment;
import com.sk.weichat.fragment.LiveFragment;
import com.sk.weichat.fragment.TuijianFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


    private String[] titles = {"推荐", "动态", "党风廉政", "综合","传统文化", "直播"};

    public MyFragmentPagerAdapter(FragmentManager fm) {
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
        }else if (position == 4) {
            return new GovernmentFragment();
        }else if (position == 5) {
            return new LiveFragment();
        }
        // Reached for position 0, the first title, and for any index not matched above.
        return new TuijianFragment();
    }
}
