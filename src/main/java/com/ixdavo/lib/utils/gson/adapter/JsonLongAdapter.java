/*
 * Gson adapter for Long. Quoted numbers go through Long.parseLong and unquoted ones through
 * BigDecimal.longValue. An empty string and JSON null both read as -1.
 */
package com.ixdavo.lib.utils.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class JsonLongAdapter extends TypeAdapter<Long> {

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.STRING) {
            String s = in.nextString();
            // Unlike JsonIntegerAdapter, an empty string maps to -1 here rather than 0.
            if (s == null || s.length() == 0)
                return -1L;
            else
                return Long.parseLong(s);
        } else if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return -1L;
        } else {
            return new BigDecimal(in.nextString()).longValue();
        }
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            // A null Long is written as 0, which reads back as 0, not the -1 that a JSON null
            // gives.
            out.value(Long.valueOf(0L));
        } else {
            out.value(value);
        }
    }
}
