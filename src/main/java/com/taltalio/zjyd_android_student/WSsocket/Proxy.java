/*
 * Keeps a per-process singleton that binds to PushJRService and hands out its IService interface.
 * If bindService fails, the interface comes back null or the service disconnects, a retry is
 * posted one second later on an internal Handler. mBound and serviceAidl are guarded by sLock.
 * Once the interface arrives, the socket connection is started through ConnectFucation. After
 * destroy() the instance has no ServiceConnection, so it must be replaced rather than rebound.
 */
package com.taltalio.zjyd_android_student.WSsocket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.jr.aidl.service.IService;
import com.taltalio.zjyd_android_student.MyApp;

public class Proxy {
	public static Proxy sInstance;
	private static final Object sLock = new Object();
	
	private boolean mBound = false;
	/**
	 * Process id that set up the current instance; ensureBindingStarted compares it with the
	 * running process.
	 */
	private static int m_PID = 0;


	private IService serviceAidl = null;//socket

	public static final String TAG = "Proxy";
	
	private Proxy() {
	}
	
	public static final Proxy getInstance() {
		synchronized (sLock) {
			if (sInstance == null) {
				sInstance = new Proxy();
			}
			
			return sInstance;
		}
	}
	
	public static final void ensureBindingStarted() {
		synchronized (sLock) {
			// An instance recorded under another process id is discarded, so binding starts from a
			// new Proxy.
			if (sInstance != null && m_PID != android.os.Process.myPid()) {
				Log.e(TAG, "ensureBindingStarted: Instance exists : PID " + m_PID + "->" + android.os.Process.myPid());
				sInstance = null;
			}
			Log.e(TAG, "ensureBindingStarted... ");
			
			m_PID = android.os.Process.myPid();
			Proxy.getInstance().onReconnectAttempt();

		}
	}
	//链接
	private static final long RE_CONECTION_TIMEOUT_IN_MS = 1000;
	private static final int INT_CMD_RECONNECT = 0;
	/**
	 * The no-argument Handler takes the Looper of the thread that first constructs the Proxy, so
	 * that thread must have one; retries run on it.
	 */
	private Handler mInternalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) return;
			if (msg.what == INT_CMD_RECONNECT) {
				Log.i(TAG, "handler INT_CMD_RECONNECT...");
				onReconnectAttempt();
			}
		}
	};
	/**
	 * 重连
	 */
	public void onReconnectAttempt() {
		// mBound becomes true as soon as bindService returns true, so repeated calls do nothing
		// while a bind is pending or done.
		if (mBound) {
			return;
		}
		
		Log.i(TAG, "onRebindAttempt..." );
		Context context = MyApp.getContext();
		if (context == null) {
			destroy();
			return;
		}
		
		try {
			if (context != null && context.bindService(new Intent(context, PushJRService.class), mConnection, Context.BIND_AUTO_CREATE)) {
				Log.i(TAG, "PushService was bound successfuly");
				synchronized (sLock) {
					mBound = true;
				}
			}else {
				Log.e(TAG, "Failed to bind to push service");
				synchronized (sLock) {
					Log.w(TAG, "Attempt to bind push service postponed.");
					// Removing queued retries first keeps at most one reconnect message pending.
					mInternalHandler.removeMessages(INT_CMD_RECONNECT);
					mInternalHandler.sendMessageDelayed(mInternalHandler.obtainMessage(INT_CMD_RECONNECT), RE_CONECTION_TIMEOUT_IN_MS);
				}
			}
		} catch (Throwable e) {
			// unknown reasons
			Log.e(TAG, "onReconnectAttempt:error:"   + e.toString());
		}
		
	}

	public void destroy() {
		synchronized (sLock) {
			Log.e(TAG, "destroy()");

			try {
				if (mBound) {
					mBound = false;

					Context context = MyApp.getContext();
					context.unbindService(mConnection);
				}

			} catch (Throwable e) {
			} /* Not a problem... */
		}
		
		serviceAidl = null;
		// Without a ServiceConnection this instance cannot bind again; callers must drop it, as
		// ConnectFucation.destoryService does.
		mConnection = null;
	}
	
	private void forceUnbind() {
		try {
			if (mBound) {
				mBound = false;
				Context context = MyApp.getContext();
				context.unbindService(mConnection);
			}

		} catch (Throwable e) {
		} /* Not a problem... */
		
		serviceAidl = null;
	}
	
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "onServiceConnected");

			synchronized (sLock) {
				mBound = true;
			}

			// A null interface is treated as a failed bind: unbind, then retry after one second.
			IService localService = IService.Stub.asInterface(service);
			if (localService == null) {
				Log.e(TAG, "onServiceConnected : service interface is null:" );
				forceUnbind();
				Log.w(TAG, "Attempt to bind SIP service postponed.");
				mInternalHandler.removeMessages(INT_CMD_RECONNECT);
				mInternalHandler.sendMessageDelayed(mInternalHandler.obtainMessage(INT_CMD_RECONNECT), RE_CONECTION_TIMEOUT_IN_MS);
				return;
			}
			synchronized (sLock) {
				serviceAidl = localService;
				mBound = true;
			}

			// Runs after serviceAidl is set, so the getService() call inside connectSocket now
			// returns the interface.
			MyApp.getApp().getAppThenConnectFucation().connectSocket();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.w(TAG, "onServiceDisconnected");
			forceUnbind();

			synchronized (sLock) {
				serviceAidl = null;
				mBound = false;
			}
			Log.w(TAG, "Attempt to bind push service postponed.");
			mInternalHandler.removeMessages(INT_CMD_RECONNECT);
			mInternalHandler.sendMessageDelayed(mInternalHandler.obtainMessage(INT_CMD_RECONNECT), RE_CONECTION_TIMEOUT_IN_MS);
		}
	};
	
	public final IService getService() {
		synchronized (sLock) {
			// mBound is set before onServiceConnected arrives, so a bound Proxy can still return
			// null here; callers must check.
			if (!mBound) {
				return null;
			}
		}

		return serviceAidl;
	}
	
}
