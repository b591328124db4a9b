package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kookong.app.data.StbList;

/**
 * Stand-in for the Kookong IR SDK's IPTV box list: every IPTV box brand of the data set with its
 * operator and remotes.
 */
public class IPTVListServlet {

    public StbList serviceImpl(SQLiteDatabase db) {
        StbList list = new StbList();
        try (Cursor c = db.rawQuery("SELECT s.id, s.sp_id, s.bname, r.id FROM stb s JOIN remote r ON r.stb_id = s.id"
                + " ORDER BY s.id, r.id", null)) {
            StbList.Stb stb = null;
            while (c.moveToNext()) {
                if (stb == null || stb.bid != c.getInt(0)) {
                    stb = new StbList.Stb();
                    stb.bid = c.getInt(0);
                    stb.spId = c.getInt(1);
                    stb.bname = c.getString(2);
                    list.stbList.add(stb);
                }
                StbList.Remote remote = new StbList.Remote();
                remote.rid = c.getInt(3);
                stb.remotes.add(remote);
            }
        }
        return list;
    }
}
