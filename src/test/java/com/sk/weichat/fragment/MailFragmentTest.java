/*
 * Runs the contacts tab of the main screen against the test server. It signs in as T2001, opens
 * the tab and checks the friends list's three rows in order, and checks that tapping the first row
 * opens a one-to-one chat. It then switches to the groups sub-tab, checks its three rooms, and
 * checks that tapping one opens a group chat.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab of the main screen, its friends and groups tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MailFragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    /**
     * Asks the adapter to build a fresh view for every position, passing no recycled view, and
     * reads each row's nick name. The result follows adapter order whether or not a row is laid
     * out on screen, so comparing it with a fixed list also checks the sort.
     */
    private static List<String> names(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.nick_name_tv)).getText().toString());
        }
        return texts;
    }

    @Test
    public void friendsAndGroupsTabsListTheContactsAndOpenTheirChats() throws Exception {
        TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T2001", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_tab_2).performClick();
        TestHost.waitFor(() -> true);
        // The fragment is registered under the tab button's id turned into a string, so it can
        // only be found after the tab click above.
        Fragment contacts = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_2));
        View root = contacts.getView();

        ListView friends = root.findViewById(R.id.friend_list);
        // The friends arrive from the server after the view exists, so the names are read only
        // once all three rows are in the adapter.
        TestHost.waitFor(() -> friends.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("刘工程师", "王校长", "张老师"), names(friends));
        // Position 0 is the first sorted row, and its chat intent must carry that friend as a
        // serialized Friend whose user id is 20005.
        friends.performItemClick(null, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20005", ((Friend) chat.getSerializableExtra("friend")).getUserId());

        // The sub-tab button lives in the fragment's view, but the room list is looked up on the
        // whole activity, so the test waits until that list has been attached.
        root.findViewById(R.id.rb_tab_2LH).performClick();
        TestHost.waitFor(() -> main.findViewById(R.id.room_list) != null);
        ListView rooms = main.findViewById(R.id.room_list);
        TestHost.waitFor(() -> rooms.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("党支部", "工会", "信息中心"), names(rooms));
        // Switching sub-tabs shows the room list and hides the friends list instead of stacking
        // them.
        assertTrue(rooms.isShown());
        assertTrue(!friends.isShown());
        // Position 2 is the third room. Unlike a friend chat, a group chat carries the room id as
        // a plain userId string extra.
        rooms.performItemClick(null, 2, 2);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(MucChatNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("dept-d2-room", room.getStringExtra("userId"));
    }
}
