/*
 * Signs in as T1002, clicks the workbench tab's p3 view and builds SelectFriendsActivity from the
 * started intent, then picks the first and third of three friends. Pressing OK with an empty input
 * only toasts a prompt. With text, it toasts the count and finishes. The server's chatMessages
 * store must then hold one copy per picked friend, and the local database must show the sent copy
 * at state 1.
 */
package com.sk.weichat.ui.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench's "select friends": one message sent through the chat service to each picked
 * friend.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendsActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    @Test
    public void sendsTheMessageToEachPickedFriend() throws Exception {
        SchoolServer server = TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The workbench fragment is found by the tab button id rb_tab_1 turned into a string tag.
        Fragment workbench = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1));
        workbench.getView().findViewById(R.id.p3).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SelectFriendsActivity picker = Robolectric.buildActivity(SelectFriendsActivity.class, intent).setup().visible().get();
        ListView list = picker.findViewById(R.id.select_list);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 3);

        // Positions 0 and 2 select the first and third friends, who must turn out to be 20003 and
        // 20005 in the receiver check.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        // The first press, with the input still empty, must be refused with a toast.
        picker.findViewById(R.id.select_ok_btn).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.select_input_edit)).setText("下午三点开会");
        picker.findViewById(R.id.select_ok_btn).performClick();
        assertEquals("已发送给2位好友", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());

        // The sends are asynchronous, so the test waits for both held copies before reading them.
        TestHost.waitFor(() -> server.school.list("chatMessages").size() == 2);
        List<String> receivers = new ArrayList<>();
        for (Object o : server.school.list("chatMessages")) {
            JSONObject held = (JSONObject) o;
            assertEquals("下午三点开会", held.getJSONObject("message").getString("content"));
            receivers.add(held.getString("receiver"));
        }
        // the two sends go out at once, so they may arrive in either order
        Collections.sort(receivers);
        assertEquals(Arrays.asList("20003", "20005"), receivers);
        // Only the chat with 20003 is checked: it must hold a single local message whose state
        // reaches 1. ChatActivityTest uses 1 for a delivered message and 2 for a failed one.
        TestHost.waitFor(() -> {
            List<ChatMessage> kept = ChatMessageDao.getInstance().getMessages("20002", "20003", Long.MAX_VALUE, 10);
            return kept.size() == 1 && kept.get(0).getMessageState() == 1;
        });
    }
}
