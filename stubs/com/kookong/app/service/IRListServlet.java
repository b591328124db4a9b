package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

/**
 * Stand-in for the Kookong IR SDK's IR code download: the IrData of each remote id in a comma
 * separated list, keys rendered by IrCodec. order 1 gives each key as the hex of its code bytes
 * instead of pulses; order 3 adds the repeat burst after "|". Unknown ids are left out.
 */
public class IRListServlet {

    public IrDataList serviceImpl(SQLiteDatabase db, String remoteIds, int order, boolean compressed, String languageCode) {
        IrDataList list = new IrDataList();
        for (String id : remoteIds.split(",")) {
            try (Cursor c = db.rawQuery("SELECT id, ac_type, address, caps FROM remote WHERE id = ?", new String[]{id.trim()})) {
                if (!c.moveToFirst()) {
                    continue;
                }
                IrData data = new IrData();
                data.rid = c.getInt(0);
                data.type = c.getInt(1);
                int address = c.getInt(2);
                data.exts.put(99999, String.format("%02X%04d", address, data.rid));
                if (!c.isNull(3)) {
                    data.exts.put(99998, c.getString(3));
                }
                try (Cursor k = db.rawQuery("SELECT fid, fname, cmd FROM ir_key WHERE remote_id = ? ORDER BY rowid",
                        new String[]{String.valueOf(data.rid)})) {
                    while (k.moveToNext()) {
                        IrData.IrKey key = new IrData.IrKey();
                        key.fid = k.getInt(0);
                        key.fname = k.getString(1);
                        key.pulse = render(IrCodec.keyFrame(address, k.getInt(2)), order);
                        data.keys.add(key);
                    }
                }
                list.getIrDataList().add(data);
            }
        }
        return list;
    }

    private static String render(int[] frame, int order) {
        if (order == 1) {
            StringBuilder hex = new StringBuilder();
            for (int b : frame) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }
        String pulses = IrCodec.toPulseText(frame);
        return order == 3 ? pulses + "|9000,2250,560" : pulses;
    }
}
