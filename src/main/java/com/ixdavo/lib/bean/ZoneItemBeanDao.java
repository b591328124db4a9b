/*
 * Maps ZoneItemBean objects to rows of the ZONE_ITEM_BEAN table for greenDAO, with zoneId stored
 * in _id as the Long primary key. createTable and dropTable issue the DDL. bindValues fills insert
 * and update statements from an entity, and readEntity and readKey turn cursor rows back into
 * entities. updateKeyAfterInsert copies the new row id into the entity. Column order is fixed in
 * four places that must agree: the Properties ordinals, the CREATE TABLE list, the 1-based bind
 * indexes and the cursor offsets.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/*** 
 * DAO for table "ZONE_ITEM_BEAN".
*/
public class ZoneItemBeanDao extends AbstractDao<ZoneItemBean, Long> {

    public static final String TABLENAME = "ZONE_ITEM_BEAN";

    /**
     * Properties of entity ZoneItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in CREATE TABLE and its cursor offset, and the
         * bind index in bindValues is the ordinal plus one. For example, FloorName is ordinal 7
         * and bind index 8.
         */
        public final static Property ZoneId = new Property(0, Long.class, "zoneId", true, "_id");
        public final static Property ZoneName = new Property(1, String.class, "zoneName", false, "ZONE_NAME");
        public final static Property ImgType = new Property(2, String.class, "imgType", false, "IMG_TYPE");
        public final static Property IsPublic = new Property(3, int.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property HouseId = new Property(5, long.class, "houseId", false, "HOUSE_ID");
        public final static Property FloorId = new Property(6, long.class, "floorId", false, "FLOOR_ID");
        public final static Property FloorName = new Property(7, String.class, "floorName", false, "FLOOR_NAME");
    }

    public ZoneItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ZoneItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite uses as the row id, so an insert that leaves it
        // NULL gets a generated key. Columns backed by primitive fields are NOT NULL, while String
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: zoneId
                "\"ZONE_NAME\" TEXT," + // 1: zoneName
                "\"IMG_TYPE\" TEXT," + // 2: imgType
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 3: isPublic
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"HOUSE_ID\" INTEGER NOT NULL ," + // 5: houseId
                "\"FLOOR_ID\" INTEGER NOT NULL ," + // 6: floorId
                "\"FLOOR_NAME\" TEXT);"); // 7: floorName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZoneItemBean entity) {
        // The statement is reused across entities, so bindings are cleared first. A null field is
        // then left unbound and goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // If zoneId is null, _id is inserted as NULL and SQLite assigns the next row id, which
        // updateKeyAfterInsert then writes back.
        Long zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(1, zoneId);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(2, zoneName);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(3, imgType);
        }
        stmt.bindLong(4, entity.getIsPublic());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getHouseId());
        stmt.bindLong(7, entity.getFloorId());
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(8, floorName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZoneItemBean entity) {
        // Binds exactly like the DatabaseStatement overload but on the raw Android statement. The
        // two overloads must be kept identical.
        stmt.clearBindings();
 
        Long zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(1, zoneId);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(2, zoneName);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(3, imgType);
        }
        stmt.bindLong(4, entity.getIsPublic());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getHouseId());
        stmt.bindLong(7, entity.getFloorId());
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(8, floorName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets the entity's columns start partway into a
        // wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZoneItemBean readEntity(Cursor cursor, int offset) {
        // Uses the eight-argument constructor, so loaded entities have a null deviceList and
        // isSelected false. With offset 2, zoneName comes from column 3 and floorName from column
        // 9.
        ZoneItemBean entity = new ZoneItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // zoneId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zoneName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgType
            cursor.getInt(offset + 3), // isPublic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getLong(offset + 5), // houseId
            cursor.getLong(offset + 6), // floorId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // floorName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZoneItemBean entity, int offset) {
        // Refills an existing entity in place from the same columns. deviceList and isSelected
        // keep whatever they held before.
        entity.setZoneId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZoneName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsPublic(cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHouseId(cursor.getLong(offset + 5));
        entity.setFloorId(cursor.getLong(offset + 6));
        entity.setFloorName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZoneItemBean entity, long rowId) {
        // Stores the row id SQLite assigned into the entity, so later updates and deletes can find
        // it by key.
        entity.setZoneId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZoneItemBean entity) {
        if(entity != null) {
            return entity.getZoneId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(ZoneItemBean entity) {
        // Only a null zoneId counts as "no key". A zoneId of 0 is treated as a real key.
        return entity.getZoneId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities of this class as updatable; the setter-based readEntity overload is what
        // refills an existing instance.
        return true;
    }
    
}
