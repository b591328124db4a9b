package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * Stand-in for the Kookong IR SDK's area look-up: finds the area id of a city, matched by its
 * name (with or without a trailing 市), English name or area code; the province and district
 * narrow the match when given. Null when the data set has no such city.
 */
public class AddressServlet {

    public Integer serviceImpl(SQLiteDatabase db, String province, String city, String district) {
        String name = city == null ? "" : city.trim();
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        try (Cursor c = db.rawQuery("SELECT id, province, district FROM area WHERE city = ? OR lower(city_en) = lower(?) OR adcode = ?",
                new String[]{name, name, name})) {
            Integer found = null;
            while (c.moveToNext()) {
                if ((TextUtils.isEmpty(province) || c.getString(1).startsWith(province))
                        && (TextUtils.isEmpty(district) || c.getString(2).startsWith(district))) {
                    return c.getInt(0);
                }
                if (found == null) {
                    found = c.getInt(0);
                }
            }
            return found;
        }
    }
}
