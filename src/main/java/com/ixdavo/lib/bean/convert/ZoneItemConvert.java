/*
 * Stores a list of ZoneItemBean as a JSON string and rebuilds it with Gson. The Object overloads
 * cast and forward to the typed methods.
 */
package com.ixdavo.lib.bean.convert;

import com.ixdavo.lib.bean.ZoneItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ZoneItemConvert {
    public Object convertToDatabaseValue(Object info) {
        return convertToDatabaseValue((List<ZoneItemBean>) info);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((String) value);
    }

    public String convertToDatabaseValue(List<ZoneItemBean> info) {
        return new Gson().toJson(info);
    }

    public List<ZoneItemBean> convertToEntityProperty(String info) {
        // The anonymous TypeToken subclass carries List<ZoneItemBean>, letting Gson create typed
        // elements.
        return new Gson().fromJson(info, new TypeToken<List<ZoneItemBean>>() {
        }.getType());
    }
}
