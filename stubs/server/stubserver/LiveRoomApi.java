/*
 * Stand-in for the campus backend (not available here): the live-class endpoints of the
 * replacement server (my live classes, the entry check, the room's IM group, replays, my live
 * teachers), the IM relay used by the IM replacement (im/login, im/join, im/send, im/poll: group
 * text messages kept in order with sequence numbers and group membership) and the teacher's live
 * actions (change a room's status, send a live-room message to its group).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.CampusServer.ApiError;
import stubserver.CampusServer.Handler;
import stubserver.CampusServer.Req;

import static stubserver.CampusServer.contains;
import static stubserver.CampusServer.num;
import static stubserver.CampusServer.nz;
import static stubserver.CampusServer.str;
import static stubserver.CampusServer.sync;

final class LiveRoomApi {

    /** Where every media id is served (the app takes these URLs as they are). */
    private static final String MEDIA = "api/media/api/v1/media/getMedia/";

    /** LiveClassInfo.taskStatus values. */
    private static final int UN_RELEASE = 0;
    private static final int LIVE_STREAMING = 4;

    /** MyLiveClassRq.liveStatus: 3 = the rooms live now (home marquee); anything else (6: the list) = all. */
    private static final int LIST_LIVE_NOW = 3;

    /** The actions DoFloatStuUtils reads from a live-room group message {action, body: MsgBody}. */
    private static final String[] ACTIONS = {"TEXT", "JOIN_ROOM", "QUIT_ROOM", "LIVE_BEGIN", "LIVE_END", "LIVE_FORCE_END", "SHARE_END"};

    /** IM message sequence numbers: growing for the life of the JVM, so a reset never repeats one. */
    private static final AtomicLong SEQ = new AtomicLong();

    /** The IM state of each server, started afresh whenever its data is reset (a new db object). */
    private static final Map<CampusServer, Im> IM = new WeakHashMap<>();

    /** Group messages in order and group members, each with the sequence number they joined at. */
    private static final class Im {
        final JsonObject db;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Map<String, Long>> members = new HashMap<>();

        Im(JsonObject db) {
            this.db = db;
        }

        void join(String groupId, String userId) {
            Map<String, Long> m = members.get(groupId);
            if (m == null) members.put(groupId, m = new LinkedHashMap<>());
            if (!m.containsKey(userId)) m.put(userId, SEQ.get());
        }

        JsonObject send(String groupId, String sender, String text) {
            join(groupId, sender);
            JsonObject msg = new JsonObject();
            msg.addProperty("seq", SEQ.incrementAndGet());
            msg.addProperty("msgID", UUID.randomUUID().toString());
            msg.addProperty("groupId", groupId);
            msg.addProperty("sender", sender);
            msg.addProperty("text", text);
            msg.addProperty("timestamp", System.currentTimeMillis() / 1000);
            messages.add(msg);
            return msg;
        }
    }

    private LiveRoomApi() {
    }

    static void register(CampusServer s) {
        // ---- live classes ----
        s.route("live/liveRoom/getStudentLiveRoomList", true, sync(s, r -> {
            String uid = r.userId();
            int liveStatus = r.intParam("liveStatus", 0);
            String subjectId = nz(r.param("subjectId"));
            String taskName = nz(r.param("taskName"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject room : s.where("liveRooms", null, null)) {
                int status = num(room, "taskStatus");
                if (!contains(arr(room, "students"), uid) || status == UN_RELEASE) continue;
                if (liveStatus == LIST_LIVE_NOW && status != LIVE_STREAMING) continue;
                if (!subjectId.isEmpty() && !subjectId.equals(str(room, "subjectId"))) continue;
                if (!taskName.isEmpty() && !str(room, "taskName").contains(taskName)) continue;
                list.add(room);
            }
            list.sort((a, b) -> str(b, "taskStartTime").compareTo(str(a, "taskStartTime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : list) out.add(liveClassInfo(s, room));
            return CampusServer.page(out, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        }));
        s.route("live/liveRoom/verificationLive", true, sync(s, r -> {
            JsonObject room = myRoom(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("initiator", str(room, "initiator"));
            o.addProperty("playbackSupported", num(room, "playbackSupported"));
            o.addProperty("taskStatus", num(room, "taskStatus"));
            return o;
        }));
        s.route("live/liveRoom/getGroupId", true, sync(s, r -> {
            JsonObject room = myRoom(s, r);
            String roomId = r.param("roomId");
            if (roomId != null && !roomId.isEmpty() && !roomId.equals(str(room, "roomId"))) {
                throw new ApiError(7002, "直播间不存在");
            }
            String groupId = str(room, "groupId");
            // Asking for the group puts the user in it: the IM relay then hands them its messages.
            im(s).join(groupId, r.userId());
            // ... and makes its teacher one of the user's live teachers (the "watched" list).
            JsonObject teacher = s.find("teachers", "teacherId", str(room, "teacherId"));
            if (teacher != null && !contains(arr(teacher, "students"), r.userId())) {
                if (!teacher.has("students") || !teacher.get("students").isJsonArray()) teacher.add("students", new JsonArray());
                teacher.getAsJsonArray("students").add(r.userId());
            }
            JsonObject o = new JsonObject();
            o.addProperty("groupId", groupId);
            return o;
        }));
        s.route("live/liveRoom/getVideoList", true, sync(s, r -> {
            JsonObject room = myRoom(s, r);
            JsonObject replay = s.find("replays", "id", str(room, "id"));
            // Nothing to watch before the recording is transcoded.
            return replay == null || num(replay, "transcodingStatus") == 0 ? new JsonArray() : videos(s, replay);
        }));
        s.route("live/liveRoom/getLiveTaskByteacher", true, sync(s, r -> {
            String uid = r.userId();
            String teacherId = nz(r.param("teacherId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rp : s.where("replays", "teacherId", teacherId)) {
                if (contains(arr(rp, "students"), uid)) list.add(rp);
            }
            list.sort((a, b) -> str(b, "taskStartTime").compareTo(str(a, "taskStartTime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : list) out.add(replayInfo(s, rp));
            return CampusServer.page(out, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        }));
        s.route("app/studentCourse/getAllTeacherByStudent", true, sync(s, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.where("teachers", null, null)) {
                if (!contains(arr(t, "students"), r.userId())) continue;
                JsonObject o = new JsonObject();
                o.addProperty("teacherId", str(t, "teacherId"));
                o.addProperty("teacherName", str(t, "teacherName"));
                o.addProperty("userDesc", str(t, "userDesc"));
                out.add(o);
            }
            return out;
        }));

        // ---- the IM relay (its own login, no app token) ----
        s.route("im/login", false, sync(s, r -> {
            String uid = need(r, "userId");
            im(s);
            JsonObject o = new JsonObject();
            o.addProperty("userId", uid);
            o.addProperty("seq", SEQ.get());
            return o;
        }));
        s.route("im/join", false, sync(s, r -> {
            im(s).join(need(r, "groupId"), need(r, "userId"));
            return null;
        }));
        s.route("im/send", false, sync(s, r -> im(s).send(need(r, "groupId"), need(r, "sender"), need(r, "text"))));
        s.route("im/poll", false, sync(s, r -> {
            Im im = im(s);
            String uid = need(r, "userId");
            String groupId = r.param("groupId");
            if (groupId != null && !groupId.isEmpty()) im.join(groupId, uid);
            String after = r.param("after");
            long from = after == null || after.isEmpty() ? SEQ.get() : Long.parseLong(after);
            JsonArray out = new JsonArray();
            for (JsonObject m : im.messages) {
                long seq = m.get("seq").getAsLong();
                Map<String, Long> members = im.members.get(str(m, "groupId"));
                Long joined = members == null ? null : members.get(uid);
                if (seq > from && joined != null && seq > joined && !str(m, "sender").equals(uid)) out.add(m);
            }
            JsonObject o = new JsonObject();
            o.addProperty("seq", Math.max(from, SEQ.get()));
            o.add("messages", out);
            return o;
        }));

        // ---- teacher actions ----
        // {liveTaskId, taskStatus[, initiator]}: the room's status (and "APP"/"WEB") from now on.
        s.teacherAction("liveStatus", sync(s, r -> {
            JsonObject room = s.need("liveRooms", "id", nz(r.param("liveTaskId")));
            String status = r.param("taskStatus");
            if (status == null || status.isEmpty()) throw new ApiError(400, "taskStatus is required");
            room.addProperty("taskStatus", Integer.parseInt(status));
            String initiator = r.param("initiator");
            if (initiator != null && !initiator.isEmpty()) room.addProperty("initiator", initiator);
            return liveClassInfo(s, room);
        }));
        // {liveTaskId, action, text[, userId]}: a message from the teacher (or about userId) to the room's group.
        s.teacherAction("liveMessage", sync(s, r -> {
            JsonObject room = s.need("liveRooms", "id", nz(r.param("liveTaskId")));
            String action = nz(r.param("action"));
            boolean known = false;
            for (String a : ACTIONS) known |= a.equals(action);
            if (!known) throw new ApiError(400, "unknown action " + action);
            String text = r.param("text");
            if (text == null && "LIVE_BEGIN".equals(action)) text = str(room, "initiator");
            JsonObject user = new JsonObject();
            String who = r.param("userId");
            JsonObject student = who == null ? null : s.find("users", "id", who);
            if (student != null) {
                user.addProperty("id", who);
                user.addProperty("humanName", str(student, "humanName"));
                user.addProperty("portraitId", str(student, "portraitId"));
            } else {
                user.addProperty("id", str(room, "teacherId"));
                user.addProperty("humanName", str(room, "teacherName"));
                user.addProperty("portraitId", "");
            }
            JsonObject body = new JsonObject();
            body.addProperty("text", nz(text));
            body.add("user", user);
            JsonObject msg = new JsonObject();
            msg.addProperty("action", action);
            msg.add("body", body);
            return im(s).send(str(room, "groupId"), str(room, "teacherId"), CampusServer.GSON.toJson(msg));
        }));
    }

    /** LiveClassInfo as the app reads it. */
    private static JsonObject liveClassInfo(CampusServer s, JsonObject room) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "initiator", "liveTaskNotice", "roomId", "taskEndTime", "taskExplain",
                "taskName", "taskStartTime", "teacherName", "teacherId"}) {
            o.addProperty(k, str(room, k));
        }
        o.addProperty("livePic", picture(s, str(room, "picId")));
        o.addProperty("playbackSupported", num(room, "playbackSupported") == 1);
        o.addProperty("roomStatus", num(room, "taskStatus") == LIVE_STREAMING ? 1 : 0);
        o.addProperty("taskStatus", num(room, "taskStatus"));
        JsonObject replay = s.find("replays", "id", str(room, "id"));
        o.addProperty("transcodingStatus", replay == null ? 0 : num(replay, "transcodingStatus"));
        o.add("subjectList", new JsonArray());
        return o;
    }

    /** LiveReplayInfo as the app reads it. */
    private static JsonObject replayInfo(CampusServer s, JsonObject rp) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "taskEndTime", "taskName", "taskStartTime", "teacherName"}) {
            o.addProperty(k, str(rp, k));
        }
        o.addProperty("livePic", picture(s, str(rp, "picId")));
        o.addProperty("transcodingStatus", num(rp, "transcodingStatus"));
        o.add("liveVideoListVo", videos(s, rp));
        return o;
    }

    /** The replay's videos (LiveVideoListVoBean), each served from the media store. */
    private static JsonArray videos(CampusServer s, JsonObject rp) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(rp, "videos")) {
            JsonObject v = e.getAsJsonObject();
            String fileId = str(v, "fileId");
            s.media.computeIfAbsent(fileId, k -> mp4(k, num(v, "duration")));
            JsonObject o = new JsonObject();
            o.addProperty("coverImg", picture(s, str(rp, "picId")));
            o.addProperty("teacherName", str(rp, "teacherName"));
            o.addProperty("duration", num(v, "duration"));
            o.addProperty("title", str(rp, "taskName") + i++);
            o.addProperty("videoUrl", s.baseUrl() + MEDIA + fileId);
            out.add(o);
        }
        return out;
    }

    private static String picture(CampusServer s, String id) {
        if (id.isEmpty()) return "";
        s.media.computeIfAbsent(id, k -> CourseApi.png(k, 320, 180));
        return s.baseUrl() + MEDIA + id;
    }

    /**
     * A minimal MP4 standing for a recording: an ftyp box, a moov box holding only the movie
     * header (mvhd: time scale 1000, the recording's duration in ms) and an mdat with no frames.
     */
    private static byte[] mp4(String id, long durationMs) {
        byte[] name = id.getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 108 + 8 + name.length);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        b.putInt(1000).putInt((int) durationMs).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        b.putInt(8 + name.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(name);
        return b.array();
    }

    /** The room named by liveTaskId, if the user is one of its students. */
    private static JsonObject myRoom(CampusServer s, Req r) {
        JsonObject room = s.need("liveRooms", "id", nz(r.param("liveTaskId")));
        if (!contains(arr(room, "students"), r.userId()) || num(room, "taskStatus") == UN_RELEASE) {
            throw new ApiError(7001, "您不在该直播的学生名单中");
        }
        return room;
    }

    private static Im im(CampusServer s) {
        Im im = IM.get(s);
        if (im == null || im.db != s.db) {
            im = new Im(s.db);
            IM.put(s, im);
        }
        return im;
    }

    private static String need(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, name + " is required");
        return v;
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}
