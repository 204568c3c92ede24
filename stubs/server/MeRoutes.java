package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Me tab: profile, avatar, work info, and the schedule.
 */
class MeRoutes {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    static void register(SchoolServer server) {
        School school = server.school;
        // the profile's work details of a user: ?access_token&workId
        server.route("platform/user/workinfo", r -> {
            if (school.userByToken(r.param("access_token")) == null) {
                return School.fail("登录已失效");
            }
            JSONObject user = school.userByWorkId(r.param("workId"));
            if (user == null) {
                return School.fail("用户不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("name", user.getString("nickName"));
            info.put("position", user.getString("position"));
            info.put("sex", user.getString("sex"));
            return School.ok(info);
        });
        // multipart userId and file1; "avatars" holds the picture of each user who uploaded one
        server.route("chat/user/avatar/upload", r -> {
            String userId = r.param("userId");
            if (school.find("users", "userId", userId) == null) {
                return School.fail("用户不存在");
            }
            Multipart.FilePart part = r.contentType == null || !r.contentType.startsWith("multipart/form-data")
                    ? null : Multipart.files(r.contentType, r.body).get("file1");
            if (part == null || part.data.length == 0) {
                return School.fail("没有图片");
            }
            JSONObject avatar = school.find("avatars", "userId", userId);
            if (avatar == null) {
                avatar = new JSONObject(true);
                avatar.put("userId", userId);
                school.list("avatars").add(avatar);
            }
            avatar.put("fileName", part.fileName);
            avatar.put("time", System.currentTimeMillis());
            avatar.put("data", part.data);
            return School.ok(null);
        });
        // the picture of chat/user/avatar/{userId}, as the bytes uploaded
        server.route("chat/user/avatar", r -> {
            JSONObject avatar = school.find("avatars", "userId", r.arg(0));
            return avatar == null ? School.fail("没有头像") : avatar.getBytes("data");
        });
        registerSchedule(school, server);
    }

    /**
     * The schedule: "schedules" holds entries in the reply's field names (starttime and endtime as
     * "yyyy-MM-dd HH:mm:ss"), each with its author's work id (opuser) and its participants' work
     * ids; an entry is on the schedule of both. A day's list holds the entries that overlap it.
     * Replies carry "code" and "msg"; the lists come as days of {"calendarList": [...]}.
     */
    static void registerSchedule(School school, SchoolServer server) {
        // ?code (work id), [date], [type]
        server.route("platform/scheduler/data", r -> {
            if (school.userByWorkId(r.param("code")) == null) {
                return scheduleReply(0, "用户不存在", null);
            }
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject entry : entriesOf(school, r.param("code"))) {
                if (r.param("type") == null || r.param("type").equals(entry.getString("type"))) {
                    entries.add(entry);
                }
            }
            if (r.param("date") == null) {
                return scheduleReply(1, null, byDay(entries));
            }
            Date dayStart;
            try {
                dayStart = format().parse(r.param("date") + " 00:00:00");
            } catch (ParseException e) {
                return scheduleReply(0, "日期格式错误", null);
            }
            Date dayEnd = new Date(dayStart.getTime() + DAY);
            JSONArray calendarList = new JSONArray();
            for (JSONObject entry : entries) {
                Date start = time(entry.getString("starttime"));
                Date end = time(entry.getString("endtime"));
                if (start.before(dayEnd) && (end.after(dayStart) || !start.before(dayStart))) {
                    calendarList.add(row(entry));
                }
            }
            JSONObject day = new JSONObject(true);
            day.put("calendarList", calendarList);
            JSONArray days = new JSONArray();
            days.add(day);
            return scheduleReply(1, null, days);
        });
        // ?code (work id), [key]: the entries whose title or content holds the key
        server.route("platform/scheduler/getbyKey", r -> {
            if (school.userByWorkId(r.param("code")) == null) {
                return scheduleReply(0, "用户不存在", null);
            }
            String key = r.param("key") == null ? "" : r.param("key");
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject entry : entriesOf(school, r.param("code"))) {
                if (entry.getString("title").contains(key) || entry.getString("content").contains(key)) {
                    entries.add(entry);
                }
            }
            return scheduleReply(1, null, byDay(entries));
        });
        // opuser, title, content, startTime, endTime, isurgent, participants (work ids, comma-separated)
        server.route("platform/scheduler/saveScheInfo", r -> {
            if (school.userByWorkId(r.param("opuser")) == null) {
                return scheduleReply("0", "用户不存在", null);
            }
            List<String> participants = new ArrayList<>();
            for (String workId : (r.param("participants") == null ? "" : r.param("participants")).split(",")) {
                if (workId.isEmpty()) {
                    continue;
                }
                if (school.userByWorkId(workId) == null) {
                    return scheduleReply("0", "参与人不存在：" + workId, null);
                }
                participants.add(workId);
            }
            JSONObject entry = new JSONObject(true);
            entry.put("id", UUID.randomUUID().toString().replace("-", ""));
            entry.put("opuser", r.param("opuser"));
            entry.put("type", "schedule");
            entry.put("url", "");
            entry.put("participants", participants);
            String refused = fill(entry, r);
            if (refused != null) {
                return scheduleReply("0", refused, null);
            }
            school.list("schedules").add(entry);
            return scheduleReply("1", "保存成功", null);
        });
        // id, title, content, startTime, endTime, url, isurgent
        server.route("platform/scheduler/updScheInfo", r -> {
            JSONObject entry = school.find("schedules", "id", r.param("id"));
            if (entry == null) {
                return scheduleReply("0", "日程不存在", null);
            }
            JSONObject changed = new JSONObject(true);
            String refused = fill(changed, r);
            if (refused != null) {
                return scheduleReply("0", refused, null);
            }
            changed.put("url", r.param("url") == null ? "" : r.param("url"));
            entry.putAll(changed);
            return scheduleReply("1", "修改成功", null);
        });
        // id
        server.route("platform/scheduler/delScheInfo", r -> {
            JSONObject entry = school.find("schedules", "id", r.param("id"));
            if (entry == null) {
                return scheduleReply("0", "日程不存在", null);
            }
            school.list("schedules").remove(entry);
            return scheduleReply("1", "删除成功", null);
        });
    }

    /**
     * Copies title, content, the two times (read leniently, so "D 24:00:00" is the next day's
     * midnight) and isurgent from the request into the entry; or says why not.
     */
    private static String fill(JSONObject entry, SchoolServer.Request r) {
        if (r.param("title") == null || r.param("title").trim().isEmpty()) {
            return "标题不能为空";
        }
        if (r.param("startTime") == null || r.param("endTime") == null) {
            return "请设置时间";
        }
        Date start;
        Date end;
        try {
            start = format().parse(r.param("startTime"));
            end = format().parse(r.param("endTime"));
        } catch (ParseException e) {
            return "时间格式错误";
        }
        if (end.before(start)) {
            return "结束时间不能早于开始时间";
        }
        entry.put("title", r.param("title"));
        entry.put("content", r.param("content") == null ? "" : r.param("content"));
        entry.put("starttime", format().format(start));
        entry.put("endtime", format().format(end));
        entry.put("isurgent", r.param("isurgent") == null ? "0" : r.param("isurgent"));
        return null;
    }

    /**
     * The entries on the schedule of the user with this work id, by start time.
     */
    private static List<JSONObject> entriesOf(School school, String workId) {
        List<JSONObject> entries = new ArrayList<>();
        for (Object o : school.list("schedules")) {
            JSONObject entry = (JSONObject) o;
            if (workId.equals(entry.getString("opuser")) || entry.getJSONArray("participants").contains(workId)) {
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> a.getString("starttime").compareTo(b.getString("starttime")));
        return entries;
    }

    /**
     * The entries grouped by the day they start on, in order.
     */
    private static JSONArray byDay(List<JSONObject> entries) {
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject entry : entries) {
            String day = entry.getString("starttime").substring(0, 10);
            if (!days.containsKey(day)) {
                days.put(day, new JSONArray());
            }
            days.get(day).add(row(entry));
        }
        JSONArray reply = new JSONArray();
        for (JSONArray calendarList : days.values()) {
            JSONObject day = new JSONObject(true);
            day.put("calendarList", calendarList);
            reply.add(day);
        }
        return reply;
    }

    private static JSONObject row(JSONObject entry) {
        JSONObject row = new JSONObject(true);
        for (String key : Arrays.asList("id", "title", "content", "type", "starttime", "endtime", "url")) {
            row.put(key, entry.getString(key));
        }
        return row;
    }

    private static JSONObject scheduleReply(Object code, String msg, Object data) {
        JSONObject reply = School.reply("code", code, data);
        if (msg != null) {
            reply.put("msg", msg);
        }
        return reply;
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static Date time(String text) {
        try {
            return format().parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
