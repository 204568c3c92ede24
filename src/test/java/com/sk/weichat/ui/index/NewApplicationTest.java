/*
 * Drives new approval applications from the all-services page through CheckoutroomActivity's form,
 * whose rows come from the server's process definitions. The screen is configured 1600dp tall so
 * every form row is laid out at once, which the waits on child counts and row(i) rely on. services
 * opens ApprovalActivity through ApprovalPath, switches to the services tab and the wanted page.
 * openService clicks a service, follows into the form and waits until the static
 * CheckoutroomActivity.formItems and the ListView both hold the expected number of rows. Tests
 * fill rows through popups, dialogs and pickers, feed gallery and camera results through
 * Robolectric shadows, and check the server's approvalApplications, approvalUploads and
 * approvalTasks lists.
 */
package com.sk.weichat.ui.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.adapter.ItemGridfragmentAdapter;
import com.sk.weichat.fragment.AllOfferFragment;
import com.sk.weichat.fragment.MyapplyFragment;
import com.sk.weichat.ui.groupchat.SelectTransferActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;

import server.SchoolServer;

import static com.sk.weichat.ui.index.ApprovalPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new application, from the list of services to the form's widgets and the submission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewApplicationTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    /**
     * Set by services and reused by follow, back and the tab checks later in the same test.
     */
    private ApprovalActivity approval;
    private CheckoutroomActivity form;
    /**
     * The form's row list, shared by row(i).
     */
    private ListView fields;

    @Before
    public void setUp() throws Exception {
        // No sign-in here: ApprovalPath.open signs in the work id each test passes.
        server = TestHost.startServer();
    }

    /**
     * Opens the service of the given tab and position in the "全部服务" page.
     */
    private void openService(String workId, int tab, int position, int size) {
        openService(services(workId, tab), position, size);
    }

    /**
     * The services of the given tab of the "全部服务" page.
     */
    private GridView services(String workId, int tab) {
        approval = ApprovalPath.open(workId);
        // The services page is tab 3 of the approval screen.
        AllOfferFragment services = ApprovalPath.tab(approval, 3, AllOfferFragment.class);
        ViewPager pages = services.getView().findViewById(R.id.viewpager3);
        // The pager's adapter is set only after the service list loads, so setCurrentItem waits
        // for it.
        TestHost.waitFor(() -> pages.getAdapter() != null);
        pages.setCurrentItem(tab);
        // The page fragment's view exists only after the pager creates that page.
        TestHost.waitFor(() -> ((ItemGridfragmentAdapter) pages.getAdapter()).getItem(tab).getView() != null);
        return ((ItemGridfragmentAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.grid_alloffer_item);
    }

    private void openService(GridView services, int position, int size) {
        services.performItemClick(null, position, position);
        form = ApprovalPath.follow(approval, CheckoutroomActivity.class);
        // size is the number of rows the process defines; formItems fills first, then the list
        // lays its rows out.
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.size() == size);
        fields = form.findViewById(R.id.lv_checkoutroom);
        TestHost.waitFor(() -> fields.getChildCount() == size);
    }

    private View row(int i) {
        // Child index equals row position only because the tall screen keeps every row visible
        // from the top.
        return fields.getChildAt(i);
    }

    /**
     * Writes a small picture to the file, as the gallery holds it or the camera saves it.
     */
    private static File photo(File file) throws IOException {
        // Parent folders are made first so the write also works for a camera path that does not
        // exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 JPEG at quality 90 is enough for the form to decode and upload it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void leaveApplicationIsFilledWithEveryWidgetAndSubmitted() throws Exception {
        // Tab 0, first service, 13 rows.
        openService("T1002", 0, 0, 13);
        ApprovalPath.settle();
        assertEquals("学生请假申请", text(form.getWindow().getDecorView(), R.id.tv_title_center));

        View picker = pickInClass("软件2301", "赵小红");
        picker.findViewById(R.id.btnOkstudent).performClick();
        // Confirming the class and student picker writes the student's id into item 3 and the
        // class into row 4.
        TestHost.waitFor(() -> "S2301002".equals(CheckoutroomActivity.formItems.get(3).getContent()));
        TestHost.waitFor(() -> "软件2301".equals(text(row(4), R.id.tv_business_teacher)));

        row(5).findViewById(R.id.tv_spinner_item).performClick();
        // Row 5's popup choice shows its label; the submitted value checked below is the code "2".
        ApprovalPath.pickInPopup("病假");
        assertEquals("病假", text(row(5), R.id.tv_spinner_item));
        for (int i = 6; i <= 7; i++) {
            row(i).findViewById(R.id.tv_business_teacher).performClick();
            // Rows 6 and 7 are date rows confirmed at their default, so row 7 starts with today.
            ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "确定");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(row(7), R.id.tv_business_teacher).startsWith(today));
        ((EditText) row(8).findViewById(R.id.et_business_content)).setText("2");
        ((EditText) row(9).findViewById(R.id.et_business_content)).setText("发烧就医");

        row(10).findViewById(R.id.tv_business_teacher).performClick();
        SelectTransferActivity teachers = ApprovalPath.follow(form, SelectTransferActivity.class);
        // The teacher picked in SelectTransferActivity is handed back to the form by answer.
        ApprovalPath.pick(teachers, "张老师");
        ApprovalPath.answer(teachers, form);
        assertEquals("张老师", text(row(10), R.id.tv_business_teacher));

        GridView photos = form.findViewById(R.id.gv_publish_event_pic);
        // The photo grid must be on screen before its cells can be clicked.
        assertTrue(ApprovalPath.shown(photos));
        // Camera permission is granted first so the photo dialog can act on either choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        photos.performItemClick(null, 0, 0);
        ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "从相册选择");
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Result code -1 is Activity.RESULT_OK; the gallery reply carries the picture's file Uri
        // as its data.
        shadowOf(form).receiveResult(gallery, -1, new Intent().setData(Uri.fromFile(photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg")))));
        ApprovalPath.settle();
        photos.performItemClick(null, 1, 1);
        ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera reply has no data; the picture is written to the EXTRA_OUTPUT path under
        // external storage, where the form reads it.
        photo(new File(Environment.getExternalStorageDirectory(), shot.getPath()));
        shadowOf(form).receiveResult(camera, -1, null);
        ApprovalPath.settle();
        // Each returned photo is uploaded at once, so two uploads sit on the server.
        assertEquals(2, server.school.list("approvalUploads").size());
        // Three cells are the two photos plus the add cell.
        assertEquals(3, photos.getAdapter().getCount());
        TestHost.waitFor(() -> photos.getChildCount() == 3);
        photos.getChildAt(0).findViewById(R.id.iv_grid_delete).performClick();
        TestHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting a photo also removes its upload from the server.
        assertEquals(1, server.school.list("approvalUploads").size());

        form.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Three applications exist before the test, so the new one is at index 3.
        JSONObject app = server.school.list("approvalApplications").getJSONObject(3);
        assertEquals("T1002", app.getString("applicant"));
        JSONObject values = app.getJSONObject("values");
        assertEquals("赵小红", values.getString("data_2"));
        assertEquals("2", values.getString("data_5"));
        assertEquals("2", values.getString("data_8"));
        assertEquals("发烧就医", values.getString("data_9"));
        assertEquals("张老师", values.getString("data_10"));
        // Only the upload left after the delete is attached to the application.
        assertEquals(server.school.list("approvalUploads").getJSONObject(0).getString("name"), app.getJSONArray("files").getString(0));
        // Submitting creates a task for T1001 that points at the new application.
        JSONObject task = server.school.list("approvalTasks").getJSONObject(4);
        assertEquals("T1001", task.getString("assignee"));
        assertEquals(app.getString("id"), task.getString("app"));

        ApprovalPath.back(approval);
        MyapplyFragment mine = ApprovalPath.tab(approval, 2, MyapplyFragment.class);
        // The applicant's list waits for 3 rows; the new application is the first one.
        ListView list = ApprovalPath.rows(mine, R.id.lv_small_myapply, 3);
        assertEquals("学生请假申请", text(list.getChildAt(0), R.id.tv_apply_handled));
        assertEquals("王校长", text(list.getChildAt(0), R.id.tv_apply_name));
    }

    /**
     * Opens the first row's class and student picker and picks the class, then the student.
     */
    private View pickInClass(String className, String student) {
        // Row 0 opens the class and student dialog; the class must be chosen before the student
        // list can be opened.
        row(0).findViewById(R.id.tv_spinner_item).performClick();
        View picker = ApprovalPath.latestDialog().getWindow().getDecorView();
        picker.findViewById(R.id.ll_dialog_class).performClick();
        ApprovalPath.pickInPopup(className);
        // The student list of the chosen class loads asynchronously, so the test settles before
        // opening it.
        ApprovalPath.settle();
        picker.findViewById(R.id.ll_business_studentTWO).performClick();
        ApprovalPath.pickInPopup(student);
        return picker;
    }

    /**
     * A student picked in one class, then a class with fewer students: the pick is cleared and
     * confirming takes the new class's first student.
     */
    @Test
    public void anotherClassClearsTheStudentPickedInTheFirst() {
        openService("T1002", 0, 0, 13);
        ApprovalPath.settle();
        View picker = pickInClass("软件2301", "赵小红");
        picker.findViewById(R.id.ll_dialog_class).performClick();
        ApprovalPath.pickInPopup("计算机2301");
        ApprovalPath.settle();
        // Choosing another class empties the student field instead of keeping a student from the
        // first class.
        assertEquals("", text(picker, R.id.tv_student_class));
        picker.findViewById(R.id.btnOkstudent).performClick();
        // With the field empty, confirming takes the new class's first student, S2301003.
        TestHost.waitFor(() -> "S2301003".equals(CheckoutroomActivity.formItems.get(3).getContent()));
    }

    /**
     * On first use the camera's folder is made before the camera writes to it. A photo whose
     * upload is refused is taken out of the attachments again, so each one left has its address.
     */
    @Test
    public void refusedPhotoUploadIsNotKept() throws Exception {
        openService("T1002", 0, 0, 13);
        ApprovalPath.settle();
        // The upload endpoint now answers code 500, so every photo upload in this test is refused.
        server.route("platform/common/uploadimg/uploadPhoto", r -> "{\"code\":\"500\"}");
        GridView photos = form.findViewById(R.id.gv_publish_event_pic);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        photos.performItemClick(null, 0, 0);
        ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        File shot = new File(Environment.getExternalStorageDirectory(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera's target folder already exists before anything is written to it.
        assertTrue(shot.getParentFile().isDirectory());
        photo(shot);
        shadowOf(form).receiveResult(camera, -1, null);
        ApprovalPath.settle();
        assertEquals(form.getString(R.string.data_exception), ShadowToast.getTextOfLatestToast());
        // One cell is the add cell alone: the refused photo was removed again.
        assertEquals(1, photos.getAdapter().getCount());
    }

    /**
     * A dorm photo that is deleted again is not sent with the application.
     */
    @Test
    public void deletedDormPhotoIsNotSubmitted() throws Exception {
        JSONObject slot = new JSONObject();
        slot.put("name", "data_13");
        slot.put("title", "宿舍照片");
        slot.put("way", "dormfujian");
        // A 14th form slot of way dormfujian is added to the first process, hence the size of 14
        // below.
        server.school.list("approvalProcesses").getJSONObject(0).getJSONArray("biform").add(slot);
        String[] sent = new String[1];
        // The submission body is captured and an empty reply returned, so the test can read
        // exactly what the form sent.
        server.route("platform/approval/banliBiform", r -> {
            sent[0] = r.bodyText();
            return "";
        });
        openService("T1002", 0, 0, 14);
        ApprovalPath.settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        row(13).findViewById(R.id.iv_grid_item).performClick();
        ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "从相册选择");
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, -1, new Intent().setData(Uri.fromFile(photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg")))));
        ApprovalPath.settle();
        // The dorm photo is uploaded as soon as it is picked.
        assertEquals(1, server.school.list("approvalUploads").size());
        row(13).findViewById(R.id.iv_gridview_delete).performClick();
        TestHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(() -> sent[0] != null);
        // After the delete, no dormfujian value is in the submitted body.
        assertFalse(sent[0].contains("dormfujian"));
    }

    /**
     * The resume form: a leaving record found in the student search fills the student's rows;
     * college, grade and major narrow the classes and give the head teacher; a missing required
     * row is refused by the server.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resumeApplicationUsesTheStudentSearchAndTheSchoolLookups() {
        GridView services = services("T1002", 0);
        // the services' icons, from the platform's download base, show
        ImageView icon = services.getChildAt(1).findViewById(R.id.img_alloffer);
        TestHost.waitFor(() -> icon.getDrawable() != null);
        openService(services, 1, 12);
        // Row 6 needs a student first, so clicking it early only shows a toast.
        row(6).findViewById(R.id.tv_spinner_item).performClick();
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());

        pickStudent("孙", "孙小丽");
        // Picking the search result fills the id number row and the class row from the student's
        // record.
        TestHost.waitFor(() -> "370102200404040044".equals(text(row(3), R.id.et_business_content)));
        assertEquals("孙小丽 S2201004", text(row(0), R.id.tv_spinner_item));
        assertEquals("计算机2301", text(row(4), R.id.et_business_content));

        row(5).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("信息工程学院");
        row(6).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("2024级");
        row(7).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("计算机应用技术");
        // Picking the major fills the head teacher row before any class is chosen.
        TestHost.waitFor(() -> "张老师".equals(text(row(9), R.id.tv_spinner_item)));
        row(8).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("计算机2401");
        assertEquals("计算机2401", text(row(8), R.id.tv_spinner_item));

        form.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(() -> "请填写复学原因".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submission added nothing; three applications were there already.
        assertEquals(3, server.school.list("approvalApplications").size());
        ((EditText) row(10).findViewById(R.id.et_business_content)).setText("休学期满");
        form.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(form::isFinishing);
        JSONObject values = server.school.list("approvalApplications").getJSONObject(3).getJSONObject("values");
        assertEquals("S2201004", values.getString("data_2"));
        // College, grade, major, class and head teacher are sent as ids (x1, g2024, m1, c3,
        // T1003), not the labels shown.
        assertEquals("x1", values.getString("data_5"));
        assertEquals("g2024", values.getString("data_6"));
        assertEquals("m1", values.getString("data_7"));
        assertEquals("c3", values.getString("data_8"));
        assertEquals("T1003", values.getString("data_9"));
    }

    /**
     * A major the platform gives no class for leaves the head teacher row empty, not the one of
     * the major picked before.
     */
    @Test
    public void majorWithoutClassesLeavesNoHeadTeacher() {
        openService("T1002", 0, 1, 12);
        row(5).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("信息工程学院");
        row(7).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("计算机应用技术");
        TestHost.waitFor(() -> "张老师".equals(text(row(9), R.id.tv_spinner_item)));
        // The head teacher lookup now answers with an empty dataList for the next major.
        server.route("platform/approval/getClassHeadteacher", r -> "{\"resultCode\":\"1\",\"data\":[{\"dataList\":{}}]}");
        row(7).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("软件技术");
        // The row empties instead of keeping the teacher of the major picked first.
        TestHost.waitFor(() -> "".equals(text(row(9), R.id.tv_spinner_item)));
    }

    /**
     * Searches the students for query from the form's first row, finds name alone, and picks it.
     */
    private void pickStudent(String query, String name) {
        row(0).findViewById(R.id.tv_spinner_item).performClick();
        TableActivity search = ApprovalPath.follow(form, TableActivity.class);
        ((EditText) search.findViewById(R.id.et_tablesearch)).setText(query);
        search.findViewById(R.id.tv_tablesousuo).performClick();
        ListView found = search.findViewById(R.id.left_container_listview);
        // The wait needs both one adapter item and one laid-out child, since the child is clicked
        // next.
        TestHost.waitFor(() -> found.getAdapter().getCount() == 1 && found.getChildCount() == 1);
        assertEquals(name, text(found.getChildAt(0), R.id.tv_table_content_item_left));
        found.performItemClick(found.getChildAt(0), 0, 0);
        // The pick is confirmed and the result handed back to the form.
        ApprovalPath.confirm();
        ApprovalPath.answer(search, form);
    }

    /**
     * A leaving record whose last field is empty (no leave reason) is still listed by the student
     * search and fills the form when picked.
     */
    @Test
    public void leavingRecordWithoutAReasonIsFoundAndPicked() {
        for (Object s : server.school.data.getJSONObject("approvalLookups").getJSONArray("students")) {
            if (((JSONObject) s).getString("name").equals("孙小丽")) {
                ((JSONObject) s).put("leaveReason", "");
            }
        }
        openService("T1002", 0, 1, 12);
        pickStudent("孙", "孙小丽");
        TestHost.waitFor(() -> "370102200404040044".equals(text(row(3), R.id.et_business_content)));
        assertEquals("孙小丽 S2201004", text(row(0), R.id.tv_spinner_item));
    }

    /**
     * Only the departments a process names may start it: anyone else is told so and the form
     * closes.
     */
    @Test
    public void processOutsideTheUsersDepartmentIsRefused() {
        // T2002 is outside the departments this process allows.
        openService("T2002", 0, 1, 12);
        android.support.v7.app.AlertDialog[] refusal = new android.support.v7.app.AlertDialog[1];
        // Shown dialogs are scanned for a showing support AlertDialog; the last match is kept as
        // the refusal.
        TestHost.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
                    refusal[0] = (android.support.v7.app.AlertDialog) dialog;
                }
            }
            return refusal[0] != null;
        });
        assertEquals("您暂无权限发起该流程!!!", text(refusal[0].getWindow().getDecorView(), android.R.id.message));
        refusal[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form finishes only after the click's work has run, hence the idle first.
        ApprovalPath.idle();
        assertTrue(form.isFinishing());
    }

    /**
     * The lesson change form: the date gives the sections the teacher has, the sections give the
     * course and class, and the colleague to change with comes from the class's other teachers.
     */
    @Test
    public void lessonChangeFormFillsFromTheTimetable() {
        JSONObject lesson = new JSONObject();
        lesson.put("teacher", "T1002");
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, the weekday today's
        // lesson must carry.
        lesson.put("weekday", LocalDate.now().getDayOfWeek().getValue());
        lesson.put("section", "7-8节");
        lesson.put("courseId", "k2");
        lesson.put("course", "C语言程序设计");
        lesson.put("class", "c2");
        JSONArray timetable = server.school.data.getJSONObject("approvalLookups").getJSONArray("timetable");
        // the teacher's only lesson of today is this one
        timetable.removeIf(t -> ((JSONObject) t).getString("teacher").equals("T1002") && ((JSONObject) t).getIntValue("weekday") == LocalDate.now().getDayOfWeek().getValue());
        timetable.add(lesson);
        // Tab 1, first service, 16 rows.
        openService("T1002", 1, 0, 16);
        assertEquals("李老师", text(row(1), R.id.tv_business_teacher));
        row(2).findViewById(R.id.tv_business_teacher).performClick();
        // The date row refuses to open until the application type in row 0 is chosen.
        assertEquals("请选择申请类型", ShadowToast.getTextOfLatestToast());
        row(0).findViewById(R.id.tv_spinner_item).performClick();
        ApprovalPath.pickInPopup("调课");

        row(2).findViewById(R.id.tv_business_teacher).performClick();
        ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "确定");
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.get(3).getData_7list() != null);
        // Confirming today's date gives item 3 the sections T1002 has today: only this lesson's.
        assertEquals(Collections.singletonList("7-8节"), CheckoutroomActivity.formItems.get(3).getData_7list());
        // Row 7 shows the week number.
        assertTrue(text(row(7), R.id.tv_business_teacher).matches("第\\d+周"));
        row(3).findViewById(R.id.tv_spinner_item).performClick();
        AlertDialog sections = (AlertDialog) ApprovalPath.latestDialog();
        sections.getListView().performItemClick(null, 0, 0);
        // The first section is checked and confirmed; the course and class rows fill from it.
        sections.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "软件2301".equals(text(row(8), R.id.tv_business_teacher)));
        assertEquals("C语言程序设计", text(row(6), R.id.tv_business_teacher));

        row(4).findViewById(R.id.tv_business_teacher).performClick();
        ApprovalPath.clickText(ApprovalPath.latestDialog().getWindow().getDecorView(), "确定");
        TestHost.waitFor(() -> CheckoutroomActivity.formItems.get(5).getData_7list() != null);
        // The second date row offers three sections.
        assertEquals(3, CheckoutroomActivity.formItems.get(5).getData_7list().size());
        row(5).findViewById(R.id.tv_spinner_item).performClick();
        sections = (AlertDialog) ApprovalPath.latestDialog();
        sections.getListView().performItemClick(null, 2, 2);
        sections.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApprovalPath.idle();
        // Checked sections are joined with a trailing comma, so the third section alone gives its
        // name plus a comma.
        assertEquals("5-6节,", CheckoutroomActivity.formItems.get(5).getContent());

        row(10).findViewById(R.id.tv_business_teacher).performClick();
        ApprovalPath.pickInPopup("张老师");
        // Picking a colleague fills row 11 with that colleague's lesson.
        TestHost.waitFor(() -> text(row(11), R.id.tv_business_teacher).startsWith("大学英语"));
        ((EditText) row(15).findViewById(R.id.et_business_content)).setText("外出培训");
        form.findViewById(R.id.ll_checkout_tijiao).performClick();
        TestHost.waitFor(form::isFinishing);
        JSONObject values = server.school.list("approvalApplications").getJSONObject(3).getJSONObject("values");
        // The chosen type is sent as its code "1".
        assertEquals("1", values.getString("data_0"));
        assertEquals("7-8节,", values.getString("data_5"));
        assertEquals("C语言程序设计", values.getString("data_8"));
        assertEquals("张老师", values.getString("data_12"));
        assertEquals("外出培训", values.getString("data_17"));
    }

    /**
     * The "my students" picker offers the students of the classes the applicant heads and fills
     * the student's rows.
     */
    @Test
    public void myStudentsPickerFillsTheStudentRows() {
        openService("T1002", 0, 0, 13);
        ApprovalPath.settle();
        // Row 1 opens the picker over the students of the classes the applicant heads.
        row(1).findViewById(R.id.ll_business_student).performClick();
        View picker = ApprovalPath.latestDialog().getWindow().getDecorView();
        picker.findViewById(R.id.ll_business_studenttwo).performClick();
        ApprovalPath.pickInPopup("王小明");
        assertEquals("王小明", text(picker, R.id.tv_student_classtwo));
        picker.findViewById(R.id.btnOkstudenttwo).performClick();
        TestHost.waitFor(() -> "S2301001".equals(CheckoutroomActivity.formItems.get(3).getContent()));
        assertEquals("软件2301", CheckoutroomActivity.formItems.get(4).getContent());
        // The filled student row (item 3) is locked against editing while item 9 stays editable,
        // read through isBianji.
        assertTrue(!CheckoutroomActivity.formItems.get(3).isBianji() && CheckoutroomActivity.formItems.get(9).isBianji());
    }
}
