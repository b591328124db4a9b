/*
 * Exposes a single page-callable method that closes the activity it was built with; WebActivity
 * registers it under the name "android".
 */
package com.ixdavo.smarthome.ui.h5;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class ActivityJsBridge {
    private Activity activity;

    public ActivityJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }
}
