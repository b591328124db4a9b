/*
 * Sends one device's data through DeviceMessage after a 50 ms pause, carrying the attempt number
 * so DeviceSendCallback can retry or advance.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.ixdavo.lib.bean.command.SpeDev485Bean;
import com.ixdavo.lib.sdk.message.DeviceMessage;

class DeviceSendTask implements Runnable {

    final SettingViewModel viewModel;
    final String syncType;
    final int index;
    final SpeDev485Bean bean;
    final String name;
    final int attempt;

    DeviceSendTask(SettingViewModel viewModel, String syncType, int index, SpeDev485Bean bean, String name, int attempt) {
        this.viewModel = viewModel;
        this.syncType = syncType;
        this.index = index;
        this.bean = bean;
        this.name = name;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // The task does not check cancelled, so a send already queued still goes out; only its
        // callback stops the chain.
        viewModel.sleepQuietly(50);
        DeviceMessage.create().sendSpeDev(this, syncType,
                index, bean, new DeviceSendCallback(this));
    }
}
