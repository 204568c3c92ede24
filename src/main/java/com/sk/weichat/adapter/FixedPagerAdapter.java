/*
 * Serves a settable list of fragments and titles to a ViewPager through FragmentStatePagerAdapter,
 * and makes every page be rebuilt. setFragments and setTitles must both be called before the pager
 * asks for the count or a title, because both lists start as null. instantiateItem first removes
 * any fragment the FragmentManager still holds under the FragmentPagerAdapter-style tag for that
 * slot, and only then lets the superclass create the page.
 */
package com.sk.weichat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.sk.weichat.ui.base.EasyFragment;

import java.lang.reflect.Method;
import java.util.List;

public class FixedPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<String> titles;
    private List<EasyFragment> fragments;

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<EasyFragment> fragments) {
        this.fragments = fragments;
    }

    public EasyFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as invalid, so after notifyDataSetChanged each
        // page is destroyed and fetched again through getItem.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EasyFragment fragment = null;
        try {
            // Removing first means a leftover fragment registered under this slot's tag cannot be
            // reused. Any exception from the removal or the creation is swallowed, and null is
            // returned for that page.
            removeFragment(container, position);
            fragment = (EasyFragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            // ignore
        }
        return fragment;
    }

    private void removeFragment(ViewGroup container, int position) {
        // The tag is the one FragmentPagerAdapter would build for this container id and position.
        String tag = getFragmentTag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null)
            return;
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.remove(fragment);
        trans.commit();
        // Running the pending transactions right away finishes the removal before
        // super.instantiateItem adds the new fragment.
        fragmentManager.executePendingTransactions();
    }

    private String getFragmentTag(int viewId, int index) {

        try {

            Class<FragmentPagerAdapter> cls = FragmentPagerAdapter.class;

            // Reflection reaches the private makeFragmentName helper of FragmentPagerAdapter,
            // which is not this class's parent, so it cannot be called directly.
            Method method = cls.getDeclaredMethod("makeFragmentName", int.class, long.class);

            method.setAccessible(true);

            String obj = (String) method.invoke(this, viewId, index);

            return obj;

        } catch (Exception e) {

            // When reflection fails, the trace is printed and a fallback tag is returned instead
            // of throwing.
            e.printStackTrace();

        }

        return "";

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
