// Stand-in for the Tencent IM SDK (com.tencent.imsdk, its real work is native code that cannot load here): a group chat client.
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
        relay.login(userID);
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
        relay.sendGroupText(message, new V2TIMCallback() {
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
        relay.logout(user);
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
}
