/*
 * Maps SceneDeviceBean objects to rows of the SCENE_DEVICE_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable long id. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's fields into statement parameters for writes, and readKey
 * and the readEntity methods copy cursor columns back. All of them share one column order: table
 * column n is cursor column offset+n, statement parameter n+1 and Properties ordinal n. Adding or
 * moving a field means changing every one of these places together.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long rather than long, so an entity with no id yet can be inserted and receive
 * one.
 */
public class SceneDeviceBeanDao extends AbstractDao<SceneDeviceBean,Long> {

    /**
     * createTable and dropTable spell this table name out again instead of using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "SCENE_DEVICE_BEAN";

    public SceneDeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SceneDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, and calling it
        // on a database that already has the table does nothing. With false, a second call fails
        // with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the indexes used by every other method; the trailing numbers are
        // the zero-based column indexes. Primitive fields get NOT NULL because they always carry a
        // value, while the String columns and _id may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_DEVICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOUSE_ID\" INTEGER NOT NULL ," + // 1: houseId
                "\"FLOOR_ID\" INTEGER NOT NULL ," + // 2: floorId
                "\"ZONE_ID\" INTEGER NOT NULL ," + // 3: zoneId
                "\"FLOOR_NAME\" TEXT," + // 4: floorName
                "\"ZONE_NAME\" TEXT," + // 5: zoneName
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"SCENE_NUM\" INTEGER NOT NULL ," + // 7: sceneNum
                "\"SCENE_UID\" TEXT," + // 8: sceneUid
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 9: deviceId
                "\"DEVICE_UID\" TEXT," + // 10: deviceUid
                "\"DEVICE_NUM\" INTEGER NOT NULL ," + // 11: deviceNum
                "\"DEVICE_CHANNEL\" INTEGER NOT NULL ," + // 12: deviceChannel
                "\"DEVICE_TYPE\" TEXT," + // 13: deviceType
                "\"DEVICE_STATUS\" TEXT," + // 14: deviceStatus
                "\"DEV_MODLE_ID\" TEXT," + // 15: devModleId
                "\"EXTRA_ATTRIBUTES_JSON\" TEXT);"); // 16: extraAttributesJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; either way
        // every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneDeviceBean entity) {
        // Clearing comes first because a statement can be reused across entities. A null string
        // below is skipped rather than bound, and without the clear that parameter would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite's AUTOINCREMENT chooses the
        // row id, which updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter numbers are 1-based, one above the column index: houseId is column 1, so it
        // binds to parameter 2.
        stmt.bindLong(2, entity.getHouseId());
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getZoneId());
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(5, floorName);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(6, zoneName);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
        stmt.bindLong(8, entity.getSceneNum());
 
        String sceneUid = entity.getSceneUid();
        if (sceneUid != null) {
            stmt.bindString(9, sceneUid);
        }
        stmt.bindLong(10, entity.getDeviceId());
 
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(11, deviceUid);
        }
        stmt.bindLong(12, entity.getDeviceNum());
        // deviceNum and deviceChannel are int fields widened to long here; readEntity narrows them
        // back with getInt.
        stmt.bindLong(13, entity.getDeviceChannel());
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(14, deviceType);
        }
 
        String deviceStatus = entity.getDeviceStatus();
        if (deviceStatus != null) {
            stmt.bindString(15, deviceStatus);
        }
 
        String devModleId = entity.getDevModleId();
        if (devModleId != null) {
            stmt.bindString(16, devModleId);
        }
 
        String extraAttributesJson = entity.getExtraAttributesJson();
        if (extraAttributesJson != null) {
            stmt.bindString(17, extraAttributesJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneDeviceBean entity) {
        // Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must stay identical or rows will differ depending on which path wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHouseId());
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getZoneId());
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(5, floorName);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(6, zoneName);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
        stmt.bindLong(8, entity.getSceneNum());
 
        String sceneUid = entity.getSceneUid();
        if (sceneUid != null) {
            stmt.bindString(9, sceneUid);
        }
        stmt.bindLong(10, entity.getDeviceId());
 
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(11, deviceUid);
        }
        stmt.bindLong(12, entity.getDeviceNum());
        stmt.bindLong(13, entity.getDeviceChannel());
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(14, deviceType);
        }
 
        String deviceStatus = entity.getDeviceStatus();
        if (deviceStatus != null) {
            stmt.bindString(15, deviceStatus);
        }
 
        String devModleId = entity.getDevModleId();
        if (devModleId != null) {
            stmt.bindString(16, devModleId);
        }
 
        String extraAttributesJson = entity.getExtraAttributesJson();
        if (extraAttributesJson != null) {
            stmt.bindString(17, extraAttributesJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, 0 for a plain query on this
        // table. A NULL _id comes back as null, not 0.
        return cursor.isNull((offset + 0)) ? null : cursor.getLong ((offset + 0));
    }    
 
    /** @inheritdoc */
    @Override
    public SceneDeviceBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so that NULL becomes Java null. Primitive
        // fields are read directly; their NOT NULL constraints ensure a value is present. Example:
        // with offset 0, deviceUid is read from cursor column 10, the same column that bindValues
        // filled through parameter 11.
        SceneDeviceBean entity = new SceneDeviceBean( //
            cursor.isNull((offset + 0)) ? null : cursor.getLong ((offset + 0)), // id
            cursor.getLong ((offset + 1)), // houseId
            cursor.getLong ((offset + 2)), // floorId
            cursor.getLong ((offset + 3)), // zoneId
            cursor.isNull((offset + 4)) ? null : cursor.getString ((offset + 4)), // floorName
            cursor.isNull((offset + 5)) ? null : cursor.getString ((offset + 5)), // zoneName
            cursor.isNull((offset + 6)) ? null : cursor.getString ((offset + 6)), // deviceName
            cursor.getLong ((offset + 7)), // sceneNum
            cursor.isNull((offset + 8)) ? null : cursor.getString ((offset + 8)), // sceneUid
            cursor.getLong ((offset + 9)), // deviceId
            cursor.isNull((offset + 10)) ? null : cursor.getString ((offset + 10)), // deviceUid
            cursor.getInt ((offset + 11)), // deviceNum
            cursor.getInt ((offset + 12)), // deviceChannel
            cursor.isNull((offset + 13)) ? null : cursor.getString ((offset + 13)), // deviceType
            cursor.isNull((offset + 14)) ? null : cursor.getString ((offset + 14)), // deviceStatus
            cursor.isNull((offset + 15)) ? null : cursor.getString ((offset + 15)), // devModleId
            cursor.isNull((offset + 16)) ? null : cursor.getString ((offset + 16)) // extraAttributesJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SceneDeviceBean entity, int offset) {
        // Refills an existing object in place using the same column mapping as the constructor
        // call above. Every field is overwritten, including the id.
        entity.setId(cursor.isNull((offset + 0)) ? null : cursor.getLong ((offset + 0)));
        entity.setHouseId(cursor.getLong ((offset + 1)));
        entity.setFloorId(cursor.getLong ((offset + 2)));
        entity.setZoneId(cursor.getLong ((offset + 3)));
        entity.setFloorName(cursor.isNull((offset + 4)) ? null : cursor.getString ((offset + 4)));
        entity.setZoneName(cursor.isNull((offset + 5)) ? null : cursor.getString ((offset + 5)));
        entity.setDeviceName(cursor.isNull((offset + 6)) ? null : cursor.getString ((offset + 6)));
        entity.setSceneNum(cursor.getLong ((offset + 7)));
        entity.setSceneUid(cursor.isNull((offset + 8)) ? null : cursor.getString ((offset + 8)));
        entity.setDeviceId(cursor.getLong ((offset + 9)));
        entity.setDeviceUid(cursor.isNull((offset + 10)) ? null : cursor.getString ((offset + 10)));
        entity.setDeviceNum(cursor.getInt ((offset + 11)));
        entity.setDeviceChannel(cursor.getInt ((offset + 12)));
        entity.setDeviceType(cursor.isNull((offset + 13)) ? null : cursor.getString ((offset + 13)));
        entity.setDeviceStatus(cursor.isNull((offset + 14)) ? null : cursor.getString ((offset + 14)));
        entity.setDevModleId(cursor.isNull((offset + 15)) ? null : cursor.getString ((offset + 15)));
        entity.setExtraAttributesJson(cursor.isNull((offset + 16)) ? null : cursor.getString ((offset + 16)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SceneDeviceBean entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it means a later update or delete of
        // the same object targets that row. For example, the first insert with a null id into a
        // new table gets rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SceneDeviceBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SceneDeviceBean entity) {
        // Unlike getKey, this calls a method on entity, so the entity must not be null. An entity
        // whose id was never set reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Each Property's ordinal equals its column index, and its column name matches the quoted name
     * in createTable. Id is the only one flagged as primary key, and it maps to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HouseId = new Property(1, long.class, "houseId", false, "HOUSE_ID");
        public final static Property FloorId = new Property(2, long.class, "floorId", false, "FLOOR_ID");
        public final static Property ZoneId = new Property(3, long.class, "zoneId", false, "ZONE_ID");
        public final static Property FloorName = new Property(4, String.class, "floorName", false, "FLOOR_NAME");
        public final static Property ZoneName = new Property(5, String.class, "zoneName", false, "ZONE_NAME");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property SceneNum = new Property(7, long.class, "sceneNum", false, "SCENE_NUM");
        public final static Property SceneUid = new Property(8, String.class, "sceneUid", false, "SCENE_UID");
        public final static Property DeviceId = new Property(9, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceUid = new Property(10, String.class, "deviceUid", false, "DEVICE_UID");
        public final static Property DeviceNum = new Property(11, int.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property DeviceChannel = new Property(12, int.class, "deviceChannel", false, "DEVICE_CHANNEL");
        public final static Property DeviceType = new Property(13, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceStatus = new Property(14, String.class, "deviceStatus", false, "DEVICE_STATUS");
        public final static Property DevModleId = new Property(15, String.class, "devModleId", false, "DEV_MODLE_ID");
        public final static Property ExtraAttributesJson = new Property(16, String.class, "extraAttributesJson", false, "EXTRA_ATTRIBUTES_JSON");
    }

}
