package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The chat service: sign-in, the user's contacts and the connection.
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
    }
}
