/*
 * Stores a list of FloorItemBean as one JSON string and rebuilds it. The Object overloads cast
 * their argument and delegate to the typed Gson methods.
 */
package com.ixdavo.lib.bean.convert;

import com.ixdavo.lib.bean.FloorItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FloorItemConvert {
    public Object convertToDatabaseValue(Object info) {
        return convertToDatabaseValue((List<FloorItemBean>) info);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((String) value);
    }

    public String convertToDatabaseValue(List<FloorItemBean> info) {
        return new Gson().toJson(info);
    }

    public List<FloorItemBean> convertToEntityProperty(String info) {
        // The anonymous TypeToken keeps the element type, so Gson builds FloorItemBean objects
        // rather than untyped maps.
        return new Gson().fromJson(info, new TypeToken<List<FloorItemBean>>() {
        }.getType());
    }
}
