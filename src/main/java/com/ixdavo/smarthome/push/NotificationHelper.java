/*
 * Posts one auto-cancelling notification for a push message. On Android O and later it first makes
 * sure a low-importance channel exists. The message is wrapped in a broadcast PendingIntent aimed
 * at the click receiver, so a tap hands the message back to the app. The caller supplies the
 * title, and the alert text becomes the body. The notify id is fixed at 1001, so each new message
 * replaces the previous notification rather than stacking under it.
 */
package com.ixdavo.smarthome.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixdavo.lib.bean.PushMessageBean;
import com.ixdavo.smarthome.push.receiver.NotificationClickReceiver;
import com.ixdavo.ifationhome.R;

public class NotificationHelper {
    /**
     * Notification channels exist only from API 26 on; on older versions this does nothing, and
     * the builder posts without a channel.
     */
    private static void createChannel(String channelId, CharSequence channelName, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void showNotification(Context context, String title, PushMessageBean messageBean) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "ixdavo_channel";

        createChannel(channelId, context.getString(R.string.app_name), manager);

        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("PushMessageBean", messageBean);
        // FLAG_CANCEL_CURRENT throws away any earlier PendingIntent with request code 0, so a tap
        // always delivers the extra of the latest message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(com.ixdavo.lib.bean.R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(messageBean.getAlert());
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }

        manager.notify(1001, builder.build());
    }
}
