/*
 * Drives the course video screen under Robolectric against a local school server that setUp starts
 * before each test, with a teacher account signed in. Each test opens the screen through open with
 * a course id extra, then polls with TestHost.waitFor until asynchronously loaded text, grid
 * adapters or comment rows appear, and checks both the views and what the server stored. The
 * server field lets tests read the courseDetails and courseComments records after the screen's
 * requests have run. The helpers read text from the screen, from rows the grid adapters build, and
 * from the comment sheet's RecyclerView.
 */
package com.sk.weichat.ui.index;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A course's screen, as the study tab's course lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeVideoActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Assigned in setUp and read after UI actions to check the records the screen's requests
     * changed.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        // Sign-in happens before any screen is built, so every request the screens make runs for
        // this account.
        TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
    }

    @Test
    public void courseShowsTeacherLessonSuggestionsAndComments() throws Exception {
        CollegeVideoActivity screen = open("k1");
        TextView teacher = screen.findViewById(R.id.tv_college_teacher);
        // The detail arrives asynchronously, so the test waits on the teacher name first; the
        // assertions after it read fields filled from the same reply.
        TestHost.waitFor(() -> "王校长".equals(teacher.getText().toString()));
        assertEquals("学院特聘教师", text(screen, R.id.tv_techer_location));
        assertEquals("2", text(screen, R.id.tv_watchnumber));
        // The count of 2 is read after this visit, and the server's k1 record now lists the id
        // 20002 among its watchers.
        assertTrue(server.school.find("courseDetails", "courseId", "k1").getJSONArray("watchers").contains("20002"));
        assertEquals("第1讲 廉洁从教的意义", text(screen, R.id.tv_course_title));
        // The player's private url field is read through reflection to see which lesson file it
        // was handed.
        String video = ReflectionHelpers.getField(screen.findViewById(R.id.nice_video_player), "url");
        // Expected value is the serverUrl system property plus video/k1-1.mp4, the first lesson of
        // course k1.
        assertEquals(System.getProperty("serverUrl") + "video/k1-1.mp4", video);
        // a file, not a failure reply
        assertFalse(TestHost.fetch(video).startsWith("{"));
        // Both grids are checked through their adapters, so the counts do not depend on how many
        // cells are laid out.
        AdapterView<ListAdapter> lessons = screen.findViewById(R.id.grid_classtime);
        assertEquals(3, lessons.getAdapter().getCount());
        AdapterView<ListAdapter> suggestions = screen.findViewById(R.id.grid_allxue);
        assertEquals(3, suggestions.getAdapter().getCount());
        assertEquals("百年党史", text(suggestions, 0, R.id.txt_video_name));

        // The comment button is clicked only once the screen's commentDialog field is set, the
        // same wait the sheet helper uses.
        TestHost.waitFor(() -> ReflectionHelpers.getField(screen, "commentDialog") != null);
        screen.findViewById(R.id.tv_message).performClick();
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments instanceof BottomSheetDialog);
        assertTrue(comments.isShowing());
        RecyclerView rows = comments.findViewById(R.id.dialog_bottomsheet_rv_lists);
        // Comment rows load after the sheet opens, so the test waits for the first child before
        // reading it.
        TestHost.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("赵主任", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("第二讲的规范值得反复看。", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // Position 2 is the third lesson; the title, the video file k1-3.mp4 and an unchanged
        // count of 2 show that switching lessons inside one course does not count the viewer
        // again.
        lessons.performItemClick(null, 2, 2);
        TestHost.waitFor(() -> "第3讲 典型案例分析".equals(text(screen, R.id.tv_course_title)));
        assertEquals(System.getProperty("serverUrl") + "video/k1-3.mp4", ReflectionHelpers.getField(screen.findViewById(R.id.nice_video_player), "url"));
        assertEquals("2", text(screen, R.id.tv_watchnumber));
    }

    @Test
    public void suggestionOpensThatCourseAndEachViewerCountsOnce() {
        CollegeVideoActivity screen = open("k3");
        // Course k3 starts with 3 viewers once loaded.
        TestHost.waitFor(() -> "3".equals(text(screen, R.id.tv_watchnumber)));
        AdapterView<ListAdapter> suggestions = screen.findViewById(R.id.grid_allxue);
        assertEquals("诗词里的中国", text(suggestions, 0, R.id.txt_video_name));
        // The first suggestion is opened in place: title, watch count and suggestion list all
        // change to the suggested course.
        suggestions.performItemClick(null, 0, 0);
        TestHost.waitFor(() -> "第1讲 山河篇".equals(text(screen, R.id.tv_course_title)));
        assertEquals("1", text(screen, R.id.tv_watchnumber));
        assertEquals("论语选读", text(suggestions, 0, R.id.txt_video_name));
        // a comment now goes to the suggested course
        RecyclerView rows = sheet(screen);
        ((View) rows.getParent()).findViewById(R.id.rl_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText("山河壮丽");
        input.findViewById(R.id.tv_comment_send).performClick();
        TestHost.waitFor(() -> "山河壮丽".equals(content(rows, 0)));
        // Index 0 of the server's courseComments list is read, so the check relies on the new
        // comment being stored there.
        JSONObject posted = server.school.list("courseComments").getJSONObject(0);
        assertEquals("山河壮丽", posted.getString("content"));
        // The comment is filed under k4, the suggested course, not k3, which the screen was opened
        // with.
        assertEquals("k4", posted.getString("courseId"));

        // Reopening k3 keeps its count at 3, so a repeat visit by the same viewer is not counted
        // again.
        CollegeVideoActivity again = open("k3");
        TestHost.waitFor(() -> "第1讲 学而篇".equals(text(again, R.id.tv_course_title)));
        assertEquals("3", text(again, R.id.tv_watchnumber));
    }

    @Test
    public void postedCommentLeadsItsSheetAndAShortListEndsLoading() {
        // Two children here are one comment row plus the load-more footer.
        RecyclerView rows = sheet(open("k3"));
        // one comment, fewer than a page: the next page comes back empty and the footer ends
        TestHost.waitFor(() -> rows.getChildCount() == 2 && "没有更多数据".equals(footer(rows)));

        ((View) rows.getParent()).findViewById(R.id.rl_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText("讲得清楚，收获很大");
        input.findViewById(R.id.tv_comment_send).performClick();
        TestHost.waitFor(() -> "讲得清楚，收获很大".equals(content(rows, 0)));
        // The new row carries the signed-in teacher's display name.
        assertEquals("李老师", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        // Item count 3 is two comments plus the footer.
        assertEquals(3, rows.getAdapter().getItemCount());

        // A fresh screen fetches the list from the server again, and the posted comment still
        // comes first.
        RecyclerView again = sheet(open("k3"));
        TestHost.waitFor(() -> again.getChildCount() == 3 && "没有更多数据".equals(footer(again)));
        assertEquals("讲得清楚，收获很大", content(again, 0));
    }

    /**
     * The comment sheet of a course's screen, opened once its first page has come.
     */
    private static RecyclerView sheet(CollegeVideoActivity screen) {
        // Clicking before commentDialog is set would open no sheet, so the helper waits for the
        // field first.
        TestHost.waitFor(() -> ReflectionHelpers.getField(screen, "commentDialog") != null);
        screen.findViewById(R.id.tv_message).performClick();
        // The latest dialog is the sheet this click just showed.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottomsheet_rv_lists);
    }

    private static String content(RecyclerView rows, int position) {
        // Child index matches the row's position only while the list is scrolled to the top, as it
        // is right after the sheet opens.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * The load-more footer's text, the sheet's last row.
     */
    private static String footer(RecyclerView rows) {
        // The footer is the only row checked as a LinearLayout; its second child holds the text.
        View last = rows.getChildAt(rows.getChildCount() - 1);
        // Any other last row gives null, so equals checks in waitFor conditions stay false until
        // the footer is there.
        return last instanceof LinearLayout ? ((TextView) ((LinearLayout) last).getChildAt(1)).getText().toString() : null;
    }

    private static CollegeVideoActivity open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeVideoActivity.class);
        intent.putExtra("courseId", courseId);
        // setup() runs create, start and resume, and visible() attaches the window so clicks and
        // layout take effect.
        return Robolectric.buildActivity(CollegeVideoActivity.class, intent).setup().visible().get();
    }

    private static String text(CollegeVideoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(AdapterView<ListAdapter> grid, int position, int id) {
        // getView with a null convertView builds a fresh row from the adapter's data, without
        // relying on the grid having laid out its children.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(id)).getText().toString();
    }
}
