/*
 * Handles JPush notification callbacks. When a notification arrives, its extras JSON is parsed
 * into a PushMessageBean and handed to PushManager. When a notification is tapped, the same
 * parsing feeds PushManager's launch intent, which is started only if it is non-null.
 */
package com.ixdavo.smarthome.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.Logger;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixdavo.lib.bean.PushMessageBean;
import com.ixdavo.smarthome.push.PushManager;
import com.google.gson.Gson;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        String extraStr = message.notificationExtras;
        Logger.logError("JPushReceiver :" + extraStr);
        // A notification with no extras is only logged and is not forwarded.
        if(!TextUtils.isEmpty(extraStr)){
            PushMessageBean pushMessage = new Gson().fromJson(extraStr, PushMessageBean.class);
            PushManager.getInstance().receivePush(pushMessage);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String extraStr = message.notificationExtras;
        if(!TextUtils.isEmpty(extraStr)){
            PushMessageBean pushMessage = new Gson().fromJson(extraStr, PushMessageBean.class);
            Intent intent = PushManager.getInstance().createLaunchIntent(pushMessage);
            if(intent != null){
                // A receiver's context is not an activity, so starting an activity from it needs
                // the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
