/*
 * Receives Xiaomi push callbacks and turns each message's extra map into a PushMessageBean through
 * a Gson round trip. Pass-through messages and arrived notifications go to
 * PushManager.receivePush, and clicks become a launch intent. A successful registration stores the
 * registration id in SmartHomePrefs and binds the saved user's account id and mobile number to the
 * device.
 */
package com.ixdavo.smarthome.push.receiver;

import android.content.Context;
import android.content.Intent;

import app.data.SmartHomePrefs;
import app.util.Logger;

import com.ixdavo.lib.bean.PushMessageBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.push.PushManager;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {

    private static final String TAG = "XMPushReceiver";

    /**
     * Serializes the extra map to JSON and parses it back, so map keys fill bean fields by name.
     * Any failure is printed and yields null, which callers pass straight to PushManager.
     */
    private PushMessageBean miMessageConvert(MiPushMessage message){
        PushMessageBean messageBean = null;
        try {
            Gson gson = new Gson();
            messageBean = gson.fromJson(gson.toJson(message.getExtra()), PushMessageBean.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return messageBean;
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage mMessage) {
        Logger.error(TAG, "onReceivePassThroughMessage: " + mMessage.getContent());
        PushMessageBean messageBean = miMessageConvert(mMessage);
        PushManager.getInstance().receivePush(messageBean);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushMessageBean messageBean = miMessageConvert(message);
        Intent intent = PushManager.getInstance().createLaunchIntent(messageBean);
        if(intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.error(TAG, "onNotificationMessageArrived:" + message.toString());
        PushMessageBean messageBean = miMessageConvert(message);
        PushManager.getInstance().receivePush(messageBean);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // These are the first and second command arguments, or null when the list is missing or
        // too short. For register, the first is the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 marks success; any other code stores nothing.
            if (message.getResultCode() == 0L) {
                Logger.logInfo("RegId = " + cmdArg1);
                SmartHomePrefs prefs = SmartHomePrefs.getInstance();
                prefs.setXmPushId(cmdArg1);

                UserInfoBean userInfo = prefs.getUserInfo();
                // With no saved user, only the registration id is stored and no account or alias
                // is set.
                if (userInfo != null) {
                    MiPushClient.setUserAccount(context, userInfo.getAccountId(), null);
                    MiPushClient.setAlias(context, userInfo.getMobile(), null);
                }
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {

            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {

            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {

            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {

            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {

            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {

            }
        }
    }
}
