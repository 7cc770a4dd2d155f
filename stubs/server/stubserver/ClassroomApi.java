/*
 * Stand-in for the campus backend (not available here): the classroom endpoints of the replacement
 * server (my classrooms, joining by code, steps, class activities with sign-in, answer first,
 * random pick, discussion, vote and groups, classroom resources) and the teacher's classroom
 * actions, which change the data and push "begin" / "choose" / "group" / "close" frames to the
 * classroom's students.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubserver.CampusServer.ApiError;
import stubserver.CampusServer.Handler;
import stubserver.CampusServer.Req;

import static stubserver.CampusServer.contains;
import static stubserver.CampusServer.now;
import static stubserver.CampusServer.str;

final class ClassroomApi {

    /** ClassInfo.classStatus values. */
    private static final int CLASS_ENDED = 3;
    /** ClassActInfo.activityStatus: 1 running, 2 ended (MobActFragment/MobActAdapter). */
    private static final int ACT_RUNNING = 1;
    private static final int ACT_ENDED = 2;
    /** ClassActInfo.activityType values. */
    private static final int ACT_SIGN = 0;
    private static final int ACT_ANSWER = 1;
    private static final int ACT_PICK = 2;
    private static final int ACT_DISCUSS = 3;
    private static final int ACT_VOTE = 4;
    private static final int ACT_GROUP = 5;
    private static final String[] ACT_NAMES = {"签到", "抢答", "随机选人", "讨论", "投票", "分组", "作业", "图片随机", "视频随机"};

    private static final Random RANDOM = new Random();

    private ClassroomApi() {
    }

    static void register(CampusServer s) {
        // ---- my classrooms ----
        s.route("app/studentClassroom/getStudentClassroomList", true, sync(s, r -> {
            String uid = userParam(r, "userId");
            String today = day(0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : classrooms(s)) {
                if (isStudent(c, uid) && str(c, "classTime").startsWith(today)) list.add(c);
            }
            list.sort((a, b) -> str(a, "classTime").compareTo(str(b, "classTime")));
            JsonArray out = new JsonArray();
            for (JsonObject c : list) out.add(classInfo(c));
            return out;
        }));
        s.route("app/studentClassroom/getOtherClassroomList", true, sync(s, r -> {
            String uid = r.userId();
            String today = day(0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : classrooms(s)) {
                if (isStudent(c, uid) && !str(c, "classTime").startsWith(today)) list.add(c);
            }
            list.sort((a, b) -> str(b, "classTime").compareTo(str(a, "classTime")));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : list) out.add(classInfo(c));
            return CampusServer.page(out, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        }));
        s.route("app/studentClassroom/getClassroomStep", true, sync(s, r -> steps(classroom(s, r.param("classroomId")))));
        s.route("app/studentCourse/joinClassroomByCode", true, sync(s, r -> {
            String code = r.param("code") == null ? "" : r.param("code").trim();
            // The code page sends "K" + the six digits, the scanner the raw text of the QR code.
            if (code.startsWith("K") || code.startsWith("k")) code = code.substring(1);
            JsonObject c = code.isEmpty() ? null : s.find("classrooms", "code", code);
            if (c == null) throw new ApiError(5001, "课程码无效，请核对后重新输入");
            if (isStudent(c, r.userId())) throw new ApiError(5001, "您已加入该课堂");
            if (str(c, "classStatus").equals(String.valueOf(CLASS_ENDED))) throw new ApiError(5001, "该课堂已下课");
            c.getAsJsonArray("students").add(r.userId());
            // Joining a classroom also makes the student a member of its course.
            JsonObject course = s.find("courses", "subjectId", str(c, "subjectId"));
            if (course != null && !contains(arr(course, "students"), r.userId())) arr(course, "students").add(r.userId());
            JsonObject subject = new JsonObject();
            subject.add("courseId", c.get("courseId"));
            subject.add("subjectId", c.get("subjectId"));
            subject.add("subjectName", c.get("subjectName"));
            subject.addProperty("ifJoin", 1);
            JsonObject info = new JsonObject();
            info.add("id", c.get("id"));
            info.add("name", c.get("courseName"));
            info.add("courseId", c.get("courseId"));
            info.add("courseName", c.get("courseName"));
            info.add("classStatus", c.get("classStatus"));
            info.add("catalogId", c.get("catalogId"));
            JsonObject entry = new JsonObject();
            entry.add("classInfo", info);
            entry.add("steps", steps(c));
            JsonArray classList = new JsonArray();
            classList.add(entry);
            JsonObject rp = new JsonObject();
            rp.add("subject", subject);
            rp.add("classList", classList);
            return rp;
        }));
        s.route("app/studentCourse/joinClassroomSendNews", true, sync(s, r -> {
            JsonObject c = classroom(s, r.param("classroomId"));
            JsonObject step = step(c, r.param("stepId"));
            JsonObject e = new JsonObject();
            e.addProperty("studentId", r.userId());
            e.add("stepId", step.get("id"));
            e.addProperty("time", now());
            arr(c, "entries").add(e);
            return null;
        }));

        // ---- class activities ----
        s.route("app/studentClassroom/getClassroomActivity", true, sync(s, r -> {
            JsonObject c = classroom(s, r.param("classroomId"));
            String stepId = r.param("stepId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(c, "activities")) {
                JsonObject a = e.getAsJsonObject();
                if (stepId == null || stepId.equals(str(a, "stepId"))) list.add(a);
            }
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonObject a : list) out.add(actInfo(c, a, r.userId()));
            return out;
        }));
        // true = the student has not taken part yet and gets the sign / answer dialog.
        s.route("app/studentClassroom/isParticipateInActivities", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            return !joined(a, userParam(r, "studentId"));
        }));
        s.route("app/studentClassroom/studentParticipationActivities", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            String uid = r.userId();
            int type = a.get("activityType").getAsInt();
            String result = r.param("activityResult") == null ? "" : r.param("activityResult");
            if (ended(a)) throw new ApiError(5001, type == ACT_SIGN ? "签到失败，活动已结束" : "活动已结束");
            JsonObject results = obj(a, "results");
            if (type == ACT_VOTE) {
                if (results.has(uid)) throw new ApiError(5001, "您已投过票");
                List<JsonObject> chosen = voteChoice(a, result);
                if (chosen.isEmpty()) throw new ApiError(5001, "请选择投票选项");
                if (chosen.size() > 1 && !"4".equals(str(a, "ruleType"))) throw new ApiError(5001, "该投票只能选择一项");
            } else if (type == ACT_ANSWER || type == ACT_PICK || type == ACT_GROUP) {
                throw new ApiError(5001, "该活动不能这样参与");
            } else if (type == ACT_SIGN && results.has(uid)) {
                return null;
            }
            results.addProperty(uid, result);
            obj(a, "resultTimes").addProperty(uid, now());
            return null;
        }));
        s.route("app/studentClassroom/robAnswer", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            if (a.get("activityType").getAsInt() != ACT_ANSWER) throw new ApiError(5001, "该活动不是抢答");
            JsonArray answers = arr(a, "answers");
            String uid = r.userId();
            if (!contains(answers, uid)) {
                if (ended(a)) throw new ApiError(-2, "抢答已结束");
                int allNum = a.has("allNum") ? a.get("allNum").getAsInt() : 1;
                if (answers.size() >= allNum) throw new ApiError(-1, "手慢了，抢答名额已满");
                answers.add(uid);
            }
            return responders(s, a);
        }));
        s.route("app/studentClassroom/robAnswerPage", true, sync(s, r -> responders(s, activity(s, r.param("activityId"))[1])));
        s.route("app/studentClassroom/getChooseStudent", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            if (!a.has("picked") || a.get("picked").isJsonNull()) throw new ApiError(5001, "老师还未选人");
            return studentInfo(s, a.get("picked").getAsString());
        }));
        s.route("app/studentClassroom/getMyGroup", true, sync(s, r -> {
            JsonObject[] ca = activity(s, r.param("activityId"));
            JsonObject a = ca[1];
            String uid = r.userId();
            for (JsonElement e : arr(a, "groups")) {
                JsonObject g = e.getAsJsonObject();
                if (contains(g.getAsJsonArray("students"), uid)) return groupRp(s, ca[0], a, g);
            }
            throw new ApiError(5001, "暂未分组");
        }));
        s.route("app/studentClassroom/getDiscussionDetails", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            JsonObject rp = new JsonObject();
            rp.add("activityName", a.get("activityName"));
            rp.addProperty("activityDesc", str(a, "activityDesc"));
            JsonObject results = obj(a, "results");
            rp.add("activityResult", results.get(r.userId()));
            rp.add("fileIds", discussionImages(s, a));
            return rp;
        }));
        s.route("app/studentClassroom/saveDiscussionPoints", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            if (a.get("activityType").getAsInt() != ACT_DISCUSS) throw new ApiError(5001, "该活动不是讨论");
            if (ended(a)) throw new ApiError(5001, "讨论已结束");
            String text = r.param("activityResult");
            if (text == null || text.trim().isEmpty()) throw new ApiError(5001, "请输入讨论内容");
            obj(a, "results").addProperty(r.userId(), text);
            obj(a, "resultTimes").addProperty(r.userId(), now());
            return null;
        }));
        s.route("app/studentClassroom/votingList", true, sync(s, r -> {
            JsonObject a = activity(s, r.param("activityId"))[1];
            if (a.get("activityType").getAsInt() != ACT_VOTE) throw new ApiError(5001, "该活动不是投票");
            JsonObject results = obj(a, "results");
            String uid = userParam(r, "studentId");
            List<JsonObject> mine = results.has(uid) ? voteChoice(a, results.get(uid).getAsString()) : new ArrayList<>();
            JsonArray options = new JsonArray();
            for (JsonElement e : arr(a, "options")) {
                JsonObject o = e.getAsJsonObject();
                boolean voted = mine.contains(o);
                JsonObject out = new JsonObject();
                out.add("num", o.get("num"));
                out.add("option", o.get("option"));
                out.addProperty("isSelection", voted ? 1 : 0);
                out.addProperty("isSelected", voted);
                out.addProperty("isVoted", voted);
                options.add(out);
            }
            JsonObject rp = new JsonObject();
            rp.add("activityName", a.get("activityName"));
            rp.addProperty("activityDesc", str(a, "activityDesc"));
            rp.addProperty("ruleType", str(a, "ruleType").isEmpty() ? "2" : str(a, "ruleType"));
            rp.add("votingList", options);
            return rp;
        }));

        // ---- classroom resources ----
        s.route("app/studentClassroom/getClassroomResource", true, sync(s, r -> {
            JsonObject c = classroom(s, r.param("classroomId"));
            String stepId = r.param("stepId");
            String uid = r.userId();
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(c, "resources")) {
                JsonObject res = e.getAsJsonObject();
                if (stepId != null && !stepId.equals(str(res, "stepId"))) continue;
                out.add(resInfo(s, res, uid));
            }
            return out;
        }));

        // ---- the teacher ----
        s.teacherAction("startActivity", sync(s, r -> {
            JsonObject c = classroom(s, r.param("classroomId"));
            int type = r.intParam("activityType", -1);
            if (type < 0 || type >= ACT_NAMES.length) throw new ApiError(400, "activityType must be 0..8");
            JsonObject step = r.param("stepId") != null ? step(c, r.param("stepId")) : defaultStep(c);
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId("act"));
            a.add("stepId", step.get("id"));
            a.addProperty("activityType", type);
            a.addProperty("activityName", r.param("activityName") != null ? r.param("activityName") : ACT_NAMES[type]);
            a.addProperty("activityDesc", r.param("activityDesc") != null ? r.param("activityDesc") : "");
            a.addProperty("activityStatus", ACT_RUNNING);
            a.addProperty("beginTime", now());
            a.addProperty("endTime", "");
            a.addProperty("ifScore", r.intParam("ifScore", 0));
            a.addProperty("score", r.intParam("score", 0));
            a.add("results", new JsonObject());
            if (type == ACT_ANSWER) {
                a.addProperty("allNum", r.intParam("allNum", 3));
                a.add("answers", new JsonArray());
            } else if (type == ACT_VOTE) {
                a.addProperty("ruleType", r.param("ruleType") != null ? r.param("ruleType") : "2");
                JsonArray options = new JsonArray();
                JsonArray given = r.body.has("options") && r.body.get("options").isJsonArray() ? r.body.getAsJsonArray("options") : null;
                int n = given != null ? given.size() : 4;
                for (int i = 0; i < n; i++) {
                    JsonObject o = new JsonObject();
                    String num = String.valueOf((char) ('A' + i));
                    o.addProperty("num", num);
                    o.addProperty("option", given != null ? given.get(i).getAsString() : "选项" + num);
                    options.add(o);
                }
                a.add("options", options);
            } else if (type == ACT_DISCUSS) {
                a.addProperty("imageCount", r.intParam("imageCount", 0));
            }
            arr(c, "activities").add(a);
            JsonObject msg = new JsonObject();
            msg.addProperty("status", String.valueOf(ACT_RUNNING));
            msg.addProperty("activityType", String.valueOf(type));
            msg.addProperty("beginTime", str(a, "beginTime"));
            msg.addProperty("allNum", String.valueOf(type == ACT_ANSWER ? a.get("allNum").getAsInt() : arr(c, "students").size()));
            msg.addProperty("activityName", str(a, "activityName"));
            JsonObject body = new JsonObject();
            body.add("qIds", qIds(c, a));
            body.add("msg", msg);
            JsonObject rp = new JsonObject();
            rp.add("activityId", a.get("id"));
            rp.add("classroomId", c.get("id"));
            rp.add("stepId", a.get("stepId"));
            rp.addProperty("pushed", push(s, c, "begin", body));
            return rp;
        }));
        s.teacherAction("endActivity", sync(s, r -> {
            JsonObject[] ca = activity(s, r.param("activityId"));
            JsonObject c = ca[0];
            JsonObject a = ca[1];
            end(a);
            // The app declares "close" for a finished activity (PushType.FinishAct) but does not act
            // on it; the students see the end on their next refresh.
            JsonObject msg = new JsonObject();
            msg.addProperty("status", String.valueOf(ACT_ENDED));
            msg.addProperty("activityType", str(a, "activityType"));
            msg.addProperty("beginTime", str(a, "beginTime"));
            msg.addProperty("allNum", String.valueOf(arr(c, "students").size()));
            msg.addProperty("activityName", str(a, "activityName"));
            JsonObject body = new JsonObject();
            body.add("qIds", qIds(c, a));
            body.add("msg", msg);
            JsonObject rp = new JsonObject();
            rp.add("activityId", a.get("id"));
            rp.addProperty("activityStatus", ACT_ENDED);
            rp.addProperty("pushed", push(s, c, "close", body));
            return rp;
        }));
        s.teacherAction("pickStudent", sync(s, r -> {
            JsonObject[] ca = activity(s, r.param("activityId"));
            JsonObject c = ca[0];
            JsonObject a = ca[1];
            if (a.get("activityType").getAsInt() != ACT_PICK) throw new ApiError(400, "not a random-pick activity");
            if (ended(a)) throw new ApiError(400, "activity has ended");
            JsonArray students = arr(c, "students");
            if (students.size() == 0) throw new ApiError(400, "classroom has no students");
            JsonArray history = arr(a, "pickedHistory");
            String sid = r.param("studentId");
            if (sid == null || sid.isEmpty()) {
                List<String> left = new ArrayList<>();
                for (JsonElement e : students) if (!contains(history, e.getAsString())) left.add(e.getAsString());
                if (left.isEmpty()) for (JsonElement e : students) left.add(e.getAsString());
                sid = left.get(RANDOM.nextInt(left.size()));
            } else if (!contains(students, sid)) {
                throw new ApiError(400, "student " + sid + " is not in the classroom");
            }
            a.addProperty("picked", sid);
            if (!contains(history, sid)) history.add(sid);
            JsonObject stu = studentInfo(s, sid);
            JsonObject msg = new JsonObject();
            msg.addProperty("stuId", sid);
            msg.add("stuName", stu.get("studentName"));
            msg.addProperty("hasNum", String.valueOf(history.size()));
            msg.addProperty("noNum", String.valueOf(Math.max(0, students.size() - history.size())));
            msg.add("avatarUrl", stu.get("studentPortrait"));
            JsonObject body = new JsonObject();
            body.add("qIds", qIds(c, a));
            body.add("msg", msg);
            JsonObject rp = new JsonObject();
            rp.add("activityId", a.get("id"));
            rp.addProperty("studentId", sid);
            rp.add("studentName", stu.get("studentName"));
            rp.addProperty("pushed", push(s, c, "choose", body));
            return rp;
        }));
        s.teacherAction("formGroups", sync(s, r -> {
            JsonObject[] ca = activity(s, r.param("activityId"));
            JsonObject c = ca[0];
            JsonObject a = ca[1];
            if (a.get("activityType").getAsInt() != ACT_GROUP) throw new ApiError(400, "not a group activity");
            if (ended(a)) throw new ApiError(400, "activity has ended");
            int size = Math.max(1, r.intParam("size", 2));
            List<String> students = new ArrayList<>();
            for (JsonElement e : arr(c, "students")) students.add(e.getAsString());
            Collections.shuffle(students, RANDOM);
            JsonArray groups = new JsonArray();
            for (int i = 0; i < students.size(); i += size) {
                JsonObject g = new JsonObject();
                g.addProperty("id", s.newId("grp"));
                g.addProperty("groupName", (groups.size() + 1) + "组");
                g.addProperty("score", 0);
                g.addProperty("createTime", now());
                JsonArray members = new JsonArray();
                for (String id : students.subList(i, Math.min(students.size(), i + size))) members.add(id);
                g.add("students", members);
                groups.add(g);
            }
            a.add("groups", groups);
            JsonObject body = new JsonObject();
            body.add("qIds", qIds(c, a));
            JsonObject rp = new JsonObject();
            rp.add("activityId", a.get("id"));
            rp.add("groups", groups);
            rp.addProperty("pushed", push(s, c, "group", body));
            return rp;
        }));
        s.teacherAction("setClassStatus", sync(s, r -> {
            JsonObject c = classroom(s, r.param("classroomId"));
            int status = r.intParam("classStatus", -1);
            if (status < 0 || status > CLASS_ENDED) throw new ApiError(400, "classStatus must be 0..3");
            c.addProperty("classStatus", status);
            // Class over: whatever still runs ends with it. (No push: the app has no frame for it.)
            if (status == CLASS_ENDED) for (JsonElement e : arr(c, "activities")) end(e.getAsJsonObject());
            return classInfo(c);
        }));
    }

    // ---- helpers ----

    /** Runs the handler under the server's lock, after bringing the seeded class times to today. */
    private static Handler sync(CampusServer s, Handler h) {
        return r -> {
            synchronized (s) {
                refreshTimes(s);
                return h.handle(r);
            }
        };
    }

    /** A seeded classroom may say dayOffset/startTime instead of a fixed date, so "today" stays today. */
    private static void refreshTimes(CampusServer s) {
        for (JsonObject c : classrooms(s)) {
            if (c.has("dayOffset")) c.addProperty("classTime", day(c.get("dayOffset").getAsInt()) + " " + str(c, "startTime"));
        }
    }

    private static List<JsonObject> classrooms(CampusServer s) {
        return s.where("classrooms", "id", null);
    }

    private static JsonObject classroom(CampusServer s, String id) {
        if (id == null) throw new ApiError(5001, "缺少课堂id");
        JsonObject c = s.find("classrooms", "id", id);
        if (c == null) throw new ApiError(404, "课堂不存在");
        return c;
    }

    /** {classroom, activity} for an activity id. */
    private static JsonObject[] activity(CampusServer s, String id) {
        if (id != null) {
            for (JsonObject c : classrooms(s)) {
                for (JsonElement e : arr(c, "activities")) {
                    if (id.equals(str(e.getAsJsonObject(), "id"))) return new JsonObject[]{c, e.getAsJsonObject()};
                }
            }
        }
        throw new ApiError(404, "活动不存在");
    }

    private static JsonObject step(JsonObject c, String stepId) {
        for (JsonElement e : arr(c, "steps")) {
            if (str(e.getAsJsonObject(), "id").equals(stepId)) return e.getAsJsonObject();
        }
        throw new ApiError(404, "课堂环节不存在");
    }

    /** The in-class step (displayOrder 1), else the first one. */
    private static JsonObject defaultStep(JsonObject c) {
        JsonArray steps = arr(c, "steps");
        if (steps.size() == 0) throw new ApiError(400, "classroom has no steps");
        for (JsonElement e : steps) if (e.getAsJsonObject().get("displayOrder").getAsInt() == 1) return e.getAsJsonObject();
        return steps.get(0).getAsJsonObject();
    }

    private static JsonArray steps(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(c, "steps")) list.add(e.getAsJsonObject());
        list.sort((a, b) -> a.get("displayOrder").getAsInt() - b.get("displayOrder").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject st : list) {
            JsonObject o = new JsonObject();
            o.add("id", st.get("id"));
            o.add("stepName", st.get("stepName"));
            o.add("displayOrder", st.get("displayOrder"));
            o.addProperty("stepMemo", str(st, "stepMemo"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject classInfo(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("classStatus", c.get("classStatus"));
        o.add("classTime", c.get("classTime"));
        o.add("courseName", c.get("courseName"));
        o.add("courseId", c.get("courseId"));
        o.add("subjectId", c.get("subjectId"));
        o.add("subjectName", c.get("subjectName"));
        o.add("catalogId", c.get("catalogId"));
        o.addProperty("fileId", str(c, "fileId"));
        o.addProperty("userId", str(c, "teacherId"));
        o.addProperty("userName", str(c, "teacherName"));
        o.addProperty("createTime", str(c, "createTime"));
        o.addProperty("releaseStatus", "1");
        o.addProperty("validFlag", 1);
        return o;
    }

    private static JsonObject actInfo(JsonObject c, JsonObject a, String uid) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("classroomId", c.get("id"));
        o.add("stepId", a.get("stepId"));
        o.add("activityType", a.get("activityType"));
        o.add("activityName", a.get("activityName"));
        o.addProperty("activityDesc", str(a, "activityDesc"));
        o.add("activityStatus", a.get("activityStatus"));
        o.addProperty("beginTime", str(a, "beginTime"));
        o.addProperty("endTime", str(a, "endTime"));
        o.addProperty("ifScore", a.has("ifScore") ? a.get("ifScore").getAsInt() : 0);
        JsonObject scores = obj(a, "scores");
        o.addProperty("score", scores.has(uid) ? scores.get(uid).getAsInt() : 0);
        // 0 = not taken part (the app's branches read it so), 1 = taken part.
        o.addProperty("isParticipation", joined(a, uid) ? 1 : 0);
        return o;
    }

    /** Whether the student took part: signed / answered / was picked / is in a group / submitted. */
    private static boolean joined(JsonObject a, String uid) {
        switch (a.get("activityType").getAsInt()) {
            case ACT_ANSWER:
                return contains(arr(a, "answers"), uid);
            case ACT_PICK:
                return contains(arr(a, "pickedHistory"), uid);
            case ACT_GROUP:
                for (JsonElement e : arr(a, "groups")) if (contains(e.getAsJsonObject().getAsJsonArray("students"), uid)) return true;
                return false;
            default:
                return obj(a, "results").has(uid);
        }
    }

    private static boolean ended(JsonObject a) {
        return a.get("activityStatus").getAsInt() == ACT_ENDED;
    }

    private static void end(JsonObject a) {
        if (ended(a)) return;
        a.addProperty("activityStatus", ACT_ENDED);
        a.addProperty("endTime", now());
    }

    /** The options a vote result names: option texts joined by "," (or "$"), or the nums run together. */
    private static List<JsonObject> voteChoice(JsonObject a, String result) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray options = arr(a, "options");
        for (String token : result.split("[,$]")) {
            token = token.trim();
            if (token.isEmpty()) continue;
            JsonObject hit = null;
            for (JsonElement e : options) {
                JsonObject o = e.getAsJsonObject();
                if (token.equals(str(o, "option")) || token.equals(str(o, "num"))) hit = o;
            }
            if (hit != null) {
                if (!out.contains(hit)) out.add(hit);
                continue;
            }
            // single choice sends the nums run together, e.g. "B"
            boolean any = false;
            for (JsonElement e : options) {
                String num = str(e.getAsJsonObject(), "num");
                if (!num.isEmpty() && token.contains(num)) {
                    any = true;
                    if (!out.contains(e.getAsJsonObject())) out.add(e.getAsJsonObject());
                }
            }
            if (!any) throw new ApiError(5001, "投票选项无效");
        }
        return out;
    }

    private static JsonArray responders(CampusServer s, JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(a, "answers")) {
            JsonObject u = s.find("users", "id", e.getAsString());
            JsonObject p = new JsonObject();
            p.addProperty("studentId", e.getAsString());
            p.addProperty("humanName", u == null ? e.getAsString() : str(u, "humanName"));
            p.addProperty("portraitId", u == null ? "" : str(u, "portraitId"));
            out.add(p);
        }
        return out;
    }

    private static JsonObject studentInfo(CampusServer s, String uid) {
        JsonObject u = s.find("users", "id", uid);
        String portrait = u == null ? "" : str(u, "portraitId");
        JsonObject o = new JsonObject();
        o.addProperty("studentId", uid);
        o.addProperty("studentName", u == null ? uid : str(u, "humanName"));
        o.addProperty("portraitId", portrait);
        o.addProperty("studentPortrait", portrait.isEmpty() ? "" : mediaUrl(s) + portrait);
        return o;
    }

    private static JsonObject groupRp(CampusServer s, JsonObject c, JsonObject a, JsonObject g) {
        JsonArray vos = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("students")) vos.add(studentInfo(s, e.getAsString()));
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("activityId", a.get("id"));
        o.add("classroomId", c.get("id"));
        o.add("stepId", a.get("stepId"));
        o.add("groupName", g.get("groupName"));
        o.addProperty("createTime", str(g, "createTime"));
        o.addProperty("updateTime", str(g, "createTime"));
        o.addProperty("ifScore", a.has("ifScore") ? a.get("ifScore").getAsInt() : 0);
        o.addProperty("score", g.has("score") ? g.get("score").getAsInt() : 0);
        o.addProperty("userNumber", vos.size());
        o.add("studentVos", vos);
        return o;
    }

    private static JsonObject qIds(JsonObject c, JsonObject a) {
        JsonObject q = new JsonObject();
        q.add("activityId", a.get("id"));
        q.add("courseId", c.get("courseId"));
        q.add("catalogId", c.get("catalogId"));
        q.add("classroomId", c.get("id"));
        q.add("stepId", a.get("stepId"));
        return q;
    }

    private static int push(CampusServer s, JsonObject c, String cmd, JsonObject body) {
        if (s.socket() == null) return 0;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(c, "students")) ids.add(e.getAsString());
        return s.socket().push(ids, cmd, body);
    }

    // ---- media: generated once per reset, served by media/getMedia ----

    private static String mediaUrl(CampusServer s) {
        return s.baseUrl() + "api/media/api/v1/media/getMedia/";
    }

    /** The discussion's pictures (imageCount of them), made on first need. */
    private static JsonArray discussionImages(CampusServer s, JsonObject a) {
        JsonArray ids = arr(a, "fileIds");
        boolean stale = false;
        for (JsonElement e : ids) if (!s.media.containsKey(e.getAsString())) stale = true;
        int n = a.has("imageCount") ? a.get("imageCount").getAsInt() : 0;
        if (stale || ids.size() != n) {
            ids = new JsonArray();
            for (int i = 0; i < n; i++) ids.add(s.storeMedia(png(48, 36, i % 2 == 0 ? 0x3A7BD5 : 0xF39C12)));
            a.add("fileIds", ids);
        }
        return ids;
    }

    private static JsonObject resInfo(CampusServer s, JsonObject res, String uid) {
        int type = res.get("mediaType").getAsInt();
        String suffix = str(res, "fileSuffix");
        String fileId = str(res, "fileId");
        // An item without a suffix stands for a lost file: no bytes (the app says "该资源已失效").
        if (!suffix.isEmpty() && (fileId.isEmpty() || !s.media.containsKey(fileId))) {
            fileId = s.storeMedia(content(type, str(res, "title"), str(res, "text")));
            res.addProperty("fileId", fileId);
        }
        JsonObject o = new JsonObject();
        o.add("id", res.get("id"));
        o.addProperty("fileId", fileId);
        o.addProperty("mediaType", type);
        o.addProperty("fileSuffix", suffix);
        o.addProperty("title", str(res, "title"));
        o.addProperty("resourceName", str(res, "title") + (suffix.isEmpty() ? "" : "." + suffix));
        o.addProperty("officeUrl", mediaUrl(s));
        o.addProperty("videoUrl", mediaUrl(s));
        o.addProperty("content", type == 9 ? (res.has("url") ? str(res, "url") : mediaUrl(s) + fileId) : str(res, "text"));
        o.addProperty("existLearning", contains(arr(res, "learnedBy"), uid));
        return o;
    }

    /** Tiny real content by media type: a PNG picture, a WAV tone, an HTML page, else text. */
    private static byte[] content(int mediaType, String title, String text) {
        switch (mediaType) {
            case 3:
                return png(64, 48, 0x2E86C1);
            case 4:
                return wav();
            case 9:
                return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            default:
                return (title + "\n" + text + "\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            byte[] raw = new byte[h * (1 + w * 3)];
            int p = 0;
            for (int y = 0; y < h; y++) {
                raw[p++] = 0;
                for (int x = 0; x < w; x++) {
                    boolean band = (x / 8 + y / 8) % 2 == 0;
                    int c = band ? rgb : 0xFFFFFF;
                    raw[p++] = (byte) (c >> 16);
                    raw[p++] = (byte) (c >> 8);
                    raw[p++] = (byte) c;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Half a second of a 440 Hz tone, 8 kHz 8-bit mono. */
    private static byte[] wav() {
        int n = 4000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        le(out, 36 + n, 4);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        le(out, n, 4);
        for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >>> (8 * i));
    }

    // ---- small JSON / time helpers ----

    private static String userParam(Req r, String name) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? r.userId() : v;
    }

    private static boolean isStudent(JsonObject c, String uid) {
        return contains(arr(c, "students"), uid);
    }

    private static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    private static JsonObject obj(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) o.add(name, new JsonObject());
        return o.getAsJsonObject(name);
    }

    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }
}
