/*
 * Stand-in for the campus backend (not available here): home, discover, course, catalogue,
 * resource, study-progress and message endpoints of the replacement server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubserver.CampusServer.ApiError;
import stubserver.CampusServer.Handler;
import stubserver.CampusServer.Req;

import static stubserver.CampusServer.contains;
import static stubserver.CampusServer.now;
import static stubserver.CampusServer.num;
import static stubserver.CampusServer.nz;
import static stubserver.CampusServer.str;

/**
 * Serves the app's home, discover, course, catalogue, study-progress and notice routes from
 * CampusServer's in-memory collections. Each handler runs while holding the server's lock, and
 * only after ensureMedia has filled in bytes for every media id that the courses, banners and
 * resources carry. Those bytes are generated, not stored files: images are gradient PNGs coloured
 * by the id's hash, audio is one fixed tone, and documents are small HTML pages. Videos are only
 * an MP4 file-type box, so media size and content never match a real upload.
 */
final class CourseApi {

    /** Where every media id is served (the app appends the file id to these URLs). */
    private static final String MEDIA = "api/media/api/v1/media/getMedia/";

    private static final String[] NOTICE_TYPES = {"0", "1"};

    private static final AtomicLong SEQ = new AtomicLong();

    private CourseApi() {
    }

    static void register(CampusServer s) {
        // ---- home ----
        route(s, "app/studentConfSubject/indexRecommend", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : sorted(s.where("courses", null, null))) {
                if (bool(c, "recommend")) list.add(courseInfo(s, c, r.userId()));
            }
            return CampusServer.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 20)).get("data");
        });
        route(s, "app/carousel", r -> {
            List<JsonObject> list = s.where("banners", null, null);
            list.sort(Comparator.comparingInt(b -> num(b, "sort")));
            JsonArray out = new JsonArray();
            for (JsonObject b : list) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"carouseId", "carouseUrl", "fileId", "type"}) o.add(k, b.get(k));
                out.add(o);
            }
            return out;
        });
        route(s, "app/studentCourse/classing", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject cr : myClassrooms(s, r.userId())) {
                if (num(cr, "classStatus") == 2) out.add(classInfo(s, cr));
            }
            return out;
        });

        // ---- discover ----
        route(s, "train/category/getConfCategoryList", r -> tags(s, "0"));
        route(s, "train/label/getLabelListByParentId", r -> {
            String parent = r.param("parentId");
            return tags(s, parent == null || parent.isEmpty() ? "0" : parent);
        });
        route(s, "app/studentConfSubject/getDiscoverPage", r -> {
            String label = r.param("labelId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : sorted(s.where("courses", null, null))) {
                if (label == null || label.isEmpty() || underLabel(s, str(c, "labelId"), label)) {
                    list.add(courseInfo(s, c, r.userId()));
                }
            }
            return CampusServer.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
        });

        // ---- course ----
        route(s, "app/studentConfSubject/{subjectId}/bookCatalog", r -> dirTree(s, course(s, r.param("subjectId")), r.userId()));
        route(s, "app/studentConfSubject/{subjectId}", r -> courseInfo(s, course(s, r.param("subjectId")), r.userId()));
        route(s, "course/courseJoinStudent", r -> {
            JsonObject c = course(s, r.param("courseId"));
            JsonElement list = r.body.get("studentList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new ApiError(1101, "请选择学生");
            }
            JsonArray students = c.getAsJsonArray("students");
            for (JsonElement e : list.getAsJsonArray()) {
                String uid = e.getAsString();
                if (s.find("users", "id", uid) == null) throw new ApiError(1102, "学生不存在");
                if (!contains(students, uid)) students.add(uid);
            }
            return null;
        });
        route(s, "app/studentCourse/getConfSubjectProgress", r -> progress(s, course(s, r.param("subjectId")), r.userId()));
        route(s, "app/studentCourse/getConfSubjectCatalog", r -> dirTree(s, course(s, r.param("subjectId")), r.userId()));
        route(s, "app/courseResource/getResourceByCatalog", r -> {
            String id = r.param("catalogId");
            JsonObject cat = s.find("courseCatalogs", "id", id);
            String name;
            if (cat != null) {
                name = str(cat, "catalogName");
            } else {
                // A classroom under a chapter (level 3 of an online course) shows its chapter's resources.
                JsonObject cr = s.find("classrooms", "id", id);
                if (cr == null) throw new ApiError(404, "目录不存在");
                name = str(cr, "courseName");
                id = str(cr, "catalogId");
            }
            JsonObject rp = new JsonObject();
            rp.addProperty("catalogId", id);
            rp.addProperty("catalogName", name);
            JsonArray list = new JsonArray();
            for (JsonObject res : resourcesOf(s, id)) list.add(resInfo(s, res, r.userId()));
            rp.add("appResourceDetailVos", list);
            return rp;
        });
        route(s, "app/studentCourse/getCourseCatalog", r -> {
            JsonObject c = course(s, r.param("subjectId"));
            JsonObject root = new JsonObject();
            root.addProperty("catalogName", str(c, "subjectName"));
            root.addProperty("id", str(c, "subjectId"));
            root.addProperty("seniorId", "0");
            JsonArray children = new JsonArray();
            for (JsonObject cat : catalogsUnder(s, str(c, "subjectId"), "0")) children.add(catalogNode(s, cat, r.userId()));
            root.addProperty("leaf", children.size() == 0);
            root.add("children", children);
            root.add("resourceList", new JsonArray());
            root.add("classroomList", new JsonArray());
            JsonArray out = new JsonArray();
            out.add(root);
            return out;
        });
        route(s, "web/webCourseResource/updateBrowseNum", r -> {
            JsonObject res = anyResource(s, r.param("id"));
            if (res == null) throw new ApiError(404, "资源不存在");
            res.addProperty("browseNum", num(res, "browseNum") + 1);
            return null;
        });
        route(s, "web/learningRate/recordLearningRate", r -> {
            record(s, r);
            return null;
        });
        route(s, "app/studentCourse/getStudentLearnList", r ->
                CampusServer.page(studied(s, r.userId()), r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
        route(s, "app/studentCourse/getStudentRecentLearning", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : studied(s, r.userId())) {
                if (out.size() < 10) out.add(c);
            }
            return out;
        });
        route(s, "app/studentCourse/getStudentCourse", r -> {
            List<JsonObject> joined = new ArrayList<>();
            for (JsonObject c : sorted(s.where("courses", null, null))) {
                if (contains(c.getAsJsonArray("students"), r.userId())) joined.add(courseInfo(s, c, r.userId()));
            }
            JsonObject rp = new JsonObject();
            rp.add("course", CampusServer.page(joined, r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
            JsonArray classes = new JsonArray();
            for (JsonObject cr : myClassrooms(s, r.userId())) classes.add(classInfo(s, cr));
            rp.add("classList", classes);
            return rp;
        });

        // ---- messages ----
        route(s, "app/studentNotice/studentMessageList", r -> {
            JsonArray out = new JsonArray();
            for (String type : NOTICE_TYPES) {
                List<JsonObject> list = notices(s, r.userId(), type);
                int unread = 0;
                for (JsonObject n : list) {
                    if (!contains(n.getAsJsonArray("readBy"), r.userId())) unread++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("noticeType", type);
                o.addProperty("noticeTypeName", "0".equals(type) ? "系统通知" : "课程公告");
                o.addProperty("num", unread);
                o.addProperty("content", list.isEmpty() ? "" : str(list.get(0), "title"));
                o.addProperty("coverImg", "");
                out.add(o);
            }
            return out;
        });
        route(s, "app/studentNotice/unReadMessageCount", r -> {
            JsonArray out = new JsonArray();
            for (String type : NOTICE_TYPES) {
                int unread = 0;
                for (JsonObject n : notices(s, r.userId(), type)) {
                    if (!contains(n.getAsJsonArray("readBy"), r.userId())) unread++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("noticeType", Integer.parseInt(type));
                o.addProperty("count", unread);
                out.add(o);
            }
            return out;
        });
        route(s, "app/studentNotice/getStudentMessage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(s, r.userId(), r.param("noticeType"))) list.add(message(n, r.userId()));
            return CampusServer.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
        });
        route(s, "app/studentNotice/editMessageStatus", r -> {
            JsonObject n = s.need("notices", "id", r.param("id"));
            if (!visible(s, n, r.userId())) throw new ApiError(404, "数据不存在");
            if (!contains(n.getAsJsonArray("readBy"), r.userId())) n.getAsJsonArray("readBy").add(r.userId());
            return null;
        });
        route(s, "app/studentNotice/readMessage", r -> {
            int marked = 0;
            for (JsonObject n : notices(s, r.userId(), r.param("noticeType"))) {
                if (!contains(n.getAsJsonArray("readBy"), r.userId())) {
                    n.getAsJsonArray("readBy").add(r.userId());
                    marked++;
                }
            }
            return marked;
        });

        // The school publishes a notice: {noticeType "0"|"1", title, content, courseId (course notices), createUsername}.
        s.teacherAction("publishNotice", r -> {
            String type = r.param("noticeType");
            if (!"0".equals(type) && !"1".equals(type)) throw new ApiError(1103, "noticeType must be 0 or 1");
            String courseId = r.param("courseId");
            if ("1".equals(type)) course(s, courseId);
            JsonObject n = new JsonObject();
            n.addProperty("id", s.newId("n"));
            n.addProperty("noticeType", type);
            n.addProperty("title", r.param("title"));
            n.addProperty("content", r.param("content"));
            n.addProperty("createUserId", "teacher");
            String by = r.param("createUsername");
            n.addProperty("createUsername", by == null ? "Teacher" : by);
            n.addProperty("releaseTime", now());
            n.addProperty("courseId", "1".equals(type) ? courseId : "");
            n.add("readBy", new JsonArray());
            s.arr("notices").add(n);
            return n;
        });
    }

    /** Every route of the group makes sure the media its items point at are there first. */
    private static void route(CampusServer s, String path, Handler h) {
        s.route(path, true, r -> {
            synchronized (s) {
                ensureMedia(s);
                return h.handle(r);
            }
        });
    }

    // ---- courses ----

    private static JsonObject course(CampusServer s, String id) {
        if (id == null || id.isEmpty()) throw new ApiError(1100, "课程id不能为空");
        JsonObject c = s.find("courses", "subjectId", id);
        if (c == null) throw new ApiError(404, "课程不存在");
        if (!c.has("students")) c.add("students", new JsonArray());
        return c;
    }

    private static List<JsonObject> sorted(List<JsonObject> courses) {
        courses.sort(Comparator.comparingInt(c -> num(c, "sort")));
        return courses;
    }

    /** The app's CourseInfo as this user sees it. */
    private static JsonObject courseInfo(CampusServer s, JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"subjectId", "courseId", "subjectName", "category", "fileId", "humanName", "portraitId",
                "unitName", "period", "introduce", "teachingGoal", "diffPoint", "teachingMethod", "ifMust", "collectNum",
                "createTime", "submitTime"}) {
            o.add(k, c.get(k));
        }
        JsonArray students = c.has("students") ? c.getAsJsonArray("students") : new JsonArray();
        JsonObject label = s.find("courseTags", "labelId", str(c, "labelId"));
        o.addProperty("labelName", label == null ? "" : str(label, "labelName"));
        o.addProperty("ifJoin", contains(students, uid) ? 1 : 0);
        o.addProperty("attendSubjectTimes", students.size());
        o.addProperty("studyProgressSum", String.valueOf((int) Math.round(progress(s, c, uid) * 100)));
        return o;
    }

    /** The course's share studied by the user, 0..1: the mean over its resources of each one's best rate. */
    private static double progress(CampusServer s, JsonObject c, String uid) {
        String cid = str(c, "subjectId");
        List<JsonObject> res = s.where("courseResources", "courseId", cid);
        Map<String, Double> rates = new LinkedHashMap<>();
        for (JsonObject rec : s.where("studyRecords", "studentId", uid)) {
            if (cid.equals(str(rec, "courseId"))) {
                rates.merge(str(rec, "resourceId") + "|" + str(rec, "classroomId"), rec.get("rate").getAsDouble(), Math::max);
            }
        }
        if (res.isEmpty()) {
            // Courses taught only in classrooms: the mean over what the user opened there.
            double sum = 0;
            for (double d : rates.values()) sum += d;
            return rates.isEmpty() ? 0 : sum / rates.size();
        }
        double sum = 0;
        for (JsonObject r : res) {
            double best = 0;
            for (Map.Entry<String, Double> e : rates.entrySet()) {
                if (e.getKey().startsWith(str(r, "id") + "|")) best = Math.max(best, e.getValue());
            }
            sum += best;
        }
        return sum / res.size();
    }

    /** The courses the user studied, the most recently studied first. */
    private static List<JsonObject> studied(CampusServer s, String uid) {
        List<JsonObject> recs = s.where("studyRecords", "studentId", uid);
        recs.sort((a, b) -> {
            int t = str(b, "updateTime").compareTo(str(a, "updateTime"));
            return t != 0 ? t : Long.compare(b.has("seq") ? b.get("seq").getAsLong() : 0, a.has("seq") ? a.get("seq").getAsLong() : 0);
        });
        Set<String> seen = new HashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) {
            String cid = str(rec, "courseId");
            JsonObject c = s.find("courses", "subjectId", cid);
            if (c != null && seen.add(cid)) {
                if (!c.has("students")) c.add("students", new JsonArray());
                JsonObject info = courseInfo(s, c, uid);
                info.addProperty("submitTime", str(rec, "updateTime"));
                out.add(info);
            }
        }
        return out;
    }

    /** Stores one StudyProgressRq for the logged-in user, keeping the best rate per resource. */
    private static void record(CampusServer s, Req r) {
        String uid = r.userId();
        String resourceId = nz(r.param("resourceId"));
        String classroomId = nz(r.param("classroomId"));
        if (resourceId.isEmpty() && classroomId.isEmpty()) throw new ApiError(1104, "资源id不能为空");
        String courseId = "";
        JsonObject res = resourceId.isEmpty() ? null : anyResource(s, resourceId);
        if (!resourceId.isEmpty() && res == null) throw new ApiError(404, "资源不存在");
        if (res != null) {
            courseId = str(res, "courseId");
            JsonObject home = classroomOf(s, resourceId);
            if (home != null && classroomId.isEmpty()) classroomId = str(home, "id");
            // The classroom group marks its resources as learnt through learnedBy.
            if (!res.has("learnedBy")) res.add("learnedBy", new JsonArray());
            if (!contains(res.getAsJsonArray("learnedBy"), uid)) res.getAsJsonArray("learnedBy").add(uid);
        }
        if (courseId.isEmpty() && !classroomId.isEmpty()) {
            JsonObject cr = s.find("classrooms", "id", classroomId);
            if (cr != null) courseId = classroomCourse(cr);
        }
        long duration = r.intParam("duration", 0);
        long pos = r.intParam("studyProgressSecond", 0);
        double rate = duration > 0 ? Math.min(1.0, Math.max(0, (double) pos / duration)) : 0;
        String key = resourceId.isEmpty() ? "" : resourceId;
        JsonObject rec = null;
        for (JsonObject o : s.where("studyRecords", "studentId", uid)) {
            if (key.equals(str(o, "resourceId")) && (!key.isEmpty() || classroomId.equals(str(o, "classroomId")))) rec = o;
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", s.newId("sr"));
            rec.addProperty("studentId", uid);
            rec.addProperty("resourceId", key);
            rec.addProperty("studySumSecond", 0);
            rec.addProperty("rate", 0.0);
            s.arr("studyRecords").add(rec);
        }
        rec.addProperty("classroomId", classroomId);
        rec.addProperty("courseId", courseId);
        rec.addProperty("duration", duration);
        rec.addProperty("studyProgressSecond", pos);
        rec.addProperty("studySumSecond", rec.get("studySumSecond").getAsLong() + r.intParam("studySumSecond", 0));
        rec.addProperty("mediaType", r.intParam("mediaType", 0));
        rec.addProperty("resourceFrom", r.intParam("resourceFrom", 0));
        rec.addProperty("rate", Math.max(rec.get("rate").getAsDouble(), rate));
        rec.addProperty("updateTime", now());
        rec.addProperty("seq", SEQ.incrementAndGet());
    }

    // ---- catalogues and resources ----

    private static List<JsonObject> catalogsUnder(CampusServer s, String courseId, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("courseCatalogs", "courseId", courseId)) {
            if (parentId.equals(str(c, "parentId"))) out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> num(c, "sort")));
        return out;
    }

    private static List<JsonObject> resourcesOf(CampusServer s, String catalogId) {
        List<JsonObject> out = s.where("courseResources", "catalogId", catalogId);
        out.sort(Comparator.comparingInt(c -> num(c, "sort")));
        return out;
    }

    private static List<JsonObject> classroomsOf(CampusServer s, String catalogId) {
        return s.where("classrooms", "catalogId", catalogId);
    }

    /** getConfSubjectCatalog / bookCatalog: [course root {children: units {children: chapters}}]. */
    private static JsonArray dirTree(CampusServer s, JsonObject c, String uid) {
        String cid = str(c, "subjectId");
        JsonObject root = dirNode(c, cid, cid, str(c, "subjectName"), "0", 1, 0);
        JsonArray children = new JsonArray();
        for (JsonObject cat : catalogsUnder(s, cid, "0")) children.add(dirChild(s, c, cat, 2, uid));
        root.addProperty("leaf", children.size() == 0);
        root.add("children", children);
        root.add("appClassroomByCatalogVos", new JsonArray());
        JsonArray out = new JsonArray();
        out.add(root);
        return out;
    }

    private static JsonObject dirChild(CampusServer s, JsonObject c, JsonObject cat, int hierarchy, String uid) {
        String id = str(cat, "id");
        JsonObject node = dirNode(c, id, id, str(cat, "catalogName"),
                "0".equals(str(cat, "parentId")) ? str(c, "subjectId") : str(cat, "parentId"), hierarchy, num(cat, "sort"));
        JsonArray children = new JsonArray();
        for (JsonObject sub : catalogsUnder(s, str(c, "subjectId"), id)) children.add(dirChild(s, c, sub, hierarchy + 1, uid));
        node.addProperty("leaf", children.size() == 0);
        node.add("children", children);
        List<JsonObject> res = resourcesOf(s, id);
        // ifEmpty is true when the chapter HAS resources (the app shows 暂无课堂学习资源 when it is false).
        node.addProperty("ifEmpty", !res.isEmpty());
        node.addProperty("progress", chapterProgress(s, res, uid));
        JsonArray rooms = new JsonArray();
        for (JsonObject cr : classroomsOf(s, id)) {
            JsonObject o = dirNode(c, str(cr, "id"), id, str(cr, "courseName"), id, hierarchy + 1, 0);
            o.addProperty("courseName", str(cr, "courseName"));
            o.addProperty("classStatus", num(cr, "classStatus"));
            o.addProperty("leaf", true);
            o.add("children", new JsonArray());
            rooms.add(o);
        }
        node.add("appClassroomByCatalogVos", rooms);
        return node;
    }

    private static JsonObject dirNode(JsonObject c, String id, String catalogId, String name, String parentId, int hierarchy, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("catalogId", catalogId);
        o.addProperty("catalogName", name);
        o.addProperty("name", name);
        o.addProperty("courseId", str(c, "subjectId"));
        o.addProperty("courseName", str(c, "subjectName"));
        o.addProperty("createTime", str(c, "createTime"));
        o.addProperty("create_time", str(c, "createTime"));
        o.addProperty("hierarchy", hierarchy);
        o.addProperty("parentId", parentId);
        o.addProperty("seniorId", parentId);
        o.addProperty("sort", sort);
        return o;
    }

    private static int chapterProgress(CampusServer s, List<JsonObject> res, String uid) {
        if (res.isEmpty()) return 0;
        double sum = 0;
        for (JsonObject r : res) {
            for (JsonObject rec : s.where("studyRecords", "studentId", uid)) {
                if (str(r, "id").equals(str(rec, "resourceId"))) sum += rec.get("rate").getAsDouble();
            }
        }
        return (int) Math.round(Math.min(1.0, sum / res.size()) * 100);
    }

    /** getCourseCatalog: a CourseCatalogListRp node with its resources, classrooms and sub-catalogues. */
    private static JsonObject catalogNode(CampusServer s, JsonObject cat, String uid) {
        String id = str(cat, "id");
        JsonObject o = new JsonObject();
        o.addProperty("catalogName", str(cat, "catalogName"));
        o.addProperty("id", id);
        o.addProperty("seniorId", str(cat, "parentId"));
        JsonArray children = new JsonArray();
        for (JsonObject sub : catalogsUnder(s, str(cat, "courseId"), id)) children.add(catalogNode(s, sub, uid));
        o.addProperty("leaf", children.size() == 0);
        o.add("children", children);
        JsonArray res = new JsonArray();
        for (JsonObject r : resourcesOf(s, id)) res.add(resInfo(s, r, uid));
        o.add("resourceList", res);
        JsonArray rooms = new JsonArray();
        for (JsonObject cr : classroomsOf(s, id)) {
            JsonObject c = new JsonObject();
            c.addProperty("catalogId", id);
            c.addProperty("classStatus", num(cr, "classStatus"));
            c.addProperty("id", str(cr, "id"));
            c.addProperty("className", str(cr, "courseName"));
            rooms.add(c);
        }
        o.add("classroomList", rooms);
        return o;
    }

    /** The app's ClassResInfo; media URLs point at this server. */
    private static JsonObject resInfo(CampusServer s, JsonObject r, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "fileId", "mediaType", "fileSuffix", "resourceName", "title"}) o.add(k, r.get(k));
        o.addProperty("officeUrl", s.baseUrl() + MEDIA);
        o.addProperty("videoUrl", s.baseUrl() + MEDIA);
        String content = str(r, "content");
        o.addProperty("content", content.startsWith("media:") ? s.baseUrl() + MEDIA + content.substring(6) : content);
        boolean learnt = false;
        for (JsonObject rec : s.where("studyRecords", "studentId", uid)) {
            if (str(r, "id").equals(str(rec, "resourceId"))) learnt = true;
        }
        o.addProperty("existLearning", learnt);
        return o;
    }

    /** A resource by id: a course resource, a classroom's resource, or any other item that carries a mediaType. */
    private static JsonObject anyResource(CampusServer s, String id) {
        if (id == null || id.isEmpty()) return null;
        JsonObject r = s.find("courseResources", "id", id);
        if (r != null) return r;
        JsonObject cr = classroomOf(s, id);
        if (cr != null) {
            for (JsonElement x : cr.getAsJsonArray("resources")) {
                if (id.equals(str(x.getAsJsonObject(), "id"))) return x.getAsJsonObject();
            }
        }
        for (Map.Entry<String, JsonElement> e : s.db.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                if (x.isJsonObject() && x.getAsJsonObject().has("mediaType") && id.equals(str(x.getAsJsonObject(), "id"))) {
                    return x.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- tags ----

    private static JsonArray tags(CampusServer s, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : s.where("courseTags", "parentId", parentId)) {
            if (num(t, "ifValid") == 1) out.add(t);
        }
        return out;
    }

    /** A course label is under a tag when it is the tag or one of its descendants. */
    private static boolean underLabel(CampusServer s, String labelId, String tag) {
        for (int i = 0; i < 10 && labelId != null && !labelId.isEmpty() && !"0".equals(labelId); i++) {
            if (labelId.equals(tag)) return true;
            JsonObject t = s.find("courseTags", "labelId", labelId);
            labelId = t == null ? null : str(t, "parentId");
        }
        return false;
    }

    // ---- classrooms (the classroom group's collection, read only) ----

    private static List<JsonObject> myClassrooms(CampusServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cr : s.where("classrooms", null, null)) {
            if (cr.has("students") && contains(cr.getAsJsonArray("students"), uid)) out.add(cr);
        }
        return out;
    }

    /** The classroom whose resources hold this resource id. */
    private static JsonObject classroomOf(CampusServer s, String resourceId) {
        for (JsonObject cr : s.where("classrooms", null, null)) {
            if (!cr.has("resources") || !cr.get("resources").isJsonArray()) continue;
            for (JsonElement x : cr.getAsJsonArray("resources")) {
                if (x.isJsonObject() && resourceId.equals(str(x.getAsJsonObject(), "id"))) return cr;
            }
        }
        return null;
    }

    private static String classroomCourse(JsonObject cr) {
        String c = str(cr, "subjectId");
        return c.isEmpty() ? str(cr, "courseId") : c;
    }

    /** The app's ClassInfo; its courseId is read as the classroom id (HomeFragment's class reminder). */
    private static JsonObject classInfo(CampusServer s, JsonObject cr) {
        JsonObject o = new JsonObject();
        String cid = classroomCourse(cr);
        JsonObject c = s.find("courses", "subjectId", cid);
        o.addProperty("id", str(cr, "id"));
        o.addProperty("courseId", str(cr, "id"));
        o.addProperty("subjectId", cid);
        o.addProperty("subjectName", cr.has("subjectName") ? str(cr, "subjectName") : c == null ? "" : str(c, "subjectName"));
        o.addProperty("courseName", str(cr, "courseName"));
        o.addProperty("catalogId", str(cr, "catalogId"));
        o.addProperty("classStatus", num(cr, "classStatus"));
        String time = str(cr, "classTime");
        if (cr.has("dayOffset")) {
            // Seeded classrooms are placed relative to today (as the classroom group does).
            time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()
                    + cr.get("dayOffset").getAsLong() * 86400000L)) + " " + str(cr, "startTime");
        }
        o.addProperty("classTime", time);
        o.addProperty("fileId", c == null ? "" : str(c, "fileId"));
        o.addProperty("validFlag", 1);
        return o;
    }

    // ---- notices ----

    /** System notices go to everyone; course notices to the course's students. */
    private static boolean visible(CampusServer s, JsonObject n, String uid) {
        String cid = str(n, "courseId");
        if (cid.isEmpty()) return true;
        JsonObject c = s.find("courses", "subjectId", cid);
        return c != null && c.has("students") && contains(c.getAsJsonArray("students"), uid);
    }

    /** The user's notices of one type, newest first. */
    private static List<JsonObject> notices(CampusServer s, String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.where("notices", "noticeType", nz(type))) {
            if (!n.has("readBy")) n.add("readBy", new JsonArray());
            if (visible(s, n, uid)) out.add(n);
        }
        out.sort((a, b) -> str(b, "releaseTime").compareTo(str(a, "releaseTime")));
        return out;
    }

    private static JsonObject message(JsonObject n, String uid) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "createUserId", "createUsername", "releaseTime", "noticeType"}) {
            o.add(k, n.get(k));
        }
        String read = contains(n.getAsJsonArray("readBy"), uid) ? "1" : "0";
        o.addProperty("readStatus", read);
        o.addProperty("noticeStatus", read);
        // The list shows two lines of text: longer texts get the "see more" button.
        o.addProperty("hasEllipsis", str(n, "content").length() > 40);
        return o;
    }

    // ---- media: generated bytes for the ids that the group's items carry ----

    private static void ensureMedia(CampusServer s) {
        for (JsonObject c : s.where("courses", null, null)) {
            s.media.computeIfAbsent(str(c, "fileId"), id -> png(id, 320, 240));
        }
        for (JsonObject b : s.where("banners", null, null)) {
            s.media.computeIfAbsent(str(b, "fileId"), id -> png(id, 640, 320));
        }
        for (JsonObject r : s.where("courseResources", null, null)) {
            String content = str(r, "content");
            if (content.startsWith("media:")) {
                s.media.computeIfAbsent(content.substring(6), id -> html(str(r, "title"), "Web page of " + str(r, "resourceName")));
            }
            s.media.computeIfAbsent(str(r, "fileId"), id -> resourceBytes(r));
        }
        s.media.remove("");
    }

    private static byte[] resourceBytes(JsonObject r) {
        String title = str(r, "title");
        switch (num(r, "mediaType")) {
            case 3:
                return png(str(r, "fileId"), 400, 300);
            case 4:
                return wav();
            case 1:
            case 8:
            case 9:
                return html(title, "Document " + str(r, "resourceName"));
            case 2:
            case 5:
                return mp4Header();
            default:
                return ("File " + str(r, "resourceName")).getBytes(StandardCharsets.UTF_8);
        }
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** An RGB PNG with a diagonal two-colour gradient whose colours come from the id. */
    static byte[] png(String seed, int w, int h) {
        int hue = Math.floorMod(seed.hashCode(), 360);
        int[] a = hue(hue);
        int[] b = hue((hue + 60) % 360);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                double t = (double) (x + y) / (w + h);
                for (int k = 0; k < 3; k++) raw.write((int) (a[k] + (b[k] - a[k]) * t));
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A bright colour of the given hue (degrees). */
    private static int[] hue(int h) {
        double x = 1 - Math.abs((h / 60.0) % 2 - 1);
        double[][] c = {{1, x, 0}, {x, 1, 0}, {0, 1, x}, {0, x, 1}, {x, 0, 1}, {1, 0, x}};
        double[] v = c[h / 60];
        return new int[]{(int) (60 + v[0] * 180), (int) (60 + v[1] * 180), (int) (60 + v[2] * 180)};
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    /** One second of a 440 Hz tone, 8 kHz 16-bit mono PCM. */
    static byte[] wav() {
        int rate = 8000;
        int n = rate;
        byte[] b = new byte[44 + n * 2];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, b, 0, 4);
        putLe(b, 4, 36 + n * 2, 4);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, b, 8, 8);
        putLe(b, 16, 16, 4);
        putLe(b, 20, 1, 2);
        putLe(b, 22, 1, 2);
        putLe(b, 24, rate, 4);
        putLe(b, 28, rate * 2, 4);
        putLe(b, 32, 2, 2);
        putLe(b, 34, 16, 2);
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, b, 36, 4);
        putLe(b, 40, n * 2, 4);
        for (int i = 0; i < n; i++) {
            putLe(b, 44 + i * 2, (int) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000), 2);
        }
        return b;
    }

    private static void putLe(byte[] b, int at, int v, int len) {
        for (int i = 0; i < len; i++) b[at + i] = (byte) (v >>> (8 * i));
    }

    /** The file-type box of an MP4 (no frames: a real video cannot be generated here). */
    private static byte[] mp4Header() {
        byte[] b = new byte[24];
        putInt(b, 0, 24);
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, b, 4, 8);
        putInt(b, 12, 0x200);
        System.arraycopy("isommp41".getBytes(StandardCharsets.US_ASCII), 0, b, 16, 8);
        return b;
    }

    // ---- small helpers ----

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
