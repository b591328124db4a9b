/*
 * Backs a timed on/off linkage for a single device. setDevice fixes the device type, which then
 * decides the mode flags in resetModeVisibility, the command fields in fillTaskCommand and the
 * name given in saveLinkage. powerState picks between on and off in all three. saveLinkage
 * converts the linkage's conditions and tasks into command lists and sends them through
 * DeviceMessage. Only on success does it store the linkage locally, bump the linkage version and
 * close the screen.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;

import java.util.ArrayList;
import java.util.List;

public class LinkageTimingViewModel extends SmartBaseViewModel {
    public DeviceItemBean device;
    public String deviceType;
    public boolean editing;
    public ObservableBoolean conditionVisible = new ObservableBoolean(false);
    public ObservableBoolean taskEnabled = new ObservableBoolean(true);
    public ObservableBoolean powerState = new ObservableBoolean();
    public ObservableInt modeIndex = new ObservableInt(0);
    public ObservableField<String> hint = new ObservableField<>();

    public LinkageTimingViewModel(Application application) {
        super(application);
    }

    /**
     * 生成task中的cmd/param
     */
    public LinkageTaskBean fillTaskCommand(LinkageTaskBean task) {
        // The 4902 type gets param "0", an oper of powerOn or powerOff and the fixed cmd
        // cirtBreaker. Both remaining branches set only cmd, to on or off. The task is changed in
        // place and returned.
        if (DeviceTypeUtils.isCode4902(deviceType)) {
            if (powerState.get()) {
                task.setParam("0");
                task.setOper("powerOn");
            } else {
                task.setParam("0");
                task.setOper("powerOff");
            }
            task.setCmd("cirtBreaker");
        } else if (DeviceTypeUtils.isPrefix0F(deviceType)) {
            if (powerState.get()) {
                task.setCmd("on");
            } else {
                task.setCmd("off");
            }
        } else {
            if (powerState.get()) {
                task.setCmd("on");
            } else {
                task.setCmd("off");
            }
        }
        return task;
    }

    public int getMaxLinkageNum() {
        return model.getMaxLinkageNum();
    }

    public void resetModeVisibility() {
        // The task is always re-enabled. The type then decides conditionVisible and modeIndex:
        // 4902 hides conditions with mode 1, the 0F prefix shows them with mode 2, and every other
        // type shows them with mode 0.
        taskEnabled.set(true);
        if (DeviceTypeUtils.isCode4902(deviceType)) {
            conditionVisible.set(false);
            modeIndex.set(1);
        } else if (DeviceTypeUtils.isPrefix0F(deviceType)) {
            conditionVisible.set(true);
            modeIndex.set(2);
        } else {
            conditionVisible.set(true);
            modeIndex.set(0);
        }
    }

    public void saveLinkage(LinkageItemBean linkage) {
        // device may be null here, so the name falls back to an empty suffix. For the 4902 type
        // the name comes only from the open or close string resource.
        String deviceName = device != null ? device.getDeviceName() : "";
        if (DeviceTypeUtils.isCode4902(deviceType)) {
            linkage.setLinkageName(getString(powerState.get() ?
                    R.string.air_switch_timing_open : R.string.air_switch_timing_close));
        } else {
            linkage.setLinkageName((powerState.get() ? getString(R.string.open) : getString(R.string.close)) + deviceName);
        }
        // The timer flag is always sent as 0.
        int timerFlag = 0;
        List conditions = new ArrayList<>();
        List tasks = new ArrayList<>();
        //conditions
        List<LinkageConditionBean> linkageConditionList = linkage.getLinkageConditionList();
        List<LinkageTaskBean> linkageTaskList = linkage.getLinkageTaskList();
        // Both lists are iterated directly, so the linkage must carry non-null condition and task
        // lists.
        for (LinkageConditionBean lcb : linkageConditionList) {
            conditions.addAll(BeanConverter.conditionToCommands(lcb));
        }

        //tasks
        for (LinkageTaskBean lt : linkageTaskList) {
            tasks.addAll(BeanConverter.taskToCommands(lt, null));
        }

        showDefaultLoading();
        // The local save happens only inside onSuccess, so a failed request leaves the stored
        // linkages unchanged.
        DeviceMessage.create().setDevLinkage(this, linkage.getLinkageNum(), linkage.getIsEnable(), timerFlag, conditions, tasks, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoading();
                model.saveLinkage(linkage);
                model.increaseLinkageVersion();
                finish();
            }

            @Override
            public void onError(JSONObject json, String message, int code) {
                dismissLoading();
                // Code -2 gets its own timeout message. Any other code is mapped through
                // ErrorMessages.
                if (code == -2) {
                    showToast(getString(R.string.toast_add_task_timeout));
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            }
        });
    }

    /**
     * 设置设备
     */
    public void setDevice(DeviceItemBean device) {
        // device must be non-null. deviceType is read from it here because the other methods
        // branch on that field alone.
        this.device = device;
        this.deviceType = device.getDeviceType();
    }
}
