/*
 * Adds a timing linkage task through the gateway and, when the gateway accepts it, saves the task
 * through the model, calls deleteAllData on the model and finishes the view model. The observable
 * fields back the add form through data binding. Only enabled feeds into what is sent: it becomes
 * the enable flag of the command. homeId takes the inherited houseId once, at construction.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.TimingTaskBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class TimingAddViewModel extends SmartBaseViewModel {
    public ObservableLong homeId;
    public ObservableField<String> taskName;
    public ObservableField<String> executeText;
    public ObservableBoolean enabled;
    public ObservableBoolean saving;
    public ObservableField<List<TimingTaskBean>> taskList;
    public ObservableInt timeMode;


    public TimingAddViewModel(@NonNull Application application) {
        super(application);
        homeId = new ObservableLong();
        taskName = new ObservableField<>();
        // The execute text starts from a string resource so the form shows a value before the user
        // picks anything.
        executeText = new ObservableField<>(getString(R.string.trinity_timing_execute_open));
        enabled = new ObservableBoolean();
        saving = new ObservableBoolean(false);
        taskList = new ObservableField<>();
        timeMode = new ObservableInt();
        // This copies houseId's value at construction; later changes to houseId do not reach
        // homeId.
        homeId.set(houseId);
    }

    public int getTimingMode(){
        // Returns the model's maximum linkage number unchanged.
        return model.getMaxLinkageNum();
    }

    public void saveLinkageItem(LinkageItemBean bean) {
        model.saveLinkage(bean);
    }
    public void addTask(LinkageItemBean bean) {
        // The loading indicator is dismissed in both callbacks, so every outcome of the command
        // closes it.
        showDefaultLoading();
        sendAddTask(bean, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                // On success the order is save, then deleteAllData, then finish, all on the model
                // behind this view model.
                saveLinkageItem(bean);
                clearCache();
                TimingAddViewModel.this.finish();
            }

            @Override
            public void onError(JSONObject errorInfo, String errorMsg, int errorId) {
                dismissLoading();
                // -2: the gateway did not answer in time
                if (errorId == -2) {
                    showToast(getString(R.string.toast_add_task_timeout));
                } else {
                    // Error ids other than -2 are turned into text by ErrorMessages.
                    showToast(ErrorMessages.getErrorMessage(errorId));
                }
            }
        });
    }

    public void sendAddTask(LinkageItemBean task, JsonCallback cb) {
        // true is sent as 1 and false as 0; the next argument is always 0 here.
        int enable = enabled.get() ? 1 : 0;
        DeviceMessage.create().setDevLinkage(this, enable, 0, task, cb);
    }

    public void clearCache(){
        model.deleteAllData();
    }
}
