/*
 * Shows one ItemAppFragment per title, and gives each the whole current AppBean data list as a
 * serializable argument. setDataBeans bumps dataVersion, so getItemId returns ids that no earlier
 * page used. Together with getItemPosition answering POSITION_NONE, this makes
 * notifyDataSetChanged drop the old pages and build new ones that carry the new list.
 */
package com.sk.weichat.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sk.weichat.bean.AppBean;
import com.sk.weichat.bean.DaibanApprovalBean;
import com.sk.weichat.fragment.AllOfferFragment;
import com.sk.weichat.fragment.NeedtobeFragment;
import com.sk.weichat.item_fragment.ItemAppFragment;

import java.io.Serializable;
import java.util.List;

public class MyFragmentAppAdapter extends FragmentPagerAdapter {
    private String[] titles;//标题
    private List<AppBean.DataBean> dataBeans;
    private DaibanApprovalBean approvalBean;
    private NeedtobeFragment needToBeFragment;
    private NeedtobeFragment needToBeFragment2;
    private NeedtobeFragment needToBeFragment3;
    private AllOfferFragment allOfferFragment;
    private long dataVersion;

    public MyFragmentAppAdapter(FragmentManager fm, String[] titles,  List<AppBean.DataBean> dataBeans) {
        super(fm);
        this.titles = titles;
     this.dataBeans = dataBeans;
    }

    /**
     * A new list changes the item ids, so FragmentPagerAdapter builds fresh pages through getItem.
     */
    public void setDataBeans(List<AppBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        dataVersion++;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {

        ItemAppFragment   fragment = new ItemAppFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so it must be a serializable List such as ArrayList,
        // or the cast throws.
        bundle.putSerializable("dataBeanList", (Serializable) dataBeans);
        fragment.setArguments(bundle);
        return fragment;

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
        // Ids stay distinct across versions. With 3 titles, version 0 gives ids 0 to 2 and version
        // 1 gives 3 to 5, so no fragment exists under the new tags and getItem is called.
        return  dataVersion * getCount() + position;
    }
}
