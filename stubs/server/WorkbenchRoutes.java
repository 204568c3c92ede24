package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The workbench: system notices, buttons, notices published and drafted, notice files.
 * <p>
 * A notice ("notices") is written by the user of its workId. It reaches its receivers once
 * is_publish is "1" (a draft is "0"): every user (rec_group All), the users of a department (Dept,
 * rec_user a department id), or the members of a role or user group (Role / Group, rec_user an id
 * in "noticeRoles" / "noticeGroups"). "readers" holds the work ids that have read it. Its
 * attachments ("docs") are ids of uploaded files ("noticeFiles", kept as text).
 * Codes (msg_notice, All, ...) are stored; replies show their labels from "noticeCodes".
 */
class WorkbenchRoutes {
    private static final String FILE_PATH = "platform/mobiledevice/noticemsg/file/";
    private static final String SHOW_PATH = "platform/mobiledevice/noticemsg/show/";

    static void register(SchoolServer server) {
        School school = server.school;
        // the workbench buttons: code -> address of their web page
        server.route("platform/system/mobileshow", r -> {
            JSONObject user = school.userByToken(r.param("access_token"));
            if (user == null || !user.getString("workId").equals(r.param("work_number"))) {
                return School.fail("登录已失效");
            }
            JSONArray buttons = new JSONArray();
            for (Object o : school.list("mobileButtons")) {
                JSONObject button = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("code", button.getString("code"));
                row.put("url", school.base + button.getString("url"));
                buttons.add(row);
            }
            return School.ok(buttons);
        });
        // a button's web page, for the user of the token
        server.route("platform/mobile", r -> {
            JSONObject user = school.userByToken(r.param("access_token"));
            JSONObject button = null;
            for (Object o : school.list("mobileButtons")) {
                if (((JSONObject) o).getString("url").split("\\?")[0].equals("platform/mobile/" + r.arg(0))) {
                    button = (JSONObject) o;
                }
            }
            if (button == null) {
                return page("页面不存在", "");
            }
            if (user == null) {
                return page(button.getString("name"), "<p>登录已失效</p>");
            }
            return page(button.getString("name"), "<p>" + user.getString("nickName") + "（" + user.getString("departmentName") + "）</p>");
        });
        server.route("platform/system/systemnotifynolook", r -> received(school, r.param("workId"), false));
        server.route("platform/system/systemnotify", r -> received(school, r.param("work_number"), true));
        // marks a notice read by the user
        server.route("platform/system/userbysystemnotify", r -> {
            JSONObject user = school.userByWorkId(r.param("workId"));
            JSONObject notice = school.find("notices", "id", r.param("sysnotrfy_id"));
            if (user == null || notice == null || !reaches(school, notice, user)) {
                return School.fail("通知不存在");
            }
            JSONArray readers = readers(notice);
            if (!readers.contains(user.getString("workId"))) {
                readers.add(user.getString("workId"));
            }
            return School.ok(null);
        });
        // who a notice can go to
        server.route("platform/system/selectObject", r -> {
            JSONObject data = new JSONObject(true);
            data.put("dept", idNames(school.list("departments")));
            data.put("role", idNames(school.list("noticeRoles")));
            data.put("group", idNames(school.list("noticeGroups")));
            return School.ok(data);
        });
        // an attachment for a notice being written: its address
        server.route("platform/mobiledevice/noticemsg/uploadfile", r -> {
            if (school.userByToken(r.param("access_token")) == null) {
                return School.fail("登录已失效");
            }
            Multipart.FilePart part = r.contentType == null || !r.contentType.startsWith("multipart/form-data")
                    ? null : Multipart.files(r.contentType, r.body).get("file");
            if (part == null) {
                return School.fail("没有文件");
            }
            JSONObject file = new JSONObject(true);
            file.put("id", "f" + (school.list("noticeFiles").size() + 1));
            file.put("name", part.fileName);
            file.put("content", new String(part.data, StandardCharsets.UTF_8));
            school.list("noticeFiles").add(file);
            return School.ok(school.base + FILE_PATH + file.getString("id"));
        });
        // an attachment's content (text: replies go out as strings)
        server.route(FILE_PATH, r -> {
            JSONObject file = school.find("noticeFiles", "id", r.arg(0));
            return file == null ? School.fail("文件不存在") : file.getString("content");
        });
        server.route("platform/mobiledevice/noticemsg/sendnoticemsg", r -> {
            JSONObject user = school.userByWorkId(r.param("workId"));
            if (user == null) {
                return School.fail("用户不存在");
            }
            JSONObject notice = new JSONObject(true);
            int next = 1;
            for (Object o : school.list("notices")) {
                next = Math.max(next, Integer.parseInt(((JSONObject) o).getString("id").substring(1)) + 1);
            }
            notice.put("id", "n" + next);
            notice.put("workId", user.getString("workId"));
            notice.put("creat_time", now());
            notice.put("readers", new JSONArray());
            String error = fill(school, notice, r);
            if (error != null) {
                return School.fail(error);
            }
            school.list("notices").add(notice);
            return School.ok(notice.getString("id"));
        });
        // a draft changed, and sent when is_publish becomes "1"
        server.route("platform/mobiledevice/noticemsg/editmsg", r -> {
            JSONObject notice = school.find("notices", "id", r.param("notifyId"));
            if (notice == null) {
                return School.fail("通知不存在");
            }
            if ("1".equals(notice.getString("is_publish"))) {
                return School.fail("通知已发布，不能修改");
            }
            JSONObject changed = (JSONObject) notice.clone();
            String error = fill(school, changed, r);
            if (error != null) {
                return School.fail(error);
            }
            notice.putAll(changed);
            return School.ok(notice.getString("id"));
        });
        // the notices the user wrote, published and drafts, newest first
        server.route("platform/mobiledevice/noticemsg/browsemsg", r -> {
            JSONObject user = school.userByWorkId(r.param("workId"));
            if (user == null) {
                return School.fail("用户不存在");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject notice : newestFirst(school)) {
                if (!user.getString("workId").equals(notice.getString("workId"))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("id", notice.getString("id"));
                row.put("title", notice.getString("title"));
                row.put("creat_time", notice.getString("creat_time"));
                row.put("send_time", notice.getString("send_time"));
                row.put("mess_type", label(school, notice.getString("mess_type")));
                row.put("mess_scope", label(school, notice.getString("mess_scope")));
                row.put("rec_group", label(school, notice.getString("rec_group")));
                row.put("rec_user", receiverName(school, notice));
                row.put("content", notice.getString("content"));
                List<String> docs = new ArrayList<>();
                for (JSONObject file : docs(school, notice)) {
                    docs.add(file.getString("name") + "&" + school.base + FILE_PATH + file.getString("id"));
                }
                row.put("doc_url", "[" + String.join(",", docs) + "]");
                row.put("is_publish", notice.getString("is_publish"));
                rows.add(row);
            }
            return School.ok(rows);
        });
        // a notice as a web page
        server.route(SHOW_PATH, r -> {
            JSONObject notice = school.find("notices", "id", r.arg(0));
            if (notice == null || !"1".equals(notice.getString("is_publish"))) {
                return page("通知不存在", "");
            }
            StringBuilder body = new StringBuilder("<p>" + notice.getString("content") + "</p>");
            for (JSONObject file : docs(school, notice)) {
                body.append("<p><a href=\"/").append(FILE_PATH).append(file.getString("id")).append("\">")
                        .append(file.getString("name")).append("</a></p>");
            }
            return page(notice.getString("title"), body.toString());
        });
        // the notice centre: notices and announcements the user received
        server.route("platform/system/getNotifyListByUserName", r -> centre(school, r, false));
        // file notices the user received, a page at a time
        server.route("platform/system/getFileListByUserName", r -> centre(school, r, true));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /**
     * Sets a notice's fields from a send or edit request; the error, or null.
     */
    private static String fill(School school, JSONObject notice, SchoolServer.Request r) {
        String title = r.param("title");
        if (title == null || title.trim().isEmpty()) {
            return "标题不能为空";
        }
        String type = r.param("mess_type");
        String scope = r.param("mess_cope");
        if (type == null || !type.matches("msg_[a-z]+") || label(school, type).equals(type)) {
            return "信息类型不正确";
        }
        if (scope == null || !scope.startsWith(type + "_") || label(school, scope).equals(scope)) {
            return "信息范围不正确";
        }
        String group = r.param("rec_group");
        String receiver = "All".equals(group) ? "" : r.param("rec_user");
        notice.put("rec_group", group);
        notice.put("rec_user", receiver);
        if (!"All".equals(group) && receiverName(school, notice) == null) {
            return "接收对象不存在";
        }
        JSONArray docs = new JSONArray();
        String docUrl = r.param("docurl");
        for (String url : docUrl == null || docUrl.isEmpty() ? new String[0] : docUrl.split(",")) {
            String id = url.substring(url.lastIndexOf('/') + 1);
            if (!url.endsWith(FILE_PATH + id) || school.find("noticeFiles", "id", id) == null) {
                return "附件不存在";
            }
            docs.add(id);
        }
        String publish = r.param("ispublish");
        if (!"1".equals(publish) && !"0".equals(publish)) {
            return "请选择是否发布";
        }
        notice.put("title", title);
        notice.put("content", r.param("content") == null ? "" : r.param("content"));
        notice.put("mess_type", type);
        notice.put("mess_scope", scope);
        notice.put("docs", docs);
        notice.put("is_publish", publish);
        notice.put("send_time", "1".equals(publish) ? now() : "");
        return null;
    }

    private static String label(School school, String code) {
        String label = code == null ? null : school.data.getJSONObject("noticeCodes").getString(code);
        return label == null ? String.valueOf(code) : label;
    }

    /**
     * The name of the department, role or group a notice goes to ("" for everyone), null if
     * there is none of that id.
     */
    private static String receiverName(School school, JSONObject notice) {
        String group = notice.getString("rec_group");
        String list = "Dept".equals(group) ? "departments" : "Role".equals(group) ? "noticeRoles"
                : "Group".equals(group) ? "noticeGroups" : null;
        if (list == null) {
            return "All".equals(group) ? "" : null;
        }
        JSONObject receiver = school.find(list, "id", notice.getString("rec_user"));
        return receiver == null ? null : receiver.getString("name");
    }

    /**
     * Whether a published notice reaches the user.
     */
    private static boolean reaches(School school, JSONObject notice, JSONObject user) {
        if (!"1".equals(notice.getString("is_publish"))) {
            return false;
        }
        String group = notice.getString("rec_group");
        if ("All".equals(group)) {
            return true;
        }
        if ("Dept".equals(group)) {
            JSONObject dept = school.find("departments", "id", notice.getString("rec_user"));
            return dept != null && dept.getString("name").equals(user.getString("departmentName"));
        }
        JSONObject members = school.find("Role".equals(group) ? "noticeRoles" : "noticeGroups", "id", notice.getString("rec_user"));
        return members != null && members.getJSONArray("members").contains(user.getString("workId"));
    }

    private static JSONArray readers(JSONObject notice) {
        JSONArray readers = notice.getJSONArray("readers");
        if (readers == null) {
            readers = new JSONArray();
            notice.put("readers", readers);
        }
        return readers;
    }

    private static List<JSONObject> docs(School school, JSONObject notice) {
        List<JSONObject> files = new ArrayList<>();
        JSONArray ids = notice.getJSONArray("docs");
        for (Object id : ids == null ? new JSONArray() : ids) {
            files.add(school.find("noticeFiles", "id", (String) id));
        }
        return files;
    }

    private static List<JSONObject> newestFirst(School school) {
        List<JSONObject> notices = new ArrayList<>();
        for (Object o : school.list("notices")) {
            notices.add((JSONObject) o);
        }
        notices.sort((a, b) -> {
            String ta = a.getString("1".equals(a.getString("is_publish")) ? "send_time" : "creat_time");
            String tb = b.getString("1".equals(b.getString("is_publish")) ? "send_time" : "creat_time");
            int byTime = tb.compareTo(ta);
            return byTime != 0 ? byTime : Integer.parseInt(b.getString("id").substring(1)) - Integer.parseInt(a.getString("id").substring(1));
        });
        return notices;
    }

    /**
     * The notices the user received, read or not yet read, as the workbench lists them.
     */
    private static Object received(School school, String workId, boolean read) {
        JSONObject user = school.userByWorkId(workId);
        if (user == null) {
            return School.fail("用户不存在");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject notice : newestFirst(school)) {
            if (!reaches(school, notice, user) || readers(notice).contains(workId) != read) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", notice.getString("id"));
            row.put("title", notice.getString("title"));
            row.put("messtype", label(school, notice.getString("mess_type")));
            row.put("messscope", label(school, notice.getString("mess_scope")));
            row.put("sendtime", notice.getString("send_time"));
            row.put("content", notice.getString("content"));
            row.put("caretuser", school.userByWorkId(notice.getString("workId")).getString("nickName"));
            row.put("looknum", String.valueOf(readers(notice).size()));
            JSONArray names = new JSONArray();
            JSONArray urls = new JSONArray();
            for (JSONObject file : docs(school, notice)) {
                names.add(file.getString("name"));
                urls.add(school.base + FILE_PATH + file.getString("id"));
            }
            row.put("docname", names);
            row.put("docurl", urls);
            rows.add(row);
        }
        return School.ok(rows);
    }

    /**
     * The notice centre's rows: the received notices of type file (files) or of the other types,
     * each opening its web page; pageSize and page (from 1) cut a page when given.
     */
    private static Object centre(School school, SchoolServer.Request r, boolean files) {
        JSONObject user = school.userByWorkId(r.arg(0));
        if (user == null) {
            return School.reply("code", 0, null);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject notice : newestFirst(school)) {
            if (!reaches(school, notice, user) || "msg_file".equals(notice.getString("mess_type")) != files) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("title", notice.getString("title"));
            row.put("content", school.base + SHOW_PATH + notice.getString("id"));
            row.put("creat_time", notice.getString("send_time"));
            row.put("mess_scope", label(school, notice.getString("mess_scope")));
            row.put("send_userdept", school.userByWorkId(notice.getString("workId")).getString("departmentName"));
            rows.add(row);
        }
        if (r.param("pageSize") != null) {
            int size = Integer.parseInt(r.param("pageSize"));
            int from = Math.min((Integer.parseInt(r.param("page")) - 1) * size, rows.size());
            rows = new JSONArray(rows.subList(from, Math.min(from + size, rows.size())));
        }
        return School.reply("code", 1, rows);
    }

    private static JSONArray idNames(JSONArray list) {
        JSONArray rows = new JSONArray();
        for (Object o : list) {
            JSONObject row = new JSONObject(true);
            row.put("id", ((JSONObject) o).getString("id"));
            row.put("name", ((JSONObject) o).getString("name"));
            rows.add(row);
        }
        return rows;
    }
}
