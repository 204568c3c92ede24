/*
 * Drives ChatActivity against the test server, signed in as T1002, whose sent messages carry 20002
 * as their sender. One test covers the held message delivered at sign-in, a send that clears the
 * input and reaches state 1, a server-side reply picked up after the looper advances, and the
 * history screen. The other stops the server before sending and expects state 2 with the failed
 * icon.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.contacts.TalkHistoryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat with a friend, its messages through the chat service, and the talk history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Kept so that one test can read and add to its chatMessages store and the other can stop it.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
    }

    /**
     * Passes the FriendDao row that user 20002 holds for the friend, instead of tapping through a
     * list.
     */
    private ChatActivity openChat(String friendId) {
        // as the friend list and the device rows open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("friend", FriendDao.getInstance().getFriend("20002", friendId));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
    }

    /**
     * Uses no convertView, so the row reflects the adapter's current item.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.chat_text)).getText().toString();
    }

    /**
     * The send completes asynchronously, so callers poll the list afterwards.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_edit)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    @Test
    public void heldMessagesArriveAndSentTextReachesTheFriend() {
        // the message the service held at sign-in came with the connection
        TestHost.waitFor(() -> ChatMessageDao.getInstance().findMessage("20002", "20001", "seed0001") != null);
        // Since the store is empty here, getJSONObject(0) later can only be this test's own send.
        assertTrue(server.school.list("chatMessages").isEmpty());
        ChatActivity chat = openChat("20001");
        ListView list = chat.findViewById(R.id.chat_list);
        assertEquals("王校长", ((TextView) chat.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(1, list.getCount());
        assertEquals("下午三点在教务处开会", text(row(list, 0)));

        send(chat, "收到，准时参加");
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit)).getText().toString());
        // The row shows up before its state turns to 1, so both conditions are polled together.
        TestHost.waitFor(() -> list.getCount() == 2 && ((ChatMessage) list.getItemAtPosition(1)).getMessageState() == 1);
        View mine = row(list, 1);
        assertEquals("收到，准时参加", text(mine));
        // iv_failed stays GONE for state 1. The failure test expects VISIBLE for state 2.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_failed).getVisibility());
        JSONObject held = server.school.list("chatMessages").getJSONObject(0);
        assertEquals("20001", held.getString("receiver"));
        assertEquals("收到，准时参加", held.getJSONObject("message").getString("content"));
        assertEquals("20002", held.getJSONObject("message").getString("fromUserId"));

        // while the chat is shown, what the friend sends next arrives within a few seconds
        JSONObject reply = new JSONObject();
        reply.put("packetId", "reply0001");
        reply.put("type", 1);
        reply.put("content", "好的");
        reply.put("fromUserId", "20001");
        reply.put("toUserId", "20002");
        reply.put("timeSend", System.currentTimeMillis());
        JSONObject heldReply = new JSONObject();
        heldReply.put("receiver", "20002");
        heldReply.put("message", reply);
        // A copy held for receiver 20002 plays the friend's reply, which the open chat has to
        // fetch by itself.
        server.school.list("chatMessages").add(heldReply);
        // Moves the main looper's clock five seconds forward so the delayed work queued on it
        // runs.
        shadowOf(chat.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestHost.waitFor(() -> list.getCount() == 3);
        assertEquals("好的", text(row(list, 2)));

        // 聊天记录, at the title bar's right edge beside its (empty) icon, lists the same conversation
        View historyButton = chat.findViewById(R.id.tv_title_right);
        View icon = chat.findViewById(R.id.iv_title_right);
        // The icon ends at its parent's right edge, the button ends where the icon begins, and the
        // button does not start at the left edge.
        assertEquals(((View) icon.getParent()).getWidth(), icon.getRight());
        assertEquals(icon.getLeft(), historyButton.getRight());
        assertTrue(historyButton.getLeft() > 0);
        historyButton.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(TalkHistoryActivity.class.getName(), next.getComponent().getClassName());
        TalkHistoryActivity history = Robolectric.buildActivity(TalkHistoryActivity.class, next).setup().get();
        // getRefreshableView returns the inner ListView that holds the adapter.
        ListView rows = ((PullToRefreshListView) history.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertEquals(3, rows.getCount());
        // The friend's text is read from tv2 and the user's own from tv1. The count of 3 covers
        // the seed message, the sent text and the reply.
        assertEquals("下午三点在教务处开会", ((TextView) row(rows, 0).findViewById(R.id.tv2)).getText().toString());
        assertEquals("收到，准时参加", ((TextView) row(rows, 1).findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void messageShowsAsFailedWhenTheServiceIsDown() {
        ChatActivity chat = openChat("20003");
        ListView list = chat.findViewById(R.id.chat_list);
        // The server is stopped after the chat opens, so only the send meets the dead service.
        server.stop();
        send(chat, "测试");
        TestHost.waitFor(() -> list.getCount() == 1 && ((ChatMessage) list.getItemAtPosition(0)).getMessageState() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_failed).getVisibility());
        // The failed state is stored in the database, not just shown in the list.
        assertEquals(2, ChatMessageDao.getInstance().getMessages("20002", "20003", Long.MAX_VALUE, 10).get(0).getMessageState());
    }
}
