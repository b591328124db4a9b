package com.ixdavo.lib.sdk.net.command;

/**
 * Action of the device commands of a security scene.
 */
public class CommandConstants {
    public static final String ACTION_DEFAULT = DeviceCommands.ctrlDefCmd;
}
