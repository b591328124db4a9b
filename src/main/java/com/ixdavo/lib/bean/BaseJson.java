package com.ixdavo.lib.bean;

/**
 * Base of beans parsed from JSON payloads (WeatherBean).
 */
public class BaseJson {
}
