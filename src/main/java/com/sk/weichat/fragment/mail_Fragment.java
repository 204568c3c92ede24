/*
 * Runs the contacts screen: a titled header whose right icon opens SearchFriendActivity, and a
 * two-button radio group that switches between two child fragments in one container. switchTab
 * adds each child once, using its button id as the tag, then hides the previous child and shows
 * the chosen one, so children keep their state across switches. initTabs sets the listener before
 * toggling the first button, so that toggle shows the first child.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.helper.Logger;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.contacts.SearchFriendActivity;

public class mail_Fragment extends EasyFragment {

    private RadioButton homeTab, contactTab;
    private RadioGroup tabGroup;
    /**
     * currentTabId starts at 0, so the first switch looks up tag "0" and, finding nothing, hides
     * nothing.
     */
    private int defaultTab, currentTabId;
    private boolean initialized;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromRestore) {
        TextView title = findViewById(R.id.tv_title_center);
        title.setText("通讯录");
        findViewById(R.id.iv_title_left).setVisibility(View.GONE);
        findViewById(R.id.iv_title_right_right).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_title_right_right).setOnClickListener(v ->  startActivity(new Intent(getActivity(), SearchFriendActivity.class)));
        initTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initTabs() {
        initialized = false;
        tabGroup = findViewById(R.id.rg_tabLH);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> switchTab(checkedId));
        homeTab = findViewById(R.id.rb_tab_1LH);
        // Toggling after the listener is set is what displays the first child; toggling earlier
        // would check the button without adding any fragment.
        homeTab.toggle();
    }

    public void checkTab(int id) {
        // Goes through the same listener as a tap; RadioGroup does not call the listener when the
        // id is already checked.
        tabGroup.check(id);
    }

    private void switchTab(int checkedId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        Fragment infoFragment = getChildFragmentManager().findFragmentByTag(String.valueOf(checkedId));

        if (infoFragment == null) {
            // Only the two known ids create a child; any other id leaves infoFragment null, and
            // the isAdded call below throws NullPointerException.
            switch (checkedId) {
                case R.id.rb_tab_1LH:
                    infoFragment = new SquareFragment_dd();
                    break;
                case R.id.rb_tab_2LH:
                    infoFragment = new mail_tab1_Fragment();
                    break;
            }
        }


        if (!infoFragment.isAdded()) {
            Logger.log("fragment00:" + infoFragment);
            transaction.add(R.id.main_contentLH, infoFragment, String.valueOf(checkedId));
        }
        Fragment lastFragment = getChildFragmentManager().findFragmentByTag(String.valueOf(currentTabId));
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        transaction.show(infoFragment);
        // Allowing state loss lets the switch commit even after state is saved, and executing
        // pending transactions at once makes the new tag visible to the next lookup.
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        currentTabId = checkedId;
    }
}
