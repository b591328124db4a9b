/*
 * Controller for a colour light that builds on the shared light controller. setColor picks one of
 * two colour encodings from the two enable flags. applyLightModel replays a stored preset as
 * power, colour or colour temperature, then level. saveLightModel writes an edited preset back
 * into the device's extra attributes and hands the device to the model for update.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ColorLightExtraBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseLightControllerViewModel;
import com.ixdavo.smarthome.util.ColorUtil;

import app.util.Logger;

import java.util.Arrays;

public class ColorLightControllerViewModel extends BaseLightControllerViewModel {

    /**
     * 灯光模式是否已保存
     */
    private boolean pendingSave = false;
    /**
     * Together with colorTempEnabled, this chooses the encoding in setColor.
     */
    public ObservableBoolean colorEnabled = new ObservableBoolean(true);
    public ObservableBoolean colorTempEnabled = new ObservableBoolean(true);


    public ColorLightControllerViewModel(Application application) {
        super(application);
    }

    /**
     * Converts the colour to HSV and passes it through ColorUtil.toHueScale. Only the first two
     * results, truncated to int, are sent through setMulAttribute. A loading indicator covers the
     * request and is dismissed on both outcomes.
     */
    private void changeColorHsv(DeviceItemBean itemBean, int color) {
        float[] hsv = ColorUtil.colorToHsv(color);
        float v[] = ColorUtil.toHueScale(hsv[0], hsv[1], hsv[2]);
        int x = (int) v[0];
        int y = (int) v[1];
        showDefaultLoading();
        DeviceMessage.create().setMulAttribute(this, itemBean.getDeviceNum(),
                itemBean.getDeviceChannel(), x, y, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the x/y floats from ColorUtil.XyConverter as they are, with no loading indicator, and
     * ignores both outcomes.
     */
    private void changeColorRgb(DeviceItemBean itemBean, int color) {
        float[] vs = ColorUtil.XyConverter.colorToXy(color);
        Logger.error(className, "changeColorRgb: " + Arrays.toString(vs));
        DeviceMessage.create().setColorXy(this, itemBean.getDeviceNum(),
                itemBean.getDeviceChannel(), vs[0], vs[1], new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                    }
                });
    }

    /**
     * 将颜色设置给设备
     *
     * @param color ARGB颜色
     */
    public void setColor(int color) {
        // The xy path runs only when colour is on and colour temperature is off. Every other
        // combination, including both flags off, takes the HSV path.
        if (colorEnabled.get() && !colorTempEnabled.get()) {
            changeColorRgb(deviceItem, color);
        } else {
            changeColorHsv(deviceItem, color);
        }
    }

    public void applyLightModel(ColorLightExtraBean.LightModel lightModel) {
        if (lightModel.getState() == 0) {//关灯
            if (isOn) {
                sendPower(true);
            }
        } else {
            if (!isOn) {
                sendPower(true);
            }
            // A non-empty colour string wins over colour temperature, which is sent only when
            // positive. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse. The level is sent last in every non-zero-state case.
            if (!TextUtils.isEmpty(lightModel.getColor())) {
                setColor(Color.parseColor(lightModel.getColor()));
            } else if (lightModel.getColorTemp() > 0) {
                setColorTemp(lightModel.getColorTemp());
            }
            setLevel(lightModel.getLevel());
        }
    }

    /**
     * Parses the extra attributes again from JSON on each call. The cast needs the device type to
     * map to ExtraAttrLightBean, and List.set throws when index is outside the preset list.
     */
    public void saveLightModel(int index, ColorLightExtraBean.LightModel lightModel) {
        ExtraAttrLightBean extraBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(deviceItem.getDeviceType(), deviceItem.getExtraAttributesJson());
        extraBean.getColorLightExtra().getLightModels().set(index, lightModel);
        deviceItem.setExtraAttribute(extraBean);
        model.updateDeviceIfExists(deviceItem);
        pendingSave = true;
    }
}
