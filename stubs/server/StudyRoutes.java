package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The course and live service (ApiUrls.picUrl, here under "api/") and the search service
 * (ApiUrls.searchUrl). Pictures and videos are named by paths. A picture the data names is served
 * under the course host's file base ("dl" + path) and the platform's ("platform" + path, and its
 * download base "platform/dl" + path) as a PNG of one colour per name; where the app takes a
 * picture as a full address (banner, channel and live pictures, avatars) the reply names it so.
 * A lesson's video and a live stream go out as full addresses on the base, each answered with a
 * small file standing for it; a search hit's address is a page of its document.
 */
class StudyRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
        server.route("dl", r -> picture(school, "/" + String.join("/", r.args)));
        server.route("platform/img", r -> picture(school, "/img/" + String.join("/", r.args)));
        server.route("platform/dl", r -> picture(school, "/" + String.join("/", r.args)));
        server.route("video", r -> media(school, "/video/" + String.join("/", r.args)));
        server.route("live", r -> media(school, "/live/" + String.join("/", r.args)));
        // the page of a search document, at the address its hits carry
        for (Object o : school.list("searchDocs")) {
            String url = ((JSONObject) o).getString("originurl");
            server.route(url.substring(0, url.lastIndexOf('/')), r -> {
                JSONObject doc = school.find("searchDocs", "originurl", r.path);
                return doc == null ? WorkbenchRoutes.page("页面不存在", "")
                        : WorkbenchRoutes.page(doc.getString("title"), "<p>" + doc.getString("content") + "</p>");
            });
        }
        server.route("api/courseshidao/getAllCatalogs", r -> School.ok(school.list("catalogs")));
        // a catalog's courses, ten to a page (page from 1)
        server.route("api/course/getCourseList", r -> {
            JSONArray courses = new JSONArray();
            for (Object o : school.list("courses")) {
                if (((JSONObject) o).getString("catalogId").equals(r.param("catalogId"))) {
                    courses.add(o);
                }
            }
            return School.reply("code", 1, page(courses, Integer.parseInt(r.params.getOrDefault("page", "1")) - 1, 10));
        });
        server.route("api/courseshidao/getRecommendData", r -> {
            JSONObject reply = School.reply("code", 1, null);
            reply.put("slideView", full(school, school.list("slides"), "picture"));
            // recommended courses, grouped by their recommendation group in data order
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            List<JSONObject> newest = new ArrayList<>();
            for (Object o : school.list("courses")) {
                JSONObject course = (JSONObject) o;
                // a copy, so a course in a group and in the newest list is written out twice, not as a reference
                newest.add((JSONObject) course.clone());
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
            reply.put("studyChannel", full(school, school.list("channels"), "pictureUrl"));
            newest.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            reply.put("recommandCourse", newest.subList(0, Math.min(4, newest.size())));
            reply.put("courseLives", full(school, school.list("lives"), "image"));
            return reply;
        });
        // a course's detail for a viewer, who is counted among its watchers; the id may name one of
        // its lessons, which then comes first (the one the player shows)
        server.route("api/courseshidao/getCourseDetailNew", r -> {
            JSONObject viewer = viewer(school, r.param("workId"));
            if (viewer == null) {
                return failure("用户不存在");
            }
            String id = r.param("courseId");
            JSONObject detail = school.find("courseDetails", "courseId", id);
            for (Object o : school.list("courseDetails")) {
                for (Object item : ((JSONObject) o).getJSONArray("itemInfo")) {
                    if (((JSONObject) item).getString("itemId").equals(id)) {
                        detail = (JSONObject) o;
                    }
                }
            }
            if (detail == null) {
                return failure("课程不存在");
            }
            JSONObject course = school.find("courses", "id", detail.getString("courseId"));
            JSONArray watchers = detail.getJSONArray("watchers");
            if (!watchers.contains(viewer.getString("userId"))) {
                watchers.add(viewer.getString("userId"));
            }
            JSONObject data = new JSONObject(true);
            data.put("teacher", course.getString("teacherName"));
            data.put("teacherTilte", detail.getString("teacherTilte"));
            data.put("avatar", full(school, detail.getString("avatar")));
            data.put("introduction", detail.getString("introduction"));
            data.put("image", full(school, course.getString("picture")));
            data.put("watcherNum", watchers.size());
            JSONArray items = new JSONArray();
            for (Object item : detail.getJSONArray("itemInfo")) {
                JSONObject lesson = (JSONObject) ((JSONObject) item).clone();
                lesson.put("content", address(school, lesson.getString("content")));
                items.add(lesson.getString("itemId").equals(id) ? 0 : items.size(), lesson);
            }
            data.put("itemInfo", items);
            // the other courses, those of the same catalog first
            JSONArray likes = new JSONArray();
            for (boolean sameCatalog : new boolean[]{true, false}) {
                for (Object o : school.list("courses")) {
                    JSONObject other = (JSONObject) o;
                    if (other != course && other.getString("catalogId").equals(course.getString("catalogId")) == sameCatalog) {
                        JSONObject like = new JSONObject(true);
                        like.put("id", other.getString("id"));
                        like.put("name", other.getString("name"));
                        like.put("image", full(school, other.getString("picture")));
                        like.put("tips", other.getString("teacherName"));
                        likes.add(like);
                    }
                }
            }
            data.put("likeCourse", likes);
            return School.reply("code", 1, data);
        });
        // a course's comments, newest first, ten to a page (page from 1)
        server.route("api/course/getFirstPinglun", r -> {
            if (school.find("courses", "id", r.param("courseId")) == null) {
                return failure("课程不存在");
            }
            List<JSONObject> comments = new ArrayList<>();
            for (Object o : school.list("courseComments")) {
                JSONObject comment = (JSONObject) o;
                if (comment.getString("courseId").equals(r.param("courseId"))) {
                    comments.add(row(school, comment));
                }
            }
            comments.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
            return School.reply("code", 1, page(new JSONArray(new ArrayList<>(comments)), Integer.parseInt(r.params.getOrDefault("page", "1")) - 1, 10));
        });
        // a comment by a viewer on a course, kept with its comments (first, so that it leads those
        // of the same minute) and answered as its one row
        server.route("api/course/addPinglun", r -> {
            if (school.find("courses", "id", r.param("courseId")) == null) {
                return failure("课程不存在");
            }
            JSONObject author = viewer(school, r.param("workId"));
            if (author == null) {
                return failure("用户不存在");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("courseId", r.param("courseId"));
            comment.put("userId", author.getString("userId"));
            comment.put("content", r.param("content"));
            comment.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            school.list("courseComments").add(0, comment);
            JSONArray rows = new JSONArray();
            rows.add(row(school, comment));
            return School.reply("code", 1, rows);
        });
        // the lives, ten to a page (page from 1)
        server.route("api/live/getAllLive", r -> School.reply("code", 1,
                page(full(school, school.list("lives"), "image"), Integer.parseInt(r.params.getOrDefault("page", "1")) - 1, 10)));
        server.route("api/live/getLiveInfo", r -> {
            if (viewer(school, r.param("workId")) == null) {
                return failure("用户不存在");
            }
            JSONObject live = school.find("lives", "id", r.param("liveId"));
            if (live == null) {
                return failure("直播不存在");
            }
            JSONObject detail = school.find("liveDetails", "liveId", live.getString("id"));
            JSONObject data = new JSONObject(true);
            data.put("name", live.getString("title"));
            for (String key : new String[]{"teacher", "teacherTilte", "avatar", "introduction"}) {
                data.put(key, key.equals("avatar") ? full(school, detail.getString(key)) : detail.getString(key));
            }
            data.put("createtime", live.getString("createTime"));
            data.put("liveUrl", address(school, detail.getString("liveUrl")));
            return School.reply("code", 1, data);
        });
        // the documents whose title or content holds the keyword, the keyword marked in red; rows
        // to a page (page from 0)
        server.route("jses/api/es/platform/search", r -> {
            String keyword = r.param("keyword");
            JSONObject reply = new JSONObject(true);
            if (keyword == null || keyword.isEmpty()) {
                reply.put("success", false);
                reply.put("msg", "请输入关键字");
                return reply;
            }
            String marked = "<font color=\"red\">" + keyword + "</font>";
            JSONArray hits = new JSONArray();
            for (Object o : school.list("searchDocs")) {
                JSONObject doc = (JSONObject) o;
                if (doc.getString("title").contains(keyword) || doc.getString("content").contains(keyword)) {
                    JSONObject hit = (JSONObject) doc.clone();
                    hit.put("originurl", address(school, doc.getString("originurl")));
                    hit.put("title", doc.getString("title").replace(keyword, marked));
                    hit.put("content", doc.getString("content").replace(keyword, marked));
                    hits.add(hit);
                }
            }
            int rows = Integer.parseInt(r.params.getOrDefault("rows", "10"));
            reply.put("success", true);
            reply.put("data", page(hits, Integer.parseInt(r.params.getOrDefault("page", "0")), rows));
            return reply;
        });
    }

    /**
     * A comment as the comment calls give it: its author's name and avatar, its text and time.
     */
    private static JSONObject row(School school, JSONObject comment) {
        JSONObject author = school.find("users", "userId", comment.getString("userId"));
        JSONObject row = new JSONObject(true);
        row.put("username", author.getString("nickName"));
        row.put("userPhoto", full(school, "/img/avatar-" + author.getString("userId") + ".png"));
        row.put("content", comment.getString("content"));
        row.put("time", comment.getString("time"));
        return row;
    }

    /**
     * The full address of a picture path, for the fields the app loads as they are.
     */
    private static String full(School school, String path) {
        return path == null ? null : school.base + "platform" + path;
    }

    /**
     * The full address on the server's base of a path that the data names.
     */
    private static String address(School school, String path) {
        return school.base + path.substring(1);
    }

    /**
     * Copies of the items with the picture of the given key as a full address.
     */
    private static JSONArray full(School school, JSONArray items, String key) {
        JSONArray copies = new JSONArray();
        for (Object o : items) {
            JSONObject copy = (JSONObject) ((JSONObject) o).clone();
            copy.put(key, full(school, copy.getString(key)));
            copies.add(copy);
        }
        return copies;
    }

    /**
     * The picture of the given path, if the data names it.
     */
    static Object picture(School school, String path) {
        return path.endsWith(".png") && named(school.data, path) ? png(path) : School.fail("没有该图片");
    }

    /**
     * A small file standing for the video or stream of the given path, if the data names it.
     */
    private static Object media(School school, String path) {
        return named(school.data, path) ? ("placeholder media " + path + "\n").getBytes(StandardCharsets.UTF_8)
                : School.fail("没有该视频");
    }

    private static boolean named(Object node, String path) {
        if (node instanceof Map) {
            node = ((Map<?, ?>) node).values();
        }
        if (node instanceof Iterable) {
            for (Object child : (Iterable<?>) node) {
                if (named(child, path)) {
                    return true;
                }
            }
        }
        return path.equals(node);
    }

    /**
     * A 16x16 PNG of one colour, taken from the name.
     */
    private static byte[] png(String name) {
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream rows = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                rows.write(0);
                for (int x = 0; x < 16; x++) {
                    rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /**
     * The index-th page (from 0) of the given size.
     */
    private static JSONArray page(JSONArray list, int index, int size) {
        int from = Math.min(Math.max(0, index * size), list.size());
        return new JSONArray(list.subList(from, Math.min(from + size, list.size())));
    }

    /**
     * The user whose telephone, less its first two characters (the country code), is the given
     * number, as the course and live calls send it.
     */
    private static JSONObject viewer(School school, String mobile) {
        for (Object o : school.list("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("telephone").substring(2).equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject failure(String message) {
        JSONObject reply = School.reply("code", 0, null);
        reply.put("msg", message);
        return reply;
    }
}
