/*
 * Maps a list of LinkageConditionBean to a JSON string and back. The Object overloads cast and
 * forward to the typed methods.
 */
package com.ixdavo.lib.bean.convert;

import android.text.TextUtils;

import com.ixdavo.lib.bean.LinkageConditionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LinkageConditionConvert {
    public Object convertToDatabaseValue(Object info) {
        return convertToDatabaseValue((List<LinkageConditionBean>) info);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((String) value);
    }

    public String convertToDatabaseValue(List<LinkageConditionBean> info) {
        // A null list is stored as an empty string, not as the JSON text null.
        return info == null ? "" : new Gson().toJson(info);
    }

    public List<LinkageConditionBean> convertToEntityProperty(String info) {
        // Null or empty input yields null, so the empty string written for a null list reads back
        // as null instead of reaching Gson.
        return null == info || TextUtils.isEmpty(info) ? null : new Gson().fromJson(info, new TypeToken<List<LinkageConditionBean>>() {
        }.getType());
    }
}
