/*
 * Stand-in for the JPush SDK (not served by Maven Central). init() gives the app a
 * registration id (kept in the app's preferences); deliver() hands a notification to every
 * JPushMessageReceiver the app declares in its manifest, unless push is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        // The flag is only stored and nothing reads it, so unlike the SDK it turns on no debug
        // logging.
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("registration_id")) {
            // Unlike the SDK, which gets the id from its server after registering, this stub makes
            // a random UUID without dashes at once on the first init and keeps it across later
            // inits.
            prefs.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        // Each init clears the stopped flag, so a stopPush made before init does not last past it.
        prefs.edit().putBoolean("stopped", false).apply();
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /**
     * Delivers a notification (opened = the user tapped it) to the app's receivers. Returns how
     * many receivers got it.
     */
    public static int deliver(Context context, String title, String alert, String extrasJson, boolean opened) {
        if (isPushStopped(context) || getRegistrationID(context).isEmpty()) {
            return 0;
        }
        int count = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return 0;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type = Class.forName(receiver.name);
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    Intent intent = new Intent()
                            .putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                            .putExtra(JPushMessageReceiver.EXTRA_ALERT, alert)
                            .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extrasJson)
                            .putExtra(JPushMessageReceiver.EXTRA_OPENED, opened);
                    ((JPushMessageReceiver) type.getDeclaredConstructor().newInstance()).onReceive(context, intent);
                    count++;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("push delivery failed", e);
        }
        return count;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
