/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): a device's firmware upgrade
 * state (0 upgrading, 1 restarting, 2 done, 4 failed) and progress in percent. Plain in-process
 * code, see stubs/com/videogo/openapi/StandInDevices.
 */
package com.videogo.openapi.bean;

public class EZDeviceUpgradeStatus {
    private final int upgradeStatus;
    private final int upgradeProgress;

    public EZDeviceUpgradeStatus(int upgradeStatus, int upgradeProgress) {
        this.upgradeStatus = upgradeStatus;
        this.upgradeProgress = upgradeProgress;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }
}
