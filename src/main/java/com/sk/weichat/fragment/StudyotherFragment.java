/*
 * Shows a second tab strip and pager for one study category, with one ItemFragment page per
 * sub-catalog. initView reads the sub-catalog list that StudyFragment stores under
 * "SubCatalogsBean" and passes it to initPages. initPages builds the pages and tab names in the
 * same order, then binds adapter, pager and tabs.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sk.weichat.R;
import com.sk.weichat.adapter.ItemFragmentAdapter;
import com.sk.weichat.bean.StudyTuiBean;
import com.sk.weichat.item_fragment.ItemFragment;
import com.sk.weichat.ui.base.EasyFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyotherFragment extends EasyFragment {
    private Context context;
    private SlidingTabLayout tabLayout;
    private List<String> subCatalogNames = new ArrayList<>();
    private List<StudyTuiBean.DataBean.SubCatalogsBean> subCatalogs;
    private ViewPager viewPager;
    private List<Fragment> pageFragments;
    private ItemFragmentAdapter pagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromRestore) {
        context = getActivity();
        // Arguments must hold this key with a non-null list; otherwise this line or the size call
        // in initPages throws NullPointerException.
        subCatalogs = (List<StudyTuiBean.DataBean.SubCatalogsBean>) getArguments().getSerializable("SubCatalogsBean");
        viewPager = findViewById(R.id.viewpager2);
        tabLayout = findViewById(R.id.tablayout2);
        initPages();
    }

    private void initPages() {
        pageFragments = new ArrayList<>();
        ItemFragment fragment;
        Bundle bundle;
        for (int i = 0; i < subCatalogs.size(); i++) {
            fragment = new ItemFragment();
            bundle = new Bundle();
            // Each page receives only its sub-catalog id, under the key subCatalogsBeans; tab i
            // and page i come from the same entry.
            bundle.putSerializable("subCatalogsBeans", subCatalogs.get(i).getId());
            fragment.setArguments(bundle);
            pageFragments.add(fragment);
            subCatalogNames.add(subCatalogs.get(i).getName());
        }

        pagerAdapter = new ItemFragmentAdapter(getChildFragmentManager(), subCatalogNames, pageFragments, context);
        viewPager.setAdapter(pagerAdapter);//给取试图加入Adapter
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studyother;
    }

}
