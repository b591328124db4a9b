/*
 * Stand-in for Huawei Mobile Services push (not served by Maven Central): deleting the push
 * token the app was given (see HmsMessaging).
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public void deleteToken(String appId, String token) throws ApiException {
        SharedPreferences prefs = context.getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE);
        String current = prefs.getString("token", null);
        if (current == null || !current.equals(token)) {
            throw new ApiException(907122036, "token not found");
        }
        prefs.edit().remove("token").apply();
    }
}
