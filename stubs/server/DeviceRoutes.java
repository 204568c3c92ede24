package server;

import com.alibaba.fastjson.JSONObject;

/**
 * Campus presence reports, kept in the order they come in the list "presence": userId, workId,
 * the campus Wi-Fi address ip, kind ("ip": the phone's address on the campus network; "work": the
 * user is at work there now) and time. A user's last entry tells where and when they were last seen.
 */
class DeviceRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
        server.route("platform/user/ipreport", r -> report(school, r, "ip"));
        server.route("platform/user/workreport", r -> {
            JSONObject user = school.userByToken(r.param("access_token"));
            if (user != null && !user.getString("userId").equals(r.param("userId"))) {
                return School.fail("用户不符");
            }
            return report(school, r, "work");
        });
    }

    private static JSONObject report(School school, SchoolServer.Request r, String kind) {
        JSONObject user = school.userByToken(r.param("access_token"));
        if (user == null) {
            return School.fail("登录已失效");
        }
        if (!user.getString("workId").equals(r.param("workId"))) {
            return School.fail("工号不符");
        }
        JSONObject entry = new JSONObject(true);
        entry.put("userId", user.getString("userId"));
        entry.put("workId", user.getString("workId"));
        entry.put("ip", r.param("ip"));
        entry.put("kind", kind);
        entry.put("time", System.currentTimeMillis());
        school.list("presence").add(entry);
        return School.ok(null);
    }
}
