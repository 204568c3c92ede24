/*
 * Feeds a ViewPager the plain Fragment list given at construction, with one tab title per index.
 * FragmentPagerAdapter asks getItem only when it holds no fragment for a position, so the
 * fragments created first stay in use. The titles list must be at least as long as the fragments
 * list.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ItemFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;//标题
    private List<Fragment> fragments;
    private Context context;

    public ItemFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, Context context) {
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
