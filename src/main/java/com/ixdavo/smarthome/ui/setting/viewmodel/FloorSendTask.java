/*
 * Runnable that pauses 50 ms and sends the floor list for the sync type, wiring in a
 * FloorSendCallback that sees this task's list and attempt number for retries.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.ixdavo.lib.sdk.message.DeviceMessage;

import java.util.List;

class FloorSendTask implements Runnable {

    final SettingViewModel viewModel;
    final String syncType;
    final List floors;
    final int attempt;

    FloorSendTask(SettingViewModel viewModel, String syncType, List floors, int attempt) {
        this.viewModel = viewModel;
        this.syncType = syncType;
        this.floors = floors;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        viewModel.sleepQuietly(50);
        DeviceMessage.create().setFloorList(this, syncType, floors,
                new FloorSendCallback(this));
    }
}
