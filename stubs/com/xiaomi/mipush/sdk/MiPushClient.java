/*
 * Stand-in for the Xiaomi push SDK (not served by Maven Central). registerPush() gives the app
 * a registration id and reports it to the app's PushMessageReceiver; setUserAccount/setAlias
 * are remembered and confirmed the same way; deliver() hands a message to the receivers the app
 * declares in its manifest, unless push is disabled.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps push state in private shared preferences, and registerPush makes a random registration id
 * only once and reuses it after that. Results and messages go to every PushMessageReceiver
 * subclass declared in the manifest. Each receiver is built by reflection with its no-argument
 * constructor and called directly on the caller's thread, whereas the Xiaomi SDK answers
 * asynchronously through broadcasts. deliver reaches no receiver while push is disabled or there
 * is no registration id, and any reflection failure is thrown as IllegalStateException.
 */
public class MiPushClient {

    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("reg_id")) {
            prefs.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        String regId = prefs.getString("reg_id", "");
        MiPushCommandMessage result = new MiPushCommandMessage("register", Collections.singletonList(regId), 0L);
        for (PushMessageReceiver receiver : receivers(context)) {
            receiver.onReceiveRegisterResult(context, result);
            receiver.onCommandResult(context, result);
        }
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    public static void enablePush(Context context) {
        prefs(context).edit().putBoolean("disabled", false).apply();
    }

    public static void disablePush(Context context) {
        prefs(context).edit().putBoolean("disabled", true).apply();
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        prefs(context).edit().putString("user_account", userAccount).apply();
        commandResult(context, "set-account", userAccount);
    }

    public static void setAlias(Context context, String alias, String category) {
        prefs(context).edit().putString("alias", alias).apply();
        commandResult(context, "set-alias", alias);
    }

    /**
     * Delivers a message with its extras: a pass-through message, a notification that arrived,
     * or one the user tapped (clicked). Returns how many receivers got it.
     */
    public static int deliver(Context context, String content, Map<String, String> extra, boolean passThrough, boolean clicked) {
        if (prefs(context).getBoolean("disabled", false) || getRegId(context) == null) {
            return 0;
        }
        MiPushMessage message = new MiPushMessage(content, extra);
        List<PushMessageReceiver> receivers = receivers(context);
        for (PushMessageReceiver receiver : receivers) {
            if (passThrough) {
                receiver.onReceivePassThroughMessage(context, message);
            } else if (clicked) {
                receiver.onNotificationMessageClicked(context, message);
            } else {
                receiver.onNotificationMessageArrived(context, message);
            }
        }
        return receivers.size();
    }

    private static void commandResult(Context context, String command, String argument) {
        MiPushCommandMessage result = new MiPushCommandMessage(command, Collections.singletonList(argument), 0L);
        for (PushMessageReceiver receiver : receivers(context)) {
            receiver.onCommandResult(context, result);
        }
    }

    private static List<PushMessageReceiver> receivers(Context context) {
        List<PushMessageReceiver> list = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    Class<?> type = Class.forName(receiver.name);
                    if (PushMessageReceiver.class.isAssignableFrom(type)) {
                        list.add((PushMessageReceiver) type.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("push delivery failed", e);
        }
        return list;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
