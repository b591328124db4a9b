/*
 * Holds one process-wide greenDAO session for the "smarthouse.db" database. init must run before
 * getDaoSession, which returns null until then.
 */
package com.ixdavo.smarthome.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixdavo.lib.bean.DaoMaster;
import com.ixdavo.lib.bean.DaoSession;

public class DatabaseManager {
    private DaoSession daoSession;
    private static DatabaseManager instance;

    private DatabaseManager() {
    }

    /**
     * Creates the single instance on the first call, and every later call returns that same
     * object.
     */
    public static synchronized DatabaseManager getInstance() {
        if(instance == null){
            synchronized (DatabaseManager.class){
                if(instance == null){
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void init(Context context) {
        // Opening a writable database runs the helper's create or upgrade hooks before the session
        // is built.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "smarthouse.db");
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

}
