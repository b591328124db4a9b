package com.ixdavo.lib.sdk.net.command;

/**
 * "cmd" values of the infrared ctrlDev requests.
 */
public class IrCommands {
    /** Sends a stored key. */
    public static final String ctrlCmd = "irCtrl";
    /** Reads from the IR device: a key being learnt, or the air conditioner state (irAirValue). */
    public static final String readCmd = "irRead";
    /** Reads the key list. */
    public static final String readListCmd = "irReadList";
}
