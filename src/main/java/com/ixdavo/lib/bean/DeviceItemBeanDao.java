/*
 * Maps DeviceItemBean objects to rows of the DEVICE_ITEM_BEAN SQLite table for greenDAO, whose
 * AbstractDao base class calls the overridden methods here. Properties fixes each field's ordinal
 * and column name, createTable and dropTable manage the schema, the two bindValues overloads copy
 * an entity's fields into a prepared statement, and readKey and the two readEntity methods turn a
 * cursor row back into fields. The ordinal order is a shared contract: column N in createTable,
 * bind slot N+1 and cursor offset+N must all mean the same field, so changing one place without
 * the others shifts values into the wrong columns. After an insert, updateKeyAfterInsert copies
 * the generated row id into the entity.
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
 * Long is the key type, held in the entity's deviceId and stored in the "_id" column.
 */
public class DeviceItemBeanDao extends AbstractDao<DeviceItemBean, Long> {

    /**
     * Same table name as the quoted literal used in createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "DEVICE_ITEM_BEAN";

    /**
     * Each entry gives ordinal, Java type, field name, whether it is the primary key, and column
     * name; the ordinal is both the column's position in createTable and the offset read in
     * readEntity.
     */
    public static class Properties {
        /**
         * The only primary-key property; it is a boxed Long so that null can mean the row has no
         * id yet and SQLite should assign one.
         */
        public static final Property DeviceId = new Property(0, Long.class, "deviceId", true, "_id");
        /**
         * Primitive-typed properties like this one map to NOT NULL columns and are bound without a
         * null check, so an unset field is stored as 0.
         */
        public static final Property HouseId = new Property(1, long.class, "houseId", false, "HOUSE_ID");
        public static final Property FloorName = new Property(2, String.class, "floorName", false, "FLOOR_NAME");
        public static final Property ZoneName = new Property(3, String.class, "zoneName", false, "ZONE_NAME");
        public static final Property DeviceTypeDesc = new Property(4, String.class, "deviceTypeDesc", false, "DEVICE_TYPE_DESC");
        public static final Property DeviceSn = new Property(5, String.class, "deviceSn", false, "DEVICE_SN");
        public static final Property DeviceParentId = new Property(6, long.class, "deviceParentId", false, "DEVICE_PARENT_ID");
        public static final Property LinkageId = new Property(7, long.class, "linkageId", false, "LINKAGE_ID");
        /**
         * Stored as TEXT rather than INTEGER, so reads return the exact String that was written,
         * with no conversion to a boolean.
         */
        public static final Property IsWifiDevice = new Property(8, String.class, "isWifiDevice", false, "IS_WIFI_DEVICE");
        public static final Property ThermostatType = new Property(9, int.class, "thermostatType", false, "THERMOSTAT_TYPE");
        public static final Property DeviceUid = new Property(10, String.class, "deviceUid", false, "DEVICE_UID");
        public static final Property DevicePuid = new Property(11, String.class, "devicePuid", false, "DEVICE_PUID");
        public static final Property FloorId = new Property(12, long.class, "floorId", false, "FLOOR_ID");
        public static final Property ZoneId = new Property(13, long.class, "zoneId", false, "ZONE_ID");
        public static final Property DeviceName = new Property(14, String.class, "deviceName", false, "DEVICE_NAME");
        public static final Property DeviceType = new Property(15, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * Boxed Integer, unlike the int properties, so the column stays nullable and a null value
         * survives a write and read unchanged.
         */
        public static final Property DeviceNum = new Property(16, Integer.class, "deviceNum", false, "DEVICE_NUM");
        public static final Property DeviceChannel = new Property(17, Integer.class, "deviceChannel", false, "DEVICE_CHANNEL");
        public static final  Property ImgType = new Property(18, String.class, "imgType", false, "IMG_TYPE");
        public static final  Property Description = new Property(19, String.class, "description", false, "DESCRIPTION");
        /**
         * Worked example of the mapping: ordinal 20 is column IS_SHOW, bind slot 21 in bindValues
         * and cursor position offset + 20 in readEntity.
         */
        public static final  Property IsShow = new Property(20, int.class, "isShow", false, "IS_SHOW");
        public static final  Property IsSecurity = new Property(21, int.class, "isSecurity", false, "IS_SECURITY");
        public static final  Property BindType = new Property(22, int.class, "bindType", false, "BIND_TYPE");
        public static final  Property ParentDeviceNum = new Property(23, Integer.class, "parentDeviceNum", false, "PARENT_DEVICE_NUM");
        public static final Property ParentDeviceChannel = new Property(24, Integer.class, "parentDeviceChannel", false, "PARENT_DEVICE_CHANNEL");
        public static final Property LinkageDeviceNum = new Property(25, Integer.class, "linkageDeviceNum", false, "LINKAGE_DEVICE_NUM");
        public static final Property LinkageDeviceChannel = new Property(26, Integer.class, "linkageDeviceChannel", false, "LINKAGE_DEVICE_CHANNEL");
        /**
         * int, so unlike the Integer device numbers above, this column is NOT NULL and always
         * bound.
         */
        public static final Property DeviceCode = new Property(27, int.class, "deviceCode", false, "DEVICE_CODE");
        public static final  Property DevModleId = new Property(28, String.class, "devModleId", false, "DEV_MODLE_ID");
        public static final  Property DevModleHw = new Property(29, String.class, "devModleHw", false, "DEV_MODLE_HW");
        public static final  Property DevModleSw = new Property(30, String.class, "devModleSw", false, "DEV_MODLE_SW");
        public static final  Property DevLeeeAddr = new Property(31, String.class, "devLeeeAddr", false, "DEV_LEEE_ADDR");
        /**
         * Highest ordinal is 32, giving 33 columns and bind slots 1 through 33.
         */
        public static final  Property ExtraAttributesJson = new Property(32, String.class, "extraAttributesJson", false, "EXTRA_ATTRIBUTES_JSON");
    }


    /**
     * Constructor without a session; the base class gets only the table configuration.
     */
    public DeviceItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also passes the owning DaoSession to the base class.
     */
    public DeviceItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. INTEGER PRIMARY KEY AUTOINCREMENT on "_id" lets an
        // insert that leaves slot 1 NULL receive a new id from SQLite, and each NOT NULL column
        // matches a primitive field that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: deviceId
                "\"HOUSE_ID\" INTEGER NOT NULL ," + // 1: houseId
                "\"FLOOR_NAME\" TEXT," + // 2: floorName
                "\"ZONE_NAME\" TEXT," + // 3: zoneName
                "\"DEVICE_TYPE_DESC\" TEXT," + // 4: deviceTypeDesc
                "\"DEVICE_SN\" TEXT," + // 5: deviceSn
                "\"DEVICE_PARENT_ID\" INTEGER NOT NULL ," + // 6: deviceParentId
                "\"LINKAGE_ID\" INTEGER NOT NULL ," + // 7: linkageId
                "\"IS_WIFI_DEVICE\" TEXT," + // 8: isWifiDevice
                "\"THERMOSTAT_TYPE\" INTEGER NOT NULL ," + // 9: thermostatType
                "\"DEVICE_UID\" TEXT," + // 10: deviceUid
                "\"DEVICE_PUID\" TEXT," + // 11: devicePuid
                "\"FLOOR_ID\" INTEGER NOT NULL ," + // 12: floorId
                "\"ZONE_ID\" INTEGER NOT NULL ," + // 13: zoneId
                "\"DEVICE_NAME\" TEXT," + // 14: deviceName
                "\"DEVICE_TYPE\" TEXT," + // 15: deviceType
                "\"DEVICE_NUM\" INTEGER," + // 16: deviceNum
                "\"DEVICE_CHANNEL\" INTEGER," + // 17: deviceChannel
                "\"IMG_TYPE\" TEXT," + // 18: imgType
                "\"DESCRIPTION\" TEXT," + // 19: description
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 20: isShow
                "\"IS_SECURITY\" INTEGER NOT NULL ," + // 21: isSecurity
                "\"BIND_TYPE\" INTEGER NOT NULL ," + // 22: bindType
                "\"PARENT_DEVICE_NUM\" INTEGER," + // 23: parentDeviceNum
                "\"PARENT_DEVICE_CHANNEL\" INTEGER," + // 24: parentDeviceChannel
                "\"LINKAGE_DEVICE_NUM\" INTEGER," + // 25: linkageDeviceNum
                "\"LINKAGE_DEVICE_CHANNEL\" INTEGER," + // 26: linkageDeviceChannel
                "\"DEVICE_CODE\" INTEGER NOT NULL ," + // 27: deviceCode
                "\"DEV_MODLE_ID\" TEXT," + // 28: devModleId
                "\"DEV_MODLE_HW\" TEXT," + // 29: devModleHw
                "\"DEV_MODLE_SW\" TEXT," + // 30: devModleSw
                "\"DEV_LEEE_ADDR\" TEXT," + // 31: devLeeeAddr
                "\"EXTRA_ATTRIBUTES_JSON\" TEXT);"); // 32: extraAttributesJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; either way every stored row is
        // discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceItemBean entity) {
        // Clearing resets every slot to NULL first, so a null field skipped below stays NULL
        // instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT column receives a new id; a set id is
        // written as given and targets that row.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        // Primitive getter, bound as is; this matches the NOT NULL constraint on HOUSE_ID.
        stmt.bindLong(2, entity.getHouseId());
 
        // Null strings are not bound at all; the slot keeps the NULL set by clearBindings.
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(3, floorName);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(4, zoneName);
        }
 
        String deviceTypeDesc = entity.getDeviceTypeDesc();
        if (deviceTypeDesc != null) {
            stmt.bindString(5, deviceTypeDesc);
        }
 
        String deviceSn = entity.getDeviceSn();
        if (deviceSn != null) {
            stmt.bindString(6, deviceSn);
        }
        // Both ids are primitive longs, so 0 is stored when they were never set.
        stmt.bindLong(7, entity.getDeviceParentId());
        stmt.bindLong(8, entity.getLinkageId());
 
        String isWifiDevice = entity.getIsWifiDevice();
        if (isWifiDevice != null) {
            stmt.bindString(9, isWifiDevice);
        }
        // int widened to long for bindLong; readEntity narrows it back with getInt.
        stmt.bindLong(10, entity.getThermostatType());
 
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(11, deviceUid);
        }
 
        String devicePuid = entity.getDevicePuid();
        if (devicePuid != null) {
            stmt.bindString(12, devicePuid);
        }
        // Slots 13 and 14 hold floorId and zoneId, one above their ordinals 12 and 13.
        stmt.bindLong(13, entity.getFloorId());
        stmt.bindLong(14, entity.getZoneId());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(15, deviceName);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(16, deviceType);
        }
 
        // The Integer is unboxed and widened to long only when non-null; a null keeps DEVICE_NUM
        // NULL so readEntity gives null back.
        Integer deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindLong(17, deviceNum);
        }
 
        Integer deviceChannel = entity.getDeviceChannel();
        if (deviceChannel != null) {
            stmt.bindLong(18, deviceChannel);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(19, imgType);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(20, description);
        }
        // The three int flags go into NOT NULL columns and are always written, even when 0.
        stmt.bindLong(21, entity.getIsShow());
        stmt.bindLong(22, entity.getIsSecurity());
        stmt.bindLong(23, entity.getBindType());
 
        // The four parent and linkage numbers follow the same rule as deviceNum: bound only when
        // non-null.
        Integer parentDeviceNum = entity.getParentDeviceNum();
        if (parentDeviceNum != null) {
            stmt.bindLong(24, parentDeviceNum);
        }
 
        Integer parentDeviceChannel = entity.getParentDeviceChannel();
        if (parentDeviceChannel != null) {
            stmt.bindLong(25, parentDeviceChannel);
        }
 
        Integer linkageDeviceNum = entity.getLinkageDeviceNum();
        if (linkageDeviceNum != null) {
            stmt.bindLong(26, linkageDeviceNum);
        }
 
        Integer linkageDeviceChannel = entity.getLinkageDeviceChannel();
        if (linkageDeviceChannel != null) {
            stmt.bindLong(27, linkageDeviceChannel);
        }
        // Primitive deviceCode sits between the nullable Integer fields and the string fields, at
        // slot 28 for ordinal 27.
        stmt.bindLong(28, entity.getDeviceCode());
 
        String devModleId = entity.getDevModleId();
        if (devModleId != null) {
            stmt.bindString(29, devModleId);
        }
 
        String devModleHw = entity.getDevModleHw();
        if (devModleHw != null) {
            stmt.bindString(30, devModleHw);
        }
 
        String devModleSw = entity.getDevModleSw();
        if (devModleSw != null) {
            stmt.bindString(31, devModleSw);
        }
 
        String devLeeeAddr = entity.getDevLeeeAddr();
        if (devLeeeAddr != null) {
            stmt.bindString(32, devLeeeAddr);
        }
 
        String extraAttributesJson = entity.getExtraAttributesJson();
        if (extraAttributesJson != null) {
            // Slot 33 is the last one, matching ordinal 32 and the final column in createTable.
            stmt.bindString(33, extraAttributesJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceItemBean entity) {
        // Same sequence as the DatabaseStatement overload, but on Android's SQLiteStatement; the
        // two must be edited together or rows written through one path will differ from those
        // written through the other.
        stmt.clearBindings();
 
        // Slot 1 left NULL for a new entity lets SQLite choose the id.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }
        stmt.bindLong(2, entity.getHouseId());
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(3, floorName);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(4, zoneName);
        }
 
        String deviceTypeDesc = entity.getDeviceTypeDesc();
        if (deviceTypeDesc != null) {
            stmt.bindString(5, deviceTypeDesc);
        }
 
        String deviceSn = entity.getDeviceSn();
        if (deviceSn != null) {
            stmt.bindString(6, deviceSn);
        }
        stmt.bindLong(7, entity.getDeviceParentId());
        stmt.bindLong(8, entity.getLinkageId());
 
        String isWifiDevice = entity.getIsWifiDevice();
        if (isWifiDevice != null) {
            stmt.bindString(9, isWifiDevice);
        }
        stmt.bindLong(10, entity.getThermostatType());
 
        String deviceUid = entity.getDeviceUid();
        if (deviceUid != null) {
            stmt.bindString(11, deviceUid);
        }
 
        String devicePuid = entity.getDevicePuid();
        if (devicePuid != null) {
            stmt.bindString(12, devicePuid);
        }
        stmt.bindLong(13, entity.getFloorId());
        stmt.bindLong(14, entity.getZoneId());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(15, deviceName);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(16, deviceType);
        }
 
        // Null Integer values are skipped here too, leaving NULL from the clear above.
        Integer deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindLong(17, deviceNum);
        }
 
        Integer deviceChannel = entity.getDeviceChannel();
        if (deviceChannel != null) {
            stmt.bindLong(18, deviceChannel);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(19, imgType);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(20, description);
        }
        stmt.bindLong(21, entity.getIsShow());
        stmt.bindLong(22, entity.getIsSecurity());
        stmt.bindLong(23, entity.getBindType());
 
        Integer parentDeviceNum = entity.getParentDeviceNum();
        if (parentDeviceNum != null) {
            stmt.bindLong(24, parentDeviceNum);
        }
 
        Integer parentDeviceChannel = entity.getParentDeviceChannel();
        if (parentDeviceChannel != null) {
            stmt.bindLong(25, parentDeviceChannel);
        }
 
        Integer linkageDeviceNum = entity.getLinkageDeviceNum();
        if (linkageDeviceNum != null) {
            stmt.bindLong(26, linkageDeviceNum);
        }
 
        Integer linkageDeviceChannel = entity.getLinkageDeviceChannel();
        if (linkageDeviceChannel != null) {
            stmt.bindLong(27, linkageDeviceChannel);
        }
        // Slot numbers here must match the DatabaseStatement overload exactly, e.g. deviceCode at
        // 28.
        stmt.bindLong(28, entity.getDeviceCode());
 
        String devModleId = entity.getDevModleId();
        if (devModleId != null) {
            stmt.bindString(29, devModleId);
        }
 
        String devModleHw = entity.getDevModleHw();
        if (devModleHw != null) {
            stmt.bindString(30, devModleHw);
        }
 
        String devModleSw = entity.getDevModleSw();
        if (devModleSw != null) {
            stmt.bindString(31, devModleSw);
        }
 
        String devLeeeAddr = entity.getDevLeeeAddr();
        if (devLeeeAddr != null) {
            stmt.bindString(32, devLeeeAddr);
        }
 
        String extraAttributesJson = entity.getExtraAttributesJson();
        if (extraAttributesJson != null) {
            stmt.bindString(33, extraAttributesJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 without building an entity; a NULL id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, and every index is shifted by offset so the entity's
        // columns can start anywhere in a wider cursor row. Nullable columns are checked with
        // isNull first so NULL becomes null instead of a numeric 0; NOT NULL columns are read
        // directly.
        DeviceItemBean entity = new DeviceItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // deviceId
            cursor.getLong(offset + 1), // houseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // floorName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zoneName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceTypeDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceSn
            cursor.getLong(offset + 6), // deviceParentId
            cursor.getLong(offset + 7), // linkageId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isWifiDevice
            cursor.getInt(offset + 9), // thermostatType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deviceUid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // devicePuid
            cursor.getLong(offset + 12), // floorId
            cursor.getLong(offset + 13), // zoneId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deviceName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // deviceType
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // deviceNum
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // deviceChannel
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // imgType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // description
            cursor.getInt(offset + 20), // isShow
            cursor.getInt(offset + 21), // isSecurity
            cursor.getInt(offset + 22), // bindType
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // parentDeviceNum
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // parentDeviceChannel
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // linkageDeviceNum
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // linkageDeviceChannel
            cursor.getInt(offset + 27), // deviceCode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // devModleId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // devModleHw
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // devModleSw
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // devLeeeAddr
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // extraAttributesJson
        );
        // The new object holds the full row; the cursor is neither moved nor closed here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceItemBean entity, int offset) {
        // Refreshes an existing instance in place instead of creating one, using the same offsets
        // and null handling as the constructor path, so any references to this object see the
        // reloaded values.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouseId(cursor.getLong(offset + 1));
        entity.setFloorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZoneName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceTypeDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceSn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceParentId(cursor.getLong(offset + 6));
        entity.setLinkageId(cursor.getLong(offset + 7));
        entity.setIsWifiDevice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThermostatType(cursor.getInt(offset + 9));
        entity.setDeviceUid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDevicePuid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFloorId(cursor.getLong(offset + 12));
        entity.setZoneId(cursor.getLong(offset + 13));
        entity.setDeviceName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The isNull check keeps an unset DEVICE_NUM as null in the entity rather than turning it
        // into 0.
        entity.setDeviceNum(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDeviceChannel(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setImgType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDescription(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Primitive columns are read without a null check, matching their NOT NULL definitions.
        entity.setIsShow(cursor.getInt(offset + 20));
        entity.setIsSecurity(cursor.getInt(offset + 21));
        entity.setBindType(cursor.getInt(offset + 22));
        entity.setParentDeviceNum(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setParentDeviceChannel(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setLinkageDeviceNum(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setLinkageDeviceChannel(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setDeviceCode(cursor.getInt(offset + 27));
        entity.setDevModleId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDevModleHw(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDevModleSw(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDevLeeeAddr(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Offset + 32 is the last column; a cursor with fewer columns after offset would fail
        // here.
        entity.setExtraAttributesJson(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceItemBean entity, long rowId) {
        // Writes the row id produced by the insert into the entity: inserting with deviceId null
        // and getting rowId 42 leaves getDeviceId() returning 42, so hasKey becomes true and later
        // calls use that row.
        entity.setDeviceId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceItemBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceItemBean entity) {
        // True once an id exists, either set by the caller or filled in by updateKeyAfterInsert;
        // unlike getKey, the entity is dereferenced without a null check.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for this entity, whatever its field values.
        return true;
    }
    
}
