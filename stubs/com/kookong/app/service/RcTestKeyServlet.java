package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RcTestRemoteKeyListV3;

/**
 * Stand-in for the Kookong IR SDK's test-key list: the remotes of a brand in a category, each with
 * its power key to try, optionally only those whose brand names contain the keyword. hideBrand
 * leaves the brand name out of the answer.
 */
public class RcTestKeyServlet {

    public RcTestRemoteKeyListV3 serviceImplV3(SQLiteDatabase db, int brandId, int categoryId, String keyword,
                                               String languageCode, boolean hideBrand) {
        RcTestRemoteKeyListV3 list = new RcTestRemoteKeyListV3();
        String like = "%" + (keyword == null ? "" : keyword) + "%";
        StringBuilder ids = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT r.id, b.cname FROM remote r JOIN brand b ON b.id = r.brand_id"
                        + " WHERE r.brand_id = ? AND r.category = ? AND (b.cname LIKE ? OR b.ename LIKE ?) ORDER BY r.id",
                new String[]{String.valueOf(brandId), String.valueOf(categoryId), like, like})) {
            while (c.moveToNext()) {
                ids.append(ids.length() > 0 ? "," : "").append(c.getInt(0));
                list.brandName = hideBrand ? null : c.getString(1);
            }
        }
        if (ids.length() == 0) {
            return list;
        }
        IrDataList data = new IRListServlet().serviceImpl(db, ids.toString(), 0, false, languageCode);
        for (IrData remote : data.getIrDataList()) {
            for (IrData.IrKey key : remote.keys) {
                if (key.fid == 1) {
                    RcTestRemoteKeyListV3.TestRemote test = new RcTestRemoteKeyListV3.TestRemote();
                    test.rid = remote.rid;
                    test.testKey = key;
                    list.remotes.add(test);
                }
            }
        }
        return list;
    }
}
