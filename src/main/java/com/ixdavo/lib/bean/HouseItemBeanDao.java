/*
 * Maps HouseItemBean objects to rows of the HOUSE_ITEM_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long houseId stored in the _id column. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity into a prepared
 * statement's sixteen parameters. The two readEntity overloads read a cursor row back, either into
 * a new object or into an existing one. The floor list and house condition pass through the two
 * converter fields as text in both directions. The column order in createTable, the Property
 * ordinals, the bind indexes (ordinal plus one) and the cursor offsets all have to stay aligned.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdavo.lib.bean.convert.FloorItemConvert;
import com.ixdavo.lib.bean.convert.HouseConditionConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_ITEM_BEAN".
 */
public class HouseItemBeanDao extends AbstractDao<HouseItemBean, Long> {

    /**
     * greenDAO uses this table name, and createTable and dropTable spell the same name out
     * literally, so a rename has to touch all three.
     */
    public static final String TABLENAME = "HOUSE_ITEM_BEAN";

    /**
     * Properties on entities available for query building.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals the cursor column offset in
         * readEntity and is one less than the bind index in bindValues. For example, HouseName has
         * ordinal 1, is read at offset + 1 and is bound at index 2. HouseId is the only property
         * flagged as primary key, and it maps to the _id column rather than HOUSE_ID.
         */
        public final static Property HouseId = new Property(0, Long.class, "houseId", true, "_id");
        public final static Property HouseName = new Property(1, String.class, "houseName", false, "HOUSE_NAME");
        /**
         * Properties of primitive type (int, long) map to NOT NULL INTEGER columns and are always
         * bound, while the boxed and object types map to columns that may hold NULL.
         */
        public final static Property DefaultFlag = new Property(2, int.class, "defaultFlag", false, "DEFAULT_FLAG");
        public final static Property MasterSlaveFlag = new Property(3, int.class, "masterSlaveFlag", false, "MASTER_SLAVE_FLAG");
        public final static Property GatewayId = new Property(4, long.class, "gatewayId", false, "GATEWAY_ID");
        public final static Property GatewayUdid = new Property(5, String.class, "gatewayUdid", false, "GATEWAY_UDID");
        public final static Property IotDeviceName = new Property(6, String.class, "iotDeviceName", false, "IOT_DEVICE_NAME");
        /**
         * FloorList and HouseCondition are declared as String because that is their stored form;
         * the entity holds a List<FloorItemBean> and a HouseCondition, turned to and from text by
         * the converter fields.
         */
        public final static Property FloorList = new Property(7, String.class, "floorList", false, "FLOOR_LIST");
        public final static Property HouseCondition = new Property(8, String.class, "houseCondition", false, "HOUSE_CONDITION");
        public final static Property ExtraAttributesJson = new Property(9, String.class, "extraAttributesJson", false, "EXTRA_ATTRIBUTES_JSON");
        public final static Property GatewayStatus = new Property(10, int.class, "gatewayStatus", false, "GATEWAY_STATUS");
        public final static Property HouseVersion = new Property(11, int.class, "houseVersion", false, "HOUSE_VERSION");
        public final static Property GatewayDeviceVersion = new Property(12, int.class, "gatewayDeviceVersion", false, "GATEWAY_DEVICE_VERSION");
        public final static Property SceneVersion = new Property(13, int.class, "sceneVersion", false, "SCENE_VERSION");
        public final static Property LinkageVersion = new Property(14, int.class, "linkageVersion", false, "LINKAGE_VERSION");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
    }

    /**
     * Each converter is created once per DAO and shared by both bindValues overloads and both
     * readEntity overloads. Null values never reach them: a null entity field is left unbound, and
     * a NULL column is read as null without calling the converter.
     */
    private final FloorItemConvert floorListConverter = new FloorItemConvert();
    private final HouseConditionConvert houseConditionConverter = new HouseConditionConvert();


    public HouseItemBeanDao(DaoConfig config) {
        super(config);
    }

    public HouseItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "HOUSE_ITEM_BEAN"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the ordinals the rest of the class relies on. _id as
        // INTEGER PRIMARY KEY lets SQLite assign the row id when no key is bound, and only the
        // primitive-backed columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE_ITEM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: houseId
                "\"HOUSE_NAME\" TEXT," + // 1: houseName
                "\"DEFAULT_FLAG\" INTEGER NOT NULL ," + // 2: defaultFlag
                "\"MASTER_SLAVE_FLAG\" INTEGER NOT NULL ," + // 3: masterSlaveFlag
                "\"GATEWAY_ID\" INTEGER NOT NULL ," + // 4: gatewayId
                "\"GATEWAY_UDID\" TEXT," + // 5: gatewayUdid
                "\"IOT_DEVICE_NAME\" TEXT," + // 6: iotDeviceName
                "\"FLOOR_LIST\" TEXT," + // 7: floorList
                "\"HOUSE_CONDITION\" TEXT," + // 8: houseCondition
                "\"EXTRA_ATTRIBUTES_JSON\" TEXT," + // 9: extraAttributesJson
                "\"GATEWAY_STATUS\" INTEGER NOT NULL ," + // 10: gatewayStatus
                "\"HOUSE_VERSION\" INTEGER NOT NULL ," + // 11: houseVersion
                "\"GATEWAY_DEVICE_VERSION\" INTEGER NOT NULL ," + // 12: gatewayDeviceVersion
                "\"SCENE_VERSION\" INTEGER NOT NULL ," + // 13: sceneVersion
                "\"LINKAGE_VERSION\" INTEGER NOT NULL ," + // 14: linkageVersion
                "\"REMARK\" TEXT);"); // 15: remark
    }

    /**
     * Drops the table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity for an insert or update; SQLite parameters are 1-based, so each property
     * goes to its ordinal plus one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HouseItemBean entity) {
        // Bindings are cleared first because null fields are skipped below. Without this, a slot
        // left unbound would keep the value bound for a previous entity on a reused statement
        // instead of becoming NULL.
        stmt.clearBindings();

        Long houseId = entity.getHouseId();
        // A null houseId leaves parameter 1 as NULL, so on insert SQLite picks the row id, which
        // updateKeyAfterInsert then writes back into the entity.
        if (houseId != null) {
            stmt.bindLong(1, houseId);
        }

        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(2, houseName);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getDefaultFlag());
        stmt.bindLong(4, entity.getMasterSlaveFlag());
        stmt.bindLong(5, entity.getGatewayId());

        String gatewayUdid = entity.getGatewayUdid();
        if (gatewayUdid != null) {
            stmt.bindString(6, gatewayUdid);
        }

        String iotDeviceName = entity.getIotDeviceName();
        if (iotDeviceName != null) {
            stmt.bindString(7, iotDeviceName);
        }

        List<FloorItemBean> floorList = entity.getFloorList();
        if (floorList != null) {
            // The converter's text form is what gets stored in FLOOR_LIST, and readEntity hands
            // that same text back to convertToEntityProperty.
            stmt.bindString(8, floorListConverter.convertToDatabaseValue(floorList));
        }

        HouseCondition houseCondition = entity.getHouseCondition();
        if (houseCondition != null) {
            stmt.bindString(9, houseConditionConverter.convertToDatabaseValue(houseCondition));
        }

        String extraAttributesJson = entity.getExtraAttributesJson();
        if (extraAttributesJson != null) {
            stmt.bindString(10, extraAttributesJson);
        }
        stmt.bindLong(11, entity.getGatewayStatus());
        stmt.bindLong(12, entity.getHouseVersion());
        stmt.bindLong(13, entity.getGatewayDeviceVersion());
        stmt.bindLong(14, entity.getSceneVersion());
        stmt.bindLong(15, entity.getLinkageVersion());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
    }

    /**
     * This overload binds exactly as the SQLiteStatement overload does, but for greenDAO's
     * DatabaseStatement wrapper; any change to indexes or null handling must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HouseItemBean entity) {
        stmt.clearBindings();

        Long houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindLong(1, houseId);
        }

        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(2, houseName);
        }
        stmt.bindLong(3, entity.getDefaultFlag());
        stmt.bindLong(4, entity.getMasterSlaveFlag());
        stmt.bindLong(5, entity.getGatewayId());

        String gatewayUdid = entity.getGatewayUdid();
        if (gatewayUdid != null) {
            stmt.bindString(6, gatewayUdid);
        }

        String iotDeviceName = entity.getIotDeviceName();
        if (iotDeviceName != null) {
            stmt.bindString(7, iotDeviceName);
        }

        List<FloorItemBean> floorList = entity.getFloorList();
        if (floorList != null) {
            stmt.bindString(8, floorListConverter.convertToDatabaseValue(floorList));
        }

        HouseCondition houseCondition = entity.getHouseCondition();
        if (houseCondition != null) {
            stmt.bindString(9, houseConditionConverter.convertToDatabaseValue(houseCondition));
        }

        String extraAttributesJson = entity.getExtraAttributesJson();
        if (extraAttributesJson != null) {
            stmt.bindString(10, extraAttributesJson);
        }
        stmt.bindLong(11, entity.getGatewayStatus());
        stmt.bindLong(12, entity.getHouseVersion());
        stmt.bindLong(13, entity.getGatewayDeviceVersion());
        stmt.bindLong(14, entity.getSceneVersion());
        stmt.bindLong(15, entity.getLinkageVersion());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
    }

    /**
     * Refreshes an existing entity in place from the row starting at column offset. The offset
     * lets these columns sit after others in the cursor; for example, with offset 16 the houseName
     * is read from column 17.
     */
    @Override
    public void readEntity(Cursor cursor, HouseItemBean entity, int offset) {
        // Nullable columns are checked with isNull so that SQL NULL becomes Java null, while the
        // NOT NULL columns are read straight into primitives.
        entity.setHouseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDefaultFlag(cursor.getInt(offset + 2));
        entity.setMasterSlaveFlag(cursor.getInt(offset + 3));
        entity.setGatewayId(cursor.getLong(offset + 4));
        entity.setGatewayUdid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIotDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Converters run only on non-NULL text, so a NULL FLOOR_LIST or HOUSE_CONDITION yields a
        // null field, matching how bindValues stored it.
        entity.setFloorList(cursor.isNull(offset + 7) ? null : floorListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setHouseCondition(cursor.isNull(offset + 8) ? null : houseConditionConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setExtraAttributesJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGatewayStatus(cursor.getInt(offset + 10));
        entity.setHouseVersion(cursor.getInt(offset + 11));
        entity.setGatewayDeviceVersion(cursor.getInt(offset + 12));
        entity.setSceneVersion(cursor.getInt(offset + 13));
        entity.setLinkageVersion(cursor.getInt(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * Builds a new entity from the same columns. The constructor arguments follow ordinals 0 to 15
     * in order, so the constructor's parameter order has to stay in step with the column order.
     */
    @Override
    public HouseItemBean readEntity(Cursor cursor, int offset) {
        HouseItemBean entity = new HouseItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : floorListConverter.convertToEntityProperty(cursor.getString(offset + 7)),
                cursor.isNull(offset + 8) ? null : houseConditionConverter.convertToEntityProperty(cursor.getString(offset + 8)),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getInt(offset + 13),
                cursor.getInt(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)
        );
        return entity;
    }

    /**
     * Reads only the key column at offset, returning null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returns null both for a null entity and for an entity that has no houseId yet.
     */
    @Override
    public Long getKey(HouseItemBean entity) {
        if (entity != null) {
            return entity.getHouseId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it expects a non-null argument; false
     * means the entity has not been given a key.
     */
    @Override
    public boolean hasKey(HouseItemBean entity) {
        return entity.getHouseId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type can be changed in place; both
     * readEntity(cursor, entity, offset) and updateKeyAfterInsert modify an existing object
     * through its setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Copies the row id SQLite assigned on insert into houseId and returns it as the key, so an
     * entity inserted with a null houseId ends up holding the _id value actually stored.
     */
    @Override
    protected final Long updateKeyAfterInsert(HouseItemBean entity, long rowId) {
        entity.setHouseId(rowId);
        return rowId;
    }

}
