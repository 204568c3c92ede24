/*
 * Checking a bottom-bar button calls switchTab. switchTab looks up that tab's fragment by the
 * button id used as a tag, adds it on first use, hides the tab shown before and shows the new one,
 * all in one transaction. currentTabId remembers the last button so the next switch knows what to
 * hide. onCreate checks the first tab, which shows it through the same path. startScan lets other
 * screens open the scanner with REQUEST_SCAN as the request code.
 */
package com.sk.weichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.google.zxing.client.android.CaptureActivity;
import com.sk.weichat.R;
import com.sk.weichat.fragment.FoundFragment;
import com.sk.weichat.fragment.Ls_Fragment;
import com.sk.weichat.fragment.MeNewFragment;
import com.sk.weichat.fragment.StudyFragment;
import com.sk.weichat.fragment.mail_Fragment;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * The main screen: the workbench, contacts, study, discover and me tabs, switched from the bottom
 * bar. Each tab's fragment is made once, tagged with its button id, and shown or hidden.
 */
public class MainActivity extends BaseActivity {
    public static final int REQUEST_SCAN = 888;
    /**
     * Starts at 0; before the first switch, the lookup by this tag finds no fragment, so nothing
     * is hidden.
     */
    private int currentTabId;

    /**
     * Opens the QR code scanner; its result comes back to the activity as REQUEST_SCAN.
     */
    public static void startScan(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        RadioGroup tabs = findViewById(R.id.main_rg);
        tabs.setOnCheckedChangeListener((group, checkedId) -> switchTab(checkedId));
        // check() fires the listener, so the first tab is built through switchTab like any other.
        tabs.check(R.id.rb_tab_1);
    }

    private void switchTab(int checkedId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the button id as a string, so a fragment the FragmentManager already holds is
        // found again instead of being added twice.
        Fragment fragment = manager.findFragmentByTag(String.valueOf(checkedId));
        if (fragment == null) {
            fragment = createTab(checkedId);
            transaction.add(R.id.main_content, fragment, String.valueOf(checkedId));
        }
        Fragment last = manager.findFragmentByTag(String.valueOf(currentTabId));
        // Reselecting the current tab shows it without hiding it first.
        if (last != null && last != fragment) {
            transaction.hide(last);
        }
        transaction.show(fragment);
        // Allowing state loss lets a switch made after onSaveInstanceState go through instead of
        // throwing, though that change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        currentTabId = checkedId;
    }

    private Fragment createTab(int tabId) {
        switch (tabId) {
            case R.id.rb_tab_2:
                return new mail_Fragment();
            case R.id.rb_tab_3:
                return new StudyFragment();
            case R.id.rb_tab_4:
                return new FoundFragment();
            case R.id.rb_tab_5:
                return new MeNewFragment();
            // Any id other than tabs 2 to 5, including rb_tab_1, gets the first tab's fragment.
            default:
                return new Ls_Fragment();
        }
    }
}
