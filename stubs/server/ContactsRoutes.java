package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Contacts: users, rooms and contact searches.
 */
class ContactsRoutes {
    /**
     * How far from the asking user another user may have last signed in to count as near.
     */
    static final double NEARBY_METRES = 5000;

    static void register(SchoolServer server) {
        School school = server.school;
        // a new room of the caller and the given friends; the reply is the room as a contact row
        server.route("chat/room/add", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            String name = r.param("roomName") == null ? "" : r.param("roomName").trim();
            if (name.isEmpty()) {
                return School.fail("群名称不能为空");
            }
            String myId = me.getString("userId");
            JSONArray members = new JSONArray();
            members.add(myId);
            List<String> friends = school.friendIds(myId);
            for (String id : (r.param("members") == null ? "" : r.param("members")).split(",")) {
                if (id.isEmpty() || members.contains(id)) {
                    continue;
                }
                if (!friends.contains(id)) {
                    return School.fail("只能邀请好友入群: " + id);
                }
                members.add(id);
            }
            if (members.size() < 2) {
                return School.fail("请至少选择一位好友");
            }
            int n = school.list("rooms").size() + 1;
            while (school.find("rooms", "id", "r" + n) != null) {
                n++;
            }
            JSONObject room = new JSONObject(true);
            room.put("id", "r" + n);
            room.put("jid", "room-r" + n);
            room.put("name", name);
            // 0: a room the users made themselves, none of the platform's kinds (party, union,
            // department)
            room.put("type", 0);
            room.put("userId", myId);
            room.put("members", members);
            school.list("rooms").add(room);
            JSONObject row = new JSONObject(true);
            row.put("userId", room.getString("jid"));
            row.put("nickName", name);
            row.put("roomId", room.getString("id"));
            row.put("roomFlag", 1);
            return School.ok(row);
        });
        server.route("chat/user/get", r -> {
            if (school.userByToken(r.param("access_token")) == null) {
                return School.fail("登录已失效");
            }
            JSONObject user = school.find("users", "userId", r.param("userId"));
            return user == null ? School.fail("用户不存在") : School.ok(publicData(school, user));
        });
        // users other than the caller whose name or telephone holds the keyword
        server.route("chat/user/search", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
            if (keyword.isEmpty()) {
                return School.fail("请输入关键字");
            }
            JSONArray users = new JSONArray();
            for (Object o : school.list("users")) {
                JSONObject user = (JSONObject) o;
                if (!user.getString("userId").equals(me.getString("userId"))
                        && (user.getString("nickName").contains(keyword) || user.getString("telephone").contains(keyword))) {
                    users.add(publicData(school, user));
                }
            }
            return School.ok(users);
        });
        // users other than the caller who last signed in within NEARBY_METRES of the point, nearest
        // first
        server.route("chat/user/nearby", r -> {
            JSONObject me = school.userByToken(r.param("access_token"));
            if (me == null) {
                return School.fail("登录已失效");
            }
            double latitude;
            double longitude;
            try {
                latitude = Double.parseDouble(r.param("latitude"));
                longitude = Double.parseDouble(r.param("longitude"));
            } catch (NullPointerException | NumberFormatException e) {
                return School.fail("位置无效");
            }
            List<JSONObject> near = new ArrayList<>();
            for (Object o : school.list("users")) {
                JSONObject user = (JSONObject) o;
                JSONObject log = loginLog(school, user);
                if (log != null && !user.getString("userId").equals(me.getString("userId"))) {
                    double metres = distance(latitude, longitude, log.getDoubleValue("latitude"), log.getDoubleValue("longitude"));
                    if (metres <= NEARBY_METRES) {
                        JSONObject row = publicData(school, user);
                        row.put("distance", metres);
                        near.add(row);
                    }
                }
            }
            near.sort(Comparator.comparingDouble(row -> row.getDoubleValue("distance")));
            JSONArray users = new JSONArray();
            for (JSONObject row : near) {
                row.remove("distance");
                users.add(row);
            }
            return School.ok(users);
        });
    }

    /**
     * What any signed-in user may see of a user: id, name, telephone and where they last signed
     * in from (when known).
     */
    private static JSONObject publicData(School school, JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("nickName", user.getString("nickName"));
        data.put("telephone", user.getString("telephone"));
        JSONObject log = loginLog(school, user);
        if (log != null) {
            data.put("loginLog", log);
        }
        return data;
    }

    /**
     * The place the user last signed in from (loginLogs in the data, by user id), or null.
     */
    private static JSONObject loginLog(School school, JSONObject user) {
        JSONObject logs = school.data.getJSONObject("loginLogs");
        return logs == null ? null : logs.getJSONObject(user.getString("userId"));
    }

    /**
     * Metres between two points on the earth, by the haversine formula.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
