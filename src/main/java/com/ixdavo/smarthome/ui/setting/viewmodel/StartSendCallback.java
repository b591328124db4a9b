/*
 * Handles the reply to the opening startSend command. Success begins the floor stage; an error
 * repeats startSend after 3 s and gives up after the fourth attempt with the send error message.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class StartSendCallback implements JsonCallback {

    final StartSendTask task;

    StartSendCallback(StartSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (task.viewModel.cancelled) return;
        // Progress is assigned, not added, so the first stage always lands on exactly one step,
        // for example 16.67 when stepSize is 100 / 6, shown as 16 after the int cast.
        task.viewModel.progress = task.viewModel.stepSize;
        task.viewModel.progressData.postValue(
                task.viewModel.buildProgressMap(
                        (int) task.viewModel.progress,
                        task.viewModel.getString(R.string.dialog_sync_floor_data)));

        task.viewModel.sendFloorData(task.viewModel.syncType,
                task.viewModel.buildFloorData(), 1);
    }

    @Override
    public void onError(JSONObject response, String errorMsg, int errorCode) {
        if (task.viewModel.cancelled) return;
        if (task.attempt > 3) {
            task.viewModel.dismissLoading();
            task.viewModel.messageData.postValue(task.viewModel.getString(R.string.setting_send_data_error));
            task.viewModel.showToast(ErrorMessages.getErrorMessage(errorCode));
        } else {
            task.viewModel.sleepQuietly(3000);
            task.viewModel.startSend(task.attempt + 1);
        }
    }
}
