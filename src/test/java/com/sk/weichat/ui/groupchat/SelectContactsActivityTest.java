/*
 * Drives the workbench's contact picker against the test server. setUp signs in as T1002, taps the
 * workbench tab's p1 entry, builds SelectContactsActivity from the intent that tap started and
 * waits for its three friends. names() reads the shown names of the current, possibly filtered,
 * rows. One test picks two friends through a department search, names the room and checks the chat
 * screen opened, the server's room record and the room kept locally as a Friend. The other checks
 * two refusals made before any request and one from the server, none of which adds a room.
 */
package com.sk.weichat.ui.groupchat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench's "select contacts": a new group room of the picked friends, made on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactsActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private SelectContactsActivity picker;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The workbench fragment is tagged with its tab button's id as a string, so it is found by
        // that tag.
        Fragment workbench = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1));
        workbench.getView().findViewById(R.id.p1).performClick();
        // Robolectric only records the start, so the picker is built by hand from the recorded
        // intent, keeping whatever extras the workbench put in it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), intent.getComponent().getClassName());
        picker = Robolectric.buildActivity(SelectContactsActivity.class, intent).setup().visible().get();
        list = picker.findViewById(R.id.select_list);
        // The friends load after setup, so every test starts only once all three rows are there.
        TestHost.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    /**
     * Each row is bound into a fresh view with nothing to reuse, so the names come from the
     * adapter's data rather than from the rows the list has laid out.
     */
    private List<String> names() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.user_name_tv)).getText().toString());
        }
        return texts;
    }

    @Test
    public void makesTheRoomOfTheUserAndThePickedFriendsAndOpensIt() {
        EditText search = picker.findViewById(R.id.select_search_edit);
        search.setText("教务处");
        assertEquals(Arrays.asList("王校长", "张老师"), names());
        // Positions count in the filtered list, so these are the two department matches. After the
        // search is cleared both stay picked, as the member list below shows.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.select_input_edit)).setText("教研组");
        picker.findViewById(R.id.select_ok_btn).performClick();

        Intent room = TestHost.nextStarted(picker);
        assertEquals(MucChatNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("教研组", room.getStringExtra("nickName"));
        // The chat screen gets the room's jid as userId, so that extra finds the room on the
        // server.
        JSONObject made = server.school.find("rooms", "jid", room.getStringExtra("userId"));
        assertEquals("教研组", made.getString("name"));
        assertEquals("20002", made.getString("userId"));
        // The creator's id comes first, then the picked friends' ids.
        assertEquals(Arrays.asList("20002", "20001", "20003"), made.getJSONArray("members"));
        // The room is also saved locally as a Friend of user 20002, flagged as a room and holding
        // the server's room id.
        Friend kept = FriendDao.getInstance().getFriend("20002", room.getStringExtra("userId"));
        assertEquals(1, kept.getRoomFlag());
        assertEquals(made.getString("id"), kept.getRoomId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void needsAFriendAndANameAndShowsTheServersRefusal() {
        // Room count before the attempts, so the refusals can be shown to add none.
        int rooms = server.school.list("rooms").size();
        ((EditText) picker.findViewById(R.id.select_input_edit)).setText("教研组");
        picker.findViewById(R.id.select_ok_btn).performClick();
        assertEquals("至少选择一位", ShadowToast.getTextOfLatestToast());

        // Unfiltered, row 0 is the friend whose server-side pairing the test removes below.
        list.performItemClick(null, 0, 0);
        ((EditText) picker.findViewById(R.id.select_input_edit)).setText(" ");
        // With one friend picked, a name of only a space is still refused.
        picker.findViewById(R.id.select_ok_btn).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertEquals(rooms, server.school.list("rooms").size());

        // 刘工程师 is no longer a friend on the server
        server.school.list("friends").removeIf(pair -> pair.toString().contains("20005"));
        ((EditText) picker.findViewById(R.id.select_input_edit)).setText("教研组");
        picker.findViewById(R.id.select_ok_btn).performClick();
        // This refusal comes with the server's answer, so the test waits for the toast and matches
        // only its start.
        TestHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("只能邀请好友入群"));
        assertEquals(rooms, server.school.list("rooms").size());
        assertFalse(picker.isFinishing());
    }
}
