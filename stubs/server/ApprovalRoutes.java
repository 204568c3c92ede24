package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The approval workflow. A process template (approvalProcesses) has a form (biform items with
 * name, title, way and their options) and a flow of nodes, each with its approvers (more than one
 * makes a countersign node). Submitting the form makes an application (approvalApplications)
 * holding the values, the attachments, its status and the check history; each node entry gives
 * every approver of the node a task (approvalTasks). A task is an approval, a resubmit for the
 * applicant after a return or take back, or a forward for reading. The widgets of the forms read
 * the school's classes, majors, grades, students and timetable (approvalLookups); uploaded photos
 * are listed in approvalUploads.
 */
class ApprovalRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEKDAYS = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final SchoolServer server;
    private final School school;
    /**
     * The bytes of the uploaded photos (listed in approvalUploads) by file name.
     */
    private final Map<String, byte[]> files = new HashMap<>();

    private ApprovalRoutes(SchoolServer server) {
        this.server = server;
        this.school = server.school;
    }

    static void register(SchoolServer server) {
        new ApprovalRoutes(server).routes();
    }

    private void routes() {
        server.route("platform/approval/sysProcess", r -> {
            JSONArray list = new JSONArray();
            for (Object o : school.list("approvalProcesses")) {
                JSONObject p = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"type", "_biformId", "processName", "biformCheckid", "_tid", "processTypeName", "flowkey", "processType", "processImg"}) {
                    row.put(key, p.getString(key));
                }
                list.add(row);
            }
            return School.ok(list);
        });
        // the blank form of a process, with the options of its widgets for this user
        server.route("platform/approval/faqiBiform", r -> {
            JSONObject user = school.userByWorkId(r.arg(0));
            JSONObject process = process(r.arg(1));
            if (user == null || process == null) {
                return coded("0", null, "流程不存在");
            }
            JSONArray biform = new JSONArray();
            for (Object o : process.getJSONArray("biform")) {
                JSONObject item = item((JSONObject) o, "", user);
                if (item.getString("way").equals("file")) {
                    item.put("dataList", new JSONObject());
                }
                biform.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("_formId", process.getString("_biformId"));
            data.put("_tid", process.getString("_tid"));
            data.put("_start", true);
            data.put("flowkey", process.getString("flowkey"));
            data.put("flowname", process.getString("flowname"));
            data.put("biform", biform);
            return coded("1", data, null);
        });
        server.route("platform/flowpower/getpower", r -> {
            JSONObject reply = new JSONObject();
            reply.put("res", mayStart(school.userByWorkId(r.param("username")), process(r.param("biformid"))) ? "1" : "0");
            return reply;
        });
        server.route("platform/approval/banliBiform", r -> submit(r.arg(0), JSON.parseObject(r.bodyText()), false));
        server.route("platform/approval/faBanliBiform", r -> submit(r.arg(0), JSON.parseObject(r.bodyText()), true));
        // pending tasks, newest first; the two numbers are the first and the end row
        server.route("platform/approval/processDaiban", r -> {
            String me = r.arg(0);
            if (school.userByWorkId(me) == null) {
                return School.fail("用户不存在");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject task : tasks(me, true)) {
                JSONObject app = app(task.getString("app"));
                JSONObject row = new JSONObject(true);
                row.put("id", task.getString("id"));
                row.put("type", "2");
                row.put("defName", process(app.getString("formId")).getString("processName"));
                row.put("status", pendingStatus(task));
                row.put("userName", name(app.getString("applicant")));
                row.put("createTime", task.getString("createTime"));
                row.put("curUserName", name(me));
                row.put("previousUserName", name(task.getString("from")));
                rows.add(row);
            }
            return School.ok(page(rows, r.arg(1), r.arg(2)));
        });
        // a pending task's form: the approval view, or the editable form for a resubmit
        server.route("platform/approval/zsDaibanLiform", r -> {
            JSONObject task = myTask(r.arg(0), r.arg(1), "pending");
            if (task == null) {
                return coded("0", null, "任务不存在或已处理");
            }
            JSONObject app = app(task.getString("app"));
            JSONObject process = process(app.getString("formId"));
            JSONObject node = task.getString("kind").equals("approve") ? nodes(process).getJSONObject(task.getIntValue("node")) : null;
            boolean approving = node != null;
            JSONObject data = new JSONObject(true);
            data.put("_formId", process.getString("_biformId"));
            data.put("_tid", task.getString("id"));
            data.put("_start", true);
            data.put("flowkey", process.getString("flowkey"));
            data.put("flowname", process.getString("flowname"));
            data.put("applicant_name", name(app.getString("applicant")));
            data.put("taskid", task.getString("id"));
            data.put("actsId", "n" + task.getIntValue("node"));
            data.put("deptname", school.userByWorkId(app.getString("applicant")).getString("departmentName"));
            data.put("optime", app.getString("starttime"));
            data.put("fingeractive", "0");
            data.put("fenyueactive", approving ? "1" : "0");
            data.put("zhuanfaactive", approving ? "1" : "0");
            data.put("backactive", approving ? "1" : "0");
            data.put("bohmsg", task.getBooleanValue("returned") || task.getString("kind").equals("resubmit") ? app.getString("bohmsg") : "");
            data.put("biform", form(app, process));
            JSONArray checks = new JSONArray();
            for (Object o : app.getJSONArray("checks")) {
                JSONObject check = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("checkName", check.getString("name"));
                row.put("checkPosition", check.getString("node"));
                row.put("checktime", check.getString("time"));
                row.put("checkOption", check.getString("opinion"));
                checks.add(row);
            }
            data.put("flowCheckList", checks);
            JSONObject classes = new JSONObject(true);
            if (approving && node.getBooleanValue("assign")) {
                String major = id("majors", value(app, process, "转入专业"));
                for (JSONObject c : lookup("classes")) {
                    if (c.getString("major").equals(major)) {
                        classes.put(c.getString("id"), c.getString("name"));
                    }
                }
            }
            data.put("inclassList", classes);
            JSONObject reply = coded("1", data, null);
            reply.put("isbohui", !approving && task.getString("kind").equals("resubmit") ? "0" : task.getBooleanValue("returned") ? "1" : "2");
            return reply;
        });
        server.route("platform/approval/banLiapproval", r -> approve(r.arg(0), r.arg(1), r.param("changeclass")));
        // where a task may be returned to: the applicant and the nodes before this one
        server.route("platform/approval/boHuibiForm", r -> {
            JSONObject task = myTask(r.arg(0), r.arg(1), "pending");
            JSONObject data = new JSONObject();
            JSONObject ways = new JSONObject(true);
            data.put("blackMap", ways);
            if (task == null || !task.getString("kind").equals("approve")) {
                return coded("0", data, "任务不存在或已处理");
            }
            JSONObject app = app(task.getString("app"));
            JSONArray nodes = nodes(process(app.getString("formId")));
            ways.put("start", "发起人(" + name(app.getString("applicant")) + ")");
            for (int i = 0; i < task.getIntValue("node"); i++) {
                ways.put("n" + i, nodes.getJSONObject(i).getString("name"));
            }
            return coded("1", data, null);
        });
        server.route("platform/approval/boHuiApproval", r -> giveBack(r.arg(0), r.arg(1), r.arg(2), r.arg(3)));
        server.route("platform/approval/zhuanbanApproval", r -> {
            JSONObject task = myTask(r.arg(0), r.arg(1), "pending");
            JSONObject to = school.userByWorkId(r.arg(2));
            if (task == null || !task.getString("kind").equals("approve")) {
                return coded("0", "任务不存在或已处理", null);
            }
            if (to == null || r.arg(2).equals(r.arg(0)) || pendingFor(task.getString("app"), r.arg(2), "approve")) {
                return coded("0", "不能转办给该用户", null);
            }
            JSONObject app = app(task.getString("app"));
            task.put("state", "transferred");
            task.put("handleTime", now());
            JSONObject next = newTask(app, task.getIntValue("node"), "approve", r.arg(2), r.arg(0));
            next.put("returned", task.getBooleanValue("returned"));
            next.put("origin", task.getString("origin"));
            check(app, nodeName(app, task), r.arg(0), "转办给" + to.getString("nickName"));
            return coded("1", "已转办给" + to.getString("nickName"), null);
        });
        server.route("platform/approval/fenyueApproval", r -> forward(r.arg(0), myTask(r.arg(0), r.arg(1), "pending"), r.arg(2)));
        server.route("platform/approval/banliFenyue", r -> forward(r.arg(0), myTask(r.arg(0), r.arg(1), "agreed"), r.arg(2)));
        // tasks I have handled, newest first
        server.route("platform/approval/processBanli", r -> {
            String me = r.arg(0);
            if (school.userByWorkId(me) == null) {
                return School.fail("用户不存在");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject task : tasks(me, false)) {
                JSONObject app = app(task.getString("app"));
                JSONObject row = new JSONObject(true);
                row.put("id", task.getString("id"));
                row.put("bsid", app.getString("id"));
                row.put("type", "2");
                row.put("title", process(app.getString("formId")).getString("processName"));
                row.put("kname", name(app.getString("applicant")));
                row.put("initiate", name(app.getString("applicant")));
                row.put("starttime", task.getString("createTime"));
                row.put("endtime", task.getString("handleTime"));
                row.put("spendTimes", spent(task.getString("createTime"), task.getString("handleTime")));
                row.put("status", status(app));
                row.put("banLiname", handlers(app));
                row.put("shouhui", mayTakeBack(task) ? "1" : "0");
                row.put("cuiban", app.getString("status").equals("running") ? "1" : "0");
                row.put("fenyue", task.getString("kind").equals("approve") && task.getString("state").equals("agreed") ? "1" : "0");
                rows.add(row);
            }
            return School.ok(page(rows, r.arg(1), r.arg(2)));
        });
        // my applications, newest first
        server.route("platform/approval/processFaqi", r -> {
            String me = r.arg(0);
            if (school.userByWorkId(me) == null) {
                return coded("0", null, "用户不存在");
            }
            JSONArray rows = new JSONArray();
            List<Object> apps = new ArrayList<>(school.list("approvalApplications"));
            Collections.reverse(apps);
            for (Object o : apps) {
                JSONObject app = (JSONObject) o;
                if (!app.getString("applicant").equals(me)) {
                    continue;
                }
                String status = app.getString("status");
                JSONObject row = new JSONObject(true);
                row.put("id", app.getString("id"));
                row.put("type", "2");
                row.put("bsid", app.getString("id"));
                row.put("title", process(app.getString("formId")).getString("processName"));
                row.put("kname", handlers(app));
                row.put("starttime", app.getString("starttime"));
                row.put("endtime", app.getString("endtime"));
                row.put("spendTimes", spent(app.getString("starttime"), app.getString("endtime")));
                row.put("banjie", status.equals("finished") || status.equals("discarded") ? "0" : "1");
                row.put("status", status(app));
                row.put("banLiname", lastHandler(app));
                row.put("shouhui", status.equals("running") && app.getIntValue("node") == 0 && untouched(app) ? "1" : "0");
                row.put("cuiban", status.equals("running") ? "1" : "0");
                rows.add(row);
            }
            return coded("1", page(rows, r.arg(1), r.arg(2)), null);
        });
        // the read-only form of an application (by its id, or by one of my tasks) and its checks
        server.route("platform/approval/processPrint", r -> {
            JSONObject app = actedApp(r.arg(0), r.arg(1), r.arg(2));
            if (app == null) {
                return coded("0", null, "申请不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("biform", form(app, process(app.getString("formId"))));
            JSONArray checks = new JSONArray();
            for (Object o : app.getJSONArray("checks")) {
                JSONObject check = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("checkPosition", check.getString("node"));
                row.put("checkOption", check.getString("opinion"));
                row.put("qzdate", check.getString("time"));
                row.put("img", 0);
                row.put("qz", check.getString("name"));
                checks.add(row);
            }
            data.put("check", checks);
            return coded("1", data, null);
        });
        // the progress of an application through its nodes
        server.route("platform/approval/processDetails", r -> {
            JSONObject app = actedApp(r.arg(0), r.arg(1), r.arg(2));
            if (app == null) {
                return coded("0", null, "申请不存在");
            }
            JSONArray nodes = nodes(process(app.getString("formId")));
            JSONArray rows = new JSONArray();
            rows.add(progress("发起", app.getString("applicant"), app.getString("starttime"), app.getString("starttime"), false));
            for (int i = 0; i < nodes.size(); i++) {
                JSONArray approvers = nodes.getJSONObject(i).getJSONArray("approvers");
                for (Object a : approvers) {
                    JSONObject last = null;
                    for (Object o : school.list("approvalTasks")) {
                        JSONObject task = (JSONObject) o;
                        if (task.getString("app").equals(app.getString("id")) && task.getString("kind").equals("approve")
                                && task.getIntValue("node") == i && task.getIntValue("seq") >= app.getIntValue("round")
                                && !task.getString("state").equals("cancelled") && (approvers.size() == 1 || a.equals(task.getString("origin")))) {
                            last = task;
                        }
                    }
                    String title = nodes.getJSONObject(i).getString("name") + (approvers.size() > 1 ? "-" + name((String) a) : "");
                    JSONObject row = last == null ? progress(title, null, null, null, approvers.size() > 1)
                            : progress(title, last.getString("assignee"), last.getString("createTime"), last.getString("handleTime"), approvers.size() > 1);
                    rows.add(row);
                }
            }
            rows.add(progress("结束", null, app.getString("status").equals("finished") ? app.getString("endtime") : null, app.getString("endtime"), false));
            return coded("1", rows, null);
        });
        server.route("platform/approval/takebackApproval", r -> takeBack(r.arg(0), r.arg(1)));
        server.route("platform/approval/urgedApproval", r -> {
            JSONObject app = actedApp(r.arg(0), r.arg(1), r.arg(2));
            if (app == null || !app.getString("status").equals("running")) {
                return coded("0", "该申请不在审批中", null);
            }
            List<String> names = new ArrayList<>();
            for (Object o : school.list("approvalTasks")) {
                JSONObject task = (JSONObject) o;
                if (task.getString("app").equals(app.getString("id")) && task.getString("state").equals("pending")
                        && task.getString("kind").equals("approve") && !task.getString("assignee").equals(r.arg(0))) {
                    task.put("urged", task.getIntValue("urged") + 1);
                    names.add(name(task.getString("assignee")));
                }
            }
            return names.isEmpty() ? coded("0", "没有可催办的办理人", null) : coded("1", "已催办" + String.join(",", names), null);
        });
        // the applicant voids an application that has not ended
        server.route("platform/approval/finishApproval", r -> {
            JSONObject app = app(r.arg(1));
            if (app == null || !app.getString("applicant").equals(r.arg(0))) {
                return coded("0", "申请不存在", null);
            }
            String status = app.getString("status");
            if (status.equals("finished") || status.equals("discarded")) {
                return coded("0", "该申请已结束", null);
            }
            cancelPending(app, -1);
            app.put("status", "discarded");
            app.put("endtime", now());
            return coded("1", "已作废", null);
        });
        // the guide page of a process, opened from its web link field
        server.route("platform/approval/h5", r -> {
            JSONObject process = process(r.arg(0));
            if (process == null) {
                return "<html><body>流程不存在</body></html>";
            }
            return "<html><head><meta charset=\"utf-8\"><title>" + process.getString("processName") + "</title></head><body><h3>"
                    + process.getString("processName") + "</h3><p>" + process.getOrDefault("guide", "") + "</p></body></html>";
        });
        lookupRoutes();
        fileRoutes();
    }

    private void lookupRoutes() {
        // the students of a class: id to name
        server.route("platform/approval/getClassidStudent", r -> {
            JSONObject students = new JSONObject(true);
            for (JSONObject s : lookup("students")) {
                if (s.getString("class").equals(r.arg(1)) && s.getString("status").equals("在校")) {
                    students.put(s.getString("id"), s.getString("name"));
                }
            }
            return coded(school.userByWorkId(r.arg(0)) == null || find("classes", r.arg(1)) == null ? "0" : "1", students, null);
        });
        // the form of a process filled with what the school holds on a student
        server.route("platform/approval/setStudetInfotmation", r -> {
            JSONObject user = school.userByWorkId(r.arg(0));
            JSONObject student = find("students", r.arg(1));
            JSONObject process = process(r.arg(3));
            JSONObject inClass = find("classes", r.arg(2));
            if (user == null || student == null || process == null || inClass != null && !inClass.getString("id").equals(student.getString("class"))) {
                return School.fail("学生不存在");
            }
            JSONArray biform = new JSONArray();
            for (Object o : process.getJSONArray("biform")) {
                JSONObject spec = (JSONObject) o;
                biform.add(item(spec, spec.containsKey("field") ? studentField(student, spec.getString("field")) : "", user));
            }
            return School.ok(biform);
        });
        server.route("platform/approval/getmajor", r -> {
            JSONObject majors = new JSONObject(true);
            for (JSONObject m : lookup("majors")) {
                if (m.getString("college").equals(r.arg(2))) {
                    majors.put(m.getString("id"), m.getString("name"));
                }
            }
            return options(find("colleges", r.arg(2)) != null, majors);
        });
        server.route("platform/approval/getClassname", r -> {
            JSONObject classes = new JSONObject(true);
            for (JSONObject c : lookup("classes")) {
                if (c.getString("grade").equals(r.arg(2))) {
                    classes.put(c.getString("id"), c.getString("name"));
                }
            }
            return options(find("grades", r.arg(2)) != null, classes);
        });
        // the head teachers of the classes of a major
        server.route("platform/approval/getClassHeadteacher", r -> {
            JSONObject teachers = new JSONObject(true);
            for (JSONObject c : lookup("classes")) {
                if (c.getString("major").equals(r.arg(2))) {
                    teachers.put(c.getString("headTeacher"), name(c.getString("headTeacher")));
                }
            }
            return options(!teachers.isEmpty(), teachers);
        });
        // the sections a teacher may pick on a date: those he teaches, or after the change those he is free, and the week
        server.route("platform/approval/getDateWeekSection", r -> {
            JSONObject user = school.userByWorkId(r.arg(0));
            LocalDate date = date(r.arg(1));
            if (user == null || date == null) {
                return coded("0", "日期不正确", null);
            }
            boolean before = !r.arg(2).startsWith("调整后");
            Map<String, String> busy = new HashMap<>();
            for (JSONObject t : lookup("timetable")) {
                if (t.getString("teacher").equals(r.arg(0)) && t.getIntValue("weekday") == date.getDayOfWeek().getValue()) {
                    busy.put(t.getString("section"), t.getString("course"));
                }
            }
            JSONObject sections = new JSONObject(true);
            for (Object s : lookups().getJSONArray("sections")) {
                if (busy.containsKey(s) == before) {
                    sections.put((String) s, before ? busy.get(s) : "");
                }
            }
            JSONArray items = new JSONArray();
            items.add(formItem(before ? "data_5" : "data_7", before ? "上课节次" : "调整后上课节次", "selectmulti", "", sections));
            if (before) {
                long week = ChronoUnit.DAYS.between(LocalDate.parse(lookups().getString("termStart")), date) / 7 + 1;
                items.add(formItem("data_9", "教学周", "", "第" + Math.max(week, 1) + "周", new JSONObject()));
            }
            return coded("1", items, null);
        });
        // the course and class a teacher has in the picked sections of a date
        server.route("platform/approval/getcourseclasses", r -> {
            LocalDate date = date(r.arg(1));
            JSONObject slot = null;
            for (JSONObject t : lookup("timetable")) {
                if (date != null && t.getString("teacher").equals(r.arg(0)) && t.getIntValue("weekday") == date.getDayOfWeek().getValue()
                        && (r.arg(2) + ",").contains(t.getString("section") + ",")) {
                    slot = t;
                }
            }
            if (slot == null) {
                return coded("0", new JSONArray(), "该时间没有课程");
            }
            JSONArray items = new JSONArray();
            items.add(formItem("data_8", "课程", "", slot.getString("course"), new JSONObject()));
            items.add(formItem("data_10", "上课班级", "", find("classes", slot.getString("class")).getString("name"), new JSONObject()));
            items.add(formItem("data_11", "是否导入课程", "", "0", new JSONObject()));
            return coded("1", items, null);
        });
        // the other teachers of a class, to change a lesson with: name to work id
        server.route("platform/approval/gettkteacher", r -> {
            JSONObject theClass = find("classes", r.arg(3));
            JSONObject teachers = new JSONObject(true);
            for (JSONObject t : lookup("timetable")) {
                if (theClass != null && t.getString("class").equals(theClass.getString("id")) && !t.getString("teacher").equals(r.arg(0))) {
                    teachers.put(name(t.getString("teacher")), t.getString("teacher"));
                }
            }
            return teachers.isEmpty() ? coded("0", "当前无调（代）课老师", null) : coded("1", teachers, null);
        });
        // the lessons of a teacher, by name
        server.route("platform/approval/hxteacourse", r -> {
            JSONObject teacher = school.find("users", "nickName", r.arg(1));
            List<String> lessons = new ArrayList<>();
            for (JSONObject t : lookup("timetable")) {
                if (teacher != null && t.getString("teacher").equals(teacher.getString("workId"))) {
                    lessons.add(t.getString("course") + "(" + WEEKDAYS[t.getIntValue("weekday")] + " " + t.getString("section") + ")");
                }
            }
            JSONArray items = new JSONArray();
            items.add(formItem("data_13", "对调课程", "", String.join(",", lessons), new JSONObject()));
            return coded(teacher == null ? "0" : "1", items, null);
        });
        // students who have left school, by name: one "-" joined record each
        server.route("platform/approval/getoutstudata", r -> {
            if (school.userByWorkId(r.arg(0)) == null) {
                return School.fail("用户不存在");
            }
            JSONArray rows = new JSONArray();
            String name = r.param("stuName") == null ? "" : r.param("stuName");
            for (JSONObject s : lookup("students")) {
                if (s.getString("status").equals("离校") && s.getString("name").contains(name)) {
                    JSONObject row = new JSONObject();
                    row.put("学生", String.join("-", s.getString("name"), s.getString("studentNo"), s.getString("sex"), s.getString("idcard"),
                            studentField(s, "collegeName"), studentField(s, "majorName"), studentField(s, "className"),
                            s.getString("leaveDate"), s.getString("leaveReason")));
                    rows.add(row);
                }
            }
            return School.ok(rows);
        });
        // a picked leaving record, as the values of the first rows of the form that searches them
        server.route("platform/approval/hxoutstudata", r -> {
            String[] parts = r.arg(1) == null ? new String[0] : r.arg(1).split("-");
            JSONObject student = null;
            for (JSONObject s : lookup("students")) {
                if (parts.length > 1 && s.getString("studentNo").equals(parts[1]) && s.getString("status").equals("离校")) {
                    student = s;
                }
            }
            JSONObject process = null;
            for (Object o : school.list("approvalProcesses")) {
                if (((JSONObject) o).getJSONArray("biform").toJSONString().contains("\"getoutstudata\"")) {
                    process = (JSONObject) o;
                }
            }
            if (student == null || process == null || school.userByWorkId(r.arg(0)) == null) {
                return coded("0", new JSONArray(), "没有该学生的离校记录");
            }
            JSONArray rows = new JSONArray();
            int last = 0;
            JSONArray biform = process.getJSONArray("biform");
            for (int i = 0; i < biform.size(); i++) {
                if (biform.getJSONObject(i).containsKey("field") || biform.getJSONObject(i).getString("way").equals("getoutstudata")) {
                    last = i;
                }
            }
            for (int i = 0; i <= last; i++) {
                JSONObject spec = biform.getJSONObject(i);
                JSONObject row = new JSONObject();
                row.put("msg", spec.getString("way").equals("getoutstudata") ? student.getString("name") + " " + student.getString("studentNo")
                        : spec.containsKey("field") ? studentField(student, spec.getString("field")) : "");
                rows.add(row);
            }
            return coded("1", rows, null);
        });
    }

    private void fileRoutes() {
        server.route("platform/common/uploadimg/uploadPhoto", r -> {
            Multipart.FilePart part = r.contentType == null ? null : Multipart.files(r.contentType, r.body).get("prestudentFile");
            JSONObject reply = new JSONObject(true);
            if (part == null || part.data.length == 0) {
                reply.put("code", "400");
                reply.put("message", "没有图片");
                return reply;
            }
            String fileName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            files.put(fileName, part.data);
            JSONObject upload = new JSONObject(true);
            upload.put("name", fileName);
            upload.put("size", part.data.length);
            school.list("approvalUploads").add(upload);
            reply.put("code", "200");
            reply.put("data", fileUrl(fileName));
            reply.put("uuid", fileName);
            return reply;
        });
        server.route("platform/common/uploadimg/deleleimg", r -> {
            String path = r.param("imgpath") == null ? "" : r.param("imgpath");
            JSONObject upload = school.find("approvalUploads", "name", path.substring(path.lastIndexOf('/') + 1));
            boolean removed = upload != null && school.list("approvalUploads").remove(upload);
            if (removed) {
                files.remove(upload.getString("name"));
            }
            JSONObject reply = new JSONObject(true);
            reply.put("code", removed ? "200" : "404");
            reply.put("message", removed ? "删除成功" : "图片不存在");
            return reply;
        });
        // an uploaded photo, else a process picture that the data names
        server.route("platform/dl/approval", r -> files.containsKey(r.arg(0)) ? files.get(r.arg(0))
                : StudyRoutes.picture(school, "/approval/" + String.join("/", r.args)));
    }

    // ---- the flow ----

    /**
     * A new application (or, for a resubmit, the returned one again) from the form's values.
     */
    private Object submit(String me, JSONObject body, boolean again) {
        JSONObject user = school.userByWorkId(me);
        if (body == null) {
            return coded("0", "申请不存在", null);
        }
        JSONObject task = again ? myTask(me, body.getString("_tid"), "pending") : null;
        JSONObject process = process(body.getString("_formId"));
        if (user == null || process == null || again && (task == null || !task.getString("kind").equals("resubmit"))) {
            return coded("0", "申请不存在", null);
        }
        if (!mayStart(user, process)) {
            return coded("0", "您暂无权限发起该流程", null);
        }
        JSONObject values = new JSONObject(true);
        for (Object o : process.getJSONArray("biform")) {
            JSONObject spec = (JSONObject) o;
            String value = body.getString(spec.getString("name"));
            if (spec.getBooleanValue("required") && (value == null || value.trim().isEmpty())) {
                return coded("0", "请填写" + spec.getString("title"), null);
            }
            values.put(spec.getString("name"), value == null ? "" : value);
        }
        JSONArray attached = new JSONArray();
        for (String url : body.getString("fujian") == null ? new String[0] : body.getString("fujian").split(",")) {
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            if (school.find("approvalUploads", "name", fileName) == null) {
                return coded("0", "附件不存在", null);
            }
            attached.add(fileName);
        }
        JSONObject app;
        if (again) {
            app = app(task.getString("app"));
            task.put("state", "resubmitted");
            task.put("handleTime", now());
            check(app, "发起人", me, "重新提交");
        } else {
            app = new JSONObject(true);
            app.put("id", nextId("approvalApplications", "A"));
            app.put("formId", process.getString("_biformId"));
            app.put("applicant", me);
            app.put("seq", 0);
            app.put("checks", new JSONArray());
            school.list("approvalApplications").add(app);
        }
        app.put("values", values);
        app.put("files", attached);
        app.put("status", "running");
        app.put("starttime", now());
        app.put("endtime", "");
        app.put("bohmsg", "");
        enter(app, 0, me, false);
        app.put("round", app.getIntValue("seq"));
        return coded("1", again ? "重新提交成功" : "提交成功", null);
    }

    /**
     * Gives each approver of a node a task; past the last node the application is finished.
     */
    private void enter(JSONObject app, int node, String from, boolean returned) {
        JSONArray nodes = nodes(process(app.getString("formId")));
        app.put("node", node);
        app.put("seq", app.getIntValue("seq") + 1);
        if (node >= nodes.size()) {
            app.put("status", "finished");
            app.put("endtime", now());
            return;
        }
        for (Object a : nodes.getJSONObject(node).getJSONArray("approvers")) {
            newTask(app, node, "approve", (String) a, from).put("returned", returned);
        }
    }

    private Object approve(String me, String taskId, String changeClass) {
        JSONObject task = myTask(me, taskId, "pending");
        if (task == null || task.getString("kind").equals("resubmit")) {
            return coded("0", "任务不存在或已处理", null);
        }
        JSONObject app = app(task.getString("app"));
        if (task.getString("kind").equals("read")) {
            task.put("state", "read");
            task.put("handleTime", now());
            return coded("1", "已阅", null);
        }
        JSONObject process = process(app.getString("formId"));
        JSONObject node = nodes(process).getJSONObject(task.getIntValue("node"));
        if (node.getBooleanValue("assign")) {
            JSONObject theClass = find("classes", changeClass);
            if (theClass == null) {
                return coded("0", "请选择分配班级", null);
            }
            for (Object o : process.getJSONArray("biform")) {
                if (((JSONObject) o).getString("way").equals("disablebut")) {
                    app.getJSONObject("values").put(((JSONObject) o).getString("name"), theClass.getString("name"));
                }
            }
        }
        task.put("state", "agreed");
        task.put("handleTime", now());
        check(app, node.getString("name"), me, "同意");
        for (Object o : school.list("approvalTasks")) {
            JSONObject other = (JSONObject) o;
            if (other.getString("app").equals(app.getString("id")) && other.getIntValue("seq") == task.getIntValue("seq")
                    && other.getString("kind").equals("approve") && other.getString("state").equals("pending")) {
                return coded("1", "审批成功，等待会签", null);
            }
        }
        enter(app, task.getIntValue("node") + 1, me, false);
        return coded("1", app.getString("status").equals("finished") ? "审批成功，流程已办结" : "审批成功", null);
    }

    /**
     * Returns a task to the applicant ("start") or to an earlier node ("n0", "n1", ...).
     */
    private Object giveBack(String me, String taskId, String way, String opinion) {
        JSONObject task = myTask(me, taskId, "pending");
        if (task == null || !task.getString("kind").equals("approve")) {
            return coded("0", "任务不存在或已处理", null);
        }
        int to = way.equals("start") ? -1 : way.matches("n\\d+") ? Integer.parseInt(way.substring(1)) : task.getIntValue("node");
        if (to >= task.getIntValue("node")) {
            return coded("0", "不能驳回到该节点", null);
        }
        if (opinion == null || opinion.trim().isEmpty()) {
            return coded("0", "请填写驳回意见", null);
        }
        JSONObject app = app(task.getString("app"));
        task.put("state", "returned");
        task.put("handleTime", now());
        cancelPending(app, task.getIntValue("seq"));
        check(app, nodeName(app, task), me, "驳回：" + opinion);
        app.put("bohmsg", opinion);
        if (to < 0) {
            toApplicant(app, "returned", me);
        } else {
            enter(app, to, me, true);
        }
        return coded("1", "已驳回", null);
    }

    /**
     * The approver takes back his approval while the next handlers have not acted, or the
     * applicant takes back his application while no approver has.
     */
    private Object takeBack(String me, String id) {
        JSONObject task = myTask(me, id, "agreed");
        if (task != null) {
            if (!mayTakeBack(task)) {
                return coded("0", "下一办理人已办理，不能收回", null);
            }
            JSONObject app = app(task.getString("app"));
            cancelPending(app, task.getIntValue("seq") + 1);
            app.put("node", task.getIntValue("node"));
            app.put("seq", task.getIntValue("seq"));
            task.put("state", "pending");
            task.put("handleTime", "");
            check(app, nodeName(app, task), me, "收回");
            return coded("1", "已收回", null);
        }
        JSONObject app = app(id);
        if (app == null || !app.getString("applicant").equals(me)) {
            return coded("0", "申请不存在", null);
        }
        if (!app.getString("status").equals("running") || app.getIntValue("node") != 0 || !untouched(app)) {
            return coded("0", "审批人已办理，不能收回", null);
        }
        cancelPending(app, -1);
        app.put("bohmsg", "");
        toApplicant(app, "takenback", me);
        check(app, "发起人", me, "收回申请");
        return coded("1", "已收回", null);
    }

    private void toApplicant(JSONObject app, String status, String from) {
        app.put("status", status);
        app.put("seq", app.getIntValue("seq") + 1);
        newTask(app, -1, "resubmit", app.getString("applicant"), from);
    }

    /**
     * Forward for reading: a reading task for each of the comma-joined work ids.
     */
    private Object forward(String me, JSONObject task, String ids) {
        if (task == null || !task.getString("kind").equals("approve")) {
            return coded("0", "任务不存在", null);
        }
        JSONObject app = app(task.getString("app"));
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (school.userByWorkId(id) == null || id.equals(me)) {
                return coded("0", "分阅人不存在", null);
            }
        }
        for (String id : ids.split(",")) {
            if (!pendingFor(app.getString("id"), id, null)) {
                newTask(app, task.getIntValue("node"), "read", id, me);
            }
            names.add(name(id));
        }
        check(app, nodeName(app, task), me, "分阅给" + String.join(",", names));
        return coded("1", "已分阅给" + String.join(",", names), null);
    }

    private boolean mayTakeBack(JSONObject task) {
        JSONObject app = app(task.getString("app"));
        if (!task.getString("kind").equals("approve") || !task.getString("state").equals("agreed") || !app.getString("status").equals("running")) {
            return false;
        }
        int seq = task.getIntValue("seq");
        return app.getIntValue("seq") == seq || app.getIntValue("seq") == seq + 1 && untouched(app);
    }

    /**
     * No task of the application's current node entry has been acted on.
     */
    private boolean untouched(JSONObject app) {
        for (Object o : school.list("approvalTasks")) {
            JSONObject task = (JSONObject) o;
            if (task.getString("app").equals(app.getString("id")) && task.getIntValue("seq") == app.getIntValue("seq")
                    && !task.getString("state").equals("pending") && !task.getString("kind").equals("read")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cancels the application's pending approval and resubmit tasks (of one node entry, or all
     * for -1).
     */
    private void cancelPending(JSONObject app, int seq) {
        for (Object o : school.list("approvalTasks")) {
            JSONObject task = (JSONObject) o;
            if (task.getString("app").equals(app.getString("id")) && task.getString("state").equals("pending")
                    && !task.getString("kind").equals("read") && (seq < 0 || task.getIntValue("seq") == seq)) {
                task.put("state", "cancelled");
            }
        }
    }

    private JSONObject newTask(JSONObject app, int node, String kind, String assignee, String from) {
        JSONObject task = new JSONObject(true);
        task.put("id", nextId("approvalTasks", "K"));
        task.put("app", app.getString("id"));
        task.put("node", node);
        task.put("seq", app.getIntValue("seq"));
        task.put("kind", kind);
        task.put("assignee", assignee);
        task.put("origin", assignee);
        task.put("from", from);
        task.put("state", "pending");
        task.put("createTime", now());
        task.put("handleTime", "");
        task.put("urged", 0);
        school.list("approvalTasks").add(task);
        return task;
    }

    private void check(JSONObject app, String node, String workId, String opinion) {
        JSONObject check = new JSONObject(true);
        check.put("node", node);
        check.put("name", name(workId));
        check.put("opinion", opinion);
        check.put("time", now());
        app.getJSONArray("checks").add(check);
    }

    // ---- reads ----

    /**
     * The form of an application with its values: options as the widgets need them, a label for
     * each picked id, the attachments as links.
     */
    private JSONArray form(JSONObject app, JSONObject process) {
        JSONObject applicant = school.userByWorkId(app.getString("applicant"));
        JSONArray biform = new JSONArray();
        for (Object o : process.getJSONArray("biform")) {
            JSONObject spec = (JSONObject) o;
            String way = spec.getString("way");
            String value = app.getJSONObject("values").getString(spec.getString("name"));
            JSONObject item = item(spec, label(spec, value == null ? "" : value), applicant);
            if (way.equals("file")) {
                JSONObject links = new JSONObject(true);
                for (Object f : app.getJSONArray("files")) {
                    links.put((String) f, fileUrl((String) f));
                }
                item.put("way", "fileurl");
                item.put("dataList", links);
            } else if (way.equals("websiteurl")) {
                item.put("msg", server.school.base + "platform/approval/h5/" + process.getString("_biformId"));
            }
            biform.add(item);
        }
        return biform;
    }

    /**
     * A form item of a process for a user, with the options of its widget.
     */
    private JSONObject item(JSONObject spec, String msg, JSONObject user) {
        JSONObject options = new JSONObject(true);
        String source = spec.getString("source");
        String me = user.getString("workId");
        if (spec.containsKey("options")) {
            for (Object o : spec.getJSONArray("options")) {
                options.put(((JSONArray) o).getString(0), ((JSONArray) o).getString(1));
            }
        } else if ("self".equals(source)) {
            options.put(me, user.getString("nickName"));
        } else if ("classes".equals(source) || "colleges".equals(source) || "grades".equals(source)) {
            for (JSONObject row : lookup(source)) {
                options.put(row.getString("id"), row.getString("name"));
            }
        } else if ("myStudents".equals(source)) {
            for (JSONObject s : lookup("students")) {
                if (s.getString("status").equals("在校") && find("classes", s.getString("class")).getString("headTeacher").equals(me)) {
                    options.put(s.getString("id"), s.getString("name"));
                }
            }
        } else if ("myCourses".equals(source) || "myClasses".equals(source)) {
            for (JSONObject t : lookup("timetable")) {
                if (t.getString("teacher").equals(me)) {
                    if (source.equals("myCourses")) {
                        options.put(t.getString("courseId"), t.getString("course"));
                    } else {
                        options.put(t.getString("class"), find("classes", t.getString("class")).getString("name"));
                    }
                }
            }
        }
        return formItem(spec.getString("name"), spec.getString("title"), spec.getString("way"), msg, options);
    }

    /**
     * What a stored value shows as: the name of a picked college, grade, major, class, course or
     * teacher.
     */
    private String label(JSONObject spec, String value) {
        String title = spec.getString("title");
        String way = spec.getString("way");
        String[] kinds = way.equals("xbbut") ? new String[]{"colleges"} : way.equals("grabut") ? new String[]{"grades"}
                : title.equals("转入专业") ? new String[]{"majors"} : title.equals("复学班级") || way.equals("courseclasses") ? new String[]{"classes"} : new String[0];
        for (String kind : kinds) {
            JSONObject row = find(kind, value);
            if (row != null) {
                return row.getString("name");
            }
        }
        if (way.equals("coursename")) {
            for (JSONObject t : lookup("timetable")) {
                if (t.getString("courseId").equals(value)) {
                    return t.getString("course");
                }
            }
        }
        JSONObject teacher = title.equals("复学班级班主任") ? school.userByWorkId(value) : null;
        return teacher != null ? teacher.getString("nickName") : value;
    }

    private static JSONObject formItem(String name, String title, String way, String msg, JSONObject options) {
        JSONObject item = new JSONObject(true);
        item.put("name", name);
        item.put("title", title);
        item.put("way", way);
        item.put("msg", msg);
        item.put("dataList", options);
        return item;
    }

    private JSONObject progress(String title, String who, String sent, String handled, boolean countersign) {
        JSONObject row = new JSONObject(true);
        row.put("name", title);
        row.put("month", sent == null ? "" : sent.substring(5, 10));
        row.put("ishq", countersign ? 1 : 0);
        row.put("state", sent == null ? "0" : "1");
        JSONObject log = new JSONObject(true);
        log.put("banli", who == null ? "" : name(who));
        log.put("banlitime", handled == null ? "" : handled);
        log.put("fatime", sent == null ? "" : sent);
        log.put("timecha", sent == null ? "" : spent(sent, handled));
        row.put("loglist", log);
        return row;
    }

    /**
     * My tasks: the pending ones, or the handled ones (approvals, returns, transfers, readings),
     * newest first (the later made first within a minute).
     */
    private List<JSONObject> tasks(String me, boolean pending) {
        List<JSONObject> list = new ArrayList<>();
        List<Object> all = new ArrayList<>(school.list("approvalTasks"));
        Collections.reverse(all);
        for (Object o : all) {
            JSONObject task = (JSONObject) o;
            String state = task.getString("state");
            if (task.getString("assignee").equals(me) && (pending ? state.equals("pending")
                    : !state.equals("pending") && !state.equals("cancelled") && !task.getString("kind").equals("resubmit"))) {
                list.add(task);
            }
        }
        list.sort((a, b) -> (pending ? b.getString("createTime") : b.getString("handleTime")).compareTo(pending ? a.getString("createTime") : a.getString("handleTime")));
        return list;
    }

    private JSONObject myTask(String me, String taskId, String state) {
        JSONObject task = school.find("approvalTasks", "id", taskId);
        return task != null && task.getString("assignee").equals(me) && task.getString("state").equals(state) ? task : null;
    }

    /**
     * Whether the user has a pending task (of the kind, or of any kind for null) on the application.
     */
    private boolean pendingFor(String appId, String workId, String kind) {
        for (Object o : school.list("approvalTasks")) {
            JSONObject task = (JSONObject) o;
            if (task.getString("app").equals(appId) && task.getString("assignee").equals(workId) && task.getString("state").equals("pending")
                    && (kind == null || task.getString("kind").equals(kind))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The application of an id and process type: my own, or one that one of my tasks (named by
     * its id) belongs to.
     */
    private JSONObject actedApp(String me, String id, String type) {
        JSONObject task = school.find("approvalTasks", "id", id);
        JSONObject app = task == null ? app(id) : task.getString("assignee").equals(me) ? app(task.getString("app")) : null;
        if (app == null || task == null && !app.getString("applicant").equals(me)) {
            return null;
        }
        return process(app.getString("formId")).getString("type").equals(type) ? app : null;
    }

    private String pendingStatus(JSONObject task) {
        String kind = task.getString("kind");
        if (kind.equals("resubmit")) {
            return "待重新提交";
        }
        if (kind.equals("read")) {
            return "待阅";
        }
        return task.getIntValue("urged") > 0 ? "已催办" : task.getBooleanValue("returned") ? "退回待审" : "待审批";
    }

    private static String status(JSONObject app) {
        switch (app.getString("status")) {
            case "running":
                return "审批中";
            case "returned":
                return "已退回";
            case "takenback":
                return "已收回";
            case "finished":
                return "已办结";
            default:
                return "已作废";
        }
    }

    /**
     * The names of those the application waits for.
     */
    private String handlers(JSONObject app) {
        Set<String> names = new LinkedHashSet<>();
        for (Object o : school.list("approvalTasks")) {
            JSONObject task = (JSONObject) o;
            if (task.getString("app").equals(app.getString("id")) && task.getString("state").equals("pending") && !task.getString("kind").equals("read")) {
                names.add(name(task.getString("assignee")));
            }
        }
        return String.join(",", names);
    }

    private String lastHandler(JSONObject app) {
        JSONArray checks = app.getJSONArray("checks");
        return checks.isEmpty() ? "" : checks.getJSONObject(checks.size() - 1).getString("name");
    }

    private String nodeName(JSONObject app, JSONObject task) {
        return nodes(process(app.getString("formId"))).getJSONObject(task.getIntValue("node")).getString("name");
    }

    private String value(JSONObject app, JSONObject process, String title) {
        for (Object o : process.getJSONArray("biform")) {
            if (((JSONObject) o).getString("title").equals(title)) {
                return app.getJSONObject("values").getString(((JSONObject) o).getString("name"));
            }
        }
        return null;
    }

    private boolean mayStart(JSONObject user, JSONObject process) {
        return user != null && process != null && process.getJSONArray("starters").contains(user.getString("departmentName"));
    }

    private JSONObject process(String formId) {
        return school.find("approvalProcesses", "_biformId", formId);
    }

    private static JSONArray nodes(JSONObject process) {
        return process.getJSONArray("nodes");
    }

    private JSONObject app(String id) {
        return school.find("approvalApplications", "id", id);
    }

    private String name(String workId) {
        JSONObject user = school.userByWorkId(workId);
        return user == null ? "" : user.getString("nickName");
    }

    private JSONObject lookups() {
        return school.data.getJSONObject("approvalLookups");
    }

    private List<JSONObject> lookup(String kind) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : lookups().getJSONArray(kind)) {
            rows.add((JSONObject) o);
        }
        return rows;
    }

    /**
     * A lookup row by its id or its name.
     */
    private JSONObject find(String kind, String key) {
        for (JSONObject row : lookup(kind)) {
            if (row.getString("id").equals(key) || row.getString("name").equals(key)) {
                return row;
            }
        }
        return null;
    }

    private String id(String kind, String key) {
        JSONObject row = key == null ? null : find(kind, key);
        return row == null ? null : row.getString("id");
    }

    private String studentField(JSONObject student, String field) {
        JSONObject theClass = find("classes", student.getString("class"));
        switch (field) {
            case "className":
                return theClass.getString("name");
            case "majorName":
                return find("majors", theClass.getString("major")).getString("name");
            case "collegeName":
                return find("colleges", find("majors", theClass.getString("major")).getString("college")).getString("name");
            default:
                return student.getString(field);
        }
    }

    private static JSONObject options(boolean found, JSONObject options) {
        JSONArray data = new JSONArray();
        JSONObject row = new JSONObject();
        row.put("dataList", options);
        data.add(row);
        return coded(found ? "1" : "0", found ? data : new JSONArray(), null);
    }

    /**
     * {"resultCode": code, "data": data}, with resultMsg when given; the approval calls read the
     * code as text.
     */
    private static JSONObject coded(String code, Object data, String message) {
        JSONObject reply = School.reply("resultCode", code, data);
        if (message != null) {
            reply.put("resultMsg", message);
        }
        return reply;
    }

    /**
     * Rows first to end-1 of a list: the lists ask for "offset/end" pages.
     */
    private static JSONArray page(JSONArray rows, String first, String end) {
        int from = Math.min(Integer.parseInt(first), rows.size());
        JSONArray page = new JSONArray();
        page.addAll(rows.subList(from, Math.max(from, Math.min(Integer.parseInt(end), rows.size()))));
        return page;
    }

    private String nextId(String list, String prefix) {
        int max = 0;
        for (Object o : school.list(list)) {
            max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("id").substring(prefix.length())));
        }
        return prefix + (max + 1);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String spent(String from, String to) {
        if (from == null || from.isEmpty()) {
            return "";
        }
        LocalDateTime end = to == null || to.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(to, TIME);
        long minutes = Math.max(0, ChronoUnit.MINUTES.between(LocalDateTime.parse(from, TIME), end));
        return minutes >= 1440 ? minutes / 1440 + "天" + minutes % 1440 / 60 + "小时" : minutes / 60 + "小时" + minutes % 60 + "分";
    }

    private String fileUrl(String fileName) {
        return server.school.base + "platform/dl/approval/" + fileName;
    }

}
