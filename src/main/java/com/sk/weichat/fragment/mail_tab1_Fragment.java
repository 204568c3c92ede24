/*
 * Shows a single chat-room list page inside a ViewPager, with a tab strip that is linked to the
 * pager but hidden. The base fragment inflates the layout from getLayoutId and then calls
 * initView. initView runs initListeners, which is empty, and then initViews, which builds the
 * pager adapter from the child fragment manager and attaches the TabLayout. The tab titles come
 * from the adapter's getPageTitle through setupWithViewPager.
 */
package com.sk.weichat.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sk.weichat.R;
import com.sk.weichat.db.LangUtil;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.groupchat.RoomFragment;
import com.sk.weichat.util.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class mail_tab1_Fragment extends EasyFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public mail_tab1_Fragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean delayInited) {
        initListeners();
        initViews();
    }

    /**
     * Serves pages from the supplied fragment list, with titles from two localized strings. The
     * page count follows the fragment list, so with the single RoomFragment passed in, only the
     * first title is ever requested.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            titles.add(LangUtil.getString("MY_GROUP"));
            titles.add(LangUtil.getString("ALL_GROUP"));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null fragment list gives a pager with no pages instead of throwing.
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null) {
                return titles.get(position);
            }
            return "";
        }
    }
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.tab1_vpLH);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RoomFragment());
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));

        tabLayout = (TabLayout) findViewById(R.id.tab1_layoutLH);
        // The strip is hidden but still configured and linked, so showing it later needs only a
        // visibility change.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setTabTextColors(getResources().getColor(R.color.text_black), SkinManager.getSkin(getActivity()).getAccentColor());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListeners() {
    }

    /**
     * This layout must contain tab1_vpLH and tab1_layoutLH, because initViews casts both lookups
     * without checks.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail_tab1;
    }
}
