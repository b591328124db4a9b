package com.ixdavo.lib.sdk.net.command;

import android.app.Application;

/**
 * Text for a gateway errno: the string resource "err" + errno (e.g. err104), iot_timeout_err for
 * a request timeout (-2), else err_abnormal.
 */
public class ErrorMessages {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static String getErrorMessage(int errno) {
        if (application == null) {
            return "error " + errno;
        }
        String name = errno == -2 ? "iot_timeout_err" : "err" + errno;
        int resId = application.getResources().getIdentifier(name, "string", application.getPackageName());
        if (resId == 0) {
            resId = application.getResources().getIdentifier("err_abnormal", "string", application.getPackageName());
        }
        return resId == 0 ? "error " + errno : application.getString(resId);
    }
}
