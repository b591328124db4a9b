/*
 * Gson factory that returns JsonFloatAdapter for float/Float and JsonIntegerAdapter for
 * int/Integer. For any other type it returns null, so Gson falls back to its other factories.
 */
package com.ixdavo.lib.utils.gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 描述：自定义TypeAdapterFactory来生成Adapter解析
 */

public class JsonFloatIntegerTypeAdapterFactory<T> implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Both the boxed and primitive classes are matched, because a field declared as a
        // primitive reports the primitive raw type.
        if (rawType == Float.class || rawType == float.class) {
            return (TypeAdapter<T>) new JsonFloatAdapter();
        } else if (rawType == Integer.class || rawType == int.class) {
            return (TypeAdapter<T>) new JsonIntegerAdapter();
        }
        return null;
    }
}
