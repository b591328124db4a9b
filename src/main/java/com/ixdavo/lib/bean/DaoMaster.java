/*
 * Sets up the greenDAO database for eight entity tables: it creates and drops their tables,
 * registers their DAO classes, and hands out DaoSession objects built from those registrations.
 * newDevSession opens a writable database through DevOpenHelper, wraps it in a DaoMaster and
 * returns a session. When the stored schema version is lower than SCHEMA_VERSION, DevOpenHelper
 * drops and recreates every table, so stored rows are lost. A new entity has to be added to
 * createAllTables, dropAllTables and the constructor alike.
 */
package com.ixdavo.lib.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper as the database version; raising it makes an existing database
     * go through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1009;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped; onCreate passes false
        // because the database is new.
        DeviceItemBeanDao.createTable(db, ifNotExists);
        FloorItemBeanDao.createTable(db, ifNotExists);
        HouseItemBeanDao.createTable(db, ifNotExists);
        LinkageItemBeanDao.createTable(db, ifNotExists);
        SceneDeviceBeanDao.createTable(db, ifNotExists);
        SceneItemBeanDao.createTable(db, ifNotExists);
        VersionBeanDao.createTable(db, ifNotExists);
        ZoneItemBeanDao.createTable(db, ifNotExists);
    }


    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceItemBeanDao.dropTable(db, ifExists);
        FloorItemBeanDao.dropTable(db, ifExists);
        HouseItemBeanDao.dropTable(db, ifExists);
        LinkageItemBeanDao.dropTable(db, ifExists);
        SceneDeviceBeanDao.dropTable(db, ifExists);
        SceneItemBeanDao.dropTable(db, ifExists);
        VersionBeanDao.dropTable(db, ifExists);
        ZoneItemBeanDao.dropTable(db, ifExists);
    }

    /**
     * Each call builds a new helper and DaoMaster and opens the database writable; the returned
     * session uses the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String dbName) {
        DevOpenHelper devHelper=new DevOpenHelper(context,dbName);
        Database db=devHelper.getWritableDb();
        DaoMaster daoMaster=new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * WARNING: Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * For example, a database stored at 1008 and opened with 1009 drops all eight tables with
         * ifExists true, so an absent table raises no error, then onCreate recreates them empty.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Wraps the Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
     * Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds an entry to daoConfigMap, which every DaoSession built here
     * looks up by DAO class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceItemBeanDao.class);
        registerDaoClass(FloorItemBeanDao.class);
        registerDaoClass(HouseItemBeanDao.class);
        registerDaoClass(LinkageItemBeanDao.class);
        registerDaoClass(SceneDeviceBeanDao.class);
        registerDaoClass(SceneItemBeanDao.class);
        registerDaoClass(VersionBeanDao.class);
        registerDaoClass(ZoneItemBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
