package com.ixdavo.lib.sdk.net.command;

/**
 * Gateway "action" names beside the literal ones in CommandJson.
 */
public class DeviceCommands {
    public static final String ctrlSceneCmd = "ctrlScene";
    public static final String findDevCmd = "findDev";
    public static final String readInfoCmd = "readInfo";
    public static final String readStateCmd = "readState";
    public static final String readDevCmd = "readDev";
    public static final String delDevCmd = "delDev";
    /** Security (defence) control and its read-back; also the action of gateway defence reports. */
    public static final String ctrlDefCmd = "ctrlDef";
    public static final String readDefCmd = "readDef";
    public static final String setLkUserStCmd = "setLkUserSt";
    public static final String clrLkPinCodeCmd = "clrLkPinCode";
    public static final String setWeekDayCmd = "setWeekDay";
    public static final String delWeekDayCmd = "delWeekDay";
    public static final String getAttrListCmd = "getAttrList";
}
