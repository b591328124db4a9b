/*
 * Builds and saves a countdown linkage for one device, given through the public device and
 * deviceType fields. applyCommand fills in the task's command for the device type, and
 * formatCountdown turns seconds into a clock string. saveLinkage names the linkage from isOpen,
 * converts its conditions and tasks into commands and sends them through DeviceMessage. Only on
 * success does it store the linkage in the model and bump the linkage version.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LinkageCountdownViewModel extends SmartBaseViewModel {

    public DeviceItemBean device;
    public String deviceType;

    public ObservableBoolean isOpen = new ObservableBoolean();

    /**
     * Pads minutes and seconds to two digits, e.g. 5 becomes "05".
     */
    private final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    public LinkageCountdownViewModel(Application application) {
        super(application);
    }

    /**
     * Changes the given bean in place and returns it. 4902-code devices get param "0", oper
     * "powerOn" and cmd "cirtBreaker"; every other type, 0F-prefixed or not, gets cmd "on". isOpen
     * is not read here.
     */
    public LinkageTaskBean applyCommand(LinkageTaskBean taskBean) {
        if (DeviceTypeUtils.isCode4902(deviceType)) {
            taskBean.setParam("0");
            taskBean.setOper("powerOn");
            taskBean.setCmd("cirtBreaker");
        } else if (DeviceTypeUtils.isPrefix0F(deviceType)) {
            taskBean.setCmd("on");
        } else {
            taskBean.setCmd("on");
        }
        return taskBean;
    }

    public int getMaxLinkageNum() {
        return model.getMaxLinkageNum();
    }

    /**
     * Takes seconds. Under an hour it prints mm:ss, e.g. 125 gives "02:05". From an hour up it
     * prints h:mm:ss with unpadded hours, e.g. 3725 is 62 minutes and gives "1:02:05". Zero or
     * negative gives an empty string.
     */
    public String formatCountdown(long time) {
        String countdown;
        if (time > 0) {
            long min = time / 60;
            long sec = time % 60;
            if (min < 60) {
                countdown = twoDigitFormat.format(min) + ":" + twoDigitFormat.format(sec);
            } else {
                long hour = min / 60;
                long minuteOfHour = min % 60;
                countdown = hour + ":" + twoDigitFormat.format(minuteOfHour) + ":" + twoDigitFormat.format(sec);
            }
        } else {
            countdown = "";
        }
        return countdown;
    }

    public void saveLinkage(final LinkageItemBean item) {
        String deviceName = "";
        if (device != null) {
            deviceName = device.getDeviceName();
        }
        // 4902-code devices use a fixed open or close timing name without the device name. Other
        // types prefix open or close to the device name, which is empty when device is null.
        if (DeviceTypeUtils.isCode4902(deviceType)) {
            item.setLinkageName(getString(isOpen.get() ? R.string.air_switch_timing_open : R.string.air_switch_timing_close));
        } else {
            item.setLinkageName((isOpen.get() ? getString(R.string.open) : getString(R.string.close)) + deviceName);
        }

        // Raw lists hold whatever the converters return for each condition and task.
        List conditions = new ArrayList<>();
        List tasks = new ArrayList<>();
        List<LinkageConditionBean> conditionsList = item.getLinkageConditionList();
        List<LinkageTaskBean> taskList = item.getLinkageTaskList();

        for (LinkageConditionBean bean : conditionsList) {
            conditions.addAll(BeanConverter.conditionToCommands(bean));
        }
        for (LinkageTaskBean bean : taskList) {
            tasks.addAll(BeanConverter.taskToCommands(bean, null));
        }

        showDefaultLoading();

        // The local save runs only in onSuccess, so a failed send leaves the model unchanged and
        // does not call finish.
        DeviceMessage.create().setDevLinkage(this, item.getLinkageNum(), item.getIsEnable(), 0, conditions, tasks, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                model.saveLinkage(item);
                model.increaseLinkageVersion();
                finish();
            }

            @Override
            public void onError(JSONObject error, String detailMsg, int code) {
                dismissLoading();
                if (code == -2) {
                    showToast(getString(R.string.toast_add_task_timeout));
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            }
        });
    }

}
