/*
 * Wraps the socket commands of the bound IService so callers need not handle binding or remote
 * errors. Each command fetches the service through the Proxy singleton and returns quietly when
 * Proxy.getService() yields null, because the service is not bound or its interface has not
 * arrived yet. RemoteException is logged and swallowed. The query methods fall back to
 * "disconnected" and "not registered" when the service is absent or fails.
 */
package com.taltalio.zjyd_android_student.WSsocket;

import android.os.RemoteException;
import android.util.Log;

import com.jr.aidl.service.IService;
import com.taltalio.zjyd_android_student.MyApp;

/**
 * 连接socket方便步骤
 */

public class ConnectFucation {
    /*重连*/
    public void reConnectService() {
        // Unbinds and drops the current Proxy before binding starts again, so the new attempt
        // always runs on a fresh instance.
        destoryService();
        Proxy.ensureBindingStarted();
    }

    /**
     * 销毁
     */
    public void destoryService() {
        if (Proxy.sInstance != null) {
            // destroy() also nulls the Proxy's ServiceConnection, which leaves the instance unable
            // to bind again; clearing sInstance makes the next getInstance() build a new one.
            Proxy.sInstance.destroy();
            Proxy.sInstance = null;
        }
    }

    public void connectSocket() {
        IService remoteService = null;
        try {
            Log.v(MyApp.TAG, "service:connectSocket...");
            remoteService = Proxy.getInstance().getService();
            if (remoteService == null)
                return;
            remoteService.connectSocket();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isDisConnected() {
        try {
            Log.v(MyApp.TAG, "service:isDisConnected...");
            IService remoteService = Proxy.getInstance().getService();
            if (remoteService != null) {
                return remoteService.isDisConnected();
            } else {
                // A missing binding is reported as disconnected, so callers treat it like a
                // dropped socket.
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return true;
        }
    }

    public boolean isRegister() {
        // Stays false when the service is unbound or the remote call throws.
        boolean isRegister = false;
        try {
            Log.v(MyApp.TAG, "service:isRegister...");
            IService remoteService = Proxy.getInstance().getService();
            if (remoteService != null) {
                isRegister = remoteService.isRegister();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isRegister;
    }

    public void disConnectSocket() {
        try {
            Log.v(MyApp.TAG, "service:disConnectSocket...");
            IService remoteService = Proxy.getInstance().getService();
            if (remoteService == null)
                return;
            remoteService.disConnectSocket();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void register() {
        try {
            Log.v(MyApp.TAG, "service:register...");
            IService remoteService = Proxy.getInstance().getService();
            if (remoteService == null)
                return;
            remoteService.register();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void ping() {
        try {
            Log.v(MyApp.TAG, "service:ping...");
            IService remoteService = Proxy.getInstance().getService();
            if (remoteService == null)
                return;
            remoteService.ping();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void reSendAlarm() {
        try {
            Log.v(MyApp.TAG, "service:ping...");
            IService remoteService = Proxy.getInstance().getService();
            if (remoteService == null)
                return;
            remoteService.reSendAlarm();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
