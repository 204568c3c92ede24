/*
 * Tests the "my applications" tab of the approval screen. The test server is kept in a field so
 * tests can change its school data before opening screens and read back what actions stored.
 * openMine opens the approval screen as the given user, switches to tab index 2 and waits for the
 * given number of rows. The first test walks one application through its detail, progress and urge
 * actions. The second covers a take-back that is refused once a task has left the pending state, a
 * take-back that succeeds and leaves the form waiting for resubmission, and voiding.
 */
package com.sk.weichat.fragment;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.index.ApprovalActivity;
import com.sk.weichat.ui.index.ApprovalPath;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.index.JiedianActivity;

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

/**
 * My applications in the approval screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyapplyFragmentTest {
    /**
     * getChildAt below reaches only rows that are laid out, which is why the class asks for a tall
     * screen with its Config qualifier.
     */
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private ApprovalActivity approval;
    private MyapplyFragment mine;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    private ListView openMine(String workId, int rows) {
        approval = ApprovalPath.open(workId);
        mine = ApprovalPath.tab(approval, 2, MyapplyFragment.class);
        return ApprovalPath.rows(mine, R.id.lv_small_myapply, rows);
    }

    /**
     * Looks up one application by id in the server's data store, for checking what an action
     * changed.
     */
    private JSONObject app(String id) {
        return server.school.find("approvalApplications", "id", id);
    }

    @Test
    public void applicationShowsItsFormProgressAndIsUrged() {
        ListView list = openMine("T1002", 2);
        assertEquals("学生复学申请", text(list.getChildAt(0), R.id.tv_apply_handled));
        View leave = list.getChildAt(1);
        assertEquals("学生请假申请", text(leave, R.id.tv_apply_handled));
        assertEquals("审批中", text(leave, R.id.tv_apply_type));
        assertEquals("王校长", text(leave, R.id.tv_apply_name));
        // While under approval, both the take-back and the void buttons are visible on the row.
        assertTrue(shown(leave.findViewById(R.id.tv_myapply_shou)));
        assertTrue(shown(leave.findViewById(R.id.tv_myapply_banjie)));

        leave.findViewById(R.id.ll_myapply_all).performClick();
        CheckoutroomActivity detail = ApprovalPath.follow(approval, CheckoutroomActivity.class);
        // The detail screen fills a static form list asynchronously. The form has 13 items: item 2
        // holds the student's name and item 9 cannot be edited.
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.size() == 13);
        assertEquals("王小明", CheckoutroomActivity.formItems.get(2).getContent());
        assertFalse(CheckoutroomActivity.formItems.get(9).isBianji());
        // Each opened screen is finished and the approval screen brought back before the same row
        // is tapped again.
        detail.finish();
        ApprovalPath.back(approval);

        leave.findViewById(R.id.tv_apply_liucehng).performClick();
        JiedianActivity progress = ApprovalPath.follow(approval, JiedianActivity.class);
        // Four progress nodes; node 1 is done and names its approver, while node 2 is still open.
        TestHost.waitFor(() -> JiedianActivity.approvalList.size() == 4);
        assertTrue(JiedianActivity.approvalList.get(1).isState());
        assertEquals("王校长", JiedianActivity.approvalList.get(1).getJsname());
        assertFalse(JiedianActivity.approvalList.get(2).isState());
        progress.finish();
        ApprovalPath.back(approval);

        leave.findViewById(R.id.tv_myapply_cuiban).performClick();
        // Urging asks for confirmation first. Once confirmed, the toast names the approver and
        // task K5001's urged count becomes 1.
        ApprovalPath.confirm();
        TestHost.waitFor(() -> "已催办王校长".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.school.find("approvalTasks", "id", "K5001").getIntValue("urged"));
    }

    /**
     * Taking back works only while no approver has acted, and gives the applicant the form to
     * resubmit; voiding ends the application and its pending tasks.
     */
    @Test
    public void takeBackBeforeAnyApprovalAndVoid() {
        // Marking K5004 as transferred before the screen opens means an approver has already acted
        // on the first row's application, so its take-back must be refused.
        server.school.find("approvalTasks", "id", "K5004").put("state", "transferred");
        ListView list = openMine("T1002", 2);
        list.getChildAt(0).findViewById(R.id.tv_myapply_shou).performClick();
        ApprovalPath.confirm();
        TestHost.waitFor(() -> "审批人已办理，不能收回".equals(ShadowToast.getTextOfLatestToast()));

        // The second row's application A1001 has no task acted on yet, so taking it back sets its
        // status to takenback and cancels its pending task K5001.
        list.getChildAt(1).findViewById(R.id.tv_myapply_shou).performClick();
        ApprovalPath.confirm();
        TestHost.waitFor(() -> "已收回".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("takenback", app("A1001").getString("status"));
        assertEquals("cancelled", server.school.find("approvalTasks", "id", "K5001").getString("state"));
        // After a pull-down refresh, the pending tab shows the taken-back application as its only
        // row, waiting to be resubmitted.
        NeedtobeFragment pending = ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        ApprovalPath.pullDown(pending.getView().findViewById(R.id.lv_small_need));
        assertEquals("待重新提交", text(ApprovalPath.rows(pending, R.id.lv_small_need, 1).getChildAt(0), R.id.tv_approval_type));

        // The tab is fetched again after the switch to tab 0 instead of reusing the earlier
        // reference.
        mine = ApprovalPath.tab(approval, 2, MyapplyFragment.class);
        ApprovalPath.rows(mine, R.id.lv_small_myapply, 2).getChildAt(1).findViewById(R.id.tv_myapply_banjie).performClick();
        ApprovalPath.confirm();
        TestHost.waitFor(() -> "已作废".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("discarded", app("A1001").getString("status"));
        // Voiding updates the server at once, but the row text changes only after a refresh, so
        // the test pulls down and waits. The void button is then hidden.
        ApprovalPath.pullDown(mine.getView().findViewById(R.id.lv_small_myapply));
        ListView again = ApprovalPath.rows(mine, R.id.lv_small_myapply, 2);
        TestHost.waitFor(() -> "已作废".equals(text(again.getChildAt(1), R.id.tv_apply_type)));
        assertFalse(shown(again.getChildAt(1).findViewById(R.id.tv_myapply_banjie)));
        pending = ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        ApprovalPath.pullDown(pending.getView().findViewById(R.id.lv_small_need));
        // Voiding ended the application's pending work, so the pending list refreshes to zero
        // rows.
        ApprovalPath.rows(pending, R.id.lv_small_need, 0);
    }
}
