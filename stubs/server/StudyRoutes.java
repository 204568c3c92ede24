package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The course and live service (ApiUrls.picUrl, here under "api/").
 */
class StudyRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
        server.route("api/courseshidao/getAllCatalogs", r -> School.ok(school.list("catalogs")));
        // a catalog's courses, ten to a page (page from 1)
        server.route("api/course/getCourseList", r -> {
            JSONArray courses = new JSONArray();
            for (Object o : school.list("courses")) {
                if (((JSONObject) o).getString("catalogId").equals(r.param("catalogId"))) {
                    courses.add(o);
                }
            }
            int from = Math.max(0, (Integer.parseInt(r.params.getOrDefault("page", "1")) - 1) * 10);
            return School.reply("code", 1, new JSONArray(courses.subList(Math.min(from, courses.size()), Math.min(from + 10, courses.size()))));
        });
        server.route("api/courseshidao/getRecommendData", r -> {
            JSONObject reply = School.reply("code", 1, null);
            reply.put("slideView", school.list("slides"));
            // recommended courses, grouped by their recommendation group in data order
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            List<JSONObject> newest = new ArrayList<>();
            for (Object o : school.list("courses")) {
                JSONObject course = (JSONObject) o;
                newest.add(course);
                if (course.getString("recommendGroup") != null) {
                    groups.computeIfAbsent(course.getString("recommendGroup"), k -> new JSONArray()).add(course);
                }
            }
            JSONArray recommand = new JSONArray();
            groups.forEach((name, courses) -> {
                JSONObject group = new JSONObject(true);
                group.put("name", name);
                group.put("course", courses);
                recommand.add(group);
            });
            reply.put("recommand", recommand);
            reply.put("studyChannel", school.list("channels"));
            newest.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            reply.put("recommandCourse", newest.subList(0, Math.min(4, newest.size())));
            reply.put("courseLives", school.list("lives"));
            return reply;
        });
    }
}
