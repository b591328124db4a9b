/*
 * Handles the scene-list reply, which is the last stage for the pass, 485 and gw sync types.
 * Success calls finishSync, which forces progress to 100; an error resends the same scene list
 * after 3 s.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.callback.JsonCallback;

class SceneSendCallback implements JsonCallback {

    final SceneSendTask task;

    SceneSendCallback(SceneSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // finish sync data
        if (task.viewModel.cancelled) return;
        task.viewModel.finishSync();
    }

    @Override
    public void onError(JSONObject response, String errorMsg, int errorCode) {
        if (task.viewModel.cancelled) return;
        // The fourth failed attempt ends the sync with the scene error message and a toast for the
        // code.
        if (task.attempt > 3) {
            task.viewModel.dismissLoading();
            task.viewModel.messageData.postValue(task.viewModel.getString(R.string.dialog_sync_scene_error));
            task.viewModel.showToast(ErrorMessages.getErrorMessage(errorCode));
        } else {
            task.viewModel.sleepQuietly(3000);
            task.viewModel.sendSceneData(task.syncType, task.scenes, task.attempt + 1);
        }
    }
}
