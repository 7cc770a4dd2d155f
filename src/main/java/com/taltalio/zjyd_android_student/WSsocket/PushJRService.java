/*
 * Runs the WebSocket push connection as a bound Android service and exposes it through the
 * IService binder. onCreate schedules a heartbeat alarm broadcast to AlarmJReceiver. connectSocket
 * opens the socket, and once it opens a login message is sent if the "isLogin" preference is set.
 * Incoming messages are decoded with Gson and posted to EventBus, and a LoginResp marks the client
 * as registered. After a close or error the client is dropped and reopened five seconds later;
 * without a network the attempt is retried every three seconds. isServiceRunnig stops all retries
 * once the service is destroyed.
 */
package com.taltalio.zjyd_android_student.WSsocket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.jr.aidl.service.IService;
import com.taltalio.zjyd_android_student.Constant;
import com.taltalio.zjyd_android_student.WSsocket.bean.BasePushBean;
import com.taltalio.zjyd_android_student.WSsocket.bean.LoginBody;
import com.taltalio.zjyd_android_student.WSsocket.bean.LoginOutBody;
import com.taltalio.zjyd_android_student.WSsocket.bean.PingBody;
import com.taltalio.zjyd_android_student.WSsocket.receiver.AlarmJReceiver;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActEvent;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActGroupEvent;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActSelectPeopleEvent;
import com.taltalio.zjyd_android_student.utils.UserManage;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class PushJRService extends Service {
    /**
     * Five seconds: the alarm window or repeat interval, and the delay before reconnecting after a
     * close or error.
     */
    private static final int SYNC_TIME = 1000 * 5;//5秒校验一次
    public static final String TAG = "PushService";
    Gson gson = new Gson();
    private SocketClient mSocketClient;
    /**
     * True only between a LoginResp reply and the next close, error or disconnect.
     */
    private boolean isRegster;
    public boolean isServiceRunnig;

    /**
     * Built during service construction, so it uses the main thread's Looper; its only job is
     * retrying initSocketService.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.SERVICE_HANDLER_SOCKET_CONNECTED:
                    Log.v(TAG, "----------mSocketClient is re_connecting ");
                    initSocketService();
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mIServiceBinder;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "---------PushService : onCreate");
        super.onCreate();
        // Must be set before any connect, since initSocketService returns early while it is false.
        isServiceRunnig = true;

        AlarmManager mManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent mIntent = new Intent(this, AlarmJReceiver.class);
        mIntent.setAction(Constants.PING_ACTION);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each scheduling
        // call replaces the pending heartbeat alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);//启动心跳

        long triggerAtTime = System.currentTimeMillis();//开始时间————当前时间
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // From KitKat on, setWindow schedules one alarm delivered within a five-second window
            // starting now, so it fires once and needs reSendAlarm to fire again. Older versions
            // repeat every five seconds instead. RTC alarms do not wake a sleeping device.
            mManager.setWindow(AlarmManager.RTC, triggerAtTime, SYNC_TIME, pendingIntent);
        } else {
            mManager.setRepeating(AlarmManager.RTC, triggerAtTime,
                    SYNC_TIME, pendingIntent);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "---------PushService : onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        Log.v(TAG, "---------PushService : onDestroy");
        isServiceRunnig = false;
        isRegster = false;

        // Clears queued reconnects so initSocketService cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mSocketClient != null) {
            // The field is nulled right after closing, so a later onClose or onError from this
            // client fails the mSocketClient != this check and schedules no reconnect.
            mSocketClient.close();
            mSocketClient = null;
        }


        super.onDestroy();
    }

    private IService.Stub mIServiceBinder = new IService.Stub() {

        @Override
        public void reSendAlarm() throws RemoteException {
            AlarmManager mManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            Intent mIntent = new Intent(PushJRService.this, AlarmJReceiver.class);
            mIntent.setAction(Constants.PING_ACTION);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(PushJRService.this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);//启动心跳

            // Replaces the pending heartbeat alarm with one due within five seconds of a point
            // four seconds from now.
            long triggerAtTime = System.currentTimeMillis() + 1000 * 4;//开始时间————当前时间加4秒
            mManager.setWindow(AlarmManager.RTC, triggerAtTime, SYNC_TIME, pendingIntent);
        }

        @Override
        public boolean isDisConnected() throws RemoteException {
            return is_DisConnected();
        }

        @Override
        public void connectSocket() throws RemoteException {
            Log.v(TAG, "connectSocket....");
            initSocketService();

        }


        @Override
        public boolean isRegister() throws RemoteException {
            return isRegster;
        }

        @Override
        public void register() throws RemoteException {
            // While disconnected nothing is sent; the login goes out from onOpen instead when
            // "isLogin" is set.
            if (isDisConnected()) {//socket未链接
            } else {//已链接 发送注册登录
                registAddress();
            }
        }

        @Override
        public void ping() throws RemoteException {
            HeartBeat();
        }

        @Override
        public void disConnectSocket() throws RemoteException {
            // Clearing the field works as in onDestroy: this client's close callbacks see a
            // different mSocketClient and skip the reconnect.
            isRegster = false;
            if (mSocketClient != null) {
                mSocketClient.close();
                mSocketClient = null;
            }
        }

        @Override
        public void test() throws RemoteException {
        }
    };


    private boolean is_DisConnected() {
        // A client that exists but is still opening is not closed, so it counts as connected and
        // initSocketService will not start a second one.
        if (mSocketClient == null || mSocketClient.getConnection() == null || mSocketClient.getConnection().isClosed()) {
            return true;
        }
        return false;
    }

    private void initSocketService() {

        try {
            if (!isServiceRunnig) {
                return;
            }
            // Without a network no client is created; one pending retry is kept and fires after
            // three seconds.
            if (!NetUtil.isConnect(this)) {
                mHandler.removeMessages(Constants.SERVICE_HANDLER_SOCKET_CONNECTED);
                mHandler.sendEmptyMessageDelayed(Constants.SERVICE_HANDLER_SOCKET_CONNECTED, 1000 * 3);
                return;
            }
            if (!is_DisConnected()) {
                return;
            }


            Log.v(TAG, "initSocketService... ");
            // A client is built only when the field is null; onClose and onError null it, so a
            // dropped connection is rebuilt on the next attempt.
            if (mSocketClient == null) {
                Log.v(TAG, "mSocketClient = null... ");
                Log.v(TAG, Constant.SOCKET_CONNENT_URL);
                mSocketClient = new SocketClient(new URI(Constant.SOCKET_CONNENT_URL), new Draft_17()) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        super.onOpen(handshakedata);
                        Log.e("UUU", "连接");
                        // Login is sent automatically only when the stored "isLogin" flag is true;
                        // otherwise registration waits for an explicit register() call.
                        boolean islogin = SPStaticUtils.getBoolean("isLogin", false);
                        if (islogin) {
                            registAddress();
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        super.onClose(code, reason, remote);
                        Log.v("SocketClient", "onClose：" + reason);
                        // Ignores callbacks from a client that has already been replaced or
                        // discarded, so only the current client clears state and schedules a
                        // reconnect.
                        if (mSocketClient != this) {
                            return;
                        }
                        isRegster = false;
                        mSocketClient = null;
                        if (isServiceRunnig) {
                            mHandler.sendEmptyMessageDelayed(Constants.SERVICE_HANDLER_SOCKET_CONNECTED, SYNC_TIME);

                        }

                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        Log.v("SocketClient", "onError：" + ex.getMessage());
                        if (mSocketClient != this) {
                            return;
                        }
                        isRegster = false;
                        mSocketClient = null;
                        if (isServiceRunnig) {
                            mHandler.sendEmptyMessageDelayed(Constants.SERVICE_HANDLER_SOCKET_CONNECTED, SYNC_TIME);
                        }

                    }

                    @Override
                    protected void getMessage(String action, String body) {
                        Log.e("消息体", body + "");
                        Log.e("消息类型", action + "");
                        Log.e("SocketClient", "-----------type:" + action + "  body:" + body);

                        // Null types are dropped. Decoding errors are logged here, so one
                        // malformed body does not escape into the socket callback.
                        if (action != null) {
                            try {
                                PushJRService.this.handleMessage(action, body);
                            } catch (Exception e) {
                                Log.e("SocketClient", "handleMessage failed, type:" + action + "  body:" + body, e);
                            }
                        }
                    }
                };
                initSslFactory(mSocketClient);
                mSocketClient.connect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    // 使用系统默认的证书校验建立TLS连接
    private static void initSslFactory(SocketClient appClient) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so server
            // certificates are checked against the system trust store.
            sc.init(null, null, new SecureRandom());
            appClient.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据不同的type 获取需要的对象
     *
     * @param type
     * @param body
     */

    private void handleMessage(String type, String body) {
        // Only the four listed types are acted on, and any other type is ignored. Event bodies are
        // parsed by Gson into the matching class and posted on the default EventBus. A LoginResp
        // arrives from SocketClient with an empty body and only sets the registered flag.
        switch (type) {
            case PushType.AUTH_REPLY:
                Log.v(TAG, "注册成功...");
                isRegster = true;
                break;
            case PushType.RANDOMSTUINFO:
                MobActSelectPeopleEvent example = gson.fromJson(body, MobActSelectPeopleEvent.class);
                EventBus.getDefault().post(example);
                break;
            case PushType.CREORSTARTACT:
                MobActEvent fieldStudyEvent = gson.fromJson(body, MobActEvent.class);
                EventBus.getDefault().post(fieldStudyEvent);
                break;
            case PushType.GROUP:
                MobActGroupEvent actGroupEvent = gson.fromJson(body, MobActGroupEvent.class);
                EventBus.getDefault().post(actGroupEvent);
                break;
        }

    }

    /**
     * 注册登录
     */
    public void registAddress() {
        BasePushBean sendJson = new BasePushBean();
        sendJson.setAction(PushType.AUTH);
        // Login messages always carry message id 1.
        sendJson.setMsgId(1);
        String token = UserManage.getInstance().getToken();
        LoginBody body = new LoginBody();
        body.token = token;
        body.clientType = "APP";
        sendJson.setParams(body);
        sendMessage(sendJson);
    }

    /**
     * 注销
     */
    public void LoginOutAddress() {
        BasePushBean sendJson = new BasePushBean();
        sendJson.setAction(PushType.LOGINOUT);
        String token = UserManage.getInstance().getToken();
        LoginOutBody body = new LoginOutBody();
        body.token = token;
        sendJson.setParams(body);
        sendMessage(sendJson);
    }

    /**
     * 心跳
     */
    public void HeartBeat() {
        BasePushBean sendJson = new BasePushBean();
        sendJson.setAction(PushType.PING);
        String token = UserManage.getInstance().getToken();
        PingBody body = new PingBody();
        body.token = token;
        sendJson.setParams(body);
        sendMessage(sendJson);
    }

    public void sendMessage(Object obj) {
        // The object is serialized with Gson as it is; when no client exists the message is
        // dropped without notice.
        String message = gson.toJson(obj);
        Log.v(TAG, "sendMessage===" + message.toString());
        if (mSocketClient != null) {
            mSocketClient.send(message);
        }
    }
}
