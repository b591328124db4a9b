/*
 * Drives the notification-listener permission flow. checkOrRequestAccess either enables
 * NotificationService at once or sends the user to the system listener settings. The activity must
 * then pass its onActivityResult request code to handleSettingsResult, so the service component is
 * enabled or disabled to match what the user chose there.
 */
package com.ixdavo.smarthome.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.ixdavo.smarthome.service.NotificationService;

import java.util.Set;

/**
 * 通知读取权限工具类。
 * 封装通知访问权限的检查、请求和 NotificationService 组件状态的切换。
 */
public class NotificationAccessHelper {

    /** 通知设置页面的请求码。 */
    public static final int REQUEST_CODE = 8989;

    /**
     * 在 {@link Activity#onActivityResult} 中调用，根据通知读取权限是否已授予更新 NotificationService 组件状态。
     * 仅在 {@code requestCode == REQUEST_CODE} 时生效。
     */
    public static void handleSettingsResult(int requestCode, Activity activity) {
        // Results for any other request code are ignored, so the activity can forward every result
        // here.
        if (requestCode == REQUEST_CODE) {
            if (isNotificationAccessEnabled(activity)) {
                setNotificationServiceEnabled(activity, true);
            } else {
                setNotificationServiceEnabled(activity, false);
            }
        }
    }

    /** 当前应用是否已被授权读取系统通知。 */
    public static boolean isNotificationAccessEnabled(Context context) {
        Set<String> sets = NotificationManagerCompat.getEnabledListenerPackages(context);
        // Access counts as granted only when this app's package name is in the set of packages
        // enabled as notification listeners.
        return sets.contains(context.getPackageName());
    }

    /**
     * 检查通知读取权限是否已授予。
     * 若未授予则跳转至系统设置页，否则调用 {@link #setNotificationServiceEnabled}（参数为 true）。
     *
     * @return {@code true} 表示权限已授予；{@code false} 表示已跳转到系统设置页，
     *         调用方应中止后续操作。
     */
    public static boolean checkOrRequestAccess(Activity activity) {
        if (!isNotificationAccessEnabled(activity)) {
            openNotificationSettings(activity);
            return false;
        }
        setNotificationServiceEnabled(activity, true);
        return true;
    }

    /** 跳转到系统通知监听器设置页面，返回时以 {@link #REQUEST_CODE} 回到 {@code activity}。 */
    public static void openNotificationSettings(Activity activity) {
        // Uses the settings action as a raw string; the user comes back through the activity's
        // onActivityResult with REQUEST_CODE.
        activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), REQUEST_CODE);
    }

    /**
     * 通过 PackageManager 切换 NotificationService 组件状态：
     * 参数为 true 时置为启用状态，为 false 时置为禁用状态，不结束应用进程。
     */
    public static void setNotificationServiceEnabled(Context context, boolean enabled) {
        ComponentName componentName = new ComponentName(context.getApplicationContext(), NotificationService.class);
        // DONT_KILL_APP keeps the process running while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(
                componentName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
