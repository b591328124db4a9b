/*
 * Maps FloorItemBean to the SQLite table FLOOR_ITEM_BEAN through greenDAO's AbstractDao, using
 * floorId as the Long key stored in the _id column. Properties, createTable, bindValues and
 * readEntity all use the same column order 0 to 4, and the bind indices run one higher because SQL
 * parameters start at 1. The zone list is stored as one TEXT column, converted by ZoneItemConvert
 * in both directions. When an entity with a null id is inserted, updateKeyAfterInsert copies the
 * new row id back into it.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdavo.lib.bean.convert.ZoneItemConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FLOOR_ITEM_BEAN".
*/
public class FloorItemBeanDao extends AbstractDao<FloorItemBean, Long> {

    public static final String TABLENAME = "FLOOR_ITEM_BEAN";

    /**
     * Properties of entity FloorItemBean.
    */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable and the offset used in
         * readEntity. ZoneList is typed String because it is stored as converted text.
         */
        public final static Property FloorId = new Property(0, Long.class, "floorId", true, "_id");
        public final static Property FloorName = new Property(1, String.class, "floorName", false, "FLOOR_NAME");
        public final static Property FloorIcon = new Property(2, String.class, "floorIcon", false, "FLOOR_ICON");
        public final static Property HouseId = new Property(3, long.class, "houseId", false, "HOUSE_ID");
        public final static Property ZoneList = new Property(4, String.class, "zoneList", false, "ZONE_LIST");
    }

    /**
     * One converter instance serves both directions, binding the list as text and parsing it back
     * when reading.
     */
    private final ZoneItemConvert zoneListConverter = new ZoneItemConvert();

    public FloorItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FloorItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOOR_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: floorId
                "\"FLOOR_NAME\" TEXT," + // 1: floorName
                "\"FLOOR_ICON\" TEXT," + // 2: floorIcon
                "\"HOUSE_ID\" INTEGER NOT NULL ," + // 3: houseId
                "\"ZONE_LIST\" TEXT);"); // 4: zoneList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOOR_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloorItemBean entity) {
        // The statement may be reused across entities. Without clearing, a parameter skipped for a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long floorId = entity.getFloorId();
        if (floorId != null) {
            // Parameter 1 holds column 0. Leaving it unbound for a null id lets SQLite assign the
            // key.
            stmt.bindLong(1, floorId);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(2, floorName);
        }
 
        String floorIcon = entity.getFloorIcon();
        if (floorIcon != null) {
            stmt.bindString(3, floorIcon);
        }
        // Always bound, because houseId is a primitive and the column is NOT NULL.
        stmt.bindLong(4, entity.getHouseId());
 
        List<ZoneItemBean> zoneList = entity.getZoneList();
        if (zoneList != null) {
            // Stores the whole list as one string; a null list leaves the column NULL.
            stmt.bindString(5, zoneListConverter.convertToDatabaseValue(zoneList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloorItemBean entity) {
        stmt.clearBindings();
 
        Long floorId = entity.getFloorId();
        if (floorId != null) {
            stmt.bindLong(1, floorId);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(2, floorName);
        }
 
        String floorIcon = entity.getFloorIcon();
        if (floorIcon != null) {
            stmt.bindString(3, floorIcon);
        }
        stmt.bindLong(4, entity.getHouseId());
 
        List<ZoneItemBean> zoneList = entity.getZoneList();
        if (zoneList != null) {
            stmt.bindString(5, zoneListConverter.convertToDatabaseValue(zoneList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column after offset, and SQL NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FloorItemBean readEntity(Cursor cursor, int offset) {
        // Every column index is shifted by offset, which lets this table's columns follow others
        // in a joined row. For example, with offset 3, floorName is read from cursor index 4.
        FloorItemBean entity = new FloorItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // floorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // floorName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // floorIcon
            cursor.getLong(offset + 3), // houseId
            cursor.isNull(offset + 4) ? null : zoneListConverter.convertToEntityProperty(cursor.getString(offset + 4)) // zoneList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FloorItemBean entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setFloorId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloorIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseId(cursor.getLong(offset + 3));
        entity.setZoneList(cursor.isNull(offset + 4) ? null : zoneListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FloorItemBean entity, long rowId) {
        // The SQLite row id becomes the floor id. For example, inserting a floor with a null id
        // that gets row 7 leaves floorId set to 7.
        entity.setFloorId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FloorItemBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getFloorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloorItemBean entity) {
        // A null floorId means the entity has no key yet.
        return entity.getFloorId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so greenDAO may write keys and column values back into existing FloorItemBean
        // objects, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
