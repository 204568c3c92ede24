/*
 * Clicks each bottom-bar button in order and checks the fragment MainActivity shows for it.
 * BUTTONS and TABS pair up by index: the button at index i should open a fragment of the class at
 * index i, tagged with the string of that button's id. After each click, every tab opened so far
 * must still exist, and only the current one may be visible. The first two tabs' title texts are
 * then checked.
 */
package com.sk.weichat.ui;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.fragment.FoundFragment;
import com.sk.weichat.fragment.Ls_Fragment;
import com.sk.weichat.fragment.MeNewFragment;
import com.sk.weichat.fragment.StudyFragment;
import com.sk.weichat.fragment.mail_Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's bottom bar opens each tab's fragment and hides the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Same order as TABS: index i holds the button for the fragment class at TABS[i].
     */
    private static final int[] BUTTONS = {R.id.rb_tab_1, R.id.rb_tab_2, R.id.rb_tab_3, R.id.rb_tab_4, R.id.rb_tab_5};
    private static final Class<?>[] TABS = {Ls_Fragment.class, mail_Fragment.class, StudyFragment.class, FoundFragment.class, MeNewFragment.class};

    @Test
    public void bottomBarOpensEachTabFragment() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1001", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        for (int i = 0; i < BUTTONS.length; i++) {
            RadioButton button = main.findViewById(BUTTONS[i]);
            button.performClick();
            TestHost.waitFor(() -> true);
            assertTrue(button.isChecked());
            // Checks only the tabs clicked so far. For example, at i = 2 the fragments of tabs 0
            // and 1 must be hidden and tab 2 shown.
            for (int j = 0; j <= i; j++) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(BUTTONS[j]));
                assertTrue(TABS[j].isInstance(tab));
                assertEquals(i == j, tab.isVisible());
            }
        }
        Fragment workbench = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1));
        assertEquals("工作台", ((TextView) workbench.getView().findViewById(R.id.tv_title_center)).getText().toString());
        Fragment contacts = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_2));
        assertEquals("通讯录", ((TextView) contacts.getView().findViewById(R.id.tv_title_center)).getText().toString());
        assertFalse(main.isFinishing());
    }
}
