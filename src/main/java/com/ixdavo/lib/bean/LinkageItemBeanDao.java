/*
 * Maps LinkageItemBean to the LINKAGE_ITEM_BEAN SQLite table through greenDAO's AbstractDao, keyed
 * by the nullable linkageId stored in the _id column. Each property's ordinal in Properties is its
 * column offset in readEntity and, plus one, its parameter index in bindValues. So createTable,
 * Properties, both readers and both binders must list the eleven columns in the same order. The
 * condition and task lists are stored as TEXT by the two converter fields, which turn a list into
 * a string on write and back on read. After an insert with no key, updateKeyAfterInsert copies the
 * row id the database assigned back into the bean.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixdavo.lib.bean.convert.LinkageConditionConvert;
import com.ixdavo.lib.bean.convert.LinkageTaskConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LINKAGE_ITEM_BEAN".
*/
public class LinkageItemBeanDao extends AbstractDao<LinkageItemBean, Long> {

    public static final String TABLENAME = "LINKAGE_ITEM_BEAN";

    /**
     * Properties of entity LinkageItemBean.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key; its column is named _id, not after the
         * property.
         */
        public final static Property LinkageId = new Property(0, Long.class, "linkageId", true, "_id");
        public final static Property LinkageUid = new Property(1, String.class, "linkageUid", false, "LINKAGE_UID");
        public final static Property ImgType = new Property(2, int.class, "imgType", false, "IMG_TYPE");
        public final static Property IsEnable = new Property(3, int.class, "isEnable", false, "IS_ENABLE");
        public final static Property LinkageName = new Property(4, String.class, "linkageName", false, "LINKAGE_NAME");
        public final static Property LinkageNum = new Property(5, int.class, "linkageNum", false, "LINKAGE_NUM");
        public final static Property LinkageType = new Property(6, int.class, "linkageType", false, "LINKAGE_TYPE");
        /**
         * Declared as String because the column holds the converter's text form rather than the
         * list, and its column name, LINKAGE_CONDITION, differs from the property name.
         */
        public final static Property LinkageConditionList = new Property(7, String.class, "linkageConditionList", false, "LINKAGE_CONDITION");
        public final static Property LinkageTaskList = new Property(8, String.class, "linkageTaskList", false, "LINKAGE_TASK");
        public final static Property HouseId = new Property(9, long.class, "houseId", false, "HOUSE_ID");
        public final static Property IsDeviceLink = new Property(10, int.class, "isDeviceLink", false, "IS_DEVICE_LINK");
    }

    /**
     * One instance of each converter per DAO, shared by every read and bind; a list stored through
     * convertToDatabaseValue must come back equivalent from convertToEntityProperty.
     */
    private final LinkageConditionConvert linkageConditionListConverter = new LinkageConditionConvert();
    private final LinkageTaskConvert linkageTaskListConverter = new LinkageTaskConvert();

    public LinkageItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LinkageItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"LINKAGE_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: linkageId
                "\"LINKAGE_UID\" TEXT," + // 1: linkageUid
                "\"IMG_TYPE\" INTEGER NOT NULL ," + // 2: imgType
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 3: isEnable
                "\"LINKAGE_NAME\" TEXT," + // 4: linkageName
                "\"LINKAGE_NUM\" INTEGER NOT NULL ," + // 5: linkageNum
                "\"LINKAGE_TYPE\" INTEGER NOT NULL ," + // 6: linkageType
                "\"LINKAGE_CONDITION\" TEXT," + // 7: linkageConditionList
                "\"LINKAGE_TASK\" TEXT," + // 8: linkageTaskList
                "\"HOUSE_ID\" INTEGER NOT NULL ," + // 9: houseId
                "\"IS_DEVICE_LINK\" INTEGER NOT NULL );"); // 10: isDeviceLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINKAGE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(LinkageItemBean entity) {
        if(entity != null) {
            return entity.getLinkageId();
        } else {
            return null;
        }
    }

    /**
     * Only a non-null linkageId counts as a key; an id of zero still counts as present.
     */
    @Override
    public boolean hasKey(LinkageItemBean entity) {
        return entity.getLinkageId() != null;
    }

    /**
     * Reads column 0 of the row segment that starts at offset. A SQL NULL becomes a null Long
     * instead of whatever getLong would return for it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LinkageItemBean readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal; for example, houseId has ordinal 9, so it
        // comes from offset + 9. Nullable columns are checked with isNull first, and NOT NULL
        // columns are read directly.
        LinkageItemBean entity = new LinkageItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // linkageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // linkageUid
            cursor.getInt(offset + 2), // imgType
            cursor.getInt(offset + 3), // isEnable
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // linkageName
            cursor.getInt(offset + 5), // linkageNum
            cursor.getInt(offset + 6), // linkageType
            cursor.isNull(offset + 7) ? null : linkageConditionListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // linkageConditionList
            cursor.isNull(offset + 8) ? null : linkageTaskListConverter.convertToEntityProperty(cursor.getString(offset + 8)), // linkageTaskList
            cursor.getLong(offset + 9), // houseId
            cursor.getInt(offset + 10) // isDeviceLink
        );
        return entity;
    }
     
    /**
     * The in-place variant: it fills an existing instance with the same offsets and null checks as
     * the constructor-based readEntity, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, LinkageItemBean entity, int offset) {
        entity.setLinkageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLinkageUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgType(cursor.getInt(offset + 2));
        entity.setIsEnable(cursor.getInt(offset + 3));
        entity.setLinkageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkageNum(cursor.getInt(offset + 5));
        entity.setLinkageType(cursor.getInt(offset + 6));
        entity.setLinkageConditionList(cursor.isNull(offset + 7) ? null : linkageConditionListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setLinkageTaskList(cursor.isNull(offset + 8) ? null : linkageTaskListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setHouseId(cursor.getLong(offset + 9));
        entity.setIsDeviceLink(cursor.getInt(offset + 10));
     }
    
    /**
     * Writes the row id SQLite assigned into the bean, so getLinkageId then returns it. For
     * example, if the largest _id ever used is 41, inserting a bean with null linkageId sets it to
     * 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(LinkageItemBean entity, long rowId) {
        entity.setLinkageId(rowId);
        return rowId;
    }
    
    @Override
    protected final void bindValues(DatabaseStatement stmt, LinkageItemBean entity) {
        // Clearing first means any parameter skipped below for a null value is bound as SQL NULL
        // instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long linkageId = entity.getLinkageId();
        // Leaving parameter 1 as NULL for a new entity lets SQLite choose the _id.
        if (linkageId != null) {
            stmt.bindLong(1, linkageId);
        }
 
        String linkageUid = entity.getLinkageUid();
        if (linkageUid != null) {
            stmt.bindString(2, linkageUid);
        }
        stmt.bindLong(3, entity.getImgType());
        stmt.bindLong(4, entity.getIsEnable());
 
        String linkageName = entity.getLinkageName();
        if (linkageName != null) {
            stmt.bindString(5, linkageName);
        }
        stmt.bindLong(6, entity.getLinkageNum());
        stmt.bindLong(7, entity.getLinkageType());
 
        // A list is converted only when it is non-null. A null list is stored as NULL and reads
        // back as null, while an empty list still goes through the converter.
        List<LinkageConditionBean> linkageConditionList = entity.getLinkageConditionList();
        if (linkageConditionList != null) {
            stmt.bindString(8, linkageConditionListConverter.convertToDatabaseValue(linkageConditionList));
        }
 
        List<LinkageTaskBean> linkageTaskList = entity.getLinkageTaskList();
        if (linkageTaskList != null) {
            stmt.bindString(9, linkageTaskListConverter.convertToDatabaseValue(linkageTaskList));
        }
        // The parameter index is the ordinal plus one, because SQLite binding is 1-based: houseId
        // has ordinal 9 and binds at 10.
        stmt.bindLong(10, entity.getHouseId());
        stmt.bindLong(11, entity.getIsDeviceLink());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for Android's SQLiteStatement;
     * both must change together or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LinkageItemBean entity) {
        stmt.clearBindings();
 
        Long linkageId = entity.getLinkageId();
        if (linkageId != null) {
            stmt.bindLong(1, linkageId);
        }
 
        String linkageUid = entity.getLinkageUid();
        if (linkageUid != null) {
            stmt.bindString(2, linkageUid);
        }
        stmt.bindLong(3, entity.getImgType());
        stmt.bindLong(4, entity.getIsEnable());
 
        String linkageName = entity.getLinkageName();
        if (linkageName != null) {
            stmt.bindString(5, linkageName);
        }
        stmt.bindLong(6, entity.getLinkageNum());
        stmt.bindLong(7, entity.getLinkageType());
 
        List<LinkageConditionBean> linkageConditionList = entity.getLinkageConditionList();
        if (linkageConditionList != null) {
            stmt.bindString(8, linkageConditionListConverter.convertToDatabaseValue(linkageConditionList));
        }
 
        List<LinkageTaskBean> linkageTaskList = entity.getLinkageTaskList();
        if (linkageTaskList != null) {
            stmt.bindString(9, linkageTaskListConverter.convertToDatabaseValue(linkageTaskList));
        }
        stmt.bindLong(10, entity.getHouseId());
        stmt.bindLong(11, entity.getIsDeviceLink());
    }

    /**
     * Returning true allows existing rows to be updated and beans to be refreshed from the table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
