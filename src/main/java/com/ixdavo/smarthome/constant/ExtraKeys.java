package com.ixdavo.smarthome.constant;

/**
 * The writing and reading sides must both use these same constants.
 */
public class ExtraKeys {
    public static String REMOTE_ID = "REMOTE_ID";
    public static String IR_DATA = "irData";
    public static String BRAND_ID = "brandId";
    /** Gateway reply field: the IR code the blaster captured. */
    public static String KEY_IR_CODE = "irCode";
    /** Gateway reply field: the result text of a query. */
    public static String KEY_RESULT = "result";
}
