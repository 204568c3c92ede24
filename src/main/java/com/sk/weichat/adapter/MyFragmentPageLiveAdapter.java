/*
 * Builds the live-room tabs: intro, interaction, online and questions. Only the intro page
 * receives the live id, passed under the key "id". Positions 2 and 3 each get a new
 * GovernmentFragment without arguments, and position 1 gets a DynamicFragment.
 */
package com.sk.weichat.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.fragment.DynamicFragment;
import com.sk.weichat.fragment.GovernmentFragment;
import com.sk.weichat.fragment.LivejianFragment;

public class MyFragmentPageLiveAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"简介", "互动", "在线", "提问"};//标题
    private String liveId;

    public MyFragmentPageLiveAdapter(FragmentManager fm, String liveId) {
        super(fm);
        this.liveId = liveId;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new DynamicFragment();
        }
        if (position == 2) {
            return new GovernmentFragment();
        }
        if (position == 3) {
            return new GovernmentFragment();
        }
        // Position 0, or any position outside 1 to 3, falls through to the intro page, which is
        // the one that needs the live id.
        LivejianFragment livejianFragment = new LivejianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", liveId);
        livejianFragment.setArguments(bundle);
        return livejianFragment;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
