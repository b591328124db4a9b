/*
 * Stores SceneItemBean objects in the SCENE_ITEM_BEAN table through greenDAO, keyed by sceneId
 * under the column _id. createTable and dropTable manage the schema, the bindValues overloads fill
 * statement parameters for writes, and readKey and the readEntity methods rebuild objects from a
 * cursor. They share one order: column n is cursor column offset+n, parameter n+1 and Properties
 * ordinal n. Only nine fields are mapped; sceneConfigList and delayTime are neither saved nor
 * restored here.
 */
package com.ixdavo.lib.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SceneItemBeanDao extends AbstractDao<SceneItemBean,Long> {

    /**
     * createTable and dropTable repeat this name instead of using the constant, so all three must
     * change together.
     */
    public static final String TABLENAME = "SCENE_ITEM_BEAN";

    public SceneItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SceneItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false, it
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order sets the indexes every other method uses. The key field sceneId maps to
        // _id, and only the three primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sceneId
                "\"SCENE_UID\" TEXT," + // 1: sceneUid
                "\"SCENE_NAME\" TEXT," + // 2: sceneName
                "\"IMG_TYPE\" TEXT," + // 3: imgType
                "\"COLOR_TYPE\" TEXT," + // 4: colorType
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"SCENE_NUM\" INTEGER NOT NULL ," + // 6: sceneNum
                "\"IS_CONFIG\" INTEGER NOT NULL ," + // 7: isConfig
                "\"HOUSE_ID\" INTEGER NOT NULL );"); // 8: houseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error; either way all stored
        // scenes are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneItemBean entity) {
        // Cleared first so that a skipped null string leaves its parameter NULL instead of holding
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null sceneId leaves parameter 1 NULL, so AUTOINCREMENT assigns the id on insert.
        Long sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindLong(1, sceneId);
        }
 
        String sceneUid = entity.getSceneUid();
        if (sceneUid != null) {
            stmt.bindString(2, sceneUid);
        }
 
        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(3, sceneName);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(4, imgType);
        }
 
        String colorType = entity.getColorType();
        if (colorType != null) {
            stmt.bindString(5, colorType);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getSceneNum());
        // isConfig is an int, widened to long for binding and read back with getInt.
        stmt.bindLong(8, entity.getIsConfig());
        stmt.bindLong(9, entity.getHouseId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneItemBean entity) {
        // Must bind exactly as the DatabaseStatement overload does, for statements of the platform
        // SQLiteStatement type.
        stmt.clearBindings();
 
        Long sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindLong(1, sceneId);
        }
 
        String sceneUid = entity.getSceneUid();
        if (sceneUid != null) {
            stmt.bindString(2, sceneUid);
        }
 
        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(3, sceneName);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(4, imgType);
        }
 
        String colorType = entity.getColorType();
        if (colorType != null) {
            stmt.bindString(5, colorType);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getSceneNum());
        stmt.bindLong(8, entity.getIsConfig());
        stmt.bindLong(9, entity.getHouseId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column belonging to this table, and a NULL _id yields null.
        return cursor.isNull((offset + 0)) ? null : cursor.getLong ((offset + 0));
    }    
 
    /** @inheritdoc */
    @Override
    public SceneItemBean readEntity(Cursor cursor, int offset) {
        // Uses the nine-argument constructor, so sceneConfigList stays null and delayTime stays 0
        // on every loaded scene. Example: with offset 0, houseId comes from cursor column 8, which
        // was written through parameter 9.
        SceneItemBean entity = new SceneItemBean( //
            cursor.isNull((offset + 0)) ? null : cursor.getLong ((offset + 0)), // sceneId
            cursor.isNull((offset + 1)) ? null : cursor.getString ((offset + 1)), // sceneUid
            cursor.isNull((offset + 2)) ? null : cursor.getString ((offset + 2)), // sceneName
            cursor.isNull((offset + 3)) ? null : cursor.getString ((offset + 3)), // imgType
            cursor.isNull((offset + 4)) ? null : cursor.getString ((offset + 4)), // colorType
            cursor.isNull((offset + 5)) ? null : cursor.getString ((offset + 5)), // description
            cursor.getLong ((offset + 6)), // sceneNum
            cursor.getInt ((offset + 7)), // isConfig
            cursor.getLong ((offset + 8)) // houseId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SceneItemBean entity, int offset) {
        // Overwrites all nine mapped fields of an existing object but leaves sceneConfigList and
        // delayTime as they were.
        entity.setSceneId(cursor.isNull((offset + 0)) ? null : cursor.getLong ((offset + 0)));
        entity.setSceneUid(cursor.isNull((offset + 1)) ? null : cursor.getString ((offset + 1)));
        entity.setSceneName(cursor.isNull((offset + 2)) ? null : cursor.getString ((offset + 2)));
        entity.setImgType(cursor.isNull((offset + 3)) ? null : cursor.getString ((offset + 3)));
        entity.setColorType(cursor.isNull((offset + 4)) ? null : cursor.getString ((offset + 4)));
        entity.setDescription(cursor.isNull((offset + 5)) ? null : cursor.getString ((offset + 5)));
        entity.setSceneNum(cursor.getLong ((offset + 6)));
        entity.setIsConfig(cursor.getInt ((offset + 7)));
        entity.setHouseId(cursor.getLong ((offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SceneItemBean entity, long rowId) {
        // Writes the new row id into sceneId so later updates and deletes of this object address
        // the same row.
        entity.setSceneId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SceneItemBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getSceneId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SceneItemBean entity) {
        // Requires a non-null entity; it returns false for a scene whose sceneId was never
        // assigned.
        return entity.getSceneId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Ordinals follow the column indexes in createTable; SceneId alone is the primary key, mapped
     * to _id.
     */
    public static class Properties {
        public final static Property SceneId = new Property(0, Long.class, "sceneId", true, "_id");
        public final static Property SceneUid = new Property(1, String.class, "sceneUid", false, "SCENE_UID");
        public final static Property SceneName = new Property(2, String.class, "sceneName", false, "SCENE_NAME");
        public final static Property ImgType = new Property(3, String.class, "imgType", false, "IMG_TYPE");
        public final static Property ColorType = new Property(4, String.class, "colorType", false, "COLOR_TYPE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property SceneNum = new Property(6, long.class, "sceneNum", false, "SCENE_NUM");
        public final static Property IsConfig = new Property(7, int.class, "isConfig", false, "IS_CONFIG");
        public final static Property HouseId = new Property(8, long.class, "houseId", false, "HOUSE_ID");
    }

}
