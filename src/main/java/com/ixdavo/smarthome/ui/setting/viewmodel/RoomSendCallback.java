/*
 * Handles the room-list reply. Success adds a progress step, announces the device stage and starts
 * the first device. An error resends the same room list after 3 s, up to four tries in all, and
 * then posts the room error. When the view model is cancelled, both paths return at once.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class RoomSendCallback implements JsonCallback {

    final RoomSendTask task;

    RoomSendCallback(RoomSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (task.viewModel.cancelled) return;
        task.viewModel.progress += task.viewModel.stepSize;
        task.viewModel.progressData.postValue(
                task.viewModel.buildProgressMap(
                        (int) task.viewModel.progress,
                        task.viewModel.getString(R.string.dialog_sync_device_data)));

        // The index is reset because sendNextDevice increments it after each device; without the
        // reset, a second sync would start from the index left by the first.
        task.viewModel.deviceIndex = 0;
        if (task.viewModel.speDevices.size() > 0) {
            task.viewModel.sendDeviceData(task.viewModel.syncType,
                    task.viewModel.deviceIndex,
                    task.viewModel.speDevices.get(task.viewModel.deviceIndex), 1);
        } else {
            // With an empty device list the sync ends here with the room error message and no
            // toast.
            task.viewModel.dismissLoading();
            task.viewModel.messageData.postValue(task.viewModel.getString(R.string.setting_room_data_error));
        }
    }

    @Override
    public void onError(JSONObject response, String errorMsg, int errorCode) {
        if (task.viewModel.cancelled) return;
        if (task.attempt > 3) {
            task.viewModel.dismissLoading();
            task.viewModel.messageData.postValue(task.viewModel.getString(R.string.setting_room_data_error));
            task.viewModel.showToast(ErrorMessages.getErrorMessage(errorCode));
        } else {
            task.viewModel.sleepQuietly(3000);
            task.viewModel.sendRoomData(task.syncType, task.rooms, task.attempt + 1);
        }
    }
}
