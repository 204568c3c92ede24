/*
 * Registers handlers for chat routes that keep all their state in School's shared lists. Apart
 * from login, which issues the token from the account and password, the work-id notice lookup and
 * file download, every route first resolves the caller from access_token. Each sent message is
 * stored once per receiver in chatMessages and removed when that receiver pulls it. Rooms, notices
 * and file records live in School lists, while uploaded bytes sit in a map local to registerRooms,
 * keyed by the id at the end of each file's url.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The chat service: sign-in, the user's contacts, the connection, messages and group rooms.
 */
class ChatRoutes {
    /**
     * The devices every user has besides the phone signed in: id suffix and name.
     */
    static final String[][] DEVICES = {{"ios", "我的iPhone"}, {"pc", "我的Windows电脑"}};

    static void register(SchoolServer server) {
        School school = server.school;
        server.route("chat/user/login", r -> {
            JSONObject user = school.userByAccount(r.param("account"));
            if (user == null || !user.getString("password").equals(r.param("password"))) {
                return School.fail("账号或密码错误");
            }
            JSONObject data = new JSONObject(true);
            data.put("userId", user.getString("userId"));
            data.put("nickName", user.getString("nickName"));
            data.put("telephone", user.getString("telephone"));
            data.put("access_token", school.newToken(user));
            data.put("workId", user.getString("workId"));
            data.put("departmentName", user.getString("departmentName"));
            data.put("officephone", user.getString("officephone"));
            data.put("areCode", user.getIntValue("areCode"));
            return School.ok(data);
        });
        server.route("chat/friends/list", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            String myId = me.getString("userId");
            JSONArray contacts = new JSONArray();
            for (String id : school.friendIds(myId)) {
                JSONObject friend = school.find("users", "userId", id);
                JSONObject row = new JSONObject(true);
                row.put("userId", id);
                row.put("nickName", friend.getString("nickName"));
                row.put("deptname", friend.getString("departmentName"));
                row.put("position", friend.getString("position"));
                row.put("workId", friend.getString("workId"));
                contacts.add(row);
            }
            for (String[] device : DEVICES) {
                JSONObject row = new JSONObject(true);
                row.put("userId", myId + "_" + device[0]);
                row.put("nickName", device[1]);
                row.put("isDevice", 1);
                contacts.add(row);
            }
            for (JSONObject room : school.roomsOf(myId)) {
                JSONObject row = new JSONObject(true);
                row.put("userId", room.getString("jid"));
                row.put("nickName", room.getString("name"));
                row.put("roomId", room.getString("id"));
                row.put("roomFlag", 1);
                contacts.add(row);
            }
            return School.ok(contacts);
        });
        server.route("chat/connect", r -> school.userByToken(r.param("access_token")) == null
                ? School.fail("登录已失效") : School.ok(null));
        registerMessages(school, server);
        registerRooms(school, server);
    }

    /**
     * Messages in ChatMessage's field names: a sent message is held for its receiver (a user, one of
     * the sender's devices, or every other member of the room whose jid is its toUserId) until the
     * receiver pulls it. "chatMessages" holds {"receiver", "message"} pairs.
     */
    static void registerMessages(School school, SchoolServer server) {
        server.route("chat/message/send", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            JSONObject message = JSON.parseObject(r.param("message"));
            String myId = me.getString("userId");
            message.put("fromUserId", myId);
            message.put("fromUserName", me.getString("nickName"));
            String to = message.getString("toUserId");
            List<String> receivers = new ArrayList<>();
            JSONObject room = school.find("rooms", "jid", to);
            if (room != null) {
                if (!room.getJSONArray("members").contains(myId)) {
                    return School.fail("不是该群组成员");
                }
                for (Object member : room.getJSONArray("members")) {
                    if (!myId.equals(member)) {
                        receivers.add((String) member);
                    }
                }
            } else if (school.find("users", "userId", to) != null || isDeviceOf(myId, to)) {
                receivers.add(to);
            } else {
                return School.fail("接收者不存在");
            }
            for (String receiver : receivers) {
                JSONObject held = new JSONObject(true);
                held.put("receiver", receiver);
                held.put("message", message);
                school.list("chatMessages").add(held);
            }
            return School.ok(null);
        });
        server.route("chat/message/pull", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            JSONArray messages = new JSONArray();
            Iterator<Object> held = school.list("chatMessages").iterator();
            while (held.hasNext()) {
                JSONObject item = (JSONObject) held.next();
                if (me.getString("userId").equals(item.getString("receiver"))) {
                    messages.add(item.getJSONObject("message"));
                    held.remove();
                }
            }
            return School.ok(messages);
        });
    }

    /**
     * Group rooms: the room in MucRoom's field names, its notices ("roomNotices") and its files
     * ("roomFiles", their bytes kept in memory). Settings absent from a room take the defaults
     * below; the room's userId is its owner (role 1), the others are members (role 3).
     */
    static void registerRooms(School school, SchoolServer server) {
        Map<String, byte[]> fileData = new HashMap<>();
        server.route("chat/room/get", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            JSONObject room = school.find("rooms", "id", r.param("roomId"));
            if (room == null || !room.getJSONArray("members").contains(me.getString("userId"))) {
                return School.fail("群组不存在或已退出");
            }
            JSONObject data = new JSONObject(true);
            data.put("id", room.getString("id"));
            data.put("jid", room.getString("jid"));
            data.put("name", room.getString("name"));
            data.put("userId", room.getString("userId"));
            data.put("showRead", setting(room, "showRead", 0));
            data.put("allowSendCard", setting(room, "allowSendCard", 1));
            data.put("allowConference", setting(room, "allowConference", 1));
            data.put("allowSpeakCourse", setting(room, "allowSpeakCourse", 1));
            data.put("talkTime", setting(room, "talkTime", 0));
            data.put("allowUploadFile", setting(room, "allowUploadFile", 1));
            JSONArray members = new JSONArray();
            for (Object id : room.getJSONArray("members")) {
                JSONObject user = school.find("users", "userId", (String) id);
                JSONObject member = new JSONObject(true);
                member.put("userId", id);
                member.put("nickName", user.getString("nickName"));
                member.put("role", id.equals(room.getString("userId")) ? 1 : 3);
                members.add(member);
            }
            data.put("members", members);
            JSONArray notices = new JSONArray();
            for (JSONObject notice : notices(school, room.getString("id"))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "userId", "nickname", "time", "text"}) {
                    row.put(key, notice.get(key));
                }
                notices.add(row);
            }
            data.put("notices", notices);
            return School.ok(data);
        });
        server.route("chat/room/notice/add", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            JSONObject room = school.find("rooms", "id", r.param("roomId"));
            String refused = refuseManaging(me, room);
            if (refused != null) {
                return School.fail(refused);
            }
            if (r.param("notice") == null || r.param("notice").trim().isEmpty()) {
                return School.fail("公告内容不能为空");
            }
            JSONObject notice = new JSONObject(true);
            notice.put("id", UUID.randomUUID().toString().replace("-", ""));
            notice.put("roomId", room.getString("id"));
            notice.put("userId", me.getString("userId"));
            notice.put("nickname", me.getString("nickName"));
            notice.put("time", System.currentTimeMillis());
            notice.put("text", r.param("notice"));
            school.list("roomNotices").add(notice);
            // the new notice's id goes back as the message
            JSONObject reply = School.ok(null);
            reply.put("resultMsg", notice.getString("id"));
            return reply;
        });
        server.route("chat/room/notice/delete", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            JSONObject room = school.find("rooms", "id", r.param("roomId"));
            String refused = refuseManaging(me, room);
            if (refused != null) {
                return School.fail(refused);
            }
            for (JSONObject notice : notices(school, room.getString("id"))) {
                if (notice.getString("id").equals(r.param("noticeId"))) {
                    school.list("roomNotices").remove(notice);
                    return School.ok(null);
                }
            }
            return School.fail("公告不存在");
        });
        // the room's notices for a member, by work id: platform/system/getGroupNotice/{workId}/{roomId}
        server.route("platform/system/getGroupNotice", r -> {
            JSONObject user = school.userByWorkId(r.arg(0));
            JSONObject room = school.find("rooms", "id", r.arg(1));
            JSONObject reply = new JSONObject(true);
            if (user == null || room == null || !room.getJSONArray("members").contains(user.getString("userId"))) {
                reply.put("code", 0);
                reply.put("message", "群组不存在或已退出");
                return reply;
            }
            List<JSONObject> notices = notices(school, room.getString("id"));
            int pageSize = Integer.parseInt(r.param("pageSize"));
            int from = Math.min((Integer.parseInt(r.param("pageNum")) - 1) * pageSize, notices.size());
            JSONArray data = new JSONArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JSONObject notice : notices.subList(from, Math.min(from + pageSize, notices.size()))) {
                JSONObject row = new JSONObject(true);
                row.put("title", notice.getString("text"));
                row.put("content", notice.getString("text"));
                row.put("creat_time", format.format(new Date(notice.getLongValue("time"))));
                row.put("mess_scope", room.getString("name"));
                row.put("send_userdept", school.find("users", "userId", notice.getString("userId")).getString("departmentName"));
                data.add(row);
            }
            reply.put("code", 1);
            reply.put("data", data);
            return reply;
        });
        server.route("chat/room/file/list", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            JSONObject room = school.find("rooms", "id", r.param("roomId"));
            if (me == null || room == null || !room.getJSONArray("members").contains(me.getString("userId"))) {
                return School.fail("群组不存在或已退出");
            }
            List<JSONObject> files = new ArrayList<>();
            for (Object o : school.list("roomFiles")) {
                if (room.getString("id").equals(((JSONObject) o).getString("roomId"))) {
                    files.add(0, (JSONObject) o);
                }
            }
            int pageSize = Integer.parseInt(r.param("pageSize"));
            int from = Math.min(Integer.parseInt(r.param("pageIndex")) * pageSize, files.size());
            return School.ok(files.subList(from, Math.min(from + pageSize, files.size())));
        });
        server.route("chat/room/file/add", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            JSONObject room = school.find("rooms", "id", r.param("roomId"));
            if (me == null || room == null || !room.getJSONArray("members").contains(me.getString("userId"))) {
                return School.fail("群组不存在或已退出");
            }
            if (setting(room, "allowUploadFile", 1) != 1 && refuseManaging(me, room) != null) {
                return School.fail("没有上传文件的权限");
            }
            Multipart.FilePart part = Multipart.files(r.contentType, r.body).get("file");
            if (part == null) {
                return School.fail("没有文件");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            fileData.put(id, part.data);
            JSONObject file = new JSONObject(true);
            file.put("roomId", room.getString("id"));
            file.put("name", part.fileName);
            file.put("url", "chat/room/file/download/" + id);
            file.put("size", part.data.length);
            file.put("userId", me.getString("userId"));
            file.put("nickname", me.getString("nickName"));
            file.put("time", System.currentTimeMillis());
            school.list("roomFiles").add(file);
            return School.ok(file);
        });
        // a room file's content (text: replies go out as strings)
        server.route("chat/room/file/download", r -> {
            byte[] data = fileData.get(r.arg(0));
            return data == null ? School.fail("文件不存在") : new String(data, StandardCharsets.UTF_8);
        });
    }

    /**
     * Whether id is one of the user's own devices, which pull under that id.
     */
    private static boolean isDeviceOf(String userId, String id) {
        for (String[] device : DEVICES) {
            if (id.equals(userId + "_" + device[0])) {
                return true;
            }
        }
        return false;
    }

    private static int setting(JSONObject room, String key, int fallback) {
        return room.containsKey(key) ? room.getIntValue(key) : fallback;
    }

    /**
     * The room's notices, the newest first.
     */
    private static List<JSONObject> notices(School school, String roomId) {
        List<JSONObject> notices = new ArrayList<>();
        for (Object o : school.list("roomNotices")) {
            if (roomId.equals(((JSONObject) o).getString("roomId"))) {
                notices.add((JSONObject) o);
            }
        }
        notices.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return notices;
    }

    /**
     * Why the user may not manage the room (notices; files where members may not upload), or
     * null: only its owner may.
     */
    private static String refuseManaging(JSONObject me, JSONObject room) {
        if (me == null) {
            return "登录已失效";
        }
        if (room == null || !room.getJSONArray("members").contains(me.getString("userId"))) {
            return "群组不存在或已退出";
        }
        return me.getString("userId").equals(room.getString("userId")) ? null : "只有群主可以操作";
    }
}
