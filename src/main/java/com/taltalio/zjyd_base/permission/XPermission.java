/*
 * Runs runtime permission requests for one Activity through the shared PermissionHelper singleton
 * and passes its results on to an IXPermissionCallback. Call with (or init) first to bind the
 * activity and reset per-request settings, then call checkPermission. Results from a visit to the
 * settings screen come back only if the activity forwards them to onActivityResult. On denial the
 * code either asks again for permissions that can show a rationale or shows a dialog leading to
 * the app's permission details. All state lives on one lazily created instance, so a new
 * checkPermission overwrites the callback and request code of an earlier one.
 */
package com.taltalio.zjyd_base.permission;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.taltalio.zjyd_base.permission.bean.AppPermission;
import com.taltalio.zjyd_base.permission.callback.IPermissionsCallback;
import com.taltalio.zjyd_base.permission.utils.PerCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class XPermission {
    /**
     * Created on the first getInstance call and then reused, so every caller shares the fields
     * below.
     */
    private static XPermission instance = null;
    public static final int REQUEST_PERMISSION_CODE = 1001;
    private Activity activity;
    /**
     * Set back to 0 by each checkPermission that has something to request, and raised once per
     * onDenied round that the callback does not consume.
     */
    private int deniedNumber; //被拒绝的次数
    /**
     * 0 turns off the dialog that is triggered by the denial count.
     */
    private int deniedNumberMax = 0;  //最大单次拒绝权限列表
    /**
     * Kept so onActivityResult can check the same permissions again after the user returns from
     * settings.
     */
    private String[] requested;
    private IXPermissionCallback permissionCallback;

    /**
     * 0 stands for REQUEST_PERMISSION_CODE; onActivityResult compares incoming codes against this
     * value.
     */
    protected int requestCode = 0;

    /**
     * Built at most once per with/init and then reused, so repeated denials update one dialog
     * instead of stacking several.
     */
    private AlertDialog showAppDetDialog = null;

    public static XPermission getInstance() {
        if (instance == null) {
            instance = new XPermission();
        }
        return instance;
    }

    @Deprecated
    public void init(Activity activity) {
        showAppDetDialog = null;
        permissionCallback = null;
        requestCode = 0;
        deniedNumberMax = 0;
        this.activity = activity;
        PermissionHelper.getInstance().init(activity);
    }

    /**
     * Does the same reset as init but returns this for chaining, e.g.
     * with(activity).setDeniedNumberMax(2).checkPermission(perms, cb).
     */
    public XPermission with(Activity activity) {
        showAppDetDialog = null;
        permissionCallback = null;
        requestCode = 0;
        deniedNumberMax = 0;
        this.activity = activity;
        PermissionHelper.getInstance().with(activity);
        return this;
    }

    /**
     * With activity cleared, showAppDetails returns without showing anything.
     */
    public void onCancel() {
        activity = null;
        PermissionHelper.getInstance().onCancel();
    }

    /**
     * 达到最大单次被拒绝权限的次数后，会弹窗提示去开启权限
     */
    public XPermission setDeniedNumberMax(int deniedNumberMax) {
        this.deniedNumberMax = deniedNumberMax;
        return this;
    }

    public void checkPermission(String[] permission, IXPermissionCallback permissionCallback) {
        checkPermission(permission, permissionCallback, 0);
    }

    public void checkPermission(String[] permission, IXPermissionCallback permissionCallback, int requestCode) {
        this.permissionCallback = permissionCallback;
        // Passing 0, as the two-argument overload does, stores 1001.
        this.requestCode = requestCode == 0 ? REQUEST_PERMISSION_CODE : requestCode;
        requested = PermissionHelper.getInstance().checkPermissions(permission);
        // An empty result means nothing is left to ask for, so onAcceptedAll fires at once without
        // any system prompt.
        if (requested.length == 0) {
            if(permissionCallback!=null) permissionCallback.onAcceptedAll();
        } else {
            deniedNumber = 0;
            requestPermissions(requested, permissionCallback);
        }
    }

    /**
     * Handles only the stored request code. The callback may consume the result by returning true;
     * otherwise onAcceptedAll fires only if re-checking finds nothing left, and any remaining
     * denials produce no callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            String[] stillDenied = PermissionHelper.getInstance().checkPermissions(requested);
            if (permissionCallback != null && permissionCallback.onActivityResult(stillDenied, requestCode, resultCode, data)) return;
            if (stillDenied.length == 0) {
                if(permissionCallback!=null) permissionCallback.onAcceptedAll();
            }
        }
    }

    private void requestPermissions(String[] permission, final IXPermissionCallback permissionCallback) {
        PermissionHelper.getInstance().requestPermissions(permission, new IPermissionsCallback() {
            @Override
            public void onAcceptedAll() {
                if(permissionCallback!=null) permissionCallback.onAcceptedAll();
            }

            @Override
            public void onAccepted(List<AppPermission> acceptedList) {
                if (permissionCallback != null && permissionCallback.onAccepted(acceptedList)) return;
            }

            @Override
            public void onDeniedAndReject(List<AppPermission> deniedList, List<AppPermission> rejectedList) {
                if (permissionCallback != null && permissionCallback.onDeniedAndReject(deniedList, rejectedList)) return;
                // The dialog appears only when both lists are the same size, e.g. 2 denied and 2
                // rejected; with 2 denied and 1 rejected nothing happens.
                if (deniedList.size() == rejectedList.size()) {
                    String tip = PermissionHelper.getInstance().getShowDialogMessage(rejectedList);
                    showAppDetails(tip);
                }
            }

            @Override
            public void onDenied(List<AppPermission> deniedList) {
                if (permissionCallback != null && permissionCallback.onDenied(deniedList)) return;
                deniedNumber++;
                // With deniedNumberMax 2, the first denial may re-request and the second shows the
                // dialog; because the test is equality, later rounds do not show it.
                if (deniedNumberMax != 0 && deniedNumber == deniedNumberMax) {
                    String tip = PermissionHelper.getInstance().getShowDialogMessage(deniedList);
                    showAppDetails(tip);
                } else {
                    List<AppPermission> permissionCanRational = new ArrayList<>();
                    for (AppPermission appPermission : deniedList) {
                        if (appPermission.shouldShowRequestPermissionRationable) {
                            permissionCanRational.add(appPermission);
                        }
                    }
                    // The whole denied list is requested again, not only the rationale-capable
                    // entries. The nested callback keeps incrementing the same deniedNumber, and
                    // if no entry can show a rationale the flow stops silently.
                    if (permissionCanRational.size() > 0) {
                        String[] requestAgain = PerCommonUtil.toArray(deniedList);
                        requestPermissions(requestAgain, permissionCallback);
                    }
                }
            }
        });
    }

    protected void showAppDetails(String tip) {
        if (activity == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(tip);
        builder.setPositiveButton("手动授权", (dialog, which) -> {
            dialog.dismiss();
            // Reuses the stored code so the return from settings reaches onActivityResult with a
            // code it accepts.
            PermissionHelper.getInstance().gotoPermissionDetail(requestCode == 0 ? REQUEST_PERMISSION_CODE : requestCode);
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // Later calls throw away their new builder and only replace the message of the dialog
        // created first.
        if (showAppDetDialog == null) showAppDetDialog = builder.create();
        // If the dialog is already visible, the new tip is dropped rather than queued.
        if (showAppDetDialog != null && !showAppDetDialog.isShowing()) {
            showAppDetDialog.setMessage(tip);
            showAppDetDialog.show();
        }
    }
}
