/*
 * Tests the handled list of the approval screen. The tall screen set by the Config qualifier lets
 * the lists lay out all their rows, since a ListView only makes children for rows that fit; the
 * tests use getChildAt up to index 12 of the form. The first test opens a finished task's form,
 * progress and forward-for-reading screens from one handled row. The second approves a pending
 * task and then urges and takes it back. Both check the server's approvalTasks list directly,
 * where the app's actions add and change entries.
 */
package com.sk.weichat.fragment;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;
import com.sk.weichat.ui.index.ApprovalActivity;
import com.sk.weichat.ui.index.ApprovalPath;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.index.JiedianActivity;
import com.sk.weichat.ui.tool.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

import static com.sk.weichat.ui.index.ApprovalPath.shown;
import static com.sk.weichat.ui.index.ApprovalPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The handled list of the approval screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HandledFragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    /**
     * The task the app's last action appended. This assumes the list is not empty, since an empty
     * list makes the index -1.
     */
    private JSONObject newestTask() {
        return server.school.list("approvalTasks").getJSONObject(server.school.list("approvalTasks").size() - 1);
    }

    @Test
    public void handledTaskShowsItsFormChecksProgressAndForwardsForReading() {
        // T1001's first handled row is a finished task, so neither take-back nor urge is shown on
        // it.
        ApprovalActivity approval = ApprovalPath.open("T1001");
        HandledFragment handled = ApprovalPath.tab(approval, 1, HandledFragment.class);
        ListView list = ApprovalPath.rows(handled, R.id.lv_small_handled, 1);
        View row = list.getChildAt(0);
        assertEquals("已办结", text(row, R.id.tv_handled_type));
        assertEquals("张老师", text(row, R.id.tv_handled_name));
        assertFalse(shown(row.findViewById(R.id.tv_handled_shou)));
        assertFalse(shown(row.findViewById(R.id.tv_handled_cuiban)));

        row.findViewById(R.id.ll_handled_all).performClick();
        // After the row click, the approval screen has started the form screen; it shows the
        // approval-progress block and hides the business block, and its approval-records list must
        // reach two rows.
        CheckoutroomActivity detail = ApprovalPath.follow(approval, CheckoutroomActivity.class);
        ListView checks = detail.findViewById(R.id.lv_checkoutroom_banlishenpi);
        TestHost.waitFor(() -> checks.getChildCount() == 2);
        assertTrue(shown(detail.findViewById(R.id.ll_shenpiliucheng)));
        assertFalse(shown(detail.findViewById(R.id.ll_yewu)));
        ListView fields = detail.findViewById(R.id.lv_checkoutroom);
        assertEquals("陈小刚", text(fields.getChildAt(2), R.id.tv_business_teacher));
        // Row 12 of the form, its thirteenth field, carries a button that opens a guide page
        // served from the test server's address.
        fields.getChildAt(12).findViewById(R.id.bt_thing).performClick();
        String guide = TestHost.nextStarted(detail).getStringExtra("url");
        assertTrue(guide.startsWith(System.getProperty("serverUrl")) && guide.endsWith("platform/approval/h5/201"));
        // Finishing the opened screen before going back returns the approval screen to the top, so
        // that the row's next button starts a fresh screen.
        detail.finish();
        ApprovalPath.back(approval);

        row.findViewById(R.id.tv_handled_jiedian).performClick();
        JiedianActivity progress = ApprovalPath.follow(approval, JiedianActivity.class);
        ListView nodes = progress.findViewById(R.id.lv_jiedian);
        // The progress list has four nodes; the name for node 2 is read from the static list the
        // activity fills, not from a row view.
        TestHost.waitFor(() -> nodes.getChildCount() == 4);
        assertEquals("教务处审批", text(nodes.getChildAt(1), R.id.tv_jiedian_bumen));
        assertEquals("赵主任", JiedianActivity.approvalList.get(2).getJsname());
        assertEquals("结束", text(nodes.getChildAt(3), R.id.tv_jiedian_bumen));
        progress.finish();
        ApprovalPath.back(approval);

        row.findViewById(R.id.tv_handled_fenyue).performClick();
        SelectTransferActivity readers = ApprovalPath.follow(approval, SelectTransferActivity.class);
        // Picking a reader adds a new read task for T1002 under app A1002, and it is the last
        // entry in the list.
        ApprovalPath.pick(readers, "李老师");
        assertEquals("已分阅给李老师", ShadowToast.getTextOfLatestToast());
        JSONObject reading = newestTask();
        assertEquals("T1002", reading.getString("assignee"));
        assertEquals("read", reading.getString("kind"));
        assertEquals("A1002", reading.getString("app"));
    }

    /**
     * Urge and take back are offered while the next approver has not acted; taking back brings
     * the task back to the pending list.
     */
    @Test
    public void approverUrgesAndTakesBackWhileTheNextHasNotActed() {
        ApprovalActivity approval = ApprovalPath.open("T1001");
        NeedtobeFragment pending = ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        // Opening the second pending row loads a form of thirteen items into the static formItems,
        // which must be full before agreeing.
        ApprovalPath.rows(pending, R.id.lv_small_need, 2).getChildAt(1).findViewById(R.id.ll_need_all).performClick();
        CheckoutroomActivity form = ApprovalPath.follow(approval, CheckoutroomActivity.class);
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.size() == 13);
        form.findViewById(R.id.tv_checkoutroom_agree).performClick();
        // Agreeing finishes the form once the server answers, and the task then moves to the
        // handled list.
        TestHost.waitFor(form::isFinishing);
        ApprovalPath.back(approval);

        HandledFragment handled = ApprovalPath.tab(approval, 1, HandledFragment.class);
        // After the approval the handled list has two rows. The first one is the task just
        // approved, which offers take-back because the next approver has not acted yet.
        View row = ApprovalPath.rows(handled, R.id.lv_small_handled, 2).getChildAt(0);
        assertTrue(shown(row.findViewById(R.id.tv_handled_shou)));
        row.findViewById(R.id.tv_handled_cuiban).performClick();
        ApprovalPath.confirm();
        TestHost.waitFor(() -> "已催办赵主任".equals(ShadowToast.getTextOfLatestToast()));
        // Urging after the confirm dialog sets urged to 1 on the next approver's task, T2001's.
        // That object is read again later to see the take-back.
        JSONObject next = newestTask();
        assertEquals("T2001", next.getString("assignee"));
        assertEquals(1, next.getIntValue("urged"));

        row.findViewById(R.id.tv_handled_shou).performClick();
        ApprovalPath.confirm();
        TestHost.waitFor(() -> "已收回".equals(ShadowToast.getTextOfLatestToast()));
        // Taking back cancels the next approver's task and returns the original task K5001 to
        // pending.
        assertEquals("cancelled", next.getString("state"));
        assertEquals("pending", server.school.find("approvalTasks", "id", "K5001").getString("state"));
        // The lists do not change by themselves after a take-back; a pull-down refresh brings the
        // handled list back to one row and the pending list back to two.
        ApprovalPath.pullDown(handled.getView().findViewById(R.id.lv_small_handled));
        ApprovalPath.rows(handled, R.id.lv_small_handled, 1);
        ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        ApprovalPath.pullDown(pending.getView().findViewById(R.id.lv_small_need));
        ApprovalPath.rows(pending, R.id.lv_small_need, 2);
    }
}
