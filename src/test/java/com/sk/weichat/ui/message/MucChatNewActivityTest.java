/*
 * Tests for the group room screen, run under Robolectric against a school server started before
 * each test. Each test signs in with a work id, opens the room through the intent that
 * openPartyRoom builds, and then works the tabs, the title-bar controls and the dialogs. It checks
 * both the rows the screen renders and the records the server keeps in its lists. Every action
 * that reaches the server is followed by a TestHost.waitFor condition before its results are
 * asserted. The small helpers find tabs, fragments, row texts and a dialog's input by walking the
 * view and fragment trees.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.fragment.GroupMoreFragment;
import com.sk.weichat.fragment.MuChatFragment;
import com.sk.weichat.fragment.MucFileListFragment;
import com.sk.weichat.fragment.NoticeListFragment;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;
import com.sk.weichat.ui.mucfile.AddMucFileActivity;
import com.sk.weichat.ui.mucfile.MucFileDetails;
import com.sk.weichat.view.TipDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A group room with its chat, members, files and notices tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MucChatNewActivityTest {
    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Kept from setUp so tests can read the lists the server stores, such as roomNotices,
     * roomFiles and chatMessages.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test sees the server's starting data; the notice test
        // relies on exactly one notice already being there.
        server = TestHost.startServer();
    }

    /**
     * Signs in and opens the party room (党支部, r1, owner 20001) as the contacts' room rows do.
     */
    private MucChatNewActivity openPartyRoom(String workId) {
        // The work id decides who opens the room. The tests show that T1001 is stored as userId
        // 20001 and that T1002 is stored as 20002.
        TestHost.nextStarted(TestHost.signIn(workId, "123456"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MucChatNewActivity.class);
        // The room is addressed by this id; messages sent in it carry "party-room" as their
        // toUserId.
        intent.putExtra("userId", "party-room");
        intent.putExtra("nickName", "党支部");
        intent.putExtra("isGroupChat", true);
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so clicks and visibility checks work.
        MucChatNewActivity room = Robolectric.buildActivity(MucChatNewActivity.class, intent).setup().visible().get();
        // The pager only gets its adapter once the room has loaded; the tab strip that selectTab
        // clicks is not usable before that.
        TestHost.waitFor(() -> ((ViewPager) room.findViewById(R.id.vp_mut_message)).getAdapter() != null);
        return room;
    }

    private static void selectTab(MucChatNewActivity room, int position) {
        // The tab layout's first child holds one view per tab. The tests use 0 for chat, 1 for
        // members, 2 for files and 3 for notices.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) room.findViewById(R.id.tab_mut_message)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        TestHost.waitFor(() -> true);
    }

    /**
     * The title bar's icon takes one tap a second, counted from the device's start.
     */
    private static void clickRightIcon(MucChatNewActivity room) {
        // Moving the main looper's clock forward by a second before each tap keeps a tap right
        // after start, or a second tap in the same test, from being dropped.
        shadowOf(room.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.findViewById(R.id.iv_title_right).performClick();
    }

    /**
     * Returns the first attached fragment of the given type. If there is none, it throws an
     * AssertionError naming the class, so a tab that never loaded fails with a clear message.
     */
    private static <T extends Fragment> T page(MucChatNewActivity room, Class<T> type) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that returns the first EditText it reaches, or null when the tree has
     * none. The test applies it to the notice dialog's decor view to reach the text input.
     */
    private static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ownerSeesMembersAndPublishesANotice() {
        // T1001 is the room's owner, so this user gets the publish control on the notices tab.
        MucChatNewActivity room = openPartyRoom("T1001");
        assertEquals("党支部", ((TextView) room.findViewById(R.id.tv_title_center)).getText().toString());

        selectTab(room, 1);
        ListView members = page(room, GroupMoreFragment.class).getView().findViewById(R.id.group_member_list);
        // There are three members and the owner comes first. Only the owner's row is checked for a
        // visible role label.
        assertEquals(3, members.getCount());
        View owner = members.getAdapter().getView(0, null, members);
        assertEquals("王校长", text(owner, R.id.member_name));
        assertEquals(View.VISIBLE, owner.findViewById(R.id.member_role).getVisibility());

        selectTab(room, 3);
        ListView notices = page(room, NoticeListFragment.class).getView().findViewById(android.R.id.list);
        // One notice already exists before publishing, so after the new one is posted the count
        // must reach 2.
        TestHost.waitFor(() -> notices.getCount() == 1);
        assertEquals("本周五下午开展主题党日活动",
                text(notices.getAdapter().getView(0, null, notices), R.id.tv_noticefile_title));

        TextView publish = room.findViewById(R.id.tv_title_right);
        // For the owner the title bar shows a publish text on the notices tab; for a member the
        // same tap brings up a TipDialog instead.
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(dialog.getWindow().getDecorView()).setText("下周一交党费");
        // Confirming posts the notice. The list then grows to 2 with the new notice at position 0,
        // above the older one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> notices.getCount() == 2);
        View newest = notices.getAdapter().getView(0, null, notices);
        assertEquals("下周一交党费", text(newest, R.id.tv_noticefile_title));
        assertEquals("党支部", text(newest, R.id.tv_noticefile_type));
        assertEquals("教务处", text(newest, R.id.tv_notice_address));
        // On the server the new notice is second, at index 1, after the existing one, even though
        // the screen lists it first.
        JSONObject stored = server.school.list("roomNotices").getJSONObject(1);
        assertEquals("r1", stored.getString("roomId"));
        assertEquals("20001", stored.getString("userId"));
        assertEquals("下周一交党费", stored.getString("text"));

        // the chat tab's "more" opens the room's info
        selectTab(room, 0);
        // From the chat tab the same icon starts RoomInfoActivity. That intent is then built into
        // a real activity to check the room name and member count.
        clickRightIcon(room);
        Intent info = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomInfoActivity.class.getName(), info.getComponent().getClassName());
        RoomInfoActivity roomInfo = Robolectric.buildActivity(RoomInfoActivity.class, info).setup().get();
        assertEquals("党支部", ((TextView) roomInfo.findViewById(R.id.room_name)).getText().toString());
        // contains is used because the count text may hold more than the bare number.
        assertTrue(((TextView) roomInfo.findViewById(R.id.room_member_count)).getText().toString().contains("3"));
    }

    @Test
    public void memberUploadsAFileThatListsAndOpens() throws Exception {
        // T1002 is a plain member, shown by the stored userId 20002, and can still upload files.
        MucChatNewActivity room = openPartyRoom("T1002");
        selectTab(room, 2);
        // On the files tab the title icon starts AddMucFileActivity.
        clickRightIcon(room);
        Intent add = shadowOf(room).getNextStartedActivity();
        assertEquals(AddMucFileActivity.class.getName(), add.getComponent().getClassName());

        ActivityController<AddMucFileActivity> controller = Robolectric.buildActivity(AddMucFileActivity.class, add).setup();
        AddMucFileActivity upload = controller.get();
        upload.findViewById(R.id.file_pick).performClick();
        // The pick button starts a chooser. Its result is delivered by hand with a temp file's
        // URI, and the file holds known UTF-8 text that is compared after download.
        Intent pick = shadowOf(upload).getNextStartedActivity();
        File file = File.createTempFile("agenda", ".txt");
        Files.write(file.toPath(), "议程：学习文件".getBytes(StandardCharsets.UTF_8));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        upload.findViewById(R.id.file_upload).performClick();
        // Uploading finishes the screen with result code 200, not RESULT_OK. That code and the
        // result intent are passed back to the room below, after which the file list shows the
        // file.
        TestHost.waitFor(upload::isFinishing);
        assertEquals(200, shadowOf(upload).getResultCode());
        // Index 0 is used because the room had no files before this upload.
        JSONObject stored = server.school.list("roomFiles").getJSONObject(0);
        assertEquals("r1", stored.getString("roomId"));
        assertEquals(file.getName(), stored.getString("name"));
        assertEquals("20002", stored.getString("userId"));

        shadowOf(room).receiveResult(add, 200, shadowOf(upload).getResultIntent());
        ListView files = page(room, MucFileListFragment.class).getView().findViewById(android.R.id.list);
        TestHost.waitFor(() -> files.getCount() == 1);
        assertEquals(file.getName(), text(files.getAdapter().getView(0, null, files), R.id.file_name));

        // Tapping the row starts MucFileDetails. Its open button starts a viewer whose data URI is
        // fetched, which proves the server serves back the uploaded bytes.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        Intent detailsIntent = shadowOf(room).getNextStartedActivity();
        assertEquals(MucFileDetails.class.getName(), detailsIntent.getComponent().getClassName());
        MucFileDetails details = Robolectric.buildActivity(MucFileDetails.class, detailsIntent).setup().get();
        details.findViewById(R.id.file_open).performClick();
        Uri opened = shadowOf(details).getNextStartedActivity().getData();
        try (InputStream in = new URL(opened.toString()).openStream()) {
            // The "\\A" delimiter makes the Scanner return the whole stream as a single token.
            assertEquals("议程：学习文件", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void roomMessagesGoToTheOtherMembersAndArriveInTheRoom() {
        // held for 20002 before sign-in: a message 20004 sent in the party room
        JSONObject message = new JSONObject();
        // A type 1 text message. It is stored in chatMessages with receiver 20002, so it is
        // waiting for that user when they sign in.
        message.put("packetId", "room0001");
        message.put("type", 1);
        message.put("content", "材料已上传");
        message.put("fromUserId", "20004");
        message.put("fromUserName", "赵主任");
        message.put("toUserId", "party-room");
        message.put("timeSend", System.currentTimeMillis());
        JSONObject held = new JSONObject();
        held.put("receiver", "20002");
        held.put("message", message);
        server.school.list("chatMessages").add(held);

        MucChatNewActivity room = openPartyRoom("T1002");
        ListView chat = page(room, MuChatFragment.class).getView().findViewById(R.id.chat_list);
        TestHost.waitFor(() -> chat.getCount() == 1);
        // Nothing is stored as a one-to-one chat between 20002 and 20004. A message addressed to
        // party-room lands only in the room.
        assertTrue(ChatMessageDao.getInstance().getMessages("20002", "20004", Long.MAX_VALUE, 10).isEmpty());
        View row = chat.getAdapter().getView(0, null, chat);
        assertEquals("材料已上传", text(row, R.id.chat_text));
        // The sender's nickname is shown on another member's message in the room.
        assertEquals(View.VISIBLE, row.findViewById(R.id.nick_name).getVisibility());

        ((EditText) room.findViewById(R.id.chat_edit)).setText("谢谢");
        room.findViewById(R.id.chat_send).performClick();
        // The test waits until the sent row is the second row and its message state has become 1
        // before it reads the server.
        TestHost.waitFor(() -> chat.getCount() == 2 && ((ChatMessage) chat.getItemAtPosition(1)).getMessageState() == 1);
        StringBuilder receivers = new StringBuilder();
        // Every entry in the list is checked to be addressed to party-room.
        for (Object o : server.school.list("chatMessages")) {
            JSONObject item = (JSONObject) o;
            assertEquals("party-room", item.getJSONObject("message").getString("toUserId"));
            receivers.append(item.getString("receiver")).append(' ');
        }
        // Only 20001 and 20004 remain as receivers, so the held entry for 20002 is no longer in
        // the list. The sent text is stored once for each other member and not for the sender.
        assertEquals("20001 20004 ", receivers.toString());
    }

    @Test
    public void memberCannotPublishNotices() {
        MucChatNewActivity room = openPartyRoom("T1002");
        selectTab(room, 3);
        // For a member the publish tap opens a TipDialog rather than the notice input.
        room.findViewById(R.id.tv_title_right).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipDialog);
        // The notice count stays at the one notice that existed before the test.
        assertEquals(1, server.school.list("roomNotices").size());
    }
}
