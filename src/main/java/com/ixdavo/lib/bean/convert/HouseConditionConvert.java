/*
 * Serializes a HouseCondition to JSON for the database column and parses it back with Gson. The
 * Object-typed methods cast and call the typed pair, so an argument of another type throws
 * ClassCastException.
 */
package com.ixdavo.lib.bean.convert;

import com.ixdavo.lib.bean.HouseCondition;
import com.google.gson.Gson;

public class HouseConditionConvert {
    public Object convertToDatabaseValue(Object info) {
        return convertToDatabaseValue((HouseCondition) info);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((String) value);
    }

    public String convertToDatabaseValue(HouseCondition info) {
        return new Gson().toJson(info);
    }

    public HouseCondition convertToEntityProperty(String info) {
        return new Gson().fromJson(info, HouseCondition.class);
    }
}
