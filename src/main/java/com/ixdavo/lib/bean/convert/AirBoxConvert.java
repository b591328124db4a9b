/*
 * Turns an AirBox into a JSON string for storage and back, using a new Gson on each call; the
 * Object overloads cast their argument and forward to the typed pair.
 */
package com.ixdavo.lib.bean.convert;

import com.ixdavo.lib.bean.AirBox;
import com.google.gson.Gson;

public class AirBoxConvert {
    public Object convertToDatabaseValue(Object info) {
        return convertToDatabaseValue((AirBox) info);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((String) value);
    }

    public String convertToDatabaseValue(AirBox info) {
        return new Gson().toJson(info);
    }

    public AirBox convertToEntityProperty(String info) {
        return new Gson().fromJson(info, AirBox.class);
    }
}
