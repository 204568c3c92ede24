/*
 * Exercises the study tab of the main screen against a local school server, signed in as T1002.
 * setUp taps the third bottom tab and waits for the fragment that MainActivity adds under that
 * tab's id as its tag. It then waits for the category pager's adapter, which is only set once
 * loading is done. Each test reads the pager's pages through FixedPagerAdapter.getFragment, checks
 * rows by building fresh row views from the adapters, and checks clicks through the next activity
 * that Robolectric records as started.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.adapter.FixedPagerAdapter;
import com.sk.weichat.item_fragment.ItemFragment;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.index.CollegeVideoActivity;
import com.sk.weichat.ui.index.LiveActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study tab, its category tabs and their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        Intent intent = TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        // MainActivity is built from the intent that the sign-in started.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        main.findViewById(R.id.rb_tab_3).performClick();
        // The tab fragment is added under String.valueOf of the tab's view id, and not at once, so
        // the test waits before looking it up.
        TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_3)) != null);
        Fragment study = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_3));
        pager = study.getView().findViewById(R.id.vp_main);
        TestHost.waitFor(() -> pager.getAdapter() != null);
    }

    @Test
    public void recommendedPageShowsGroupsNewestCoursesAndLives() {
        // There are four pages: 0 is recommended, 1 is a category and 3 is the live list; page 2
        // is not checked here.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("党风廉政", pager.getAdapter().getPageTitle(1));
        assertEquals("直播", pager.getAdapter().getPageTitle(3));
        Fragment recommended = ((FixedPagerAdapter) pager.getAdapter()).getFragment(0);
        AdapterView<ListAdapter> courses = recommended.getView().findViewById(R.id.gv_xuexi);
        // The course grid's adapter is set only after its data arrives, and it must then hold 4
        // courses.
        TestHost.waitFor(() -> courses.getAdapter() != null);
        assertEquals(4, courses.getAdapter().getCount());
        assertEquals("诗词里的中国", text(courses, 0, R.id.txt_video_name));
        assertEquals("百年党史", text(courses, 1, R.id.txt_video_name));
        ExpandableListView groups = recommended.getView().findViewById(R.id.expend_list_study);
        // The expandable list shows two groups, and the first group has two children.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        AdapterView<ListAdapter> lives = recommended.getView().findViewById(R.id.gv_zhibo);
        assertEquals("冬季安全教育", text(lives, 1, R.id.txt_video_name));

        // Item clicks go straight to the grids with a null row view. Position 0 of the courses
        // must open CollegeVideoActivity for course k4, and position 1 of the lives must open
        // LiveActivity for live l2.
        courses.performItemClick(null, 0, 0);
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CollegeVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("k4", course.getStringExtra("courseId"));
        lives.performItemClick(null, 1, 1);
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("l2", live.getStringExtra("Id"));
    }

    /**
     * Native graphics mode gives real bitmap decoding, which the wait for the course picture's
     * drawable relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryTabListsItsSubCatalogsCourses() {
        Fragment category = openTab(1);
        ViewPager subPages = category.getView().findViewById(R.id.viewpager2);
        assertEquals(2, subPages.getAdapter().getCount());
        assertEquals("党史学习", subPages.getAdapter().getPageTitle(1));
        // Moving to sub-page 1 makes the child fragment manager hold both sub-pages' fragments, so
        // index 1 is the second sub-catalog's ItemFragment.
        subPages.setCurrentItem(1);
        TestHost.waitFor(() -> category.getChildFragmentManager().getFragments().size() == 2);
        ItemFragment second = (ItemFragment) category.getChildFragmentManager().getFragments().get(1);
        // PullToRefreshListView wraps the ListView that holds the rows, and getRefreshableView
        // returns that inner list.
        ListView list = ((PullToRefreshListView) second.getView().findViewById(R.id.lv_item_fragment)).getRefreshableView();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("百年党史", text(list, 0, R.id.tv_course_name));
        // the course's picture, from the course host's file base, shows
        ImageView picture = list.getChildAt(0).findViewById(R.id.iv_course_picture);
        TestHost.waitFor(() -> picture.getDrawable() != null);
        // A row built fresh by the adapter is clicked, so the click must work on any row the
        // adapter returns. It opens course k2, the course shown in row 0.
        list.getAdapter().getView(0, null, list).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals("k2", course.getStringExtra("courseId"));
    }

    @Test
    public void liveTabListsLivesAndOpensOne() {
        Fragment lives = openTab(3);
        ListView list = ((PullToRefreshListView) lives.getView().findViewById(R.id.lv_live)).getRefreshableView();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("教师发展讲座", text(list, 0, R.id.nick_name_live));
        // Row 1's viewer count must read 52.
        assertEquals("52", text(list, 1, R.id.tv_count_live));
        // Clicking the fresh row's ll_live_all layout opens LiveActivity with live id l2.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_live_all).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("l2", live.getStringExtra("Id"));
    }

    @Test
    public void liveListPullUpAppendsTheNextPage() {
        // Adds ten lives, l3 to l12, each with liveNum equal to its number. With the two lives in
        // the fixture that makes 12: a first page of 10 and 2 more.
        for (int i = 3; i <= 12; i++) {
            JSONObject live = new JSONObject();
            live.put("id", "l" + i);
            live.put("title", "直播" + i);
            live.put("image", "/img/l" + i + ".png");
            live.put("createTime", "2026-12-20");
            live.put("liveNum", i);
            server.school.list("lives").add(live);
        }
        PullToRefreshListView pull = openTab(3).getView().findViewById(R.id.lv_live);
        ListView list = pull.getRefreshableView();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 10);
        // setRefreshing starts a load as a pull would. The list must then grow from 10 to 12 while
        // keeping the first page, with l12's title in the last row, index 11.
        pull.setRefreshing();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("直播12", text(list, 11, R.id.nick_name_live));
    }

    /**
     * Taps the tab's title in the tab row and returns its page.
     */
    private Fragment openTab(int index) {
        // The tab row's first child is the strip holding one view per title, so the child index
        // matches the page index.
        SlidingTabLayout tabs = main.findViewById(R.id.tl_select_id);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // The adapter's fragment can exist before its view does, so the test waits for the view
        // before returning it.
        TestHost.waitFor(() -> ((FixedPagerAdapter) pager.getAdapter()).getFragment(index).getView() != null);
        return ((FixedPagerAdapter) pager.getAdapter()).getFragment(index);
    }

    /**
     * Builds a fresh row for the position with no view to reuse and reads the TextView with the
     * given id, so rows that are not laid out can be read too.
     */
    private static String text(AdapterView<ListAdapter> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
