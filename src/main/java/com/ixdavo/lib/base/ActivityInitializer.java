package com.ixdavo.lib.base;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup that BaseActivity runs before super.onCreate: the window draws the status bar
 * background itself, so that the status bar colour set afterwards takes effect.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
