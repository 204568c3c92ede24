/*
 * Opens ConnectionActivity the way a user does: sign in, open the Me tab of MainActivity, tap its
 * iv_shenglv view, then build the activity from the intent that tap started. The room rows for
 * department, party and union appear only for rooms the signed-in user belongs to, and each opens
 * MucChatNewActivity with its room id. When the XMPP state is OFFLINE, a tap shows a toast and
 * opens nothing. The friend, group and colleague rows open their own list screens, and the device
 * list opens a chat with the user's own PC. openNext and tapUntilStarted turn a queued activity
 * start into a built screen.
 */
package com.sk.weichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.ui.contacts.GroupmyActivity;
import com.sk.weichat.ui.contacts.MyFriendActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;
import com.sk.weichat.xmpp.XmppState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts screen opened from the Me tab: friends, groups, colleagues, devices and the
 * party, union and department rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    @Before
    public void setUp() throws Exception {
        TestHost.startServer();
    }

    /**
     * Uses password 123456, which every test account here signs in with.
     */
    private ConnectionActivity openFromMeTab(String account) {
        TestHost.nextStarted(TestHost.signIn(account, "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_tab_5).performClick();
        TestHost.waitFor(() -> true);
        // MainActivity tags each tab's fragment with the string form of its button id.
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5));
        me.getView().findViewById(R.id.iv_shenglv).performClick();
        // Returns the intent the Me tab's tap started, which is the ConnectionActivity launch.
        Intent intent = TestHost.nextStarted(main);
        return Robolectric.buildActivity(ConnectionActivity.class, intent).setup().visible().get();
    }

    /**
     * Pops the next activity start from the given screen, asserts its target class and builds that
     * screen from the same intent, so its extras reach it.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * The texts of the given view in each row the list shows.
     */
    static List<String> rowTexts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Each row is built afresh with no view to reuse, and every row must contain a TextView
        // with the given id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Taps the row until the sorted contacts it looks in have arrived (200 ms after the screen
     * starts loading them) and the tap starts a screen.
     */
    private static void tapUntilStarted(Activity contacts, int rowId) {
        // Each pass advances the main looper by 200 ms, taps once and stops as soon as a start is
        // queued. Peeking leaves that start in the queue for the caller to pop.
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            contacts.findViewById(rowId).performClick();
            return shadowOf(contacts).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void roomRowsFromThePlatformOpenTheirRooms() {
        ConnectionActivity contacts = openFromMeTab("T1002");
        // The room rows are loaded after the screen opens, so the test waits for the department
        // row to appear before checking the others.
        TestHost.waitFor(() -> contacts.findViewById(R.id.ll_bumen).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.ll_dangzhibu).getVisibility());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.ll_gonghui).getVisibility());
        assertEquals("党支部", ((TextView) contacts.findViewById(R.id.tv_dangzuzhi)).getText().toString());
        assertEquals("工会", ((TextView) contacts.findViewById(R.id.tv_gonghui)).getText().toString());
        assertEquals("教务处", ((TextView) contacts.findViewById(R.id.tv_bumen)).getText().toString());
        // Waits for XMPP to be online before tapping, since the next test shows a tap while
        // offline starts nothing.
        TestHost.waitFor(() -> XmppState.state == XmppState.ONLINE);

        // Only the department row waits on the sorted contacts, so it is tapped until it starts a
        // screen. The party and union rows below open on one click.
        tapUntilStarted(contacts, R.id.ll_bumen);
        Intent room = shadowOf(contacts).getNextStartedActivity();
        assertEquals(MucChatNewActivity.class.getName(), room.getComponent().getClassName());
        // The department room's id and its name 教务处 are passed to the group chat as userId and
        // nickName.
        assertEquals("dept-d1-room", room.getStringExtra("userId"));
        assertEquals("教务处", room.getStringExtra("nickName"));
        contacts.findViewById(R.id.ll_dangzhibu).performClick();
        assertEquals("party-room", shadowOf(contacts).getNextStartedActivity().getStringExtra("userId"));
        contacts.findViewById(R.id.ll_gonghui).performClick();
        assertEquals("union-room", shadowOf(contacts).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void roomsTheUserIsNotInStayHiddenAndOfflineChatOpensNone() {
        // T1003 is in the union and 教务处 rooms, not the party's
        ConnectionActivity contacts = openFromMeTab("T1003");
        TestHost.waitFor(() -> contacts.findViewById(R.id.ll_bumen).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, contacts.findViewById(R.id.ll_dangzhibu).getVisibility());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.ll_gonghui).getVisibility());

        TestHost.waitFor(() -> XmppState.state == XmppState.ONLINE);
        // Forces the shared static state to OFFLINE after the connection came up, so the tap below
        // sees offline.
        XmppState.state = XmppState.OFFLINE;
        // Lets the loading settle for the same 200 ms that tapUntilStarted waits, so a missing
        // start cannot be put down to loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        contacts.findViewById(R.id.ll_gonghui).performClick();
        assertEquals(contacts.getString(R.string.tip_xmpp_offline), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(contacts).getNextStartedActivity());
    }

    @Test
    public void friendsGroupsColleaguesAndDevicesOpenFromTheirRows() {
        ConnectionActivity contacts = openFromMeTab("T1002");

        contacts.findViewById(R.id.rb_tab_1LH).performClick();
        MyFriendActivity friends = openNext(contacts, MyFriendActivity.class);
        ListView friendList = friends.findViewById(R.id.friend_list);
        // T1002's three friends, sorted by name. The second list gives each friend's department in
        // the same order.
        TestHost.waitFor(() -> friendList.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("刘工程师", "王校长", "张老师"), rowTexts(friendList, R.id.nick_name_tv));
        assertEquals(Arrays.asList("信息中心", "教务处", "教务处"), rowTexts(friendList, R.id.des_tv));
        // Position 2 is 张老师, whose user id is 20003.
        friendList.performItemClick(null, 2, 2);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20003", ((Friend) chat.getSerializableExtra("friend")).getUserId());

        contacts.findViewById(R.id.rb_tab_2LH).performClick();
        GroupmyActivity groups = openNext(contacts, GroupmyActivity.class);
        ListView roomList = groups.findViewById(R.id.room_list);
        TestHost.waitFor(() -> roomList.getAdapter().getCount() == 3);
        // Position 2 of the group list is the 教务处 department room.
        assertEquals(Arrays.asList("党支部", "工会", "教务处"), rowTexts(roomList, R.id.nick_name_tv));
        roomList.performItemClick(null, 2, 2);
        assertEquals("dept-d1-room", shadowOf(groups).getNextStartedActivity().getStringExtra("userId"));

        contacts.findViewById(R.id.ll_zuzhijiagou).performClick();
        LifeCircletwoActivity colleagues = openNext(contacts, LifeCircletwoActivity.class);
        assertEquals("我的同事", ((TextView) colleagues.findViewById(R.id.tv_title_center)).getText().toString());
        ListView colleagueList = colleagues.findViewById(R.id.friend_list);
        TestHost.waitFor(() -> colleagueList.getAdapter().getCount() == 3);
        // The colleague list shows the same three people and departments as the friend list.
        assertEquals(Arrays.asList("信息中心", "教务处", "教务处"), rowTexts(colleagueList, R.id.des_tv));

        // The devices are listed on the contacts screen itself, not on a screen it opens.
        assertEquals(Arrays.asList("我的Windows电脑", "我的iPhone"), rowTexts(contacts.findViewById(R.id.device_list_two), R.id.device_name));
        contacts.findViewById(R.id.ll_computer).performClick();
        Intent device = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), device.getComponent().getClassName());
        // The computer row opens a chat whose friend id is the user's own id 20002 with a _pc
        // suffix.
        assertEquals("20002_pc", ((Friend) device.getSerializableExtra("friend")).getUserId());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.tv_computer_li).getVisibility());
    }
}
