/*
 * Runnable that pauses 50 ms and sends the start command for the view model's current syncType,
 * passing this task's attempt number to StartSendCallback.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.ixdavo.lib.sdk.message.DeviceMessage;

class StartSendTask implements Runnable {

    final SettingViewModel viewModel;
    final int attempt;

    StartSendTask(SettingViewModel viewModel, int attempt) {
        this.viewModel = viewModel;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        viewModel.sleepQuietly(50);
        DeviceMessage.create().startSend(this, viewModel.syncType,
                new StartSendCallback(this));
    }
}
