package com.kookong.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the Kookong IR SDK's offline code database: a small SQLite data set of its own
 * (areas, operators, IPTV boxes, brands, remotes and their keys), built on first open. Key codes
 * are stored as protocol address plus command; the servlets render them into pulses.
 * Device categories follow the app's callers: 1 set-top box, 2 TV, 4 DVD, 5 air conditioner.
 */
public class KKDatabase extends SQLiteOpenHelper {

    public KKDatabase(Context context) {
        super(context, "kookong_offline.db", null, 1);
    }

    private static final String[] SCHEMA = {
            "CREATE TABLE country (code TEXT, cname TEXT, ename TEXT)",
            "CREATE TABLE area (id INTEGER, province TEXT, city TEXT, city_en TEXT, district TEXT, adcode TEXT)",
            "CREATE TABLE sp (id INTEGER, area_id INTEGER, name TEXT, type INTEGER)",
            "CREATE TABLE stb (id INTEGER, sp_id INTEGER, bname TEXT)",
            "CREATE TABLE brand (id INTEGER, category INTEGER, cname TEXT, ename TEXT, pinyin TEXT, initial TEXT)",
            // ac_type 2: state-model air conditioner (caps = mode table); other types are key remotes
            "CREATE TABLE remote (id INTEGER, category INTEGER, brand_id INTEGER, sp_id INTEGER, stb_id INTEGER,"
                    + " ac_type INTEGER, address INTEGER, caps TEXT)",
            "CREATE TABLE ir_key (remote_id INTEGER, fid INTEGER, fname TEXT, cmd INTEGER)",
    };

    private static final Object[][] COUNTRIES = {{"CN", "中国", "China"}, {"SG", "新加坡", "Singapore"}};

    private static final Object[][] AREAS = {
            {101, "广东", "深圳", "Shenzhen", "南山", "440305"},
            {102, "广东", "广州", "Guangzhou", "天河", "440106"},
            {103, "北京", "北京", "Beijing", "海淀", "110108"},
    };

    private static final Object[][] SPS = {
            {11, 101, "天威视讯", 0}, {12, 101, "电信IPTV", 1},
            {13, 102, "广州有线", 0}, {14, 102, "移动IPTV", 1},
            {15, 103, "歌华有线", 0}, {16, 103, "联通IPTV", 1},
    };

    private static final Object[][] STBS = {
            {21, 12, "华为"}, {22, 12, "中兴"}, {23, 14, "华为"}, {24, 16, "烽火"},
    };

    private static final Object[][] BRANDS = {
            {1, 2, "海信", "Hisense", "haixin", "H"}, {2, 2, "长虹", "Changhong", "changhong", "C"},
            {3, 2, "索尼", "Sony", "suoni", "S"}, {4, 4, "先科", "SAST", "xianke", "X"},
            {5, 4, "步步高", "BBK", "bubugao", "B"}, {6, 5, "格力", "Gree", "geli", "G"},
            {7, 5, "美的", "Midea", "meidi", "M"}, {8, 5, "海尔", "Haier", "haier", "H"},
    };

    /** Mode table of a state AC: mode:minTemp-maxTemp|-:speeds:directions, per mode. */
    private static final String AC_FULL = "0:16-30:0123:01;1:16-30:0123:01;2:-:0:01;3:-:123:01;4:16-30:1:1";
    private static final String AC_BASIC = "0:17-30:0123:1;1:17-30:0123:1;3:-:123:1";

    private static final Object[][] REMOTES = {
            // id, category, brand, sp, stb, ac_type, address, caps
            {1001, 2, 1, 0, 0, 0, 0x04, null}, {1002, 2, 1, 0, 0, 0, 0x40, null},
            {1003, 2, 2, 0, 0, 0, 0x08, null}, {1004, 2, 3, 0, 0, 0, 0x01, null},
            {2001, 4, 4, 0, 0, 0, 0x10, null}, {2002, 4, 5, 0, 0, 0, 0x12, null},
            {3001, 5, 6, 0, 0, 2, 0x4D, AC_FULL}, {3002, 5, 6, 0, 0, 2, 0x4E, AC_BASIC},
            {3003, 5, 7, 0, 0, 2, 0xB2, AC_FULL}, {3004, 5, 8, 0, 0, 1, 0x23, null},
            {4001, 1, 0, 11, 0, 0, 0x30, null}, {4002, 1, 0, 13, 0, 0, 0x31, null},
            {4003, 1, 0, 15, 0, 0, 0x32, null},
            {5001, 1, 0, 12, 21, 0, 0x50, null}, {5002, 1, 0, 12, 21, 0, 0x51, null},
            {5003, 1, 0, 12, 22, 0, 0x52, null}, {5004, 1, 0, 14, 23, 0, 0x53, null},
            {5005, 1, 0, 16, 24, 0, 0x54, null},
    };

    /** Keys of TV, DVD and set-top box remotes: fid, name, command. */
    private static final Object[][] AV_KEYS = {
            {1, "Power", 0x02}, {42, "Mute", 0x09}, {43, "CH+", 0x10}, {44, "CH-", 0x11},
            {50, "VOL+", 0x12}, {51, "VOL-", 0x13}, {45, "OK", 0x20}, {46, "Up", 0x21},
            {47, "Down", 0x22}, {48, "Left", 0x23}, {49, "Right", 0x24}, {106, "Menu", 0x25},
            {111, "Back", 0x26}, {116, "Home", 0x27}, {136, "Input", 0x28},
    };

    /** Keys of a key-only air conditioner. */
    private static final Object[][] AC_KEYS = {
            {1, "Power", 0x40}, {2, "Mode", 0x41}, {3, "Temp+", 0x42}, {4, "Temp-", 0x43},
            {5, "Speed", 0x44}, {6, "Swing", 0x45},
    };

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        insert(db, "country", new String[]{"code", "cname", "ename"}, COUNTRIES);
        insert(db, "area", new String[]{"id", "province", "city", "city_en", "district", "adcode"}, AREAS);
        insert(db, "sp", new String[]{"id", "area_id", "name", "type"}, SPS);
        insert(db, "stb", new String[]{"id", "sp_id", "bname"}, STBS);
        insert(db, "brand", new String[]{"id", "category", "cname", "ename", "pinyin", "initial"}, BRANDS);
        insert(db, "remote", new String[]{"id", "category", "brand_id", "sp_id", "stb_id", "ac_type", "address", "caps"}, REMOTES);
        for (Object[] remote : REMOTES) {
            int category = (Integer) remote[1];
            int acType = (Integer) remote[5];
            if (acType == 2) {
                insertKeys(db, (Integer) remote[0], new Object[][]{AC_KEYS[0]});
            } else if (category == 5) {
                insertKeys(db, (Integer) remote[0], AC_KEYS);
            } else {
                insertKeys(db, (Integer) remote[0], AV_KEYS);
                if (category != 4) {
                    // digits 0 to 9 have fids 56, 61, ... 101
                    Object[][] digits = new Object[10][];
                    for (int d = 0; d < 10; d++) {
                        digits[d] = new Object[]{56 + 5 * d, String.valueOf(d), 0x30 + d};
                    }
                    insertKeys(db, (Integer) remote[0], digits);
                }
            }
        }
    }

    private static void insertKeys(SQLiteDatabase db, int remoteId, Object[][] keys) {
        for (Object[] key : keys) {
            insert(db, "ir_key", new String[]{"remote_id", "fid", "fname", "cmd"},
                    new Object[][]{{remoteId, key[0], key[1], key[2]}});
        }
    }

    private static void insert(SQLiteDatabase db, String table, String[] columns, Object[][] rows) {
        for (Object[] row : rows) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                if (row[i] instanceof Integer) {
                    values.put(columns[i], (Integer) row[i]);
                } else {
                    values.put(columns[i], (String) row[i]);
                }
            }
            db.insert(table, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
