/*
 * Stand-in for Huawei Mobile Services push (not served by Maven Central). Turning auto-init on
 * gives the app a token and reports it through onNewToken of the HmsMessageService the app
 * declares in its manifest; deliver() hands a data message to that service while auto-init is
 * on.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HmsMessaging {

    static final String PREFS = "hms_stand_in";

    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void setAutoInitEnabled(boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("auto_init", enabled).apply();
        if (enabled) {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            for (HmsMessageService service : services(context)) {
                service.onNewToken(token);
            }
        }
    }

    public boolean isAutoInitEnabled() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("auto_init", false);
    }

    /**
     * Delivers a data message (JSON text). Returns how many services got it.
     */
    public int deliver(String data) {
        if (!isAutoInitEnabled()) {
            return 0;
        }
        List<HmsMessageService> services = services(context);
        for (HmsMessageService service : services) {
            service.onMessageReceived(new RemoteMessage(data));
        }
        return services.size();
    }

    static List<HmsMessageService> services(Context context) {
        List<HmsMessageService> list = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    Class<?> type = Class.forName(service.name);
                    if (HmsMessageService.class.isAssignableFrom(type)) {
                        list.add((HmsMessageService) type.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("push delivery failed", e);
        }
        return list;
    }
}
