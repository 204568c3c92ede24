/*
 * Runs the approval form against the test server's approvalTasks and approvalApplications lists,
 * reaching it through ApprovalPath. openPending signs in, opens the pending tab, taps a row,
 * follows into CheckoutroomActivity and waits until its static formItems holds the expected number
 * of fields. The tests then act through the form's buttons, opinion dialog, spinners and colleague
 * picker. They check the toasts, the approval lists and the server records read by task() and
 * app(). The 1600dp screen height lets the form's list lay out rows far enough down for getChildAt
 * to reach them.
 */
package com.sk.weichat.ui.index;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.bean.BusinessBean;
import com.sk.weichat.fragment.HandledFragment;
import com.sk.weichat.fragment.NeedtobeFragment;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

import static com.sk.weichat.ui.index.ApprovalPath.shown;
import static com.sk.weichat.ui.index.ApprovalPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Acting on a pending task in the approval form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CheckoutroomActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    /**
     * Kept so tests can read and seed its approval lists directly.
     */
    private SchoolServer server;
    private ApprovalActivity approval;
    private NeedtobeFragment pending;
    /**
     * Status text of the row openPending tapped, read before the form opens.
     */
    private String rowStatus;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    /**
     * Opens the pending list of the user and the task in the given row, once its form is there.
     */
    private CheckoutroomActivity openPending(String workId, int rows, int row, int fields) {
        // T1001 is opened directly; any other id goes through switchTo, which signs the current
        // user out first.
        approval = workId.equals("T1001") ? ApprovalPath.open(workId) : ApprovalPath.switchTo(workId);
        pending = ApprovalPath.tab(approval, 0, NeedtobeFragment.class);
        // rows() returns once the adapter holds the expected count and the laid-out children match
        // it, so getChildAt(row) is a bound row.
        ListView list = ApprovalPath.rows(pending, R.id.lv_small_need, rows);
        rowStatus = text(list.getChildAt(row), R.id.tv_approval_type);
        list.getChildAt(row).findViewById(R.id.ll_need_all).performClick();
        CheckoutroomActivity form = ApprovalPath.follow(approval, CheckoutroomActivity.class);
        // formItems is static and fills as the task's form loads, so reaching the expected field
        // count marks the form as loaded; idle then lets the list draw it.
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.size() == fields);
        ApprovalPath.idle();
        return form;
    }

    /**
     * First task in server order with this assignee and state, or null when none matches.
     */
    private JSONObject task(String assignee, String state) {
        for (Object o : server.school.list("approvalTasks")) {
            JSONObject task = (JSONObject) o;
            if (task.getString("assignee").equals(assignee) && task.getString("state").equals(state)) {
                return task;
            }
        }
        return null;
    }

    private JSONObject app(String id) {
        return server.school.find("approvalApplications", "id", id);
    }

    /**
     * An editable row of the form, as CheckoutroomActivity keeps it.
     */
    private static BusinessBean field(String way, String title, String content) {
        // setBianji(true) marks the row editable; way "" gives a text row and "hidden" a hidden
        // row in the last test.
        BusinessBean field = new BusinessBean();
        field.setWay(way);
        field.setTitle(title);
        field.setContent(content);
        field.setBianji(true);
        return field;
    }

    @Test
    public void approvingSendsTheTaskToTheNextNodeAndIntoHandled() {
        // T1001 has two pending tasks; row 1 is task K5001 on application A1001, whose form has 13
        // fields.
        CheckoutroomActivity form = openPending("T1001", 2, 1, 13);
        ListView fields = form.findViewById(R.id.lv_checkoutroom);
        // Rows 2 and 9 show stored values of the application as read-only text.
        assertEquals("王小明", text(fields.getChildAt(2), R.id.tv_business_teacher));
        assertEquals("家中有事", text(fields.getChildAt(9), R.id.tv_business_teacher));
        // At this node the return and transfer buttons are offered.
        assertTrue(shown(form.findViewById(R.id.tv_checkourroom_bohui)));
        assertTrue(shown(form.findViewById(R.id.tv_checkoutroom_zhuanban)));

        form.findViewById(R.id.tv_checkoutroom_agree).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // Back on the approval screen, the pending list reloads to one row, the resume
        // application. The handled tab gains this task at its top, still in progress, with 赵主任 as
        // the next handler.
        ApprovalPath.back(approval);
        ListView left = ApprovalPath.rows(pending, R.id.lv_small_need, 1);
        assertEquals("学生复学申请", text(left.getChildAt(0), R.id.tv_title_approval));
        HandledFragment handled = ApprovalPath.tab(approval, 1, HandledFragment.class);
        ListView done = ApprovalPath.rows(handled, R.id.lv_small_handled, 2);
        assertEquals("审批中", text(done.getChildAt(0), R.id.tv_handled_type));
        assertEquals("赵主任", text(done.getChildAt(0), R.id.tv_handled_banliname));

        // On the server, K5001 is agreed and the next node's task goes to T2001. The application's
        // node index becomes 1, and the agreement is recorded as its first check.
        assertEquals("agreed", server.school.find("approvalTasks", "id", "K5001").getString("state"));
        JSONObject next = task("T2001", "pending");
        assertEquals("A1001", next.getString("app"));
        assertEquals(1, app("A1001").getIntValue("node"));
        assertEquals("同意", app("A1001").getJSONArray("checks").getJSONObject(0).getString("opinion"));
    }

    /**
     * Returning needs an opinion; the applicant gets the form back editable with the opinion,
     * and his resubmission goes to the first node again and leaves his pending list empty.
     */
    @Test
    public void returnedApplicationIsEditedAndResubmitted() {
        CheckoutroomActivity form = openPending("T1001", 2, 1, 13);
        form.findViewById(R.id.tv_checkourroom_bohui).performClick();
        // The return dialog is built after the click, so the test waits until the latest dialog
        // has its OK button.
        TestHost.waitFor(() -> ApprovalPath.latestDialog() != null && ApprovalPath.latestDialog().findViewById(R.id.btnOk) != null);
        Dialog dialog = ApprovalPath.latestDialog();
        // The return target offered is the applicant.
        assertEquals("发起人(李老师)", text(dialog.getWindow().getDecorView(), R.id.spWay));
        dialog.findViewById(R.id.btnOk).performClick();
        // An empty opinion is refused, and the dialog stays open.
        assertEquals("请填写驳回意见", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.tvShow)).setText("请补充医院证明");
        dialog.findViewById(R.id.btnOk).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
        assertEquals("returned", app("A1001").getString("status"));

        // As T1002, the applicant, the one pending row is the returned application. Its form shows
        // the submit bar instead of the approver buttons and opens with the opinion dialog, which
        // is dismissed to reach the fields.
        CheckoutroomActivity again = openPending("T1002", 1, 0, 13);
        assertEquals("待重新提交", rowStatus);
        assertTrue(shown(again.findViewById(R.id.ll_checkout_tijiao)));
        assertFalse(shown(again.findViewById(R.id.ll_yewu)));
        Dialog opinion = ApprovalPath.latestDialog();
        assertTrue(opinion.isShowing());
        opinion.dismiss();
        ListView fields = again.findViewById(R.id.lv_checkoutroom);
        ((EditText) fields.getChildAt(8).findViewById(R.id.et_business_content)).setText("3");
        ((EditText) fields.getChildAt(9).findViewById(R.id.et_business_content)).setText("家中有事，附医院证明");
        // Rows 8 and 9 were edited and are saved as data_8 and data_9; data_5 was not touched and
        // keeps its value 1.
        again.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(again::isFinishing);
        assertEquals("重新提交成功", ShadowToast.getTextOfLatestToast());
        ApprovalPath.back(approval);
        // Waiting for zero rows proves the applicant's pending list is empty after resubmitting.
        ApprovalPath.rows(pending, R.id.lv_small_need, 0);

        JSONObject resubmitted = app("A1001");
        assertEquals("running", resubmitted.getString("status"));
        assertEquals("3", resubmitted.getJSONObject("values").getString("data_8"));
        assertEquals("家中有事，附医院证明", resubmitted.getJSONObject("values").getString("data_9"));
        assertEquals("1", resubmitted.getJSONObject("values").getString("data_5"));
        // T1001, the first node's approver, has a pending task again.
        assertNotNull(task("T1001", "pending"));
    }

    /**
     * Forward for reading keeps the task; transfer hands it to the colleague and closes the form.
     */
    @Test
    public void forwardForReadingAndTransferGoThroughTheColleaguePicker() {
        // Forward for reading opens the picker with its own title. After 赵主任 is picked, the form
        // comes back and stays open.
        CheckoutroomActivity form = openPending("T1001", 2, 1, 13);
        form.findViewById(R.id.tv_need_fenyue).performClick();
        SelectTransferActivity readers = ApprovalPath.follow(form, SelectTransferActivity.class);
        assertEquals("选择分阅人", text(readers.getWindow().getDecorView(), R.id.tv_title_center));
        ApprovalPath.pick(readers, "赵主任");
        assertEquals("已分阅给赵主任", ShadowToast.getTextOfLatestToast());
        ApprovalPath.back(form);
        assertFalse(form.isFinishing());

        // Transfer uses the same picker, but picking 张老师 closes the form, and T1001's pending list
        // drops to one row.
        form.findViewById(R.id.tv_checkoutroom_zhuanban).performClick();
        SelectTransferActivity transfer = ApprovalPath.follow(form, SelectTransferActivity.class);
        ApprovalPath.pick(transfer, "张老师");
        assertEquals("已转办给张老师", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        ApprovalPath.back(approval);
        ApprovalPath.rows(pending, R.id.lv_small_need, 1);

        // K5001 ends transferred; T2001 gets a read task and T1003 an approve task on A1001.
        assertEquals("transferred", server.school.find("approvalTasks", "id", "K5001").getString("state"));
        JSONObject reading = task("T2001", "pending");
        assertEquals("read", reading.getString("kind"));
        JSONObject transferred = task("T1003", "pending");
        assertEquals("approve", transferred.getString("kind"));
        assertEquals("A1001", transferred.getString("app"));
    }

    /**
     * The first node of the resume application must assign a class (picked from the classes of
     * the major asked for); the next node is a countersign that waits for both approvers.
     */
    @Test
    public void resumeNeedsAnAssignedClassAndThenBothCountersigners() {
        // Row 0 is the resume application A1003 with 12 fields. Agreeing before row 11 (the class)
        // is chosen is refused, and the toast comes after the click, hence the wait.
        CheckoutroomActivity form = openPending("T1001", 2, 0, 12);
        form.findViewById(R.id.tv_checkoutroom_agree).performClick();
        TestHost.waitFor(() -> "请选择分配班级".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        ListView fields = form.findViewById(R.id.lv_checkoutroom);
        // Row 7 holds the major asked for, whose classes the spinner of row 11 offers.
        assertEquals("计算机应用技术", text(fields.getChildAt(7), R.id.tv_business_teacher));
        fields.getChildAt(11).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("计算机2401");
        // The chosen class name is kept in formItems and, after agreeing, saved as data_11.
        assertEquals("计算机2401", CheckoutroomActivity.formItems.get(11).getItem());
        form.findViewById(R.id.tv_checkoutroom_agree).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertEquals("计算机2401", app("A1003").getJSONObject("values").getString("data_11"));

        // T2001 is one of the countersigners. After this first signature the application stays
        // running, and T1003 still has an approve task.
        CheckoutroomActivity sign = openPending("T2001", 1, 0, 12);
        sign.findViewById(R.id.tv_checkoutroom_agree).performClick();
        TestHost.waitFor(sign::isFinishing);
        assertEquals("审批成功，等待会签", ShadowToast.getTextOfLatestToast());
        assertEquals("running", app("A1003").getString("status"));
        assertEquals("approve", task("T1003", "pending").getString("kind"));
    }

    /**
     * A returned lesson change comes back with its course and class pickers offering names and
     * keeping keys, as in a new form.
     */
    @Test
    public void returnedLessonChangeOffersItsCourseAndClassPickersAgain() {
        // Seeds a returned lesson change A1004 by copying A1001 with form 203 and stored values,
        // including the course and class as keys k1 and c2. It also adds a resubmit task K5005 for
        // T1002, copied from K5001.
        JSONObject values = new JSONObject();
        values.put("data_0", "1");
        values.put("data_4", "2024-10-14");
        values.put("data_5", "1-2节,");
        values.put("data_8", "k1");
        values.put("data_10", "c2");
        values.put("data_17", "外出培训");
        JSONObject returned = (JSONObject) app("A1001").clone();
        returned.put("id", "A1004");
        returned.put("formId", "203");
        returned.put("status", "returned");
        returned.put("bohmsg", "请改到下午");
        returned.put("values", values);
        server.school.list("approvalApplications").add(returned);
        JSONObject resubmit = (JSONObject) server.school.find("approvalTasks", "id", "K5001").clone();
        resubmit.put("id", "K5005");
        resubmit.put("app", "A1004");
        resubmit.put("kind", "resubmit");
        resubmit.put("assignee", "T1002");
        server.school.list("approvalTasks").add(resubmit);

        // This form has 16 fields and opens with the return opinion dialog, which is dismissed
        // first.
        CheckoutroomActivity form = openPending("T1002", 1, 0, 16);
        ApprovalPath.latestDialog().dismiss();
        // Row 6 shows the name for the stored course key k1, not the key.
        assertEquals("高等数学", CheckoutroomActivity.formItems.get(6).getItem());
        ListView fields = form.findViewById(R.id.lv_checkoutroom);
        // Names picked in the popups are saved as keys: the new course as k2, and the class 软件2301
        // as c2, the same key as before.
        fields.getChildAt(6).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("C语言程序设计");
        fields.getChildAt(8).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("软件2301");
        form.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("k2", app("A1004").getJSONObject("values").getString("data_8"));
        assertEquals("c2", app("A1004").getJSONObject("values").getString("data_10"));
    }

    /**
     * A hidden row bound into the view a text row last used leaves the text row's content as it
     * was. No seed form has an editable hidden row, so the two rows go into the form of a screen
     * started without a task (it loads none) and its list's adapter binds them.
     */
    @Test
    public void hiddenRowInATextRowsViewKeepsThatRowsContent() {
        // With no task in its intent the screen loads none, so the adapter binds the two rows
        // added to the static formItems below.
        CheckoutroomActivity form = Robolectric.buildActivity(CheckoutroomActivity.class).setup().get();
        CheckoutroomActivity.formItems.add(field("", "备注", "x"));
        CheckoutroomActivity.formItems.add(field("hidden", "编号", "y"));
        ListView fields = form.findViewById(R.id.lv_checkoutroom);
        // Row 0 is bound into a new view. Passing that view to getView for row 1 makes the hidden
        // row reuse the text row's view, as a scrolling list would.
        View textRow = fields.getAdapter().getView(0, null, fields);
        fields.getAdapter().getView(1, textRow, fields);
        // Binding the hidden row must not write into the text row's content, which stays x.
        assertEquals("x", CheckoutroomActivity.formItems.get(0).getContent());
    }
}
