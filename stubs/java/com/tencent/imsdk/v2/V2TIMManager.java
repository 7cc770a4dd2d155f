// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): a group chat client.
// Server relay (added by srv-live): when the system property campus.base is set and relay is left at
// LOCAL_RELAY, messages go through the campus server's IM endpoints instead (see relay() and
// ServerRelay at the end); the rest of this file is unchanged.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat client: init, log a user in, send group text messages and hand incoming ones to the
 * V2TIMSimpleMsgListeners. All callbacks arrive on the main looper.
 * <p>
 * Sent messages leave through {@link #relay}. The default, {@link #LOCAL_RELAY}, delivers them in
 * this process to every other logged-in user (there are no group members to look up here, so each
 * logged-in user counts as a member of every group). Messages from outside (a server, a teacher)
 * come in through {@link #deliverGroupText(String, String, String)}.
 */
public class V2TIMManager {

    public static final int ERR_SDK_NOT_INITIALIZED = 1;
    public static final int ERR_SDK_NOT_LOGGED_IN = 2;
    public static final int ERR_INVALID_PARAMETERS = 3;

    /**
     * SEAM: the way sent group text messages travel. Replace {@link #relay} to route them through a
     * server; that server hands messages for the users here back through
     * {@link #deliverGroupText(String, String, String)}.
     */
    public interface Relay {

        /** A user has logged in on this device. */
        void login(String userId);

        /** A user has logged out on this device. */
        void logout(String userId);

        /** Carries a message a logged-in user sent; reports the outcome (from any thread). */
        void sendGroupText(V2TIMMessage message, V2TIMCallback result);
    }

    /** In-process relay: every logged-in user other than the sender receives the message. */
    public static final Relay LOCAL_RELAY = new Relay() {
        @Override
        public void login(String userId) {
        }

        @Override
        public void logout(String userId) {
        }

        @Override
        public void sendGroupText(V2TIMMessage message, V2TIMCallback result) {
            getInstance().deliverGroupText(message.groupID, message.sender, message.text);
            result.onSuccess();
        }
    };

    /** SEAM: the relay in use (see {@link Relay}). */
    public static volatile Relay relay = LOCAL_RELAY;

    /** Logged-in user id -> the message listeners of the client that logged that user in. */
    private static final Map<String, List<V2TIMSimpleMsgListener>> LOGGED_IN = new LinkedHashMap<>();

    private static V2TIMManager instance;

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;
    private volatile String loginUser;

    protected V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        String previous = loginUser;
        if (previous != null && !previous.equals(userID)) {
            unregister(previous);
        }
        loginUser = userID;
        synchronized (LOGGED_IN) {
            LOGGED_IN.put(userID, simpleMsgListeners);
        }
        relay().login(userID);
        postSuccess(callback);
    }

    public void logout(V2TIMCallback callback) {
        String user = loginUser;
        if (user != null) {
            unregister(user);
        }
        postSuccess(callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    /** Sends a text to a group through {@link #relay}; returns the message id. */
    public String sendGroupTextMessage(String text, String groupID, int priority, final V2TIMSendCallback<V2TIMMessage> callback) {
        final String sender = loginUser;
        if (sender == null) {
            postSendError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (text == null || text.isEmpty() || groupID == null || groupID.isEmpty()) {
            postSendError(callback, ERR_INVALID_PARAMETERS, "text or groupID is empty");
            return null;
        }
        final V2TIMMessage message = newMessage(groupID, sender, text);
        message.priority = priority;
        relay().sendGroupText(message, new V2TIMCallback() {
            @Override
            public void onError(final int code, final String desc) {
                postSendError(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(100);
                            callback.onSuccess(message);
                        }
                    });
                }
            }
        });
        return message.msgID;
    }

    /**
     * HOOK: a group text message arriving from outside (a server, a teacher). Every logged-in user
     * other than the sender gets it on onRecvGroupTextMessage, on the main looper. Returns the
     * message id.
     */
    public String deliverGroupText(final String groupId, final String senderId, final String text) {
        final V2TIMMessage message = newMessage(groupId, senderId, text);
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                List<V2TIMSimpleMsgListener> receivers = new ArrayList<>();
                synchronized (LOGGED_IN) {
                    for (Map.Entry<String, List<V2TIMSimpleMsgListener>> entry : LOGGED_IN.entrySet()) {
                        if (!entry.getKey().equals(senderId)) {
                            receivers.addAll(entry.getValue());
                        }
                    }
                }
                V2TIMGroupMemberInfo senderInfo = new V2TIMGroupMemberInfo();
                senderInfo.userID = senderId;
                senderInfo.nickName = senderId;
                for (V2TIMSimpleMsgListener listener : receivers) {
                    listener.onRecvGroupTextMessage(message.msgID, groupId, senderInfo, text);
                }
            }
        });
        return message.msgID;
    }

    private void unregister(String user) {
        synchronized (LOGGED_IN) {
            if (LOGGED_IN.get(user) == simpleMsgListeners) {
                LOGGED_IN.remove(user);
            }
        }
        if (user.equals(loginUser)) {
            loginUser = null;
        }
        relay().logout(user);
    }

    /** The relay in use: {@link #relay}, or the campus server's when campus.base is set and relay is the default. */
    private static Relay relay() {
        Relay r = relay;
        String base = System.getProperty("campus.base");
        return r == LOCAL_RELAY && base != null && !base.isEmpty() ? ServerRelay.at(base) : r;
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static V2TIMMessage newMessage(String groupId, String senderId, String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = UUID.randomUUID().toString();
        message.groupID = groupId;
        message.sender = senderId;
        message.text = text;
        message.timestamp = System.currentTimeMillis() / 1000;
        return message;
    }

    private void postSuccess(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void postError(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    private void postSendError(final V2TIMSendCallback<V2TIMMessage> callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Relay through the campus server (base URL + "im/..."): login fixes where the user's messages
     * start (im/login), sends go to im/send, and while the user is logged in a background thread
     * polls im/poll and hands the group texts to that user's listeners on the main looper.
     */
    static final class ServerRelay implements Relay {

        private static final long POLL_MS = 250;
        private static final Map<String, ServerRelay> BY_BASE = new java.util.HashMap<>();

        private final String base;
        private final Map<String, Poller> pollers = new java.util.HashMap<>();
        private final java.util.concurrent.ExecutorService sender = java.util.concurrent.Executors.newSingleThreadExecutor(
                new java.util.concurrent.ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "im-send");
                        t.setDaemon(true);
                        return t;
                    }
                });

        private ServerRelay(String base) {
            this.base = base.endsWith("/") ? base : base + "/";
        }

        static synchronized ServerRelay at(String base) {
            ServerRelay r = BY_BASE.get(base);
            if (r == null) {
                BY_BASE.put(base, r = new ServerRelay(base));
            }
            return r;
        }

        @Override
        public void login(String userId) {
            Poller p = new Poller(userId);
            synchronized (pollers) {
                Poller old = pollers.put(userId, p);
                if (old != null) {
                    old.stopped = true;
                }
            }
            p.start();
            try {
                // Messages sent after login() returns reach this user.
                p.ready.await(3, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void logout(String userId) {
            synchronized (pollers) {
                Poller p = pollers.remove(userId);
                if (p != null) {
                    p.stopped = true;
                }
            }
        }

        @Override
        public void sendGroupText(final V2TIMMessage message, final V2TIMCallback result) {
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                    body.addProperty("groupId", message.groupID);
                    body.addProperty("sender", message.sender);
                    body.addProperty("text", message.text);
                    try {
                        call("im/send", body);
                    } catch (ServerError e) {
                        result.onError(e.code, e.getMessage());
                        return;
                    } catch (Exception e) {
                        result.onError(-1, String.valueOf(e));
                        return;
                    }
                    result.onSuccess();
                }
            });
        }

        /** Polls for one logged-in user until logout (or another login of the same user). */
        private final class Poller extends Thread {
            final String userId;
            final java.util.concurrent.CountDownLatch ready = new java.util.concurrent.CountDownLatch(1);
            volatile boolean stopped;

            Poller(String userId) {
                super("im-poll-" + userId);
                this.userId = userId;
                setDaemon(true);
            }

            @Override
            public void run() {
                long after = -1;
                while (!stopped) {
                    try {
                        if (after < 0) {
                            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
                            body.addProperty("userId", userId);
                            after = call("im/login", body).getAsJsonObject().get("seq").getAsLong();
                            ready.countDown();
                        }
                        com.google.gson.JsonObject page = call("im/poll?userId=" + java.net.URLEncoder.encode(userId, "UTF-8")
                                + "&after=" + after, null).getAsJsonObject();
                        for (com.google.gson.JsonElement e : page.getAsJsonArray("messages")) {
                            com.google.gson.JsonObject m = e.getAsJsonObject();
                            deliver(m.get("groupId").getAsString(), m.get("sender").getAsString(), m.get("text").getAsString());
                        }
                        after = page.get("seq").getAsLong();
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        ready.countDown();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }

            /** To this user's listeners only, on the main looper, while the user is still logged in here. */
            private void deliver(final String groupId, final String senderId, final String text) {
                final V2TIMMessage message = newMessage(groupId, senderId, text);
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        List<V2TIMSimpleMsgListener> receivers;
                        synchronized (LOGGED_IN) {
                            List<V2TIMSimpleMsgListener> listeners = LOGGED_IN.get(userId);
                            receivers = stopped || listeners == null ? new ArrayList<V2TIMSimpleMsgListener>() : new ArrayList<>(listeners);
                        }
                        V2TIMGroupMemberInfo senderInfo = new V2TIMGroupMemberInfo();
                        senderInfo.userID = senderId;
                        senderInfo.nickName = senderId;
                        for (V2TIMSimpleMsgListener listener : receivers) {
                            listener.onRecvGroupTextMessage(message.msgID, groupId, senderInfo, text);
                        }
                    }
                });
            }
        }

        /** One call: POST with a JSON body (GET without); returns the envelope's result or throws ServerError. */
        private com.google.gson.JsonElement call(String path, com.google.gson.JsonObject body) throws java.io.IOException {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            try {
                if (body != null) {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (java.io.OutputStream os = c.getOutputStream()) {
                        os.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                }
                java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
                try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buf)) > 0) {
                        bo.write(buf, 0, n);
                    }
                }
                com.google.gson.JsonObject env = com.google.gson.JsonParser.parseString(
                        new String(bo.toByteArray(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                int code = env.get("code").getAsInt();
                if (code != 0) {
                    throw new ServerError(code, env.get("message").isJsonNull() ? "" : env.get("message").getAsString());
                }
                return env.get("result");
            } finally {
                c.disconnect();
            }
        }

        private static final class ServerError extends java.io.IOException {
            final int code;

            ServerError(int code, String message) {
                super(message);
                this.code = code;
            }
        }
    }
}
