/*
 * Tests the discover tab of the main screen and the screens its rows open. Each test signs in as
 * T1002 through the launcher, builds the main screen from the intent sign-in starts, switches to
 * the fourth tab and keeps that tab's fragment. A row click only records a started intent on the
 * main screen, so start() takes that intent, checks which screen it names, and builds that screen
 * so the next step can use it. The rule ends each test's background requests so that no reply
 * reaches the next test.
 */
package com.sk.weichat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.PlatChanActivity;
import com.sk.weichat.ui.index.CollegeActivity;
import com.sk.weichat.ui.index.InstructorActivity;
import com.sk.weichat.ui.index.SmallIntentActivity;
import com.sk.weichat.ui.life.LifeCircleActivity;
import com.sk.weichat.ui.tool.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab's rows and the channel, platform, college and micro-site screens they
 * lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private MainActivity main;
    private Fragment found;

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
        Intent intent = TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        main.findViewById(R.id.rb_tab_4).performClick();
        // The tab's fragment is looked up by the string form of its button id, and it appears only
        // once the main looper has run the switch, so the test waits for it instead of reading it
        // straight after the click.
        TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_4)) != null);
        found = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_4));
    }

    @Test
    public void rowsOpenLifeCircleChannelsPlatformsAndMicroSite() {
        found.getView().findViewById(R.id.ll_life_circle).performClick();
        LifeCircleActivity circle = start(LifeCircleActivity.class);
        // The life circle list is checked right after setup, with no wait, and must already hold
        // three rows.
        assertEquals(3, ((ListView) circle.findViewById(R.id.lv_life_circle)).getAdapter().getCount());

        found.getView().findViewById(R.id.ll_channel).performClick();
        PlatChanActivity channels = start(PlatChanActivity.class);
        TabLayout tabs = channels.findViewById(R.id.tab_main_plat);
        // The channel row and the platform row both open PlatChanActivity; only the selected tab
        // and the page the pager shows tell which row opened it.
        assertEquals("学习频道", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(shownPage(channels) instanceof ChannelFragment);

        found.getView().findViewById(R.id.ll_platform).performClick();
        PlatChanActivity platforms = start(PlatChanActivity.class);
        tabs = platforms.findViewById(R.id.tab_main_plat);
        assertEquals("学习平台", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(shownPage(platforms) instanceof PlatformFragment);

        found.getView().findViewById(R.id.ll_small_intent).performClick();
        SmallIntentActivity site = start(SmallIntentActivity.class);
        // The micro-site pager has five pages, and its first list is usable without swiping.
        assertEquals(5, ((ViewPager) site.findViewById(R.id.vp_main_small)).getAdapter().getCount());
        ListView news = site.findViewById(R.id.lv_small_first);
        // performItemClick with a null view and position 0 calls the list's item click listener as
        // a tap on the first news row would.
        news.performItemClick(null, 0, 0);
        assertEquals(WebViewActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelRowOpensCollegeAndItsTeacher() {
        found.getView().findViewById(R.id.ll_channel).performClick();
        PlatChanActivity channels = start(PlatChanActivity.class);
        // The college list belongs to a page of the pager, so it can be found only after the
        // looper has attached that page.
        TestHost.waitFor(() -> channels.findViewById(R.id.lv_channel) != null);
        ListView colleges = channels.findViewById(R.id.lv_channel);
        // getView with a null convert view inflates a fresh row for position 0 rather than reading
        // a laid-out child, so the row's text and its click listener must both be set inside the
        // adapter's getView.
        assertEquals("汽车工程学院", ((TextView) colleges.getAdapter().getView(0, null, colleges).findViewById(R.id.nick_name_channel)).getText().toString());
        colleges.getAdapter().getView(0, null, colleges).findViewById(R.id.ll_item_channel).performClick();
        Intent next = shadowOf(channels).getNextStartedActivity();
        assertEquals(CollegeActivity.class.getName(), next.getComponent().getClassName());
        CollegeActivity college = Robolectric.buildActivity(CollegeActivity.class, next).setup().visible().get();
        // The college screen builds five tabs as soon as it is set up.
        assertEquals(5, ((TabLayout) college.findViewById(R.id.tl_select_xueyuan)).getTabCount());
        TestHost.waitFor(() -> college.findViewById(R.id.grid_teacher) != null);
        AdapterView<?> teachers = college.findViewById(R.id.grid_teacher);
        // Tapping the first teacher in the grid must start InstructorActivity.
        teachers.performItemClick(null, 0, 0);
        assertEquals(InstructorActivity.class.getName(), shadowOf(college).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The page the pager of PlatChanActivity shows.
     */
    private static Fragment shownPage(PlatChanActivity activity) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // rebuilding that tag from the current item finds the fragment on screen; it is null if
        // that page was never made.
        ViewPager pager = activity.findViewById(R.id.vp_main_plat);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main_plat + ":" + pager.getCurrentItem());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each row click needs exactly one
     * start call; with none pending it returns null and the test fails here.
     */
    private <T extends Activity> T start(Class<T> type) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }
}
