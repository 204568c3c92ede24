package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The school platform's calls.
 */
class PlatformRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
        // the room of a kind (1 party, 2 union, 3 the user's department) that the user is in
        server.route("platform/jstx/room/roomid", r -> {
            JSONObject user = school.userByWorkId(r.param("username"));
            JSONObject reply = new JSONObject(true);
            for (JSONObject room : user == null ? new java.util.ArrayList<JSONObject>() : school.roomsOf(user.getString("userId"))) {
                if (room.getString("type").equals(r.param("oftype"))) {
                    reply.put("code", 200);
                    reply.put("message", room.getString("id"));
                    return reply;
                }
            }
            reply.put("code", 404);
            reply.put("message", "没有该群组");
            return reply;
        });
        server.route("platform/jstx/room/AllroomList", r -> {
            JSONObject user = school.userByWorkId(r.param("username"));
            JSONArray rooms = new JSONArray();
            for (JSONObject room : user == null ? new java.util.ArrayList<JSONObject>() : school.roomsOf(user.getString("userId"))) {
                JSONObject row = new JSONObject(true);
                row.put("type", room.getString("type"));
                row.put("name", room.getString("name"));
                row.put("roomid", room.getString("id"));
                rooms.add(row);
            }
            return rooms;
        });
        // the workbench apps of the user's school
        server.route("platform/approval/sysWorkbench", r -> {
            if (school.userByWorkId(r.arg(0)) == null) {
                return School.fail("用户不存在");
            }
            JSONArray apps = new JSONArray();
            for (Object o : school.list("apps")) {
                JSONObject app = (JSONObject) ((JSONObject) o).clone();
                if (!app.getString("url").isEmpty()) {
                    app.put("url", school.base + app.getString("url"));
                }
                apps.add(app);
            }
            return School.ok(apps);
        });
        // an H5 app's page
        server.route("h5", r -> {
            JSONObject app = school.find("apps", "url", "h5/" + r.arg(0));
            return app == null ? School.fail("页面不存在")
                    : "<html><head><title>" + app.getString("name") + "</title></head><body><h3>" + app.getString("name") + "</h3></body></html>";
        });
        // the user's party-member card
        server.route("platform/approval/myInformation", r -> {
            JSONObject user = school.userByWorkId(r.arg(0));
            if (user == null) {
                return School.fail("用户不存在");
            }
            JSONObject card = new JSONObject(true);
            for (String key : new String[]{"politicaltype", "money", "section", "number"}) {
                card.put(key, user.getString(key));
            }
            JSONArray positions = new JSONArray();
            JSONObject position = new JSONObject();
            position.put("gname", user.getString("position"));
            positions.add(position);
            card.put("position", positions);
            return School.ok(card);
        });
        server.route("platform/specialphoto/getPhotoInfo", r -> {
            JSONArray photos = new JSONArray();
            for (Object o : school.list("specialPhotos")) {
                if (((JSONObject) o).getString("specialId").equals(r.param("specialId"))) {
                    photos.add(o);
                }
            }
            return School.reply("code", 1, photos);
        });
    }
}
