/*
 * Static helpers that read this app's package version, check whether a named service is running,
 * and validate phone numbers with a regular expression. The version lookups use the application
 * context from MyApp and log failures instead of throwing.
 */
package com.taltalio.zjyd_android_student.WSsocket;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.taltalio.zjyd_android_student.MyApp;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备工具
 */

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName() {
        String version = "";
        try {
            Context context = MyApp.getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionName may be null; the check below turns null or empty into "", and a failed
            // lookup also leaves "", so callers never get null.
            version = info.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e(TAG, "getAppVersionName Exception", e);
        }
        return version;
    }
    /**
     * 获取版本号(内部识别号)
     *
     * @return 当前应用的版本号
     */
    public static int getAppVersion() {
        // Returned unchanged when the package lookup fails, so 0 means the version is unknown.
        int version = 0;//默认为0
        try {
            Context context = MyApp.getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getAppVersion Exception", e);
        }
        return version;
    }
    /*
     * 判断service是否启动[参数:上下文,service的类名]
	 */
    public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager =(ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report, not a
        // fixed-size sample.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i<serviceList.size(); i++) {
            Log.v(TAG,"...serviceList name:"+serviceList.get(i).service.getClassName());
            if
                    (serviceList.get(i).service.getClassName().equals(className) ==true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    //校验手机号
    public static boolean checkMobileNumber(String mobileNumber) {
        boolean flag = false;
        try {
            // Accepts 11-digit mobile numbers with the listed 13x, 15x, 17x or 18x prefixes, or
            // landline numbers shaped 0XX-XXXXXXXX or 0XXX-XXXXXXX. For example, "010-12345678"
            // passes through the second landline branch. matches() requires the whole input to
            // match.
            Pattern regex = Pattern
                    .compile("^(((13[0-9])|(15([0-3]|[5-9]))|(17[3,6-8])|(18[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
            Matcher matcher = regex.matcher(mobileNumber);
            flag = matcher.matches();
        } catch (Exception e) {
            // A null argument makes matcher() throw, and the exception ends up here and yields
            // false.
            flag = false;
        }
        return flag;
    }


    public static String getDeviceId() {
        return "";
    }
}
