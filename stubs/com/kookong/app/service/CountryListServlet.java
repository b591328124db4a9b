package com.kookong.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kookong.app.data.CountryList;

/**
 * Stand-in for the Kookong IR SDK's country list: names in Chinese for a "zh" language code,
 * in English otherwise.
 */
public class CountryListServlet {

    public CountryList serviceImpl(SQLiteDatabase db, String languageCode) {
        boolean chinese = languageCode != null && languageCode.startsWith("zh");
        CountryList list = new CountryList();
        try (Cursor c = db.rawQuery("SELECT code, cname, ename FROM country ORDER BY code", null)) {
            while (c.moveToNext()) {
                CountryList.Country country = new CountryList.Country();
                country.code = c.getString(0);
                country.name = chinese ? c.getString(1) : c.getString(2);
                list.countryList.add(country);
            }
        }
        return list;
    }
}
