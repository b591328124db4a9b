/*
 * Listens to notifications posted and removed across the device and logs each one's package, tag
 * and ID, plus a label for a set of known packages. Removing a notification from one of two of
 * those packages also stops alarm playback, while the others are only logged.
 */
package com.ixdavo.smarthome.service;

import android.annotation.SuppressLint;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.util.Logger;

import com.ixdavo.smarthome.util.AlarmPlayer;

/**
 * The suppression covers the lint check on the methods of the listener base class that are not
 * overridden here.
 */
@SuppressLint("OverrideAbstract")
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        Logger.info("NotificationService", "onNotificationPosted: " + sbn.getPackageName());
        Logger.info("NotificationService", "onNotificationPosted: " + sbn.getTag());
        Logger.info("NotificationService", "onNotificationPosted: " + sbn.getId());
        // This logs the Parcelable content flags of the notification, not its text.
        Logger.info("NotificationService", "onNotificationPosted: " + sbn.describeContents());
        // Package names are matched exactly; packages not listed are logged above and otherwise
        // ignored, and posting a notification never touches playback.
        switch (sbn.getPackageName()) {
            case "com.google.android.apps.messageing":
            case "com.android.mms":
                Logger.info("NotificationService", "onNotificationPosted: 收到短信");
                break;
            case "com.tencent.mobileqq":
                Logger.info("NotificationService", "onNotificationPosted: 收到QQ消息");
                break;
            case "com.tencent.qqlive":
                Logger.info("NotificationService", "onNotificationPosted: 收到腾讯视频消息");
                break;
            case "com.tencent.mm":
                Logger.info("NotificationService", "onNotificationPosted: 收到微信消息");
                break;
            case "com.android.incallui":
                Logger.info("NotificationService", "onNotificationPosted: 收到来电");
                break;
            case "com.alibaba.android.rimet":
                Logger.info("NotificationService", "onNotificationPosted: 收到钉钉消息");
                break;
            case "com.ixdavo.ifationhome":
                Logger.info("NotificationService", "onNotificationPosted: i尚家通知");
                break;
        }
    }

    /**
     * Logs every removal under the same labels as posting; its log lines reuse the posted-method
     * prefix.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);

        Logger.info("NotificationService", "onNotificationPosted: " + sbn.getPackageName());
        switch (sbn.getPackageName()) {
            case "com.google.android.apps.messageing":
            case "com.android.mms":
                Logger.info("NotificationService", "onNotificationPosted: 移除短信");
                break;
            case "com.tencent.mobileqq":
                Logger.info("NotificationService", "onNotificationPosted: 移除QQ消息");
                break;
            case "com.tencent.qqlive":
                Logger.info("NotificationService", "onNotificationPosted: 移除腾讯视频消息");
                break;
            case "com.tencent.mm":
                Logger.info("NotificationService", "onNotificationPosted: 移除微信消息");
                // Removing a notification from this package stops the playing alarm sound, the
                // same as removing one from the last listed package below.
                AlarmPlayer.getInstance().stopPlayback();
                break;
            case "com.android.incallui":
                Logger.info("NotificationService", "onNotificationPosted: 移除来电");
                break;
            case "com.alibaba.android.rimet":
                Logger.info("NotificationService", "onNotificationPosted: 移除钉钉消息");
                break;
            case "com.ixdavo.ifationhome":
                Logger.info("NotificationService", "onNotificationRemoved: 移除i尚家通知");
                // Dismissing a notification from this package stops the alarm sound through the
                // shared AlarmPlayer instance.
                AlarmPlayer.getInstance().stopPlayback();
                break;
        }
    }
}
