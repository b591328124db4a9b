/*
 * Receives events from the HMS push SDK. A message's data payload is parsed from JSON into a
 * PushMessageBean and handed to the shared PushManager. A new token is stored in SmartHomePrefs as
 * the Huawei push id. Send and token errors are logged after the superclass handles them.
 */
package com.ixdavo.smarthome.push.service;

import android.text.TextUtils;

import app.util.Logger;

import com.ixdavo.lib.bean.PushMessageBean;
import com.ixdavo.smarthome.push.PushManager;
import app.data.SmartHomePrefs;
import com.google.gson.Gson;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HmsPushService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        String data = message.getData();
        Logger.logError("HmsPushService:" + data);
        // A null or empty payload is skipped, so no bean is parsed or forwarded for it.
        if (!TextUtils.isEmpty(data)) {
            PushMessageBean pushMessage = new Gson().fromJson(data, PushMessageBean.class);
            PushManager.getInstance().receivePush(pushMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Logger.logInfo("HMS token = " + s);
        SmartHomePrefs.getInstance().setHwPushId(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Logger.logError(e.getLocalizedMessage());
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        Logger.logError(e.getLocalizedMessage());
    }
}
