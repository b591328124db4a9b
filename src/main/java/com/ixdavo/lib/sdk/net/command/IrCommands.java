package com.ixdavo.lib.sdk.net.command;

/**
 * "cmd" values of the infrared ctrlDev requests.
 */
public class IrCommands {
    /** Sends a stored key. */
    public static final String ctrlCmd = "irCtrl";
    /** Starts learning a key. */
    public static final String readCmd = "irRead";
    /** Reads the key list. */
    public static final String readListCmd = "irReadList";
}
