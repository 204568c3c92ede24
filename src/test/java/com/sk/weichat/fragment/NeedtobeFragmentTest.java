/*
 * Drives the approval screen's pending tab against a local school server that setUp starts before
 * each test. Each test opens the approval screen for work id T1001, takes the pending fragment
 * from tab 0 and reads its rows through ApprovalPath. The first test follows a row click into the
 * checkout-room form. The second adds tasks to the server's data before the screen opens and then
 * pages through them.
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.SchoolServer;

import static com.sk.weichat.ui.index.ApprovalPath.text;
import static org.junit.Assert.assertEquals;

/**
 * The pending list of the approval screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NeedtobeFragmentTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Kept as a field so a test can change the server's data before the screen loads it.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @Test
    public void pendingTaskOpensInTheApprovalForm() {
        ApprovalActivity approval = ApprovalPath.open("T1001");
        NeedtobeFragment pending = ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        ListView list = ApprovalPath.rows(pending, R.id.lv_small_need, 2);
        // T1001 has two pending tasks in the fixture, and the test checks the title of each row.
        assertEquals("学生复学申请", text(list.getChildAt(0), R.id.tv_title_approval));
        View row = list.getChildAt(1);
        assertEquals("学生请假申请", text(row, R.id.tv_title_approval));
        assertEquals("待审批", text(row, R.id.tv_approval_type));
        assertEquals("李老师", text(row, R.id.tv_approval_name));
        // The click goes to the row's ll_need_all layout, which is the view that opens the form.
        row.findViewById(R.id.ll_need_all).performClick();
        CheckoutroomActivity form = ApprovalPath.follow(approval, CheckoutroomActivity.class);
        // A pending task opens the form with the isshenqingtype extra set to "1".
        assertEquals("1", form.getIntent().getStringExtra("isshenqingtype"));
        // The form's items land in the static CheckoutroomActivity.formItems list after loading,
        // so the test waits until all 13 are present before it reads the third item's content.
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.size() == 13);
        assertEquals("王小明", CheckoutroomActivity.formItems.get(2).getContent());
    }

    /**
     * Pages of ten: pulling up shows the next page, a pull past the last page keeps it, and
     * pulling down goes back to the first.
     */
    @Test
    public void pullingPagesThroughTheListTenAtATime() {
        // Makes eleven copies of task K5001 with ids K6000 to K6010 and one creation day each. For
        // example, i = 10 gives K6010 on day 11, the latest of all. Together with the two pending
        // tasks T1001 already has, that makes 13 tasks: a first page of 10 and a second page of 3.
        JSONObject seed = server.school.find("approvalTasks", "id", "K5001");
        for (int i = 0; i < 11; i++) {
            JSONObject copy = (JSONObject) seed.clone();
            copy.put("id", "K" + (6000 + i));
            copy.put("createTime", String.format("2024-11-%02d 09:00", i + 1));
            server.school.list("approvalTasks").add(copy);
        }
        ApprovalActivity approval = ApprovalPath.open("T1001");
        NeedtobeFragment pending = ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        View pull = pending.getView().findViewById(R.id.lv_small_need);
        ListView list = ApprovalPath.rows(pending, R.id.lv_small_need, 10);
        // Rows are ordered newest first, so K6010's time is at the top.
        assertEquals("2024-11-11 09:00", text(list.getChildAt(0), R.id.tv_approval_starttime));
        // Scrolls to the tenth row and lets the looper settle, so the pull starts from the list's
        // end.
        list.setSelection(9);
        ApprovalPath.idle();
        ApprovalPath.pullUp(pull);
        // After the pull-up the list is expected to hold only the second page's 3 rows, and its
        // third row is the oldest task.
        ApprovalPath.rows(pending, R.id.lv_small_need, 3);
        assertEquals("2024-10-08 09:00", text(list.getChildAt(2), R.id.tv_approval_starttime));
        // A pull past the last page loads nothing new, and the same 3 rows remain.
        ApprovalPath.pullUp(pull);
        ApprovalPath.rows(pending, R.id.lv_small_need, 3);
        // Pulling down reloads the first page of 10.
        ApprovalPath.pullDown(pull);
        ApprovalPath.rows(pending, R.id.lv_small_need, 10);
    }
}
