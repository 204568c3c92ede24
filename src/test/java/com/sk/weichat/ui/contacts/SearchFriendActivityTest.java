/*
 * Opens SearchFriendActivity from the contacts tab's search icon after signing in as T1002. Each
 * setText is asserted on at once, so results are expected without waiting. Friends show in section
 * ll1 and list lv1, and groups in section ll2 and list lv2. shown treats a hidden section as
 * empty. forwardingSearch builds the forwarding path: it picks 张老师 from the search, sends "明天开会"
 * in that chat, long-presses the message and chooses the dialog item that opens
 * SearchFriendLHActivity. The two forwarding tests then pick a friend or a group there and check
 * the message reaches the local store and the test server.
 */
package com.sk.weichat.ui.contacts;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching the contacts from the contacts tab's search icon.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private SearchFriendActivity search;
    private EditText edit;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rb_tab_2).performClick();
        TestHost.waitFor(() -> true);
        Fragment contacts = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_2));
        contacts.getView().findViewById(R.id.iv_title_right_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFriendActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchFriendActivity.class, intent).setup().visible().get();
        edit = search.findViewById(R.id.search_edit);
    }

    /**
     * A hidden section counts as empty whatever its adapter holds, so only visible results are
     * compared.
     */
    private List<String> shown(int sectionId, int listId, int textId) {
        if (search.findViewById(sectionId).getVisibility() != View.VISIBLE) {
            return Collections.emptyList();
        }
        ListView list = search.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Friend rows keep their name in the device_name view.
     */
    private List<String> friends() {
        return shown(R.id.ll1, R.id.lv1, R.id.device_name);
    }

    private List<String> groups() {
        return shown(R.id.ll2, R.id.lv2, R.id.group_name);
    }

    @Test
    public void findsFriendsByNameOrDepartmentAndGroupsByName() {
        // "信息中心" is a department, so it matches 刘工程师 by department and no group name.
        edit.setText("信息中心");
        assertEquals(Collections.singletonList("刘工程师"), friends());
        assertEquals(Collections.emptyList(), groups());

        // "教务" matches 张老师 and 王校长 through their department 教务处, and the group named 教务处.
        edit.setText("教务");
        assertEquals(Arrays.asList("张老师", "王校长"), friends());
        assertEquals(Collections.singletonList("教务处"), groups());
        ((ListView) search.findViewById(R.id.lv2)).performItemClick(null, 0, 0);
        // The group result opens the 教务处 department room.
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(MucChatNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("dept-d1-room", room.getStringExtra("userId"));
        ((ListView) search.findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        // The first friend result, 张老师, opens a one-to-one chat with user 20003.
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20003", ((Friend) chat.getSerializableExtra("friend")).getUserId());
    }

    /**
     * The forwarding search for "明天开会", sent to 张老师 from the search and then chosen to forward.
     */
    private SearchFriendLHActivity forwardingSearch() {
        // "张" leaves 张老师 as the first friend row.
        edit.setText("张");
        ((ListView) search.findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(search).getNextStartedActivity()).setup().visible().get();
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("明天开会");
        chat.findViewById(R.id.chat_send).performClick();
        ListView messages = chat.findViewById(R.id.chat_list);
        // Waits until the sent message is the chat's only row.
        TestHost.waitFor(() -> messages.getAdapter().getCount() == 1);
        // A long press on the message bubble opens the message's options dialog, and item 1 leads
        // to the forwarding search.
        messages.getAdapter().getView(0, null, messages).findViewById(R.id.chat_warp_view).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items, 1, 1);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(SearchFriendLHActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchFriendLHActivity.class, intent).setup().visible().get();
    }

    /**
     * SearchFriendLHActivity: a message of the chat with 张老师 forwarded to 刘工程师.
     */
    @Test
    public void forwardingSearchSendsTheMessageToThePickedFriend() {
        SearchFriendLHActivity forward = forwardingSearch();
        ((EditText) forward.findViewById(R.id.search_edit)).setText("刘");
        ((ListView) forward.findViewById(R.id.lv1)).performItemClick(forward.findViewById(R.id.lv1), 0, 0);
        // Picking the friend opens a popup, and its send button confirms the forward.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_send).performClick();
        Intent next = shadowOf(forward).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The forward opens a chat with 刘工程师, user 20005, and closes the forwarding search.
        assertEquals("20005", ((Friend) next.getSerializableExtra("friend")).getUserId());
        assertTrue(forward.isFinishing());

        // The forwarded copy is checked only after the chat it opens is set up.
        Robolectric.buildActivity(ChatActivity.class, next).setup();
        // The local chat between 20002 and 20005 should hold exactly the one forwarded message.
        List<ChatMessage> sent = ChatMessageDao.getInstance().getMessages("20002", "20005", Long.MAX_VALUE, 10);
        assertEquals(1, sent.size());
        assertEquals("明天开会", sent.get(0).getContent());
        // The server keeps each chat message with its receiver and the message itself nested under
        // "message".
        TestHost.waitFor(() -> server.school.list("chatMessages").stream().anyMatch(o -> {
            JSONObject held = (JSONObject) o;
            return "20005".equals(held.getString("receiver"))
                    && "明天开会".equals(held.getJSONObject("message").getString("content"));
        }));
    }

    /**
     * SearchFriendLHActivity: the same message forwarded to the group 工会, by the group chat it
     * opens.
     */
    @Test
    public void forwardingSearchSendsTheMessageToThePickedGroup() {
        SearchFriendLHActivity forward = forwardingSearch();
        ((EditText) forward.findViewById(R.id.search_edit)).setText("工会");
        ((ListView) forward.findViewById(R.id.lv2)).performItemClick(null, 0, 0);
        // Picking the 工会 group opens its room, union-room, with no confirming popup.
        Intent room = shadowOf(forward).getNextStartedActivity();
        assertEquals(MucChatNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("union-room", room.getStringExtra("userId"));

        Robolectric.buildActivity(MucChatNewActivity.class, room).setup();
        // For a group, the room id is in the nested message's toUserId, not in a separate receiver
        // field.
        TestHost.waitFor(() -> server.school.list("chatMessages").stream().anyMatch(o -> {
            JSONObject message = ((JSONObject) o).getJSONObject("message");
            return "union-room".equals(message.getString("toUserId")) && "明天开会".equals(message.getString("content"));
        }));
    }

    @Test
    public void partOfANameMatchesAndAnEmptyOrUnmatchedQueryShowsNothing() {
        // A single character matches inside names: "工" finds 刘工程师 and the group 工会.
        edit.setText("工");
        assertEquals(Collections.singletonList("刘工程师"), friends());
        assertEquals(Collections.singletonList("工会"), groups());

        // Clearing the query hides both sections.
        edit.setText("");
        assertEquals(Collections.emptyList(), friends());
        assertEquals(Collections.emptyList(), groups());

        // no one is without a department, so no "null" text is searched
        edit.setText("null");
        assertEquals(Collections.emptyList(), friends());
        // A department no one has matches no friend and no group.
        edit.setText("后勤");
        assertEquals(Collections.emptyList(), friends());
        assertEquals(Collections.emptyList(), groups());
    }
}
