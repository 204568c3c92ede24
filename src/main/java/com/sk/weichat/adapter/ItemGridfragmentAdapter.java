/*
 * Supplies a ViewPager with the EasyFragment pages and tab titles passed in at construction.
 * Because it extends FragmentPagerAdapter, a fragment is requested once per position and then kept
 * by the fragment manager. A title is looked up by the same index as its page, so both lists need
 * matching sizes.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.ui.base.EasyFragment;

import java.util.List;

public class ItemGridfragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;//标题
    private List<EasyFragment> fragments;
    private Context context;

    public ItemGridfragmentAdapter(FragmentManager fm, List<String> titles, List<EasyFragment> fragments, Context context) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
