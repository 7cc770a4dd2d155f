/*
 * Stand-in for the campus backend (not available here): the "my notes" endpoints of the
 * replacement server (list a folder, add, update and remove notes and folders).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.CampusServer.ApiError;
import stubserver.CampusServer.Handler;
import stubserver.CampusServer.Req;

import static stubserver.CampusServer.now;
import static stubserver.CampusServer.num;
import static stubserver.CampusServer.nz;
import static stubserver.CampusServer.str;
import static stubserver.CampusServer.sync;

final class NotesApi {

    /** NotesInfo.noteType: 0 folder, 1 note (NotesListAdapter.TYPE_FOLDER / TYPE_NOTES). */
    private static final int FOLDER = 0;
    private static final int NOTE = 1;
    /** The parent id of the top level (NotesListFragment's root dirId). */
    private static final String ROOT = "0";

    /** The prefix of the media ids in the seed's notes. */
    private static final String SEED_MEDIA = "note-";

    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern BREAK = Pattern.compile(
            "<br\\s*/?>|</(?:div|p|li|h\\d)\\s*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]*>", Pattern.DOTALL);
    private static final Pattern ENTITY = Pattern.compile("&(#x?[0-9a-fA-F]+|[a-zA-Z]+);");

    private NotesApi() {
    }

    static void register(CampusServer s) {
        s.route("app/studentClassroom/getMyNotes", true, sync(s, r -> {
            String uid = r.userId();
            String pid = parent(r.param("pid"));
            String order = r.param("orderDescfield");
            final String field = "note_name".equals(order) ? "noteName" : "create_time".equals(order) ? "createTime" : "updateTime";
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject n : s.where("notes", "userId", uid)) {
                if (parent(str(n, "pid")).equals(pid)) mine.add(n);
            }
            // Descending by the asked field; among equal values the one stored later first.
            final JsonArray all = s.arr("notes");
            mine.sort(Comparator.comparing((JsonObject n) -> str(n, field))
                    .thenComparingInt(n -> indexOf(all, n)).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : mine) out.add(info(s, n));
            return CampusServer.page(out, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        }));
        s.route("app/studentClassroom/addMyNotes", true, sync(s, r -> {
            String uid = r.userId();
            int type = r.intParam("noteType", NOTE);
            if (type != FOLDER && type != NOTE) throw new ApiError(6001, "笔记类型错误");
            String name = nz(r.param("noteName")).trim();
            if (type == FOLDER && name.isEmpty()) throw new ApiError(6002, "文件夹名称不能为空");
            String pid = parent(r.param("pid"));
            JsonObject folder = ROOT.equals(pid) ? null : folder(s, pid, uid);
            String courseId = nz(r.param("courseId"));
            if (courseId.isEmpty() && folder != null) courseId = str(folder, "courseId");
            String time = now();
            JsonObject n = new JsonObject();
            n.addProperty("id", s.newId("note"));
            n.addProperty("userId", uid);
            n.addProperty("noteType", type);
            n.addProperty("noteName", name);
            n.addProperty("noteContent", type == FOLDER ? "" : nz(r.param("noteContent")));
            n.addProperty("pid", pid);
            n.addProperty("courseId", courseId);
            n.addProperty("subjectName", nz(r.param("subjectName")));
            n.add("noteAudioList", type == FOLDER ? new JsonArray() : audios(r));
            n.addProperty("createTime", time);
            n.addProperty("updateTime", time);
            s.arr("notes").add(n);
            if (folder != null) folder.addProperty("updateTime", time);
            return info(s, n);
        }));
        s.route("app/studentClassroom/updateMyNotes", true, sync(s, r -> {
            JsonObject n = own(s, r.param("id"), r.userId());
            if (r.param("noteName") != null) n.addProperty("noteName", r.param("noteName").trim());
            if (num(n, "noteType") == NOTE) {
                if (r.param("noteContent") != null) n.addProperty("noteContent", r.param("noteContent"));
                if (r.body.has("noteAudioList")) n.add("noteAudioList", audios(r));
                if (r.param("courseId") != null && !r.param("courseId").isEmpty()) n.addProperty("courseId", r.param("courseId"));
            }
            n.addProperty("updateTime", now());
            return info(s, n);
        }));
        s.route("app/studentClassroom/removeMyNotes", true, sync(s, r -> {
            JsonObject n = own(s, r.param("noteId"), r.userId());
            remove(s, n);
            return null;
        }));
    }

    /** NotesInfo as the app reads it, with noteContentDetail taken from the HTML and the audio list. */
    private static JsonObject info(CampusServer s, JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "courseId", "createTime", "updateTime", "noteName", "noteContent"}) {
            o.addProperty(k, str(n, k));
        }
        o.addProperty("noteType", num(n, "noteType"));
        String html = str(n, "noteContent");
        JsonObject d = new JsonObject();
        d.addProperty("textContent", text(html));
        JsonArray imgs = new JsonArray();
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            String src = entities(m.group(2));
            imgs.add(src);
            seedMedia(s, src.substring(src.lastIndexOf('/') + 1), false);
        }
        d.add("imgList", imgs);
        JsonArray voices = new JsonArray();
        JsonElement list = n.get("noteAudioList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("fileId", str(a, "fileId"));
                v.addProperty("url", str(a, "url"));
                v.addProperty("duration", a.has("duration") && !a.get("duration").isJsonNull() ? a.get("duration").getAsLong() : 0L);
                voices.add(v);
                seedMedia(s, str(a, "fileId"), true);
            }
        }
        d.add("voiceList", voices);
        o.add("noteContentDetail", d);
        return o;
    }

    /** The seed notes' pictures and recordings (ids "note-…") are served like uploads. */
    private static void seedMedia(CampusServer s, String id, boolean audio) {
        if (id.startsWith(SEED_MEDIA)) s.media.computeIfAbsent(id, k -> audio ? CourseApi.wav() : CourseApi.png(k, 240, 180));
    }

    /** The plain text of the HTML: line breaks for breaks and block ends, no tags, entities decoded. */
    private static String text(String html) {
        String t = BREAK.matcher(html).replaceAll("\n");
        t = TAG.matcher(t).replaceAll("");
        return entities(t).replace('\u00A0', ' ').trim();
    }

    private static String entities(String t) {
        Matcher m = ENTITY.matcher(t);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r;
            if (e.startsWith("#x") || e.startsWith("#X")) r = String.valueOf(Character.toChars(Integer.parseInt(e.substring(2), 16)));
            else if (e.startsWith("#")) r = String.valueOf(Character.toChars(Integer.parseInt(e.substring(1))));
            else if (e.equals("amp")) r = "&";
            else if (e.equals("lt")) r = "<";
            else if (e.equals("gt")) r = ">";
            else if (e.equals("quot")) r = "\"";
            else if (e.equals("apos")) r = "'";
            else if (e.equals("nbsp")) r = "\u00A0";
            else r = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The audio list the app sends (AudioLocalInfo: fileId, url, duration). */
    private static JsonArray audios(Req r) {
        JsonArray out = new JsonArray();
        JsonElement e = r.body.get("noteAudioList");
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement a : e.getAsJsonArray()) {
            if (!a.isJsonObject()) continue;
            JsonObject in = a.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("fileId", str(in, "fileId"));
            v.addProperty("url", str(in, "url"));
            v.addProperty("duration", in.has("duration") && !in.get("duration").isJsonNull() ? in.get("duration").getAsLong() : 0L);
            out.add(v);
        }
        return out;
    }

    /** A note or folder of this user, else 404. */
    private static JsonObject own(CampusServer s, String id, String uid) {
        JsonObject n = s.need("notes", "id", nz(id));
        if (!str(n, "userId").equals(uid)) throw new ApiError(404, "数据不存在");
        return n;
    }

    private static JsonObject folder(CampusServer s, String id, String uid) {
        JsonObject f = own(s, id, uid);
        if (num(f, "noteType") != FOLDER) throw new ApiError(6003, "目标不是文件夹");
        return f;
    }

    /** Removes a note, or a folder with everything under it. */
    private static void remove(CampusServer s, JsonObject n) {
        if (num(n, "noteType") == FOLDER) {
            for (JsonObject c : s.where("notes", "pid", str(n, "id"))) remove(s, c);
        }
        s.arr("notes").remove(n);
    }

    private static String parent(String pid) {
        return pid == null || pid.isEmpty() ? ROOT : pid;
    }

    private static int indexOf(JsonArray a, JsonObject o) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == o) return i;
        }
        return -1;
    }
}
