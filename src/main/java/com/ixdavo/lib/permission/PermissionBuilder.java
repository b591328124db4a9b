/*
 * Wraps a PermissionActivity with chained request methods. These hand the callback to the activity
 * and then either ask directly or first show a rationale prompt whose negative button starts the
 * request. Rationale text is built only from permissions not yet granted. Storage requests choose
 * between the all-files settings route and runtime READ/WRITE grants depending on the Android
 * version and current access.
 */
package com.ixdavo.lib.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;

import com.ixdavo.lib.widget.dialog.PromptDialog;

/**
 * 权限检测辅助类
 *
 */
public class PermissionBuilder {

    private PermissionActivity activity;
    private PromptDialog dialog;

    /**
     * @param activity 继承于PermissionActivity的activity
     */
    public PermissionBuilder(Activity activity) {
        // Any other Activity is rejected with IllegalArgumentException, because every request goes
        // through PermissionActivity's package-private methods.
        if (!(activity instanceof PermissionActivity)) {
            throw new IllegalArgumentException("activity is not extends PermissionActivity");
        }
        this.activity = (PermissionActivity) activity;
    }

    /**
     * 请求指定权限
     */
    public PermissionBuilder request(String permission, String description, PermissionCallback callback) {
        // A null or empty permission returns early without storing the callback, so that callback
        // never fires.
        if (TextUtils.isEmpty(permission)) {
            return this;
        }
        return requestWithTips(new String[]{permission}, new String[]{description}, callback);
    }

    /**
     * 请求一组指定权限
     *
     * @param callback 权限回调
     */
    public PermissionBuilder requestPermissions(String[] permissions, PermissionCallback callback) {
        activity.setCallback(callback);
        // This version check repeats the one inside requestRuntimePermissions, and both paths
        // report success below 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestRuntimePermissions(permissions);
        } else {
            activity.notifyGranted();
        }
        return this;
    }

    /**
     * 请求一组指定权限，未授予的权限先显示说明
     */
    public PermissionBuilder requestWithTips(String[] permissions, String[] tips, PermissionCallback callback) {

        activity.setCallback(callback);

        if (permissions != null && permissions.length > 0 && tips != null && tips.length > 0) {
            StringBuilder descriptions = new StringBuilder();
            // Tips match permissions by index, and granted permissions or indices past the end of
            // tips add nothing. For example, with permissions {CAMERA, RECORD_AUDIO}, tips
            // {"camera"} and both missing, the text is "camera" plus one newline.
            for (int i = 0; i < permissions.length; i++) {
                if (activity.hasPermission(activity, permissions[i])) {
                    continue;
                }
                if (i > tips.length - 1) {
                    continue;
                }
                descriptions.append(tips[i]).append("\n");
            }

            // With any text, the runtime request waits for the rationale's negative button; with
            // none, it runs at once and reports true if everything is already held.
            if (!TextUtils.isEmpty(descriptions.toString())) {
                showRationale(descriptions.toString(), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        activity.requestRuntimePermissions(permissions);
                    }
                });
                return this;
            }
        }
        activity.requestRuntimePermissions(permissions);
        return this;
    }

    /**
     * 请求读写权限
     */
    public PermissionBuilder requestStorage(String tips, PermissionCallback callback) {
        activity.setCallback(callback);
        // On Android 11+ without all-files access, the rationale is always shown, and its button
        // leads requestStoragePermission to open the all-files settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            showRationale(tips, new PromptDialog.NegativeListener() {
                @Override
                public void onNegativeClick() {
                    activity.requestStoragePermission();
                }
            });
            return this;
        }
        // When both are held, no rationale is shown, and requestStoragePermission reports success
        // without a system dialog.
        if (activity.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && activity.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.requestStoragePermission();
            return this;
        }
        // Otherwise the rationale is shown first, and the request starts only from the prompt's
        // negative button.
        showRationale(tips, new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                activity.requestStoragePermission();
            }
        });
        return this;
    }

    /**
     * 设置拒绝时是否显示提示框
     */
    public PermissionBuilder setShowDenyDialog(boolean show) {
        activity.setShowDenyDialog(show);
        return this;
    }

    /**
     * 权限使用说明
     */
    public void showRationale(String description, PromptDialog.NegativeListener listener) {
        // The previous rationale is dismissed before the new one replaces the field, so this
        // builder shows only one at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The prompt cannot be cancelled, so it stays until a button is used, and only the
        // negative button is wired to the request.
        dialog = new PromptDialog(activity, 1).setDescription("权限使用说明")
                .setMessage(description)
                .cancelable(false)
                .setContentGravity(Gravity.LEFT)
                .setNegativeListener(listener);
        dialog.show();
    }

}
