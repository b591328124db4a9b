/*
 * Converts a list of LinkageTaskBean to one JSON string and back, with a new Gson per call. The
 * Object overloads cast their argument and delegate to the typed methods.
 */
package com.ixdavo.lib.bean.convert;

import com.ixdavo.lib.bean.LinkageTaskBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LinkageTaskConvert {
    public Object convertToDatabaseValue(Object info) {
        return convertToDatabaseValue((List<LinkageTaskBean>) info);
    }

    public Object convertToEntityProperty(Object value) {
        return convertToEntityProperty((String) value);
    }

    public String convertToDatabaseValue(List<LinkageTaskBean> info) {
        return new Gson().toJson(info);
    }

    public List<LinkageTaskBean> convertToEntityProperty(String info) {
        // TypeToken captures the generic element type that a plain class literal would lose, so
        // elements come back as LinkageTaskBean.
        return new Gson().fromJson(info, new TypeToken<List<LinkageTaskBean>>() {
        }.getType());
    }
}
