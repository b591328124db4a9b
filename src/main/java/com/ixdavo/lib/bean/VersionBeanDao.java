/*
 * Maps VersionBean objects to and from the VERSION_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by houseId. Properties gives each field an ordinal that is also its cursor
 * offset, and that ordinal plus one is its statement bind index, so createTable, bindValues,
 * readKey and both readEntity methods all depend on the same column order. On insert, bindValues
 * fills the statement; when houseId was null, SQLite assigns a row id, and updateKeyAfterInsert
 * stores it back into the entity. The static createTable and dropTable run raw SQL and need no DAO
 * instance.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class VersionBeanDao extends AbstractDao<VersionBean, Long> {

    public static final String TABLENAME = "VERSION_BEAN";

    /**
     * Properties of entity VersionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * houseId maps to "_id", declared INTEGER PRIMARY KEY, which SQLite treats as the row id,
         * so an insert with a null houseId gets a new id assigned.
         */
        public final static Property HouseId = new Property(0, Long.class, "houseId", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property HouseVersion = new Property(2, int.class, "houseVersion", false, "HOUSE_VERSION");
        public final static Property GatewayDeviceVersion = new Property(3, int.class, "gatewayDeviceVersion", false, "GATEWAY_DEVICE_VERSION");
        public final static Property WifiDeviceVersion = new Property(4, int.class, "wifiDeviceVersion", false, "WIFI_DEVICE_VERSION");
        public final static Property SceneVersion = new Property(5, int.class, "sceneVersion", false, "SCENE_VERSION");
        public final static Property LinkageVersion = new Property(6, int.class, "linkageVersion", false, "LINKAGE_VERSION");
    }


    /**
     * greenDAO supplies the DaoConfig; this form passes no session, while the overload below also
     * hands a DaoSession to AbstractDao.
     */
    public VersionBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public VersionBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "VERSION_BEAN",
        // so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: houseId
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"HOUSE_VERSION\" INTEGER NOT NULL ," + // 2: houseVersion
                "\"GATEWAY_DEVICE_VERSION\" INTEGER NOT NULL ," + // 3: gatewayDeviceVersion
                "\"WIFI_DEVICE_VERSION\" INTEGER NOT NULL ," + // 4: wifiDeviceVersion
                "\"SCENE_VERSION\" INTEGER NOT NULL ," + // 5: sceneVersion
                "\"LINKAGE_VERSION\" INTEGER NOT NULL );"); // 6: linkageVersion
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the statement is DROP TABLE "VERSION_BEAN", which fails if the
        // table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionBean entity) {
        // Statements are reused across rows, so bindings are cleared first; otherwise a null
        // houseId or accountId, which is skipped below, would keep the previous row's value
        // instead of binding NULL.
        stmt.clearBindings();

        Long houseId = entity.getHouseId();
        // Bind indices are one-based, one more than the Properties ordinal: houseId has ordinal 0
        // and binds at 1. A null houseId stays unbound (NULL), which lets SQLite choose the key.
        if (houseId != null) {
            stmt.bindLong(1, houseId);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        // The counters are ints and are always bound, which matches their NOT NULL columns.
        stmt.bindLong(3, entity.getHouseVersion());
        stmt.bindLong(4, entity.getGatewayDeviceVersion());
        stmt.bindLong(5, entity.getWifiDeviceVersion());
        stmt.bindLong(6, entity.getSceneVersion());
        stmt.bindLong(7, entity.getLinkageVersion());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for Android's SQLiteStatement;
     * the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionBean entity) {
        stmt.clearBindings();

        Long houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindLong(1, houseId);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        stmt.bindLong(3, entity.getHouseVersion());
        stmt.bindLong(4, entity.getGatewayDeviceVersion());
        stmt.bindLong(5, entity.getWifiDeviceVersion());
        stmt.bindLong(6, entity.getSceneVersion());
        stmt.bindLong(7, entity.getLinkageVersion());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VersionBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal and passed in VersionBean's constructor order. A
        // NULL id or account id becomes null, while the counter columns are read with getInt
        // directly because they are NOT NULL.
        VersionBean entity = new VersionBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // houseId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
                cursor.getInt(offset + 2), // houseVersion
                cursor.getInt(offset + 3), // gatewayDeviceVersion
                cursor.getInt(offset + 4), // wifiDeviceVersion
                cursor.getInt(offset + 5), // sceneVersion
                cursor.getInt(offset + 6) // linkageVersion
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VersionBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same offsets as
        // the constructor-based readEntity.
        entity.setHouseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHouseVersion(cursor.getInt(offset + 2));
        entity.setGatewayDeviceVersion(cursor.getInt(offset + 3));
        entity.setWifiDeviceVersion(cursor.getInt(offset + 4));
        entity.setSceneVersion(cursor.getInt(offset + 5));
        entity.setLinkageVersion(cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(VersionBean entity, long rowId) {
        // Stores the row id SQLite gave the new row; for an INTEGER PRIMARY KEY this is the key
        // itself. For example, inserting with a null houseId might produce rowId 5, after which
        // getHouseId returns 5.
        entity.setHouseId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(VersionBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getHouseId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(VersionBean entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null; false means the row
        // has not been given an id yet.
        return entity.getHouseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

}
