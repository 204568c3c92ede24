/*
 * Tests composing and publishing a notice from the workbench, signed in as T2001 against a local
 * school server. setUp opens noticeActivity through the first tab's p4 entry and keeps its
 * controller. fill sets the title, content and spinners, attach adds files through
 * AddMucFileActivity1, and confirmPublish taps publish, accepts the dialog and waits for the
 * screen to finish. Results are read from the server: the stored notice, its noticeFiles records,
 * and each user's unread list through unreadOf.
 */
package com.sk.weichat.lhactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.helper.AppState;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.mucfile.AddMucFileActivity1;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a notice from the workbench, with its receivers and attachments.
 */
@RunWith(RobolectricTestRunner.class)
public class noticeActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private ActivityController<noticeActivity> controller;
    private noticeActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        // Attachment state lives in static AppState collections, so both are emptied before each
        // test to keep out files from earlier ones.
        AppState.attachmentList.clear();
        AppState.uploadedDocMap.clear();
        TestHost.nextStarted(TestHost.signIn("T2001", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1)).getView().findViewById(R.id.p4).performClick();
        // The controller is kept so that attach can pause and resume the screen.
        controller = Robolectric.buildActivity(noticeActivity.class, TestHost.nextStarted(main)).setup().visible();
        screen = controller.get();
        // The department names arrive after the screen opens, and the tests wait for them before
        // choosing receivers.
        TestHost.waitFor(() -> screen.deptNames != null);
    }

    private void select(int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        // Spinner items come from loading, so this retries until the item is present, selects it,
        // and then waits for the selection to show.
        TestHost.waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (item.equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        TestHost.waitFor(() -> item.equals(spinner.getSelectedItem()));
    }

    private void fill(String title, String publish) {
        ((EditText) screen.findViewById(R.id.biaoti_tv)).setText(title);
        ((EditText) screen.findViewById(R.id.blackOutNumber)).setText("周五下午全体教师大会。");
        // The spinners are set in order: type, category, receiver kind, department, then the
        // publish choice. Because select waits for each item, a list that fills only after an
        // earlier choice is waited for.
        select(R.id.spinner1, "通知");
        select(R.id.spinner3, "部门通知");
        select(R.id.spinner2, "部门选择");
        select(R.id.spinner4, "教务处");
        select(R.id.spinnerfabu, publish);
    }

    private void attach(String name, String text) throws Exception {
        // Tapping the title bar's right icon opens the add-file screen, which asks for a file
        // through ACTION_GET_CONTENT.
        screen.findViewById(R.id.iv_title_right).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddMucFileActivity1.class.getName(), intent.getComponent().getClassName());
        AddMucFileActivity1 add = Robolectric.buildActivity(AddMucFileActivity1.class, intent).setup().get();
        add.findViewById(R.id.btn_pick_file).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The chosen file is a real file in the add screen's cache, returned as a file Uri.
        File file = new File(add.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The add screen finishes after taking the file. Pausing and resuming the notice screen,
        // as coming back to it would, lets it show the new attachment.
        TestHost.waitFor(add::isFinishing);
        controller.pause().resume();
    }

    /**
     * Taps publish and lets the main thread run (the bound click drops taps until it has).
     */
    private void publishButton() {
        screen.findViewById(R.id.fabuBtn).performClick();
        TestHost.waitFor(() -> true);
    }

    private void confirmPublish() {
        publishButton();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定发布吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(screen::isFinishing);
    }

    private JSONObject notice(String title) {
        // Returns the first notice in the server's list with that title, or null if there is none.
        return (JSONObject) server.school.list("notices").stream()
                .filter(n -> title.equals(((JSONObject) n).getString("title"))).findFirst().orElse(null);
    }

    private String unreadOf(String workId) throws Exception {
        // Asks the server which notices the work id has not read and returns the raw response body
        // for a contains check.
        String url = System.getProperty("serverUrl") + "platform/system/systemnotifynolook?workId=" + workId;
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void publishedNoticeWithAttachmentReachesTheDepartment() throws Exception {
        // The sender field is filled from the signed-in user before anything is entered.
        assertEquals("赵主任", ((TextView) screen.findViewById(R.id.fajianren_tv)).getText().toString());
        fill("教师大会", "是");
        attach("议程.txt", "一、学期总结；二、寒假安排。");
        RecyclerView attachments = screen.findViewById(R.id.fujianRecyclerView);
        TestHost.waitFor(() -> attachments.getChildCount() == 1);
        assertEquals("1.议程.txt", ((TextView) attachments.getChildAt(0).findViewById(R.id.w1)).getText().toString());
        confirmPublish();

        JSONObject notice = notice("教师大会");
        assertEquals("T2001", notice.getString("workId"));
        assertEquals("周五下午全体教师大会。", notice.getString("content"));
        assertEquals("msg_notice", notice.getString("mess_type"));
        assertEquals("msg_notice_dept", notice.getString("mess_scope"));
        assertEquals("Dept", notice.getString("rec_group"));
        assertEquals("d1", notice.getString("rec_user"));
        assertEquals("1", notice.getString("is_publish"));
        // docs holds the ids of the uploaded files, and the first id's record keeps the file's
        // name and text content.
        JSONObject file = server.school.find("noticeFiles", "id", notice.getJSONArray("docs").getString(0));
        assertEquals("议程.txt", file.getString("name"));
        assertEquals("一、学期总结；二、寒假安排。", file.getString("content"));
        // Publishing leaves both static attachment collections empty.
        assertTrue(AppState.attachmentList.isEmpty() && AppState.uploadedDocMap.isEmpty());
        // Only the chosen department is addressed: T1003 must find the notice among its unread
        // ones, and T2002 must not.
        assertTrue(unreadOf("T1003").contains("教师大会"));
        assertFalse(unreadOf("T2002").contains("教师大会"));
    }

    @Test
    public void draftIsKeptButReachesNoOne() {
        fill("教师大会", "否");
        // Choosing 否 for publishing raises a warning right away, which must be accepted before
        // publishing.
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定选择“否”吗？", shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmPublish();

        // The notice is stored as a draft with is_publish "0" and no readers, so no one's unread
        // list has it.
        assertEquals("0", notice("教师大会").getString("is_publish"));
        assertTrue(notice("教师大会").getJSONArray("readers").isEmpty());
        try {
            assertFalse(unreadOf("T1003").contains("教师大会"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void removedAttachmentIsNotSent() throws Exception {
        fill("教师大会", "是");
        attach("旧议程.txt", "作废");
        attach("议程.txt", "新议程");
        RecyclerView attachments = screen.findViewById(R.id.fujianRecyclerView);
        TestHost.waitFor(() -> attachments.getChildCount() == 2);
        // Deleting row 0, the old agenda, renumbers the remaining row to "1." and leaves exactly
        // one doc id on the published notice.
        attachments.getChildAt(0).findViewById(R.id.delete).performClick();
        TestHost.waitFor(() -> attachments.getChildCount() == 1);
        assertEquals("1.议程.txt", ((TextView) attachments.getChildAt(0).findViewById(R.id.w1)).getText().toString());
        confirmPublish();

        String id = notice("教师大会").getJSONArray("docs").getString(0);
        assertEquals(1, notice("教师大会").getJSONArray("docs").size());
        assertEquals("议程.txt", server.school.find("noticeFiles", "id", id).getString("name"));
    }

    @Test
    public void noticeWithoutTitleOrTypeIsNotSent() {
        // Each publish tap with a field missing must toast the first missing one, in the order
        // title, type, receivers, without finishing the screen or adding a notice.
        int before = server.school.list("notices").size();
        select(R.id.spinnerfabu, "是");
        publishButton();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.biaoti_tv)).setText("教师大会");
        publishButton();
        assertEquals("信息类型不能为空", ShadowToast.getTextOfLatestToast());
        select(R.id.spinner1, "通知");
        publishButton();
        assertEquals("接受对象不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before, server.school.list("notices").size());
    }
}
