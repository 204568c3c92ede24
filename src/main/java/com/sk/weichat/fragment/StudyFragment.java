/*
 * Builds the study screen: a sliding tab strip bound to a ViewPager whose pages come from a
 * category list fetched by StudyCategoryPresenter. initView wires the views and the presenter,
 * then initPagerAdapter creates the page list and adapter and starts the request. When the result
 * arrives, onCategoriesLoaded rebuilds titles and fragments, picks a page type for each category
 * by its name, and attaches the adapter to the pager and tabs. A popup opened from the right title
 * has two rows, and each starts PlatChanActivity with a different type extra.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.channelmanager.ChannelItem;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.adapter.FixedPagerAdapter;
import com.sk.weichat.bean.StudyTuiBean;
import com.sk.weichat.ui.PlatChanActivity;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.request.StudyCategoryPresenter;
import com.sk.weichat.ui.search.SearchPageActivity;
import com.sk.weichat.util.DevicePopWindow;
import com.sk.weichat.util.AssetReader;
import com.sk.weichat.ui.base.UserCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends EasyFragment implements StudyCategoryPresenter.StudyCategoryListener {

    private TextView titleText;
    private ImageButton searchButton;
    private LinearLayout channelLayout;
    private LinearLayout platformLayout;
    private int selectedTab;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromRestore) {
        titleSearchLayout = findViewById(R.id.ll_title_sousuo);
        findViewById(R.id.ll_appbar_study).setVisibility(View.VISIBLE);
        // The popup layout is inflated with the application context and no parent, only to reach
        // its two selection rows and register them for clicks.
        View popView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.pop_window_device, null);
        channelLayout = popView.findViewById(R.id.ll_select_channel);
        platformLayout = popView.findViewById(R.id.ll_select_platform);
        rightTitle = findViewById(R.id.tv_title_right);
        // It is hidden but still registered, so onClick's title-right case opens the popup
        // whenever the view is shown and tapped.
        rightTitle.setVisibility(View.GONE);
        appendClick(rightTitle);
        appendClick(channelLayout);
        appendClick(platformLayout);
        titleSearchLayout.setVisibility(View.VISIBLE);
        tabLayout = findViewById(R.id.tl_select_id);
        viewPager = findViewById(R.id.vp_main);
        searchEdit = findViewById(R.id.et_manage_sousuo);
        // The presenter and the titles list must exist before initPagerAdapter runs: that call
        // requests categories through the presenter, and onCategoriesLoaded clears and refills
        // titles.
        channelPresenter = new StudyCategoryPresenter(getActivity(), this);
        titles = new ArrayList<>();

        initPagerAdapter();
        initTabSelectListener();
        fillTestItems();

        // Not focusable, so a tap does not raise the keyboard and instead reaches the click
        // listener that opens the search page.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPageActivity.start(getContext());
            }
        });
    }

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;
    private FixedPagerAdapter fixedPagerAdapter;
    private StudyCategoryPresenter channelPresenter;
    private List<String> titles;
    private List<EasyFragment> fragments;

    // 首页栏目的 viewpager
    public void initPagerAdapter() {
        fragments = new ArrayList<>();
        fixedPagerAdapter = new FixedPagerAdapter(getChildFragmentManager());
        loadChannels();
    }

    public void initTabSelectListener() {
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                selectedTab = tabLayout.getCurrentTab();
            }
            @Override
            public void onTabReselect(int index) {
            }
        });
    }

    public void loadChannels() {
        requestChannels();
    }

    private void requestChannels() {
        channelPresenter.loadCategories();
    }

    /**
     * Starts a new category request, then pushes the lists as they are now to the adapter; the new
     * result shows only when onCategoriesLoaded rebuilds both lists and re-attaches the adapter.
     */
    public void refreshPages() {
        requestChannels();
        fixedPagerAdapter.setTitles(titles);
        fixedPagerAdapter.setFragments(fragments);
        fixedPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the count of every item to 2 in place and returns the same list object, so the caller's
     * list is changed too; an empty list comes back empty.
     */
    private List<ChannelItem> applyChannelType(List<ChannelItem> channels) {
        for (ChannelItem item : channels) {
            item.setCount(2);
        }
        return channels;
    }

    /**
     * Reads projectChannel.txt from assets and maps each element of its top-level JSON array to a
     * ChannelItem with Gson, keeping file order; getAsJsonArray throws IllegalStateException if
     * the top level is not an array.
     */
    public List<ChannelItem> loadChannelsFromFile() {
        String text = AssetReader.readAssetAsString("projectChannel.txt");
        List<ChannelItem> items = new ArrayList<>();
        JsonElement jsonElement = new JsonParser().parse(text);

        JsonArray jsonArray = jsonElement.getAsJsonArray();
        for (JsonElement element : jsonArray) {
            ChannelItem item = new Gson().fromJson(element, ChannelItem.class);
            items.add(item);
        }

        return items;
    }

    private TextView rightTitle;
    private LinearLayout titleSearchLayout;
    private DevicePopWindow popupWindow;
    private UserCache userSession;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_channel:
                // popupWindow is assigned only in the title-right case, so these rows are expected
                // to be tapped after the popup has been opened.
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), PlatChanActivity.class);
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.ll_select_platform:
                popupWindow.dismiss();
                Intent intent1 = new Intent(getActivity(), PlatChanActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.tv_title_right:
                popupWindow = new DevicePopWindow(getActivity(), this, coreManager);
                popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 获取pop_window的的宽高
                // The content is measured with unspecified specs first because it is not laid out
                // yet; without that the measured width would be 0.
                int popupWidth = popupWindow.getContentView().getMeasuredWidth();
                // The x offset puts the popup's right edge 40 px past the button's centre: with a
                // 300 px popup and a 100 px button it is -(300 - 50 - 40) = -210, so the popup
                // spans from 210 px left of the button to 90 px right of its left edge.
                popupWindow.showAsDropDown(v, -(popupWidth - v.getWidth() / 2 - 40), 0);
                break;
        }
    }

    List<String> items = new ArrayList<>();

    /**
     * Appends item0 to item109 to the field list; the list is created once per instance, so each
     * further call adds another 110 entries.
     */
    private void fillTestItems() {
        for (int i = 0; i < 110; i++) {
            items.add("item" + i);
        }
    }

    private int getScreenHeight() {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    private String[] tabTitles = new String[]{"推荐", "动态", "党风廉政", "综合", "传统文化", "直播"};
    private List<String> tabNames = new ArrayList<>();

    @Override
    public void onCategoriesResponse(String response) {
    }

    @Override
    public void onCategoriesLoaded(StudyTuiBean categories) {
        // titles is filled in the same order as categories.getData(), so index i below refers to
        // the same category in both lists.
        titles.clear();
        for (int i = 0; i < categories.getData().size(); i++) {
            titles.add(categories.getData().get(i).getName());
        }
        fragments.clear();
        // Names pick the page type: for names 推荐, 综合, 直播 the pages are TuijianFragment, a
        // StudyotherFragment given the 综合 category's sub-catalogs, and LiveFragment. Names must be
        // non-null for equals.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals("推荐")) {
                TuijianFragment fragment = new TuijianFragment();
                fragments.add(fragment);
            } else if (titles.get(i).equals("直播")) {
                LiveFragment fragment = new LiveFragment();
                fragments.add(fragment);
            } else {
                StudyotherFragment fragment = new StudyotherFragment();
                Bundle bundle = new Bundle();
                // The sub-catalog list must implement Serializable at run time or this cast throws
                // ClassCastException; StudyotherFragment reads it back under the same key.
                bundle.putSerializable("SubCatalogsBean", (Serializable) categories.getData().get(i).getSubCatalogs());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        fixedPagerAdapter.setTitles(titles);
        fixedPagerAdapter.setFragments(fragments);
        // The adapter is set on the pager again on every load, and the tab strip is bound after
        // that so it reads the new page titles.
        viewPager.setAdapter(fixedPagerAdapter);//给取试图加入Adapter
        tabLayout.setViewPager(viewPager);

    }

    /**
     * The failure and error callbacks leave the current tabs and pages as they are.
     */
    @Override
    public void onCategoriesFailed(StudyTuiBean categories) {
    }

    @Override
    public void onCategoriesError(String error) {
    }
}
