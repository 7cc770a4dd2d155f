/*
 * Checks and requests Android runtime permissions for the activity most recently set through init
 * or with, using one lazily created shared instance. On a FragmentActivity, requestPermissions
 * routes the request through a tag-identified RequestFragment. That fragment's
 * onRequestPermissionsResult passes the answer to dispatchResult, which sorts permissions into
 * accepted, denied and rejected lists for the IPermissionsCallback. getShowDialogMessage and
 * gotoPermissionDetail support the follow-up: listing denied permissions and opening the app's
 * system settings page.
 */
package com.taltalio.zjyd_base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.taltalio.zjyd_base.permission.bean.AppPermission;
import com.taltalio.zjyd_base.permission.callback.IPermissionsCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs runtime-permission requests for XPermission. No activity forwards onRequestPermissionsResult,
 * so the request is made from a headless fragment added to the activity, which receives the result
 * itself and reports it to the IPermissionsCallback.
 */
public class PermissionHelper {
    /**
     * Created by the first getInstance call and shared by every caller, so the activity field is
     * shared as well.
     */
    private static PermissionHelper instance = null;
    private static final String FRAGMENT_TAG = "PermissionHelper.RequestFragment";
    /**
     * Used on both the fragment route and the direct activity route; the fragment ignores results
     * with any other code.
     */
    private static final int REQUEST_CODE = 0x101;

    /**
     * Used by every check and request; replaced by init or with and cleared by onCancel. While it
     * is null, requests do nothing and checkPermissions reports every permission as not granted.
     */
    private Activity activity;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelper with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void onCancel() {
        activity = null;
    }

    /**
     * @return the permissions of the list that are not granted yet
     */
    public String[] checkPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        // A null list gives an empty array, the same result as when everything is granted.
        if (permissions == null) return new String[0];
        for (String permission : permissions) {
            if (activity == null || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    public void requestPermissions(String[] permissions, IPermissionsCallback callback) {
        // Requests with no activity or no permissions are dropped without calling the callback.
        if (activity == null || permissions == null || permissions.length == 0) return;
        // A finishing or destroyed activity cannot show the system dialog or host the fragment.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (!(activity instanceof FragmentActivity)) {
            // Without a FragmentActivity there is no way to receive the result here.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Reusing the tagged fragment means repeated requests share one instance, and each new
        // request replaces its callback.
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            try {
                // commitNow attaches the fragment at once so request can ask immediately; it
                // throws IllegalStateException if the manager is already executing transactions.
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                // Inside another transaction: the fragment asks once it is created.
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
        // If the fragment is not yet added (the asynchronous commit case), request stores the
        // permissions and onCreate asks for them later.
        fragment.request(permissions, callback);
    }

    /**
     * 拒绝权限后的提示语
     */
    public String getShowDialogMessage(List<AppPermission> permissions) {
        // The LinkedHashSet keeps first-seen order and merges duplicate labels, e.g. read and
        // write storage become one line.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (AppPermission permission : permissions) {
                names.add(permissionLabel(permission.permissionName));
            }
        }
        StringBuilder builder = new StringBuilder("请在设置-权限中开启以下权限：");
        for (String name : names) {
            builder.append("\n").append(name);
        }
        return builder.toString();
    }

    /**
     * Opens the app's settings page for the result; the activity forwards it to XPermission.
     */
    public void gotoPermissionDetail(int requestCode) {
        // The caller's onActivityResult receives requestCode when the user returns from settings.
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    private static String permissionLabel(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        }
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) return "麦克风";
        if (Manifest.permission.CAMERA.equals(permission)) return "相机";
        // Other permissions show their last dotted segment, e.g.
        // android.permission.ACCESS_FINE_LOCATION becomes ACCESS_FINE_LOCATION; null gives an
        // empty label.
        return permission == null ? "" : permission.substring(permission.lastIndexOf('.') + 1);
    }

    /**
     * Splits the result: all granted → onAcceptedAll; some denied → onDenied(denied), or
     * onDeniedAndReject(denied, rejected) when some were denied with "don't ask again".
     */
    static void dispatchResult(Activity activity, String[] permissions, int[] grantResults, IPermissionsCallback callback) {
        // An interrupted request (e.g. one made while another is showing) comes back with empty
        // arrays: nothing was decided, so nothing is reported.
        if (callback == null || permissions.length == 0) return;
        List<AppPermission> accepted = new ArrayList<>();
        List<AppPermission> denied = new ArrayList<>();
        List<AppPermission> rejected = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                accepted.add(new AppPermission(permissions[i], true, false));
            } else {
                // After a denial, a false rationale means the system will not ask again, so the
                // permission also goes into rejected.
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                AppPermission appPermission = new AppPermission(permissions[i], false, rationale);
                denied.add(appPermission);
                if (!rationale) rejected.add(appPermission);
            }
        }
        // onAccepted reports the granted subset even when others were denied, before the summary
        // callback.
        if (!accepted.isEmpty()) callback.onAccepted(accepted);
        // Exactly one summary callback follows, and rejection takes precedence over plain denial.
        // For example, camera denied with rationale plus microphone rejected gives
        // onDeniedAndReject([camera, microphone], [microphone]).
        if (denied.isEmpty()) {
            callback.onAcceptedAll();
        } else if (!rejected.isEmpty()) {
            callback.onDeniedAndReject(denied, rejected);
        } else {
            callback.onDenied(denied);
        }
    }

    /**
     * Headless fragment that makes the request and gets onRequestPermissionsResult.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Holds permissions that arrived before the fragment was added; onCreate asks for them.
         */
        private String[] pending;
        private IPermissionsCallback callback;

        void request(String[] permissions, IPermissionsCallback callback) {
            this.callback = callback;
            // isAdded is true once the fragment is attached, so it can ask immediately.
            if (isAdded()) {
                pending = null;
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                pending = permissions;
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Cleared before asking so the stored request is made only once.
            if (pending != null) {
                String[] permissions = pending;
                pending = null;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results with another code, or arriving after the fragment has lost its activity, are
            // ignored; the rationale checks need an activity.
            if (requestCode != REQUEST_CODE || getActivity() == null) return;
            dispatchResult(getActivity(), permissions, grantResults, callback);
        }
    }
}
