/*
 * Tests the Me tab against the test server. openMeTab must run first in every test: it signs in,
 * builds the main screen from the sign-in intent, opens tab 5, and fills the main and me fields
 * that text, click, openRoom and grid all read. The tests cover the profile card, the three room
 * shortcuts and how they depend on the chat connection state, and the other rows. They also cover
 * the app grid, where native apps open their own screens and web apps open a URL carrying the
 * session's access token. openApp is public and static and takes the main screen as a parameter,
 * so it keeps no state of its own.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.adapter.ItemAppfragmentAdapter;
import com.sk.weichat.bean.AppBean;
import com.sk.weichat.lhactivity.BasiceditActivity;
import com.sk.weichat.ui.AllappActivity;
import com.sk.weichat.ui.ConnectionActivity;
import com.sk.weichat.ui.LoginActivity;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.base.UserCache;
import com.sk.weichat.ui.index.ApprovalActivity;
import com.sk.weichat.ui.index.FilenoticeActivity;
import com.sk.weichat.ui.index.IndexActivity;
import com.sk.weichat.ui.index.NoticefileActivity;
import com.sk.weichat.ui.me.SettingActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.ui.other.QRcodeActivity;
import com.sk.weichat.ui.tool.SingleImagePreviewActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.xmpp.XmppState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab, its rows and its app grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MeNewFragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Both fields stay null until openMeTab sets them.
     */
    private MainActivity main;
    private View me;

    /**
     * Signs in, opens the Me tab and waits for its party card and app tabs.
     */
    private void openMeTab(String workId) throws Exception {
        TestHost.startServer();
        Intent intent = TestHost.nextStarted(TestHost.signIn(workId, "123456"));
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        main.findViewById(R.id.rb_tab_5).performClick();
        // The tab's fragment is added after the click, so its view is fetched only once the tag
        // lookup succeeds.
        TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)) != null);
        me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)).getView();
        ViewPager pager = me.findViewById(R.id.viewpager4);
        // The pager gets its adapter only once the app types have loaded, and the balance field
        // fills only once the profile reply has landed. Waiting for both means every later
        // assertion reads loaded data.
        TestHost.waitFor(() -> pager.getAdapter() != null && text(R.id.tv_menew_yue).length() > 0);
        // The room shortcuts refuse to open unless the chat connection is online, as
        // roomShortcutWaitsForTheChatConnection shows, so the tab counts as ready only then.
        TestHost.waitFor(() -> XmppState.state == XmppState.ONLINE);
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the tap started, or null if it started nothing. Each call takes that
     * intent off Robolectric's queue, so one tap's intent cannot be read twice.
     */
    private Intent click(int id) {
        me.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Taps a room shortcut until it opens the room: its id comes in a reply of its own, and the
     * rooms are sorted off the UI thread and handed over after a short delay.
     */
    private Intent openRoom(int id) {
        // A one-element array lets the lambda below hand its intent back, since a lambda cannot
        // assign a local variable.
        Intent[] room = new Intent[1];
        TestHost.waitFor(() -> {
            // Each attempt advances the main looper by 50 ms so the delayed handover of the sorted
            // rooms can run. Taps before that start nothing and are retried.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (room[0] = click(id)) != null;
        });
        return room[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabShowsPartyCardOpensRoomsAndListsAppTabs() throws Exception {
        openMeTab("T1002");
        assertEquals("李老师", text(R.id.tv_menew_name));
        assertEquals("教务处", text(R.id.tv_menew_bumen));
        // The balance is shown with two decimals, for example 80.00, and the non-member case below
        // shows 0.00.
        assertEquals("80.00", text(R.id.tv_menew_yue));
        assertEquals("32", text(R.id.tv_menew_keshi));
        assertEquals("45", text(R.id.tv_menew_number));
        assertEquals("教务员", text(R.id.tv_menew_location));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_menew_dangyuan).getVisibility());

        Intent party = openRoom(R.id.rl_dang);
        assertEquals(MucChatNewActivity.class.getName(), party.getComponent().getClassName());
        assertEquals("party-room", party.getStringExtra("userId"));
        assertEquals("党支部", party.getStringExtra("nickName"));
        assertTrue(party.getBooleanExtra("isGroupChat", false));
        // Each shortcut resolves to its own room id, and the department shortcut for this user's
        // department gives dept-d1-room.
        assertEquals("union-room", openRoom(R.id.rl_gong).getStringExtra("userId"));
        assertEquals("dept-d1-room", openRoom(R.id.rl_bumen).getStringExtra("userId"));

        ViewPager pager = me.findViewById(R.id.viewpager4);
        ItemAppfragmentAdapter tabs = (ItemAppfragmentAdapter) pager.getAdapter();
        // Six type tabs, with the all-apps page at index 0 ahead of the five types.
        assertEquals(6, tabs.getCount());
        String[] titles = {"全部", "行政", "综合", "教学", "学生", "物业"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getPageTitle(i));
        }
        // Page 0 lists 11 apps, while the page at index 2 lists only that type's 3.
        assertEquals(11, grid(0).getAdapter().getCount());
        // the apps' icons, from the platform's download base, show
        ImageView icon = grid(0).getChildAt(0).findViewById(R.id.iv_appme_tu);
        // Icons load asynchronously, so the first grid cell's image is polled until a drawable is
        // set.
        TestHost.waitFor(() -> icon.getDrawable() != null);
        // The page at index 2 has no view until the pager builds it, and grid returns null until
        // then, hence the wait.
        pager.setCurrentItem(2);
        TestHost.waitFor(() -> grid(2) != null);
        assertEquals(3, grid(2).getAdapter().getCount());
    }

    /**
     * A teacher outside the party: no badge, the server's answer for the party room, and the
     * party shortcut does nothing.
     */
    @Test
    public void nonMemberGetsNoBadgeAndNoPartyRoom() throws Exception {
        openMeTab("T1003");
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tv_menew_dangyuan).getVisibility());
        assertEquals("0.00", text(R.id.tv_menew_yue));
        // The party room lookup is answered asynchronously, so the test waits for the toast
        // carrying the server's answer instead of asserting at once.
        TestHost.waitFor(() -> "没有该群组".equals(ShadowToast.getTextOfLatestToast()));
        // With no party room, tapping the shortcut starts nothing.
        assertNull(click(R.id.rl_dang));
        assertEquals("dept-d1-room", openRoom(R.id.rl_bumen).getStringExtra("userId"));
    }

    @Test
    public void roomShortcutWaitsForTheChatConnection() throws Exception {
        openMeTab("T1002");
        // The room is opened once so its id is loaded. After that, only the connection state
        // decides whether a tap goes through.
        openRoom(R.id.rl_gong);
        XmppState.state = XmppState.CONNECTING;
        // While connecting, the tap is refused with the connecting tip; offline gives the offline
        // tip, and both start nothing.
        assertNull(click(R.id.rl_gong));
        assertEquals(main.getString(R.string.tip_xmpp_connecting), ShadowToast.getTextOfLatestToast());
        XmppState.state = XmppState.OFFLINE;
        assertNull(click(R.id.rl_gong));
        assertEquals(main.getString(R.string.tip_xmpp_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherRowsOpenTheirScreens() throws Exception {
        openMeTab("T1002");
        assertEquals(BasiceditActivity.class.getName(), click(R.id.tv_menew_name).getComponent().getClassName());
        // The preview is handed the user id 20002 as its image_uri, not a web address.
        Intent preview = click(R.id.avatar_img_menew);
        assertEquals(SingleImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("20002", preview.getStringExtra("image_uri"));
        Intent code = click(R.id.tv_erweima);
        assertEquals(QRcodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("20002", code.getStringExtra("userid"));
        // The default passed here is true, so the check passes only if the intent explicitly marks
        // the code as a personal one.
        assertFalse(code.getBooleanExtra("isgroup", true));
        // The QR screen is built from the intent the row produced, to show that it renders the
        // name and a code image from those extras.
        QRcodeActivity qr = Robolectric.buildActivity(QRcodeActivity.class, code).setup().get();
        assertEquals("李老师", ((TextView) qr.findViewById(R.id.tv_qrcode_name)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable());
        Intent setting = click(R.id.tv_me_setting);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        // Logging out starts the login screen and clears the cached user, yet the Me tab still
        // answers taps afterwards, as the next line shows.
        settings.findViewById(R.id.tv_setting_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserCache.getInstance(main).getSelf());
        assertEquals(ConnectionActivity.class.getName(), click(R.id.iv_shenglv).getComponent().getClassName());
    }

    private GridView grid(int page) {
        Fragment tab = ((ItemAppfragmentAdapter) ((ViewPager) me.findViewById(R.id.viewpager4)).getAdapter()).getItem(page);
        // Returns null while the page's fragment has no view yet, so callers can poll until the
        // pager creates it.
        return tab.getView() == null ? null : tab.getView().findViewById(R.id.grid_app_item);
    }

    /**
     * Opens the Me tab of the main screen, taps the app with the given code on its "全部" page and
     * returns what that starts.
     */
    public static Intent openApp(MainActivity main, String code) {
        main.findViewById(R.id.rb_tab_5).performClick();
        TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)) != null);
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)).getView().findViewById(R.id.viewpager4);
        TestHost.waitFor(() -> pager.getAdapter() != null);
        // The all-apps fragment is taken from the adapter and its view is used directly, so this
        // helper relies on page 0 already being created.
        Fragment all = ((ItemAppfragmentAdapter) pager.getAdapter()).getItem(0);
        GridView grid = all.getView().findViewById(R.id.grid_app_item);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The grid position is matched against the same index in the fragment's dataBeanList
            // argument, so the grid must show apps in that list's order. The first app whose code
            // matches is tapped.
            if (code.equals(((AppBean.DataBean) ((List<?>) all.getArguments().getSerializable("dataBeanList")).get(i)).getCode())) {
                grid.performItemClick(null, i, i);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Failing with the requested code makes a missing app show up in the test report.
        throw new AssertionError("no app " + code);
    }

    @Test
    public void appGridOpensNativeScreensAndWebAppsWithTheToken() throws Exception {
        openMeTab("T1002");
        assertEquals(ApprovalActivity.class.getName(), openApp(main, "approval").getComponent().getClassName());
        Intent schedule = openApp(main, "schedule");
        assertEquals(IndexActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("schedule", schedule.getStringExtra("ontype"));
        assertEquals("onduty", openApp(main, "onduty").getStringExtra("ontype"));
        assertEquals(NoticefileActivity.class.getName(), openApp(main, "notice").getComponent().getClassName());
        assertEquals(FilenoticeActivity.class.getName(), openApp(main, "file").getComponent().getClassName());
        Intent web = openApp(main, "course");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String token = UserCache.getSession(main).accessToken;
        // For example, the course app opens serverUrl, then h5/course.html, then access_token
        // equal to the session token, username T1002 and terminal 3.
        assertEquals(ApiUrls.serverUrl + "h5/course.html?access_token=" + token + "&username=T1002&terminal=3", web.getStringExtra("url"));

        Intent all = openApp(main, "all");
        assertEquals(AllappActivity.class.getName(), all.getComponent().getClassName());
        AllappActivity allApps = Robolectric.buildActivity(AllappActivity.class, all).setup().visible().get();
        ListView groups = allApps.findViewById(R.id.lv_allapp);
        TestHost.waitFor(() -> groups.getAdapter() != null);
        // One group for each of the five types, matching the type tabs after the all-apps page.
        assertEquals(5, groups.getAdapter().getCount());
        // the groups in the order their types first come: 行政, 综合, 教学, 学生, 物业
        View studentGroup = groups.getAdapter().getView(3, null, groups);
        assertEquals("学生", ((TextView) studentGroup.findViewById(R.id.listview_item_imageview)).getText().toString());
        GridView studentApps = studentGroup.findViewById(R.id.listview_item_gridview);
        // The tap goes to the cell's inner layout rather than to the grid's item click, because
        // that layout is where the cell reacts.
        studentApps.getAdapter().getView(0, null, studentApps).findViewById(R.id.ll_allapp).performClick();
        Intent score = shadowOf(allApps).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(ApiUrls.serverUrl + "h5/score.html?access_token=" + token + "&username=T1002&terminal=3", score.getStringExtra("url"));
        View adminGroup = groups.getAdapter().getView(0, null, groups);
        GridView adminApps = adminGroup.findViewById(R.id.listview_item_gridview);
        // Index 1 of the first group is the schedule app, which opens the same native screen here
        // as from the grid.
        adminApps.getAdapter().getView(1, null, adminApps).findViewById(R.id.ll_allapp).performClick();
        Intent schedule2 = shadowOf(allApps).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), schedule2.getComponent().getClassName());
        assertEquals("schedule", schedule2.getStringExtra("ontype"));
    }
}
