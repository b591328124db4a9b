/*
 * Application class that sets up preferences, error-message text, logging and the database on
 * every process start. It restarts SDK setup only when preferences record that setup was done
 * before.
 */
package com.ixdavo.smarthome.app;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.data.SmartHomePrefs;
import app.util.Logger;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.database.DatabaseManager;

import java.util.HashMap;

public class App extends BaseApplication {
    public static boolean initialized;

    public static App getInstance() {
        return (App) BaseApplication.getInstance();
    }

    private void initModules() {
        DatabaseManager.getInstance().init(getInstance());
    }

    private void initStorage() {
        SmartHomePrefs.setContext(this);
    }

    private HashMap<String, float[]> arrayCache = new HashMap<>();


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("App", "onCreate: ");
        initialized = false;
        // Gives the preferences their context before isInitSdk is read below.
        initStorage();
        ErrorMessages.setApplication(this);
        Logger.setDebugEnabled(false);
        initModules();
        // AppInitManager.init stores this flag as true, so once setup has run, every later launch
        // repeats it here.
        if (SmartHomePrefs.getInstance().isInitSdk()) {
            AppInitManager.init();
        }
    }
}
