/*
 * Gson factory that picks an adapter by raw type. float/Float, int/Integer and long/Long go to the
 * matching numeric adapters, and String goes to JsonStringAdapter. Any other type gets null, so
 * Gson uses its own handling for it.
 */
package com.ixdavo.lib.utils.gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 描述：自定义TypeAdapterFactory来生成Adapter解析
 */

public class JsonTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Each match builds a new adapter instance on every call.
        if (rawType == Float.class || rawType == float.class) {
            return (TypeAdapter<T>) new JsonFloatAdapter();
        } else if (rawType == Integer.class || rawType == int.class) {
            return (TypeAdapter<T>) new JsonIntegerAdapter();
        } else if (rawType == Long.class || rawType == long.class) {
            return (TypeAdapter<T>) new JsonLongAdapter();
        } else if (rawType == String.class) {
            return (TypeAdapter<T>) new JsonStringAdapter();
        }
        return null;
    }
}
