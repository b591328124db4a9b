package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kookong.app.data.BrandList;

/**
 * Stand-in for the Kookong IR SDK's brand search: the brands of a device category that have
 * remotes, optionally filtered by a search key on either name or the pinyin, in data-set order.
 */
public class BrandListServlet {

    public BrandList serviceImpl(SQLiteDatabase db, int categoryId, String searchKey, String languageCode) {
        String like = "%" + (TextUtils.isEmpty(searchKey) ? "" : searchKey.toLowerCase()) + "%";
        BrandList list = new BrandList();
        try (Cursor c = db.rawQuery("SELECT id, cname, ename, pinyin, initial FROM brand WHERE category = ?"
                        + " AND (cname LIKE ? OR lower(ename) LIKE ? OR pinyin LIKE ?)"
                        + " AND id IN (SELECT brand_id FROM remote WHERE category = ?) ORDER BY rowid",
                new String[]{String.valueOf(categoryId), like, like, like, String.valueOf(categoryId)})) {
            while (c.moveToNext()) {
                BrandList.Brand brand = new BrandList.Brand();
                brand.brandId = c.getInt(0);
                brand.cname = c.getString(1);
                brand.ename = c.getString(2);
                brand.pinyin = c.getString(3);
                brand.initial = c.getString(4);
                list.brandList.add(brand);
            }
        }
        return list;
    }
}
