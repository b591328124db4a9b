/*
 * Stand-in for the JPush SDK (not served by Maven Central): the SDK's long-running service that
 * the app subclasses. The stand-in keeps no connection, so it only stays alive until stopped.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
