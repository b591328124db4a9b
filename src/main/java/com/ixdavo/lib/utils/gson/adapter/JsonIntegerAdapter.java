/*
 * Gson adapter for Integer with fallbacks: an empty string reads as 0, JSON null reads as -1, and
 * a null Integer is written as 0.
 */
package com.ixdavo.lib.utils.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class JsonIntegerAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.STRING) {
            String s = in.nextString();
            // Non-empty strings go through Integer.parseInt, so "12" gives 12, while "1.5" or
            // "abc" throws NumberFormatException.
            if (s == null || s.length() == 0)
                return 0;
            else
                return Integer.parseInt(s);
        }
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return -1;
        }
        // Unquoted numbers are read as text and truncated by BigDecimal.intValue, e.g. 3.9 gives
        // 3.
        return new BigDecimal(in.nextString()).intValue();
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.value(Integer.valueOf(0));
        } else {
            out.value(value);
        }
    }
}
