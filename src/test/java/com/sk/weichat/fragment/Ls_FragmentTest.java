/*
 * Tests the workbench tab of the main screen, mainly its two lists of system notices: unread and
 * read. Each test signs in as a work id, builds the main screen and keeps the view of the first
 * tab's fragment. Which notices count as read depends on each notice's readers array on the
 * server. Tests edit those arrays before opening, or between a pause and a resume, and the
 * workbench loads both lists again on resume. The unread list shows at most three rows, 56dp each,
 * until "look more" is tapped. The remaining tests cover the workbench buttons, the web apps they
 * open with the session's token, and the signature drawn for the out-of-school form.
 */
package com.sk.weichat.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.lhactivity.ContentActivity;
import com.sk.weichat.lhactivity.MyoticeActivity;
import com.sk.weichat.lhactivity.OutSchoolActivity;
import com.sk.weichat.lhactivity.bigPicActivity;
import com.sk.weichat.lhactivity.drawActivity;
import com.sk.weichat.lhactivity.noticeActivity;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.groupchat.SelectContactsActivity;
import com.sk.weichat.ui.me.SelectFriendsActivity;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench's system notices, unread and read, opened and marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class Ls_FragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private ActivityController<MainActivity> controller;
    private View workbench;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    private void open(String workId) {
        // The intent sign-in starts is only waited for, then dropped. The main screen is built
        // fresh without it, and its first tab's fragment must exist once setup returns.
        TestHost.nextStarted(TestHost.signIn(workId, "123456"));
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        workbench = controller.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1)).getView();
    }

    private RecyclerView list(int id) {
        return workbench.findViewById(id);
    }

    private List<String> titles(int listId, int titleId) {
        RecyclerView list = list(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    /**
     * Converts dp to pixels by rounding to the nearest pixel. For example, at density 2.0, 56dp is
     * 112 + 0.5, which is truncated to 112.
     */
    private int dp(int dp) {
        return (int) (dp * workbench.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This is the server's stored notice, so adding or removing a reader changes what the server
     * answers on the next load.
     */
    private JSONObject notice(String id) {
        return server.school.find("notices", "id", id);
    }

    @Test
    public void unreadNoticeOpensAndMovesToTheReadList() {
        open("T1002");
        // Seed data gives T1002 four unread notices and one read one. Both lists load separately,
        // so the test waits for both counts.
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 4
                && list(R.id.TzYdRecyView).getAdapter().getItemCount() == 1);
        View lookMore = workbench.findViewById(R.id.llayout_look_more);
        assertEquals(View.VISIBLE, lookMore.getVisibility());
        // The height 168dp is three rows of 56dp, so only three of the four unread rows are shown;
        // the fourth becomes a child only after "look more" is tapped.
        assertEquals(dp(168), list(R.id.TzRecyView).getLayoutParams().height);
        lookMore.performClick();
        TestHost.waitFor(() -> list(R.id.TzRecyView).getChildCount() == 4);
        assertEquals(View.GONE, lookMore.getVisibility());
        assertEquals(Arrays.asList("寒假放假公告", "教学工作要点", "教务处网络维护通知", "期末考试安排"),
                titles(R.id.TzRecyView, R.id.TzTitle));
        assertEquals(Collections.singletonList("党员名单公示"), titles(R.id.TzYdRecyView, R.id.TzYdTitle));

        // The fourth unread row is notice n1. Opening it starts the content screen and also tells
        // the server, which adds T1002 to that notice's readers.
        list(R.id.TzRecyView).getChildAt(3).performClick();
        Intent intent = TestHost.nextStarted(controller.get());
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        TestHost.waitFor(() -> notice("n1").getJSONArray("readers").contains("T1002"));

        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertEquals("期末考试安排", ((TextView) content.findViewById(R.id.TzTitle)).getText().toString());
        assertEquals("王校长", ((TextView) content.findViewById(R.id.TzAuthor)).getText().toString());
        assertEquals("第18周进行期末考试，请各位老师做好准备。", ((TextView) content.findViewById(R.id.TzContent)).getText().toString().trim());
        TextView attachment = content.findViewById(R.id.fujian1);
        assertEquals("考试安排.txt", attachment.getText().toString());
        // Tapping the attachment starts an ACTION_VIEW intent for the file's address on the
        // server.
        attachment.performClick();
        Intent view = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("noticemsg/file/f1"));

        // Pausing and resuming the main screen reloads both lists. n1 then moves from unread to
        // read, which leaves counts of three and two.
        controller.pause().resume();
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 3
                && list(R.id.TzYdRecyView).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("党员名单公示", "期末考试安排"), titles(R.id.TzYdRecyView, R.id.TzYdTitle));
    }

    @Test
    public void threeUnreadNoticesShowWithoutLookMore() {
        // Marking n7 read before sign-in leaves three unread notices. They fill the same three-row
        // height, so "look more" stays hidden.
        notice("n7").getJSONArray("readers").add("T1002");
        open("T1002");
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 3);
        assertEquals(dp(168), list(R.id.TzRecyView).getLayoutParams().height);
        assertEquals(View.GONE, workbench.findViewById(R.id.llayout_look_more).getVisibility());
    }

    /**
     * Reading one of four unread notices leaves three, all shown when the workbench comes back,
     * so "look more" goes.
     */
    @Test
    public void lookMoreGoesWhenTheUnreadListDropsToThree() {
        open("T1002");
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 4 && list(R.id.TzRecyView).getChildCount() == 3);
        View lookMore = workbench.findViewById(R.id.llayout_look_more);
        assertEquals(View.VISIBLE, lookMore.getVisibility());
        // The first unread row is n7. Reading it leaves three unread, and after the reload the
        // same "look more" view is hidden again.
        list(R.id.TzRecyView).getChildAt(0).performClick();
        TestHost.nextStarted(controller.get());
        TestHost.waitFor(() -> notice("n7").getJSONArray("readers").contains("T1002"));

        controller.pause().resume();
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, lookMore.getVisibility());
    }

    @Test
    public void emptyUnreadListShowsAgainWhenANoticeArrives() {
        // With all four notices read, the unread list is empty and hides itself, while the read
        // list holds all five.
        for (String id : new String[]{"n1", "n2", "n5", "n7"}) {
            notice(id).getJSONArray("readers").add("T1002");
        }
        open("T1002");
        // both lists load at once: the empty unread one hides itself when its reply comes
        TestHost.waitFor(() -> list(R.id.TzYdRecyView).getAdapter().getItemCount() == 5
                && list(R.id.TzRecyView).getVisibility() == View.GONE);

        // Removing T1002 from n7's readers makes that notice unread again. After the reload the
        // list shows one row, and its height shrinks to 56dp, one row's worth.
        notice("n7").getJSONArray("readers").remove("T1002");
        controller.pause().resume();
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list(R.id.TzRecyView).getVisibility());
        assertEquals(dp(56), list(R.id.TzRecyView).getLayoutParams().height);
    }

    @Test
    public void noticesReachOnlyTheirDepartmentRoleAndGroup() {
        // T2002 is given a different set of unread notices, since notices go only to their
        // department, role or group. None of them is already read.
        open("T2002");
        TestHost.waitFor(() -> list(R.id.TzRecyView).getAdapter().getItemCount() == 4);
        workbench.findViewById(R.id.llayout_look_more).performClick();
        TestHost.waitFor(() -> list(R.id.TzRecyView).getChildCount() == 4);
        assertEquals(Arrays.asList("寒假放假公告", "教学工作要点", "信息中心值班安排", "期末考试安排"),
                titles(R.id.TzRecyView, R.id.TzTitle));
        assertEquals(0, list(R.id.TzYdRecyView).getAdapter().getItemCount());
    }

    /**
     * Clicks the workbench view and waits until the main screen starts a screen, then returns that
     * screen's intent.
     */
    private Intent click(int id) {
        workbench.findViewById(id).performClick();
        return TestHost.nextStarted(controller.get());
    }

    @Test
    public void buttonsOpenTheirScreensAndWebApps() throws Exception {
        open("T1002");
        assertEquals(SelectContactsActivity.class.getName(), click(R.id.p1).getComponent().getClassName());
        assertEquals(CaptureActivity.class.getName(), click(R.id.p2).getComponent().getClassName());
        assertEquals(SelectFriendsActivity.class.getName(), click(R.id.p3).getComponent().getClassName());
        assertEquals(OutSchoolActivity.class.getName(), click(R.id.liucheng1).getComponent().getClassName());
        assertEquals(MyoticeActivity.class.getName(), click(R.id.liucheng2).getComponent().getClassName());
        assertEquals(noticeActivity.class.getName(), click(R.id.p4).getComponent().getClassName());

        Ls_Fragment fragment = (Ls_Fragment) controller.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_1));
        // The web buttons get their addresses from the server, so the test waits until three
        // addresses are loaded before clicking them.
        TestHost.waitFor(() -> fragment.buttonUrls.size() == 3);
        String token = com.sk.weichat.ui.base.UserCache.getSession(controller.get()).accessToken;
        String[][] apps = {{"p5", "platform/mobile/leave?", "请假申请"}, {"p9", "platform/mobile/meeting?", "会议室预约"},
                {"p8", "platform/mobile/repair?from=workbench&", "校园报修"}};
        int[] buttons = {R.id.p5, R.id.p9, R.id.p8};
        for (int i = 0; i < apps.length; i++) {
            Intent intent = click(buttons[i]);
            String url = intent.getStringExtra("url");
            // Each address is the server URL plus the app's path, then the session's access token
            // and the user name. The repair path already carries a query, so its parameters join
            // with "&".
            assertEquals(System.getProperty("serverUrl") + apps[i][1] + "access_token=" + token + "&username=T1002", url);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
            // Fetching the same address directly checks that the server renders the page with the
            // app's title and the signed-in user's label.
            String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertTrue(page.contains("<title>" + apps[i][2] + "</title>") && page.contains("李老师（教务处）"));
        }
    }

    @Test
    public void signatureDrawnShowsOnTheOutOfSchoolForm() {
        open("T1002");
        Intent formIntent = click(R.id.liucheng1);
        OutSchoolActivity form = Robolectric.buildActivity(OutSchoolActivity.class, formIntent).setup().get();
        form.findViewById(R.id.Sx_Btn_zhuren).performClick();
        Intent drawIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(drawActivity.class.getName(), drawIntent.getComponent().getClassName());

        drawActivity draw = Robolectric.buildActivity(drawActivity.class, drawIntent).setup().visible().get();
        View canvas = ((ViewGroup) draw.findViewById(R.id.draw_canvas)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A touch down at (10, 10) and up at (90, 60) on the canvas's first child draws one
        // stroke. Without it, the saved signature file would have no drawing to hold.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 90, 60, 0));
        // Tapping done saves the drawing to a file, finishes the draw screen and starts the form
        // again with the file's path in "filePath".
        draw.findViewById(R.id.draw_done).performClick();
        Intent signed = shadowOf(draw).getNextStartedActivity();
        assertTrue(draw.isFinishing());
        assertEquals(OutSchoolActivity.class.getName(), signed.getComponent().getClassName());
        File signature = new File(signed.getStringExtra("filePath"));
        assertTrue(signature.length() > 0);

        OutSchoolActivity signedForm = Robolectric.buildActivity(OutSchoolActivity.class, signed).setup().get();
        // Tapping the signature picture on the rebuilt form passes the same path to the picture
        // screen under "dd". That screen must not finish at once when it opens it.
        signedForm.findViewById(R.id.pic4zhuren).performClick();
        Intent big = shadowOf(signedForm).getNextStartedActivity();
        assertEquals(bigPicActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(signature.getAbsolutePath(), big.getStringExtra("dd"));
        assertFalse(Robolectric.buildActivity(bigPicActivity.class, big).setup().get().isFinishing());
    }
}
