/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): a device's firmware version and
 * whether a newer one waits. Plain in-process code, see stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

public class EZDeviceVersion {
    private final String currentVersion;
    private final String newestVersion;

    public EZDeviceVersion(String currentVersion, String newestVersion) {
        this.currentVersion = currentVersion;
        this.newestVersion = newestVersion;
    }

    /**
     * 1 while the device runs an older firmware than the newest one, else 0.
     */
    public int getIsNeedUpgrade() {
        return newestVersion.equals(currentVersion) ? 0 : 1;
    }
}
