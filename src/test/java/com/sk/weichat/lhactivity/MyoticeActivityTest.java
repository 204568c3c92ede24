/*
 * Covers the my-notices screen, opened from the first bottom tab after signing in, against a local
 * school server. Its published tab leads to the read-only noticeYActivity and its drafts tab to
 * the editable noticeWctivity. The tap helper finds a row by title, clicks it and returns the
 * started intent, from which the test builds the next activity. The publish helper drives the edit
 * screen's publish choice, button and confirmation, and the tests then check the notice record the
 * server holds.
 */
package com.sk.weichat.lhactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.tool.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My notices, published (read-only, with attachments) and drafts (edited and sent).
 */
@RunWith(RobolectricTestRunner.class)
public class MyoticeActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private MyoticeActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    private void open(String workId) {
        TestHost.nextStarted(TestHost.signIn(workId, "123456"));
        // MainActivity is built here with no intent, and the tab 1 fragment must already exist
        // right after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1)).getView().findViewById(R.id.liucheng2).performClick();
        screen = Robolectric.buildActivity(MyoticeActivity.class, TestHost.nextStarted(main)).setup().visible().get();
    }

    /**
     * Waits for the tab's list to show the notice and taps its row.
     */
    private Intent tap(int listId, String title) {
        RecyclerView list = screen.findViewById(listId);
        // A one-slot array lets the lambda keep the row it found. Only visible rows with a
        // matching title count, and if several match the last one wins; waitFor retries until the
        // list has loaded.
        View[] row = new View[1];
        TestHost.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && title.equals(((TextView) child.findViewById(R.id.titleWri)).getText().toString())) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Rows can be present in the RecyclerView but not visible, so only visible children are
     * counted.
     */
    private int visibleRows(int listId) {
        RecyclerView list = screen.findViewById(listId);
        int visible = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            visible += list.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForSelection(noticeWctivity edit, int spinnerId, String item) {
        // The spinners get their items and selection after loading, so the selected item is
        // compared until it matches.
        TestHost.waitFor(() -> item.equals(((Spinner) edit.findViewById(spinnerId)).getSelectedItem()));
    }

    /**
     * Dismisses every dialog shown so far, so that the latest dialog read after the publish tap is
     * the confirmation.
     */
    private void dismissDialogs() {
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    private void publish(noticeWctivity edit) {
        dismissDialogs();
        Spinner publish = edit.findViewById(R.id.spinnerfabu);
        // Position 1 of the publish spinner must set publishValue to "1", and the wait makes sure
        // that has happened before the button is pressed.
        publish.setSelection(1);
        TestHost.waitFor(() -> "1".equals(edit.publishValue));
        edit.findViewById(R.id.fabuBtn).performClick();
        // Lets the main looper run so that the tap is handled and the confirmation dialog shows.
        TestHost.waitFor(() -> true);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定发布吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The edit screen finishes once publishing is done, so the server holds the update when
        // the wait ends.
        TestHost.waitFor(edit::isFinishing);
    }

    @Test
    public void publishedNoticeShowsItsAttachmentsAndDraftIsSent() {
        open("T1002");
        Intent published = tap(R.id.RecyclerView_notice1, "教学工作要点");
        // Only one notice is visible on the published tab, the one that was tapped.
        assertEquals(1, visibleRows(R.id.RecyclerView_notice1));
        noticeYActivity view = Robolectric.buildActivity(noticeYActivity.class, published).setup().visible().get();
        assertEquals("教学工作要点", text(view, R.id.biaoti_tv_Y));
        assertEquals("文件", text(view, R.id.spinner1_Y));
        assertEquals("行政文件", text(view, R.id.spinner3));
        assertEquals("角色选择", text(view, R.id.spinner2_Y));
        assertEquals("教职工", text(view, R.id.spinner4));
        RecyclerView files = view.findViewById(R.id.fjRecyclerView);
        TestHost.waitFor(() -> files.getChildCount() == 1);
        TextView file = files.getChildAt(0).findViewById(R.id.fujian);
        // Attachment names are shown with a running number, "1." for the first.
        assertEquals("1.教学工作要点.txt", file.getText().toString());
        file.performClick();
        Intent web = shadowOf(view).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the attachment opens a web view on the server's file URL for attachment id f2.
        assertEquals(System.getProperty("serverUrl") + "platform/mobiledevice/noticemsg/file/f2", web.getStringExtra("url"));

        // The drafts tab is switched on the same screen instance.
        screen.findViewById(R.id.rb_tab_2LHN).performClick();
        Intent draft = tap(R.id.RecyclerView_notice2, "下周教研活动");
        assertEquals(1, visibleRows(R.id.RecyclerView_notice2));
        noticeWctivity edit = Robolectric.buildActivity(noticeWctivity.class, draft).setup().visible().get();
        assertEquals("下周教研活动", text(edit, R.id.biaoti_tv));
        // The draft's stored type, scope, department and category must show up in the spinners
        // once they have loaded.
        waitForSelection(edit, R.id.spinner1, "通知");
        waitForSelection(edit, R.id.spinner2, "部门选择");
        waitForSelection(edit, R.id.spinner4, "教务处");
        waitForSelection(edit, R.id.spinner3, "部门通知");
        ((EditText) edit.findViewById(R.id.biaoti_tv)).setText("下周三教研活动");
        publish(edit);

        // Publishing updates draft n6 with the new title, is_publish "1", the department scope
        // with receiver d1, and a non-empty send time.
        JSONObject notice = server.school.find("notices", "id", "n6");
        assertEquals("下周三教研活动", notice.getString("title"));
        assertEquals("1", notice.getString("is_publish"));
        assertEquals("msg_notice_dept", notice.getString("mess_scope"));
        assertEquals("d1", notice.getString("rec_user"));
        assertTrue(notice.getString("send_time").length() > 0);
    }

    @Test
    public void announcementDraftKeepsItsType() {
        // Draft n6 is changed in the server's data into an announcement for all members before the
        // screen loads it. Its spinners must then show the announcement choices, and publishing
        // must keep msg_gonggao and its scope.
        JSONObject draft = server.school.find("notices", "id", "n6");
        draft.put("mess_type", "msg_gonggao");
        draft.put("mess_scope", "msg_gonggao_gg");
        draft.put("rec_group", "All");
        open("T1002");
        screen.findViewById(R.id.rb_tab_2LHN).performClick();
        noticeWctivity edit = Robolectric.buildActivity(noticeWctivity.class, tap(R.id.RecyclerView_notice2, "下周教研活动")).setup().visible().get();
        waitForSelection(edit, R.id.spinner1, "公告");
        waitForSelection(edit, R.id.spinner2, "全体成员");
        waitForSelection(edit, R.id.spinner3, "公告.");
        publish(edit);

        JSONObject notice = server.school.find("notices", "id", "n6");
        assertEquals("1", notice.getString("is_publish"));
        assertEquals("msg_gonggao", notice.getString("mess_type"));
        assertEquals("msg_gonggao_gg", notice.getString("mess_scope"));
    }
}
