/*
 * Handles the floor-list reply. Success adds one progress step, announces the room stage and
 * starts it with freshly built room data at attempt 1. An error waits 3 s and resends the same
 * floor list, up to four tries in all.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class FloorSendCallback implements JsonCallback {

    final FloorSendTask task;

    FloorSendCallback(FloorSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (task.viewModel.cancelled) return;
        task.viewModel.progress += task.viewModel.stepSize;
        task.viewModel.progressData.postValue(
                task.viewModel.buildProgressMap(
                        (int) task.viewModel.progress,
                        task.viewModel.getString(R.string.dialog_sync_room_data)));

        task.viewModel.sendRoomData(task.viewModel.syncType,
                task.viewModel.buildRoomData(), 1);
    }

    @Override
    public void onError(JSONObject response, String errorMsg, int errorCode) {
        if (task.viewModel.cancelled) return;
        // After the fourth failure it dismisses the loading dialog, posts the floor error and
        // shows a toast for the code.
        if (task.attempt > 3) {
            task.viewModel.dismissLoading();
            task.viewModel.messageData.postValue(task.viewModel.getString(R.string.setting_floor_data_error));
            task.viewModel.showToast(ErrorMessages.getErrorMessage(errorCode));
        } else {
            task.viewModel.sleepQuietly(3000);
            task.viewModel.sendFloorData(task.syncType, task.floors, task.attempt + 1);
        }
    }
}
