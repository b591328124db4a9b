/*
 * Runnable that pauses 50 ms and sends the room list for the sync type, giving RoomSendCallback
 * the same list and attempt number so a retry resends identical data.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.ixdavo.lib.sdk.message.DeviceMessage;

import java.util.List;

class RoomSendTask implements Runnable {

    final SettingViewModel viewModel;
    final String syncType;
    final List rooms;
    final int attempt;

    RoomSendTask(SettingViewModel viewModel, String syncType, List rooms, int attempt) {
        this.viewModel = viewModel;
        this.syncType = syncType;
        this.rooms = rooms;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        viewModel.sleepQuietly(50);
        DeviceMessage.create().setRoomList(this, syncType, rooms,
                new RoomSendCallback(this));
    }
}
