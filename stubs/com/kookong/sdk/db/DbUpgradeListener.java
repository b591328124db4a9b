package com.kookong.sdk.db;

/**
 * Stand-in for the Kookong IR SDK's offline-database upgrade hook. The stand-in's database is
 * built in one step (KKDatabase), so a listener needs no method.
 */
public interface DbUpgradeListener {
}
