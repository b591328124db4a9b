/*
 * Calibrates a light's brightness range. setCalibrationLevel drives the light to a candidate level
 * and, only on success, stores it as the minimum or maximum. calibrate then writes the two stored
 * values as attributes 2 and 3 of group 8. On success it marks the view model calibrated and posts
 * the range to liveBus listeners, and the screen finishes after success or failure.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.GridPositionEvent;
import com.ixdavo.smarthome.compoment.bus.event.IntPairEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class LightCalibrationViewModel extends SmartBaseViewModel {

    public DeviceItemBean deviceItem;

    public int minLevel = 1;//最小亮度
    public int maxLevel = 254;//最大亮度

    /**
     * Start from the 1 and 254 defaults above and change only when a level command succeeds, so a
     * failed command keeps the previous value.
     */
    public ObservableInt minLevelValue = new ObservableInt(minLevel);
    public ObservableInt maxLevelValue = new ObservableInt(maxLevel);

    /**
     * Stays -1 until a level command succeeds, and in that case the GridPositionEvent carries -1.
     */
    public int lastSetLevel = -1;
    public boolean calibrated = false; //是否已经校准过了

    public LightCalibrationViewModel(Application application) {
        super(application);

    }

    public void calibrate() {
        setCalibrationRange(minLevelValue.get(), maxLevelValue.get());
    }

    public void setCalibrationRange(final int min, final int max) {
        // Equal or reversed bounds, such as 100 and 100, are refused with a tip before any request
        // is sent.
        if (max <= min) {
            showToast(getString(R.string.light_controller_light_calibration_tip));
            return;
        }
        List<AttrBean> list = new ArrayList<>();
        list.add(new AttrBean(2, 32, min));
        list.add(new AttrBean(3, 32, max));

        showLoading(false);
        DeviceMessage.create().writeAttributeList(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                8, list, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        calibrated = true;
                        // Listeners get the new range first and then the range together with the
                        // last level the light was driven to.
                        liveBus.post(IntPairEvent.TAG, new IntPairEvent(min, max));
                        liveBus.post(GridPositionEvent.TAG, new GridPositionEvent(min, max, lastSetLevel));
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                        // The screen closes after the error toast as well, so a failed write is
                        // not retried from here.
                        finish();
                    }
                });
    }

    public void setCalibrationLevel(final int level, final boolean isMin) {
        int typeCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        // Zero is raised to 1, so a calibration step never sends level 0. A final copy is needed
        // because the callback stores the value.
        int curtainState = level == 0 ? 1 : level;
        showDefaultLoading();
        final int calibrationLevel = curtainState;
        DeviceMessage.create().setLevel(this, typeCode, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                curtainState, new JsonCallback() {


                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        if (isMin) {
                            minLevelValue.set(calibrationLevel);
                        } else {
                            maxLevelValue.set(calibrationLevel);
                        }
                        lastSetLevel = calibrationLevel;
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }


}
