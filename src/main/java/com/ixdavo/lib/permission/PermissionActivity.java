/*
 * Base activity that runs permission requests and reports their outcome to one stored
 * PermissionCallback. Callers set the callback first, then start a request. Runtime permissions go
 * through requestPermissions with code 256 and come back in onRequestPermissionsResult. All-files
 * access on Android 11+ goes through a settings screen with code 257 and comes back in
 * onActivityResult. A denial can raise a prompt offering the app's settings page, and onResume can
 * repeat the last runtime request from pendingPermissions.
 */
package com.ixdavo.lib.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;

/**
 * 权限检测
 *
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * The last array actually sent to the system, kept so onResume can ask again.
     */
    private String[] pendingPermissions;
    private PermissionCallback callback;
    /**
     * Set as soon as a runtime request passes the API-level check, even for null or empty input;
     * onResume also needs resumeRequest before it re-requests.
     */
    private boolean requested;
    /**
     * Only one deny prompt is tracked; showing a new one dismisses the old one first.
     */
    private PromptDialog dialog;
    private boolean showDenyDialog = true;
    private boolean finishOnDeny;
    /**
     * Starts false, and onResume re-requests only while it is true.
     */
    private boolean resumeRequest;

    /**
     * 当前是否已有权限
     */
    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开设置界面
     */
    public void openSettings() {

        // 适配iqoo
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        // A launch intent exists only when that package is installed, so the first installed
        // vendor security app is opened and the generic settings page is skipped.
        if (intent != null) {
            startActivity(intent);
            return;
        }

        // 适配oppo
        intent = getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (intent != null) {
            startActivity(intent);
            return;
        }

        intent = new Intent();
        // The fallback opens the app-details settings screen for this package, and NEW_TASK lets
        // it start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * 发起一次运行时请求
     */
    void requestRuntimePermissions(String[] permissions) {

        //Android6.0以下默认已赋予权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0, permissions are granted at install time, so success is reported
            // without any check.
            notifyGranted();
            return;
        }

        requested = true;
        boolean denied = false;

        // Null or empty input counts as granted.
        if (permissions == null || permissions.length == 0) {
            notifyGranted();
            return;
        }

        // One missing permission is enough to re-request the whole array, including permissions
        // already held.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                break;
            }
        }

        // When all are held, the callback gets true and no system dialog appears.
        if (!denied) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        pendingPermissions = permissions;
        // The answer arrives later in onRequestPermissionsResult, which does not compare the
        // request code.
        requestPermissions(permissions, 256);
    }

    void notifyGranted() {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * 发起一次所有文件访问权限请求
     */
    void requestAllFilesAccess() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Completion is reported from onActivityResult, which matches this 257 code.
        startActivityForResult(intent, 257);
    }

    /**
     * 发起一次存储权限请求
     */
    void requestStoragePermission() {

        // On Android 11+ without all-files access, the settings route replaces the runtime
        // request; otherwise READ and WRITE storage are requested at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            requestAllFilesAccess();
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        requestRuntimePermissions(permissions);
    }

    /**
     * 设置结果回调
     */
    void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void setShowDenyDialog(boolean showDenyDialog) {
        this.showDenyDialog = showDenyDialog;
    }

    /**
     * 显示拒绝提示框
     */
    public void showDenyDialog(String permission) {
        String message = getString(R.string.dialog_to_set_permission_denied);
        // Known permissions get a specific message, and any other permission keeps the generic one
        // set above.
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                message = getString(R.string.dialog_to_set_audio_permission_denied);
                break;
            case Manifest.permission.CAMERA:
                message = getString(R.string.dialog_to_set_camera_permission_denied);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                message = getString(R.string.dialog_to_set_phone_permission_denied);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                message = getString(R.string.dialog_to_set_location_permission_denied);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                message = getString(R.string.dialog_to_set_io_permission_denied);
                break;
            default:
                break;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new PromptDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        // The negative button opens settings, and the positive one finishes the activity only when
        // finishOnDeny is set.
        dialog.setMessage(message)
                .setNegativeButton(getString(R.string.dialog_go_to)
                        , new PromptDialog.NegativeListener() {
                            @Override
                            public void onNegativeClick() {
                                openSettings();
                            }
                        }).setPositiveListener(new PromptDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                if (finishOnDeny) {
                    finish();
                }
            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is ignored and the outcome is read from isExternalStorageManager, so
        // leaving settings with Back still reports true if access was switched on.
        if (requestCode == 257 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                if (callback != null) callback.onResult(true);
            } else {
                if (callback != null) callback.onResult(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the activity, for example to open settings from the prompt, dismisses the prompt
        // and drops the reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        boolean allow = true;
        // A value other than 0 (PERMISSION_GRANTED) is a denial, and the first one stops the scan,
        // so at most one prompt shows. For example, results {0, -1} for {CAMERA, RECORD_AUDIO}
        // show the audio prompt and report false. An empty array leaves allow true.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) {
                allow = false;
                if (showDenyDialog) {
                    showDenyDialog(permissions[i]);
                }
                break;
            }
        }
        if (callback != null) {
            callback.onResult(allow);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This re-requests only on 6.0+, with resumeRequest on and a request already made.
        // pendingPermissions is still null if no array was ever sent, and
        // requestRuntimePermissions treats null as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !resumeRequest) {
            return;
        }
        if (requested) {
            requestRuntimePermissions(pendingPermissions);
        }
    }

}
