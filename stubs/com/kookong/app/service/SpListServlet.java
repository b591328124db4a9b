package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kookong.app.data.SpList;

/**
 * Stand-in for the Kookong IR SDK's operator list: the cable and IPTV operators of an area.
 */
public class SpListServlet {

    public SpList serviceImpl(SQLiteDatabase db, int areaId) {
        SpList list = new SpList();
        try (Cursor c = db.rawQuery("SELECT id, name, type FROM sp WHERE area_id = ? ORDER BY id",
                new String[]{String.valueOf(areaId)})) {
            while (c.moveToNext()) {
                SpList.Sp sp = new SpList.Sp();
                sp.spId = c.getInt(0);
                sp.spName = c.getString(1);
                sp.type = c.getInt(2);
                list.spList.add(sp);
            }
        }
        return list;
    }
}
