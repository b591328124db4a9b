/*
 * Runnable that pauses 50 ms and sends the scene list through setScList, handing SceneSendCallback
 * this task so a retry reuses the same scenes and counts the attempt.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.ixdavo.lib.sdk.message.DeviceMessage;

import java.util.List;

class SceneSendTask implements Runnable {

    final SettingViewModel viewModel;
    final String syncType;
    final List scenes;
    final int attempt;

    SceneSendTask(SettingViewModel viewModel, String syncType, List scenes, int attempt) {
        this.viewModel = viewModel;
        this.syncType = syncType;
        this.scenes = scenes;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        viewModel.sleepQuietly(50);
        DeviceMessage.create().setScList(this, syncType,
                scenes, new SceneSendCallback(this));
    }
}
