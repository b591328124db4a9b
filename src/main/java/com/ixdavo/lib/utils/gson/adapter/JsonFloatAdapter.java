/*
 * Gson adapter for Float that uses -1 for absent values: a JSON null reads as -1, and a null Float
 * is written as -1. Plain numbers are parsed through BigDecimal.
 */
package com.ixdavo.lib.utils.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class JsonFloatAdapter extends TypeAdapter<Float> {

    @Override
    public void write(JsonWriter jsonWriter, Float aFloat) throws IOException {
        if (aFloat == null) {
            jsonWriter.value(Float.valueOf(-1f));
        } else {
            jsonWriter.value(aFloat);
        }
    }

    @Override
    public Float read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return -1f;
        }
        JsonToken peek = jsonReader.peek();
        // Quoted values are skipped rather than parsed, so "2.5" in quotes reads as -1.
        if (peek == JsonToken.STRING) {
            jsonReader.skipValue();
            return -1f;
        }
        // nextString also accepts a NUMBER token and returns its literal text.
        String s = jsonReader.nextString();
        return new BigDecimal(s).floatValue();
    }
}
