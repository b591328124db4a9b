/*
 * Opens the app database through greenDAO's development helper and replaces its upgrade behaviour
 * with stepwise migrations. Each numbered step passes to MigrationHelper only the entity tables
 * that change at that version. onUpgrade runs every step newer than the stored version in
 * ascending order, so a database several versions behind goes through each intermediate step.
 */
package com.ixdavo.smarthome.database;

import android.content.Context;

import com.ixdavo.lib.bean.DaoMaster;
import com.ixdavo.lib.bean.DeviceItemBeanDao;
import com.ixdavo.lib.bean.FloorItemBeanDao;
import com.ixdavo.lib.bean.HouseItemBeanDao;
import com.ixdavo.lib.bean.LinkageItemBeanDao;
import com.ixdavo.lib.bean.SceneDeviceBeanDao;
import com.ixdavo.lib.bean.SceneItemBeanDao;
import com.ixdavo.lib.bean.VersionBeanDao;
import com.ixdavo.lib.bean.ZoneItemBeanDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends DaoMaster.DevOpenHelper {
    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Drops the USER_INFO_BEAN table without carrying its rows over, then hands the eight
     * remaining entity tables to MigrationHelper in one call.
     */
    private void upgradeToVersion1000(Database db) {
        db.execSQL("drop table if exists USER_INFO_BEAN");
        MigrationHelper.getInstance().migrate(db,
                VersionBeanDao.class,
                HouseItemBeanDao.class,
                FloorItemBeanDao.class,
                ZoneItemBeanDao.class,
                DeviceItemBeanDao.class,
                SceneItemBeanDao.class,
                LinkageItemBeanDao.class,
                SceneDeviceBeanDao.class
        );
    }

    private void upgradeToVersion1001(Database db) {
        MigrationHelper.getInstance().migrate(db, HouseItemBeanDao.class);
    }

    private void upgradeToVersion1002(Database db) {
        MigrationHelper.getInstance().migrate(db, LinkageItemBeanDao.class);
    }

    private void upgradeToVersion1003(Database db) {
        MigrationHelper.getInstance().migrate(db, FloorItemBeanDao.class);
    }

    /**
     * This step moves four tables in one call, unlike the single-table steps around it.
     */
    private void upgradeToVersion1004(Database db) {
        MigrationHelper.getInstance().migrate(db,
                DeviceItemBeanDao.class,
                SceneDeviceBeanDao.class,
                LinkageItemBeanDao.class,
                HouseItemBeanDao.class
        );
    }

    private void upgradeToVersion1005(Database db) {
        MigrationHelper.getInstance().migrate(db, HouseItemBeanDao.class);
    }

    private void upgradeToVersion1006(Database db) {
        MigrationHelper.getInstance().migrate(db, HouseItemBeanDao.class);
    }

    private void upgradeToVersion1007(Database db) {
        MigrationHelper.getInstance().migrate(db, SceneDeviceBeanDao.class);
    }

    private void upgradeToVersion1008(Database db) {
        MigrationHelper.getInstance().migrate(db, HouseItemBeanDao.class);
    }

    private void upgradeToVersion1009(Database db) {
        MigrationHelper.getInstance().migrate(db, DeviceItemBeanDao.class);
    }

    /**
     * Each check reads only oldVersion and none returns early, so the steps form a cumulative
     * chain. For example, with oldVersion 1004 the steps for 1000 through 1004 are skipped and
     * 1005 through 1009 run in that order. newVersion is not read.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Apply every migration step the stored schema has not reached yet
        if(oldVersion < 1000){
            upgradeToVersion1000(db);
        }
        if(oldVersion < 1001){
            upgradeToVersion1001(db);
        }
        if(oldVersion < 1002){
            upgradeToVersion1002(db);
        }
        if(oldVersion < 1003){
            upgradeToVersion1003(db);
        }
        if(oldVersion < 1004){
            upgradeToVersion1004(db);
        }
        if(oldVersion < 1005){
            upgradeToVersion1005(db);
        }
        if(oldVersion < 1006){
            upgradeToVersion1006(db);
        }
        if(oldVersion < 1007){
            upgradeToVersion1007(db);
        }
        if(oldVersion < 1008){
            upgradeToVersion1008(db);
        }
        if(oldVersion < 1009){
            upgradeToVersion1009(db);
        }
    }
}
