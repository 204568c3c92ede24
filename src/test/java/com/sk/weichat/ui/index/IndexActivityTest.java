/*
 * Tests the schedule and duty list screen and its add and edit form against a local school server.
 * open prepares the server first: it moves every seed schedule dated today to tomorrow and adds
 * the test's entries. It then signs in, builds the main screen and launches IndexActivity with the
 * intent MeNewFragmentTest.openApp gives for the app code. open sets the controller, index and
 * list fields that the helpers share, and returnToList pauses and resumes through the controller
 * so the list reloads after another screen. Tests follow each started intent into
 * DatethingNewActivity or SelectTransferActivity, build it with Robolectric, and check toasts and
 * the server's schedules list.
 */
package com.sk.weichat.ui.index;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.fragment.MeNewFragmentTest;
import com.sk.weichat.sortlist.SortModel;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The schedule, opened from the Me tab's app grid.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Formatted as yyyy-MM-dd in the default time zone when the test instance is built; entry
     * times and assertions both start from this one value.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private SchoolServer server;
    /**
     * Kept so returnToList can drive the screen's lifecycle after the form or picker has run.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity index;
    private ListView list;

    /**
     * Signs in, adds the entries to the server and opens the app of the given code.
     */
    private void open(String workId, String app, JSONObject... entries) throws Exception {
        // Started per test inside open, because the seed data has to be changed before sign-in and
        // before the screen's first request.
        server = TestHost.startServer();
        // a seed entry of today moves a day on, so that today's list holds the test's entries only
        String tomorrow = LocalDate.parse(today).plusDays(1).toString();
        // String replace only touches values containing today's date, e.g. a seed at today
        // 09:00:00 becomes tomorrow 09:00:00; seeds of other days are left as they are.
        for (Object seed : server.school.list("schedules")) {
            for (String key : new String[]{"starttime", "endtime"}) {
                ((JSONObject) seed).put(key, ((JSONObject) seed).getString(key).replace(today, tomorrow));
            }
        }
        // Entries are appended to the server's own list, so every request made after this point
        // sees them.
        for (JSONObject entry : entries) {
            server.school.list("schedules").add(entry);
        }
        Intent intent = TestHost.nextStarted(TestHost.signIn(workId, "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // The intent comes from the Me tab's app grid for the given code, "schedule" or "onduty"
        // in these tests.
        controller = Robolectric.buildActivity(IndexActivity.class, MeNewFragmentTest.openApp(main, app)).setup().visible();
        index = controller.get();
        list = index.findViewById(R.id.lv_index);
    }

    private static JSONObject entry(String id, String opuser, String type, String title, String start, String end) {
        // fastjson's JSONObject(true) keeps keys in insertion order.
        JSONObject entry = new JSONObject(true);
        entry.put("id", id);
        entry.put("opuser", opuser);
        entry.put("type", type);
        entry.put("title", title);
        // The content is the title plus a fixed suffix, so a title alone identifies an entry; url
        // is empty, isurgent is "0" and there are no participants.
        entry.put("content", title + "的内容");
        entry.put("starttime", start);
        entry.put("endtime", end);
        entry.put("url", "");
        entry.put("isurgent", "0");
        entry.put("participants", new JSONArray());
        return entry;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rowTitle(int position) {
        // A fresh row is built from the adapter with a null convertView, so the check does not
        // depend on the list's laid-out children.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_today_title)).getText().toString();
    }

    /**
     * Comes back to the list from another screen and waits for it to show the given first row.
     */
    private void returnToList(int rows, String firstTitle) {
        // Pausing and resuming makes the screen refresh, and the wait checks both the new count
        // and the first row's title so it does not pass on a stale list.
        controller.pause().resume();
        TestHost.waitFor(() -> list.getAdapter().getCount() == rows && firstTitle.equals(rowTitle(0)));
    }

    @Test
    public void newAllDayEntryWithAParticipantIsSavedAndListed() throws Exception {
        // Two entries share today's slot, one owned by T1002 and one by T2001; only the signed-in
        // T1002's entry is listed.
        open("T1002", "schedule", entry("t1", "T1002", "schedule", "备课", today + " 10:00:00", today + " 11:00:00"),
                entry("t2", "T2001", "schedule", "巡检", today + " 10:00:00", today + " 11:00:00"));
        assertEquals("日程", text(index, R.id.tv_title_center));
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("备课", rowTitle(0));

        index.findViewById(R.id.tv_title_right).performClick();
        DatethingNewActivity form = Robolectric.buildActivity(DatethingNewActivity.class, shadowOf(index).getNextStartedActivity()).setup().visible().get();
        assertEquals("添加日程", text(form, R.id.tv_title_center));
        ((EditText) form.findViewById(R.id.et_datenew_title)).setText("听课");
        ((EditText) form.findViewById(R.id.et_datenew_content)).setText("高一（3）班");
        // The switch turns the entry into an all-day one before the date is picked.
        form.findViewById(R.id.sb_date).performClick();
        form.findViewById(R.id.ll_remeter_time).performClick();
        // The picker's finish button sits in the form's window, so it is looked up from the decor
        // view.
        form.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        assertEquals(today, text(form, R.id.tv_remeter_time));

        form.findViewById(R.id.ll_date_canyu).performClick();
        // The participant picker is started with type "date".
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals("date", pick.getStringExtra("type"));
        SelectTransferActivity people = Robolectric.buildActivity(SelectTransferActivity.class, pick).setup().visible().get();
        ListView rows = people.findViewById(R.id.list_view_transfer);
        TestHost.waitFor(() -> rows.getAdapter().getCount() == 3);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are matched by nickname because their order is not fixed; the cast to SortModel
            // of Friend is unchecked.
            if ("张老师".equals(((SortModel<Friend>) rows.getAdapter().getItem(i)).getBean().getNickName())) {
                rows.performItemClick(null, i, i);
            }
        }
        // Confirming closes the picker, and the chosen name then shows on the form.
        people.findViewById(R.id.ok_btn_transfer).performClick();
        assertTrue(people.isFinishing());
        assertEquals("张老师", text(form, R.id.tv_date_canyu));

        form.findViewById(R.id.tv_title_right).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.school.find("schedules", "title", "听课");
        assertEquals("T1002", saved.getString("opuser"));
        assertEquals("高一（3）班", saved.getString("content"));
        // The participant is saved by work id T1003, not by display name.
        assertEquals("[\"T1003\"]", saved.getJSONArray("participants").toJSONString());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // An all-day entry is saved from today 00:00:00 to the next day 00:00:00; Calendar.add
        // rolls over month and year ends for the expected end.
        assertEquals(today + " 00:00:00", saved.getString("starttime"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 00:00:00", saved.getString("endtime"));

        // the all-day entry comes first, and opens again as an all-day entry of today
        returnToList(2, "听课");
        list.performItemClick(null, 0, 0);
        // setup() without visible() is enough here, since only field values are read.
        DatethingNewActivity edit = Robolectric.buildActivity(DatethingNewActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertTrue(((CompoundButton) edit.findViewById(R.id.sb_date)).isChecked());
        assertEquals(today, text(edit, R.id.tv_remeter_time));
    }

    /**
     * An entry the server sends without content shows an empty content line in the day's list.
     */
    @Test
    public void entryWithoutContentShowsAnEmptyContentLine() throws Exception {
        JSONObject bare = entry("t1", "T1002", "schedule", "备课", today + " 10:00:00", today + " 11:00:00");
        // The content key is removed outright, so the server sends the entry with no content at
        // all.
        bare.remove("content");
        open("T1002", "schedule", bare);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_today_content);
        assertEquals("", content.getText().toString());
    }

    @Test
    public void entryIsEditedThenDeleted() throws Exception {
        open("T1002", "schedule", entry("t1", "T1002", "schedule", "备课", today + " 10:00:00", today + " 11:00:00"));
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        DatethingNewActivity edit = Robolectric.buildActivity(DatethingNewActivity.class, shadowOf(index).getNextStartedActivity()).setup().visible().get();
        assertEquals("修改日程", text(edit, R.id.tv_title_center));
        assertEquals("备课", text(edit, R.id.et_datenew_title));
        // The edit form shows the stored start time unchanged.
        assertEquals(today + " 10:00:00", text(edit, R.id.tv_start_time));
        ((EditText) edit.findViewById(R.id.et_datenew_title)).setText("集体备课");
        edit.findViewById(R.id.tv_title_right).performClick();
        TestHost.waitFor(edit::isFinishing);
        assertEquals("集体备课", server.school.find("schedules", "id", "t1").getString("title"));
        // Only the title was edited, so the stored end time must still be 11:00:00.
        assertEquals(today + " 11:00:00", server.school.find("schedules", "id", "t1").getString("endtime"));

        returnToList(1, "集体备课");
        // The long-click listener is called directly with a null view; position 0 is the edited
        // entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.school.find("schedules", "id", "t1"));
    }

    /**
     * The server refuses an entry that ends before it starts; the form stays open with its input.
     */
    @Test
    public void entryEndingBeforeItStartsIsRefused() throws Exception {
        open("T1002", "schedule");
        index.findViewById(R.id.tv_title_right).performClick();
        DatethingNewActivity form = Robolectric.buildActivity(DatethingNewActivity.class, shadowOf(index).getNextStartedActivity()).setup().visible().get();
        ((EditText) form.findViewById(R.id.et_datenew_title)).setText("听课");
        ((EditText) form.findViewById(R.id.et_datenew_content)).setText("高一（3）班");
        ((TextView) form.findViewById(R.id.tv_start_time)).setText(today + " 10:00:00");
        ((TextView) form.findViewById(R.id.tv_end_time)).setText(today + " 09:00:00");
        form.findViewById(R.id.tv_title_right).performClick();
        // The toast carries the server's refusal; the form stays open and nothing with this title
        // is stored.
        TestHost.waitFor(() -> "结束时间不能早于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(server.school.find("schedules", "title", "听课"));
    }

    /**
     * The duty list holds only duty entries; a search finds the user's entries of any day and
     * kind, those he takes part in too.
     */
    @Test
    public void dutyListKeepsToDutyAndSearchFindsEntriesOfAnyDay() throws Exception {
        // The signed-in T1003 has one duty entry and one schedule entry today; the duty list shows
        // only the duty one.
        open("T1003", "onduty", entry("t1", "T1003", "onduty", "夜间值班", today + " 20:00:00", today + " 23:00:00"),
                entry("t2", "T1003", "schedule", "教研活动", today + " 10:00:00", today + " 11:00:00"));
        assertEquals("值班", text(index, R.id.tv_title_center));
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("夜间值班", rowTitle(0));

        ((EditText) index.findViewById(R.id.et_index_search)).setText("例会");
        // The matched title is not one of the test's entries, so it comes from the server's seed
        // schedules, found even though seeds of today were moved to tomorrow.
        index.findViewById(R.id.tv_index_search).performClick();
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1 && "教务例会".equals(rowTitle(0)));
    }
}
