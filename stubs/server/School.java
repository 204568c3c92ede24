package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The school the server holds: school.json read once, then changed in memory by the requests.
 */
public class School {
    public final JSONObject data;
    /**
     * The server's own address, e.g. "http://127.0.0.1:8088/", for the links it hands out.
     */
    public String base;
    private final Map<String, String> tokens = new HashMap<>();

    School(File file) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    public JSONObject find(String listName, String key, String value) {
        for (Object o : list(listName)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    /**
     * The user whose work id, user id or telephone is the given account.
     */
    public JSONObject userByAccount(String account) {
        JSONObject user = find("users", "workId", account);
        if (user == null) {
            user = find("users", "userId", account);
        }
        return user != null ? user : find("users", "telephone", account);
    }

    public JSONObject userByWorkId(String workId) {
        return find("users", "workId", workId);
    }

    public String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userId"));
        return token;
    }

    public JSONObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    /**
     * The user ids of the given user's friends.
     */
    public List<String> friendIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (Object o : list("friends")) {
            JSONArray pair = (JSONArray) o;
            if (userId.equals(pair.getString(0))) {
                ids.add(pair.getString(1));
            } else if (userId.equals(pair.getString(1))) {
                ids.add(pair.getString(0));
            }
        }
        return ids;
    }

    /**
     * The rooms the given user is a member of.
     */
    public List<JSONObject> roomsOf(String userId) {
        List<JSONObject> rooms = new ArrayList<>();
        for (Object o : list("rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getJSONArray("members").contains(userId)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    public static JSONObject reply(String codeKey, Object code, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put(codeKey, code);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    /**
     * {"resultCode": 1, "data": data}
     */
    public static JSONObject ok(Object data) {
        return reply("resultCode", 1, data);
    }

    /**
     * {"resultCode": 0, "resultMsg": message}
     */
    public static JSONObject fail(String message) {
        JSONObject reply = reply("resultCode", 0, null);
        reply.put("resultMsg", message);
        return reply;
    }
}
