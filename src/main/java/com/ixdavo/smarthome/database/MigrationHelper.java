/*
 * Works in three passes whose order matters. First every existing table is moved aside, then each
 * DAO's table is created, and only then are rows copied back for the tables recorded in moved. A
 * DAO whose table did not exist before ends up with an empty new table. migrate keeps no state
 * between calls.
 */
package com.ixdavo.smarthome.database;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the tables of the given DAOs to their current schema and keeps their rows: each
 * table is renamed aside, created anew, refilled with the columns both versions share, and the
 * old copy dropped.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";
    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> moved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // A leftover _TEMP copy from an earlier run is dropped first, because SQLite will
                // not rename a table onto a name that already exists.
                db.execSQL("DROP TABLE IF EXISTS " + table + TEMP_SUFFIX);
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + table + TEMP_SUFFIX);
                moved.add(table);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // Calls the DAO's static createTable(Database, boolean) with a null receiver, and
                // true adds IF NOT EXISTS.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no createTable in " + daoClass.getName(), e);
            }
        }
        for (String table : moved) {
            List<String> columns = columns(db, table);
            // Keeps only the shared columns. For example, new A,B,C and old A,B,D copy A and B,
            // and D's data is not carried over.
            columns.retainAll(columns(db, table + TEMP_SUFFIX));
            // With no shared column the INSERT is skipped, since an empty column list is not valid
            // SQL, and the old rows go with the dropped temp table.
            if (!columns.isEmpty()) {
                List<String> values = new ArrayList<>(columns);
                addNotNullDefaults(db, table, columns, values);
                db.execSQL("INSERT INTO " + table + " (" + String.join(",", columns) + ") SELECT "
                        + String.join(",", values) + " FROM " + table + TEMP_SUFFIX);
            }
            db.execSQL("DROP TABLE " + table + TEMP_SUFFIX);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static void addNotNullDefaults(Database db, String table, List<String> columns, List<String> values) {
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Picks new columns that are NOT NULL, have no default, are not primary key and
                // are not already being copied, because leaving one out would make the INSERT
                // fail.
                if (!columns.contains(name) && cursor.getInt(cursor.getColumnIndex("notnull")) == 1
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))
                        && cursor.getInt(cursor.getColumnIndex("pk")) == 0) {
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    columns.add(name);
                    // For example, a new INTEGER NOT NULL column C turns values A,B into A,B,0.
                    // Only declared types containing TEXT get '' instead.
                    values.add(type != null && type.contains("TEXT") ? "''" : "0");
                }
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 reads no rows but still yields the column names. A new ArrayList is used because
        // callers call retainAll and add on it.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            columns.addAll(Arrays.asList(cursor.getColumnNames()));
        }
        return columns;
    }
}
