package com.ixdavo.lib.bean;

/**
 * Base of beans parsed from JSON payloads (WeatherBean): msg is the payload's message field.
 */
public class BaseJson {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
