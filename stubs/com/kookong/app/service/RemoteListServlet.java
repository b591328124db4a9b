package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kookong.app.data.RemoteList;

/**
 * Stand-in for the Kookong IR SDK's remote search: one page (PAGE_SIZE ids) of the remotes of a
 * device category, by brand, or for set-top boxes by operator (subCategoryId) when no brand is
 * given.
 */
public class RemoteListServlet {
    public static final int PAGE_SIZE = 10;

    public RemoteList serviceImpl(SQLiteDatabase db, int brandId, int deviceTypeId, int subCategoryId, int pageIndex,
                                  String languageCode) {
        RemoteList list = new RemoteList();
        try (Cursor c = db.rawQuery("SELECT id FROM remote WHERE category = ? AND (CAST(? AS INTEGER) = 0 OR brand_id = ?)"
                        + " AND (CAST(? AS INTEGER) = 0 OR sp_id = ?) AND stb_id = 0 ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(deviceTypeId), String.valueOf(brandId), String.valueOf(brandId),
                        String.valueOf(subCategoryId), String.valueOf(subCategoryId),
                        String.valueOf(PAGE_SIZE), String.valueOf(pageIndex * PAGE_SIZE)})) {
            while (c.moveToNext()) {
                list.rids.add(c.getInt(0));
            }
        }
        return list;
    }
}
