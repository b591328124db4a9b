package com.ixdavo.lib.sdk.net.command;

/**
 * "cmd" of the fan-speed (rpm) settings of energy devices.
 */
public class RpmCommands {
    public static final String setRpmCmd = "setRpm";
}
