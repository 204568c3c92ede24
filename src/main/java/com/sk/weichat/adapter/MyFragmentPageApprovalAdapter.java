package com.sk.weichat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.bean.DaibanApprovalBean;
import com.sk.weichat.fragment.AllOfferFragment;
import com.sk.weichat.fragment.HandledFragment;
import com.sk.weichat.fragment.MyapplyFragment;
import com.sk.weichat.fragment.NeedtobeFragment;

public class MyFragmentPageApprovalAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"我的待办", "我的办理", "我的发起", "全部服务"};//标题
    private DaibanApprovalBean approvalBean;
    private NeedtobeFragment needToBeFragment;
    private NeedtobeFragment needToBeFragment2;
    private NeedtobeFragment needToBeFragment3;
    private AllOfferFragment allOfferFragment;

    public MyFragmentPageApprovalAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setApprovalBean(DaibanApprovalBean approvalBean) {
        this.approvalBean = approvalBean;
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        // Positions 1 to 3 map to the handled, my applications and all services fragments.
        // Position 0, or any other value, falls through to NeedtobeFragment.
        if (position == 1) {
            HandledFragment handledFragment = new HandledFragment();
            return handledFragment;
        }
        if (position == 2) {
            MyapplyFragment myapplyFragment = new MyapplyFragment();
            return myapplyFragment;
        }
        if (position == 3) {
            AllOfferFragment allOfferFragment = new AllOfferFragment();
            return allOfferFragment;
        }
        NeedtobeFragment needtobeFragment = new NeedtobeFragment();
        return needtobeFragment;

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
    public long getItemId(int position) {
        // The stable id for each position keeps the same fragment tag, so the fragment manager's
        // existing page at that position is found again and getItem is not called.
        return  position;
    }
}
