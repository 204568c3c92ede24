/*
 * Shows offline entries as tabs, one tab per distinct process type name. initView sets up the
 * lists and views and asks OfflineListPresenter to load. The presenter answers through the
 * OfflineListView callbacks, and showOfflineList collects the type names, removes duplicates and
 * calls setupTabs. setupTabs gives each type an ItemgridFragment holding only that type's entries
 * and attaches all of them to the ViewPager and SlidingTabLayout. The lists and offerBean carry
 * state between these steps, so initView must run before any callback arrives.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sk.weichat.R;
import com.sk.weichat.adapter.ItemGridfragmentAdapter;
import com.sk.weichat.bean.AllOffBean;
import com.sk.weichat.item_fragment.ItemgridFragment;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.OfflineListPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllOfferFragment extends EasyFragment implements OfflineListPresenter.OfflineListView {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<EasyFragment> tabPages;
    private Context context;
    private ItemGridfragmentAdapter pagerAdapter;
    private OfflineListPresenter presenter;
    private AllOffBean offerBean;
    private List<String> typeNames;//类型
    private List<String> uniqueTypes;//类型去重
    @Override
    protected void initView(Bundle savedInstanceState, boolean fromCreate) {
        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        prefs.getString("workId", "");
        // Both lists must exist before loadOfflineList below, because showOfflineList clears and
        // fills them.
        typeNames=new ArrayList<>();
        uniqueTypes=new ArrayList<>();
         context = getActivity();
         viewPager = (ViewPager) findViewById(R.id.viewpager3);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout3);
        presenter=new OfflineListPresenter(getActivity(),this);
        presenter.loadOfflineList();
    }
    /**
     * For each unique type it scans every entry and keeps those whose processTypeName equals that
     * type. Example: types A, B, A give tab A entries 0 and 2 and tab B entry 1. The titles passed
     * in come from uniqueTypes in the same order, so each title matches its page.
     */
    private void setupTabs(String[] pageTitleArgs) {


        tabPages = new ArrayList<>();

        for(int i=0;i<uniqueTypes.size();i++){
            ItemgridFragment mallshopFragment = new ItemgridFragment();
            List<AllOffBean.DataBean> dataBeans=new ArrayList<>();
            Bundle bundle = new Bundle();
            for(int j=0;j<offerBean.getData().size();j++){
                if(uniqueTypes.get(i).equals(offerBean.getData().get(j).getProcessTypeName())){
                    dataBeans.add(offerBean.getData().get(j));
                }
            }
            // ArrayList implements Serializable, which lets this cast succeed; the tab fragment
            // reads the list back under the key dataBeans.
            bundle.putSerializable("dataBeans", (Serializable) dataBeans);

            mallshopFragment.setArguments(bundle);
            tabPages.add(mallshopFragment);

        }

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new ItemGridfragmentAdapter(getChildFragmentManager(), uniqueTypes, tabPages, context);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, pageTitleArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alloffer;
    }

    @Override
    public void showOfflineList(AllOffBean offBean) {
        // Clearing first lets a repeated load replace the tabs instead of listing each type twice.
        typeNames.clear();
        uniqueTypes.clear();
        for(int i=0;i<offBean.getData().size();i++){
            typeNames.add(offBean.getData().get(i).getProcessTypeName());
        }
        // This is stored before setupTabs runs, because setupTabs reads the entries from this
        // field.
        offerBean=offBean;
        // The contains check keeps only the first occurrence, so tab order follows the order in
        // which types first appear in the data.
        for(String s : typeNames){
            if(!uniqueTypes.contains(s)){
                uniqueTypes.add(s);
            }
        }
        setupTabs(uniqueTypes.toArray(new String[uniqueTypes.size()]));
    }
    @Override
    public void showOfflineFailure(AllOffBean listBean) {

    }

    @Override
    public void showRawResponse(String rawJson) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showErrorMessage(String message) {

    }
}
