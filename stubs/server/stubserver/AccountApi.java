/*
 * Stand-in for the campus backend (not available here): account, user, verify-code, app version,
 * media upload and socket-URL endpoints of the replacement server, and the end of a user's sessions.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import stubserver.CampusServer.ApiError;
import stubserver.CampusServer.Req;

final class AccountApi {

    private AccountApi() {
    }

    static void register(CampusServer s) {
        s.route("app/user/login", false, r -> {
            JsonObject u = s.find("users", "userName", r.param("userName"));
            if (u == null || !passwordMd5(u).equals(r.param("password"))) {
                throw new ApiError(1001, "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, u.get("id").getAsString());
            JsonObject rp = new JsonObject();
            for (String k : new String[]{"id", "departmentId", "departmentName", "humanName", "roleTypeId", "unitId", "unitName", "userMark", "liveFlag"}) {
                rp.add(k, u.get(k));
            }
            rp.addProperty("token", token);
            return rp;
        });
        s.route("app/user/getUserInfo", true, r -> {
            JsonObject rp = new JsonObject();
            for (String k : new String[]{"birthday", "humanName", "portraitId", "sex", "telNum"}) {
                rp.add(k, r.user.get(k));
            }
            return rp;
        });
        // Verify codes: one per phone, printed as the SMS that would be sent.
        s.route("train/login/sendVerifyCode", false, r -> {
            String phone = r.param("phoneNum");
            if (s.find("users", "telNum", phone) == null) throw new ApiError(1002, "该手机号未绑定账号");
            return sendCode(s, phone);
        });
        s.route("train/login/sendVerifyCodeNeedToken", true, r -> sendCode(s, r.param("phoneNum")));
        s.route("train/login/verifyCode", false, r -> {
            checkCode(s, r.param("telNum"), r.param("verifyCode"), false);
            return null;
        });
        s.route("train/login/forgetPassWord", false, r -> {
            JsonObject u = s.find("users", "telNum", r.param("telNum"));
            if (u == null) throw new ApiError(1002, "该手机号未绑定账号");
            checkCode(s, r.param("telNum"), r.param("verifyCode"), true);
            u.addProperty("passwordMd5", r.param("passWordNew"));
            return null;
        });
        s.route("train/login/editPassWord", true, r -> {
            if (!passwordMd5(r.user).equals(r.param("password"))) throw new ApiError(1003, "旧密码错误");
            r.user.addProperty("passwordMd5", r.param("passwordNew"));
            return null;
        });
        s.route("train/login/editPhoneNum", true, r -> {
            checkCode(s, r.param("phoneNum"), r.param("verifyCode"), true);
            r.user.addProperty("telNum", r.param("phoneNum"));
            return null;
        });
        s.route("appVersion/getLastVersion", true, r -> {
            JsonObject v = s.db.getAsJsonObject("appVersion").deepCopy();
            v.addProperty("updateUrl", s.baseUrl() + "api/media/api/v1/media/getMedia/" + apkId(s, v));
            return v;
        });
        s.route("protocol/getUrl", true, r -> {
            JsonObject rp = new JsonObject();
            rp.addProperty("url", s.socket().url());
            return rp;
        });
        s.route("live/liveRoom/getSdkAppId", true, r -> s.db.get("liveSdk"));
        s.route("media/addMedia", true, r -> {
            if (r.files.isEmpty()) throw new ApiError(1004, "没有文件");
            return fileInfo(s, r, 0);
        });
        s.route("media/addMedias", true, r -> {
            JsonArray out = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) out.add(fileInfo(s, r, i));
            return out;
        });
        // An administrator ends a user's sessions, as a password reset does: {userName}; the
        // tokens given to that user are refused (401) from then on. Returns how many ended.
        s.teacherAction("endSessions", r -> {
            JsonObject u = s.find("users", "userName", r.param("userName"));
            if (u == null) throw new ApiError(1001, "no user " + r.param("userName"));
            int before = s.tokens.size();
            s.tokens.values().removeIf(u.get("id").getAsString()::equals);
            return before - s.tokens.size();
        });
    }

    private static String passwordMd5(JsonObject u) {
        if (!u.has("passwordMd5")) u.addProperty("passwordMd5", CampusServer.md5(u.get("password").getAsString()));
        return u.get("passwordMd5").getAsString();
    }

    private static Object sendCode(CampusServer s, String phone) {
        if (phone == null || phone.isEmpty()) throw new ApiError(1002, "请输入手机号");
        String code = s.sixDigits();
        s.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": verify code " + code);
        return null;
    }

    private static void checkCode(CampusServer s, String phone, String code, boolean use) {
        String sent = phone == null ? null : s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(1001, "验证码错误");
        if (use) s.smsCodes.remove(phone);
    }

    /** The latest version's apk, served back by id like any upload. */
    private static String apkId(CampusServer s, JsonObject v) {
        String id = "apk-" + v.get("versionCode").getAsInt();
        s.media.putIfAbsent(id, ("apk " + v.get("versionName").getAsString()).getBytes());
        return id;
    }

    private static JsonObject fileInfo(CampusServer s, Req r, int i) {
        byte[] data = r.files.get(i);
        String name = r.fileNames.get(i)[1];
        JsonObject f = new JsonObject();
        f.addProperty("id", s.storeMedia(data));
        f.addProperty("fileName", name);
        f.addProperty("fileSize", data.length);
        f.addProperty("mediaType", name.matches("(?i).*\\.(mp3|wav|aac|amr|m4a)$") ? "4" : "3");
        f.addProperty("createUserId", r.userId());
        f.addProperty("validFlag", 1);
        return f;
    }
}
