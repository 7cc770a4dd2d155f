/*
 * Stand-in for the campus backend (not available here): a small working replacement of the app's
 * server on 127.0.0.1. It serves the XzgApi/LiveApi endpoints in the app's envelope
 * {code, message, result, tipMsg} from a seed data file (seed.json beside this file, or the file
 * named by the system property campus.seed) and from what the app sends, keeps everything in
 * memory, and takes the teacher's actions through POST /teacher/{action}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CampusServer {

    /** One endpoint: returns the envelope's result (null is fine) or throws ApiError. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error envelope: code != 0 with its message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request, already decoded: query, form fields, JSON body, uploaded files, the user. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public JsonObject body = new JsonObject();
        public final List<String[]> fileNames = new ArrayList<>();
        public final List<byte[]> files = new ArrayList<>();
        public JsonObject user;

        /** A parameter from the query string, the form or the JSON body, in that order. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        public String userId() {
            return user.get("id").getAsString();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private HttpServer http;
    private PushSocket socket;
    public JsonObject db;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Handler> teacher = new LinkedHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();

    private final File seed;

    public CampusServer(File seed) throws IOException {
        this.seed = seed;
        reset();
        AccountApi.register(this);
        CourseApi.register(this);
        ClassroomApi.register(this);
        NotesApi.register(this);
        LiveRoomApi.register(this);
    }

    /** Back to the seed: the data, the tokens, the codes and the uploads. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        smsCodes.clear();
        media.clear();
        if (socket != null) socket.forgetLogins();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port); returns the base URL the app takes as campus.base. */
    public String start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        socket = new PushSocket(this);
        socket.start();
        return baseUrl();
    }

    public void stop() throws Exception {
        if (http != null) http.stop(0);
        if (socket != null) socket.stop();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public PushSocket socket() {
        return socket;
    }

    /** Registers an endpoint by its path after api/v1/; auth says whether a token is needed. */
    public void route(String path, boolean auth, Handler h) {
        routes.put(path, h);
        open.put(path, !auth);
    }

    /** Registers a teacher action, reached by POST /teacher/{name} with a JSON body. */
    public void teacherAction(String name, Handler h) {
        teacher.put(name, h);
    }

    /** Runs a teacher action directly (the launcher and the tests use it). */
    public Object teacher(String name, JsonObject args) throws Exception {
        Handler h = teacher.get(name);
        if (h == null) throw new ApiError(404, "no teacher action " + name);
        Req r = new Req();
        r.method = "POST";
        r.path = name;
        r.body = args == null ? new JsonObject() : args;
        return h.handle(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        String full = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            readBody(ex, r);
            if (full.startsWith("/teacher/")) {
                Handler h = teacher.get(full.substring("/teacher/".length()));
                if (h == null) throw new ApiError(404, "no such teacher action");
                send(ex, 200, envelope(0, "success", h.handle(r)));
                return;
            }
            int v1 = full.indexOf("/api/v1/");
            String path = v1 < 0 ? full.substring(1) : full.substring(v1 + "/api/v1/".length());
            if (path.startsWith("media/getMedia/") || path.startsWith("media/showThumbnail/")) {
                byte[] data = media.get(path.substring(path.lastIndexOf('/') + 1));
                if (data == null) {
                    send(ex, 404, "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    ex.sendResponseHeaders(200, data.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(data);
                    }
                }
                return;
            }
            Handler h = null;
            String key = null;
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (matches(e.getKey(), path, r)) {
                    h = e.getValue();
                    key = e.getKey();
                    break;
                }
            }
            if (h == null) {
                send(ex, 404, envelope(404, "no such endpoint: " + path, null));
                return;
            }
            if (!open.get(key)) {
                String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                if (uid == null) {
                    send(ex, 200, envelope(401, "登录已失效", null));
                    return;
                }
                r.user = find("users", "id", uid);
            }
            send(ex, 200, envelope(0, "success", h.handle(r)));
        } catch (ApiError e) {
            send(ex, 200, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, envelope(500, String.valueOf(e), null));
        }
    }

    /** A route key matches the path; {name} segments go into the query map. */
    private static boolean matches(String key, String path, Req r) {
        String[] k = key.split("/");
        String[] p = path.split("/");
        if (k.length != p.length) return false;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < k.length; i++) {
            if (k[i].startsWith("{")) vars.put(k[i].substring(1, k[i].length() - 1), p[i]);
            else if (!k[i].equals(p[i])) return false;
        }
        r.query.putAll(vars);
        return true;
    }

    private static byte[] envelope(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
        o.addProperty("tipMsg", code == 0 ? "" : message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        }
        byte[] data = bo.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (data.length == 0) return;
        if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(data, StandardCharsets.UTF_8), r.form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(data, type.substring(type.indexOf("boundary=") + 9), r);
        }
    }

    private static void parseMultipart(byte[] data, String boundary, Req r) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                r.fileNames.add(new String[]{name, filename});
                r.files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                r.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    // ---- the data store: the seed's collections, changed in place ----

    public JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String coll, String field, String value) {
        for (JsonElement e : arr(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public JsonObject need(String coll, String field, String value) {
        JsonObject o = find(coll, field, value);
        if (o == null) throw new ApiError(404, "数据不存在");
        return o;
    }

    public List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** A page of items as the app's ListPage {pageNum, pageSize, pages, total, startRow, endRow, data}. */
    public static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(all.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", all.size());
        p.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        p.addProperty("startRow", from);
        p.addProperty("endRow", to);
        p.add("data", data);
        return p;
    }

    public String storeMedia(byte[] data) {
        String id = newId("f");
        media.put(id, data);
        return id;
    }

    /** The last code sent to this phone (the launcher's `sms` step reads it). */
    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    public String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers the endpoint groups share ----

    /** Runs the handler under the server's lock. */
    static Handler sync(CampusServer s, Handler h) {
        return r -> {
            synchronized (s) {
                return h.handle(r);
            }
        };
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    static boolean contains(JsonArray a, String v) {
        if (a == null) return false;
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsString().equals(v)) return true;
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Standalone: java stubserver.CampusServer [port]. */
    public static void main(String[] args) throws Exception {
        CampusServer s = new CampusServer(seedFile());
        System.out.println("campus server at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    public static File seedFile() {
        return new File(System.getProperty("campus.seed", "stubs/server/seed.json"));
    }
}
