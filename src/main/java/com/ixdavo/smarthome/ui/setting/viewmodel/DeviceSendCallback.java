/*
 * Handles the reply to one device send in the sync chain: a success adds one progress step and
 * hands control to sendNextDevice, and an error either retries the same device or ends the sync.
 * Both paths return at once when the view model is marked cancelled.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class DeviceSendCallback implements JsonCallback {

    final DeviceSendTask task;

    DeviceSendCallback(DeviceSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (task.viewModel.cancelled) return;
        task.viewModel.progress += task.viewModel.stepSize;
        task.viewModel.progressData.postValue(
                task.viewModel.buildProgressMap(
                        (int) task.viewModel.progress,
                        String.format(task.viewModel.getString(R.string.dialog_sync_device_format), task.name)));

        task.viewModel.sendNextDevice();
    }

    @Override
    public void onError(JSONObject response, String errorMsg, int errorCode) {
        if (task.viewModel.cancelled) return;
        // Attempts run from 1 to 4. A failure on attempt 4 gives up, posting the device error with
        // the device name and showing a toast for the code.
        if (task.attempt > 3) {
            task.viewModel.dismissLoading();
            task.viewModel.messageData.postValue(String.format(
                    task.viewModel.getString(R.string.setting_device_data_error), task.name + ""));
            task.viewModel.showToast(ErrorMessages.getErrorMessage(errorCode));
        } else {
            task.viewModel.sleepQuietly(3000);
            task.viewModel.sendDeviceData(task.syncType,
                    task.index, task.bean, task.attempt + 1);
        }
    }
}
