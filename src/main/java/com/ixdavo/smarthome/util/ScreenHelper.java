/*
 * Relays screen-on, screen-off and unlock broadcasts to one listener. Setting a listener registers
 * a single receiver on the application context, and setting null or calling release unregisters
 * it. The receiver reads the listener field when each broadcast arrives, so swapping one non-null
 * listener for another needs no re-registration.
 */
package com.ixdavo.smarthome.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ScreenHelper {
    private Context context;
    private ScreenReceiver screenReceiver;

    public interface ScreenStateListener {

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenHelper(Context context) {
        initContext(context);
    }

    /**
     * Keeps the application context so the registered receiver does not hold an Activity; a null
     * context stays null and turns registration into a no-op.
     */
    private void initContext(Context context) {
        if (context == null || context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    private ScreenStateListener screenListener;

    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the listener was cleared are dropped.
            if (screenListener == null) {
                return;
            }

            Logger.error("ScreenReceiver", "onReceive: -->" + intent.getAction());
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {//开屏

                screenListener.onScreenOn();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {//锁屏

                screenListener.onScreenOff();
            } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {//解锁

                screenListener.onUserPresent();
            }
        }

    }

    private Map<String, ScreenReceiver> screenReceivers = new HashMap<String, ScreenReceiver>();

    /**
     * The non-null screenReceiver check keeps repeated setScreenListener calls from registering a
     * second receiver.
     */
    private void registerScreenReceiver() {
        if (context == null || screenReceiver != null) {
            return;
        }

        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {

        if (context == null || screenReceiver == null) {
            return;
        }

        context.unregisterReceiver(screenReceiver);
        // Clearing the field lets a later listener register again.
        screenReceiver = null;
    }

    public void release() {
        unregisterScreenReceiver();
    }

    /**
     * A non-null listener is told the current state straight away through PowerManager, so it gets
     * onScreenOn or onScreenOff even before any broadcast. release unregisters but leaves the
     * listener set, and a later non-null call registers again.
     */
    public void setScreenListener(ScreenStateListener listener) {

        screenListener = listener;

        if (listener == null) {
            unregisterScreenReceiver();
            return;
        }

        if (context == null) {
            return;
        }

        registerScreenReceiver();

        // report the current screen state right away
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            listener.onScreenOn();
        } else {
            listener.onScreenOff();
        }
    }

}
