/*
 * Holds the editing state for a linkage action and sends live light commands for colour, colour
 * temperature and brightness so the user sees the result at once. queryAttributes reads a light's
 * colour position and posts it as a GridPositionEvent, and the post* methods turn the chosen
 * device or scene into a task or list event on liveBus with its list index. The remaining methods
 * are pure mappings between stored mode values, picker indexes and level text.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.AttrListBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemListEvent;
import com.ixdavo.smarthome.compoment.bus.event.GridPositionEvent;
import com.ixdavo.smarthome.compoment.bus.event.LinkageTaskEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class SetActionViewModel extends SmartBaseViewModel {

    public ObservableBoolean colorEnabled = new ObservableBoolean();
    public ObservableBoolean powerEnabled = new ObservableBoolean(false);
    public ObservableBoolean brightnessEnabled = new ObservableBoolean(false);
    public ObservableBoolean colorTempEnabled = new ObservableBoolean(false);
    public ObservableBoolean hsvMode = new ObservableBoolean(true);
    public ObservableBoolean rgbMode = new ObservableBoolean(true);
    public ObservableField<String> colorLabel = new ObservableField<>();
    public ObservableBoolean powerOn = new ObservableBoolean(false);
    public ObservableBoolean modeSelected = new ObservableBoolean(false);
    public ObservableBoolean delayEnabled = new ObservableBoolean(false);
    public ObservableBoolean delayMode = new ObservableBoolean(false);
    public ObservableField<String> delayLabel = new ObservableField<>();
    public ObservableBoolean valueEnabled = new ObservableBoolean(false);
    public ObservableField<String> valueLabel = new ObservableField<>();
    /**
     * Together with maxLevel sets the window parseLevel accepts; the defaults are 16 and 30.
     */
    public ObservableInt minLevel = new ObservableInt(16);
    public ObservableInt maxLevel = new ObservableInt(30);
    public ObservableBoolean hidePanel = new ObservableBoolean();

    public int minBrightness = 1;
    public int maxBrightness = 254;
    public int minColorTemp = 3000;
    public int maxColorTemp = 6500;
    /**
     * Set by queryAttributes: true once a read attribute value is not negative, false when any
     * value is -1 or lower.
     */
    public boolean attrsSupported = false;
    public SetActionViewModel(Application application) {
        super(application);
    }

    /**
     * Uses the xy colour command only when hsvMode is on and rgbMode is off; since both start
     * true, the default path is the hue and saturation command.
     */
    public void setLightColor(DeviceItemBean deviceItemBean, int color) {
        if (hsvMode.get() && !rgbMode.get()) {
            setColorLight(deviceItemBean, color);
        } else {
            setColor(deviceItemBean, color);
        }
    }

    /**
     * Sends the CIE xy pair from ColorUtil without a loading indicator; both callbacks are empty,
     * so failures are silent.
     */
    private void setColorLight(DeviceItemBean deviceItemBean, int color) {
        float[] xy = ColorUtil.XyConverter.colorToXy(color);
        DeviceMessage.create().setColorXy(SetActionViewModel.this,
                deviceItemBean.getDeviceNum(), deviceItemBean.getDeviceChannel(), xy[0], xy[1], new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String message, int code) {

                    }
                });
    }

    /**
     * Converts the colour to HSV, rescales hue and saturation with toHueScale and truncates both
     * to int; the value component is not sent.
     */
    private void setColor(DeviceItemBean bean, int color) {
        float[] hsv = ColorUtil.colorToHsv(color);
        float[] aft = ColorUtil.toHueScale(hsv[0], hsv[1], hsv[2]);
        int newHue = (int) aft[0];
        int newSat = (int) aft[1];
        showDefaultLoading();
        DeviceMessage.create().setMulAttribute(this, bean.getDeviceNum(), bean.getDeviceChannel(), newHue, newSat,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String message, int code) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 设置色温值
     *
     * @param delta 相对3000K的差值
     */
    public void setColorTemperature(DeviceItemBean deviceItemBean, int delta) {
        if (deviceItemBean == null) {
            return;
        }
        // Clamps to 3000..6500 K regardless of the minColorTemp and maxColorTemp fields. Example:
        // delta 4000 gives 7000, sent as 6500; delta -100 gives 2900, sent as 3000.
        int temp = 3000 + delta;
        if (temp < 3000) {
            temp = 3000;
        }
        if (temp > 6500) {
            temp = 6500;
        }
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItemBean.getDeviceType());
        DeviceMessage.create().setColorTemperature(this, deviceType, deviceItemBean.getDeviceNum(), deviceItemBean.getDeviceChannel(),
                temp, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String message, int code) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the brightness without clamping it to minBrightness..maxBrightness; a null bean does
     * nothing.
     */
    public void setBrightness(DeviceItemBean deviceItemBean, int brightness) {
        if (deviceItemBean == null) {
            return;
        }
        showDefaultLoading();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceItemBean.getDeviceType());
        DeviceMessage.create().setLevel(this, deviceType, deviceItemBean.getDeviceNum(), deviceItemBean.getDeviceChannel(),
                brightness, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String message, int code) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Maps a level text to an offset from minLevel, accepting only values above minLevel up to
     * maxLevel. With the defaults, "20" gives 4, while "16", "31" and non-numeric text all give 0,
     * so 0 also stands for rejected input.
     */
    public int parseLevel(String text) {
        try {
            int level = Integer.parseInt(text);
            if (level > minLevel.get() && level <= maxLevel.get()) {
                return level - minLevel.get();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void queryAttributes(DeviceItemBean deviceItemBean) {
        if (deviceItemBean == null) {
            return;
        }
        // Only these light types are read; for other types nothing is sent and no event is posted.
        if (DeviceTypeUtils.isCode0102Or0105(deviceItemBean.getDeviceType())
                || DeviceTypeUtils.isCode0103(deviceItemBean.getDeviceType())
                || DeviceTypeUtils.isHaRgbcwMg21j(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())
                || DeviceTypeUtils.isWtRgbcwLight(deviceItemBean.getDeviceType(), deviceItemBean.getDevModleId())) {
            List<AttrIdBean> attrIds = new ArrayList<>();
            attrIds.add(new AttrIdBean(2));
            attrIds.add(new AttrIdBean(3));
            showDefaultLoading();
            // Reads attributes 2 and 3 of attribute group 8 of the device channel.
            DeviceMessage.create().readAttributes(this, deviceItemBean.getDeviceNum(),
                    deviceItemBean.getDeviceChannel(), 8, attrIds, new JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            dismissLoading();
                            AttrListBean attrListBean = jsonObject.toJavaObject(AttrListBean.class);
                            // Defaults used when the reply has no usable values; an empty record
                            // list posts these and leaves attrsSupported unchanged.
                            int x = 1, y = 254;
                            for (AttrBean attr : attrListBean.getAttrRecordList()) {
                                // Any negative value resets both coordinates to the defaults and
                                // stops, even if an earlier record had already set x.
                                if (attr.getAttrValue() <= -1) { //不支持属性，按默认处理
                                    attrsSupported = false;
                                    x = 1;
                                    y = 254;
                                    break;
                                } else {
                                    attrsSupported = true;
                                }
                                switch (attr.getAttrId()) {
                                    case 2://x
                                        x = attr.getAttrValue();
                                        break;
                                    case 3://y
                                        y = attr.getAttrValue();
                                        break;
                                }
                            }
                            // Posted on every successful reply, with the defaults when the
                            // attributes were not supported.
                            liveBus.post(GridPositionEvent.TAG, new GridPositionEvent(x, y));
                        }

                        @Override
                        public void onError(JSONObject jsonObject, String message, int code) {
                            dismissLoading();
                            showToast(ErrorMessages.getErrorMessage(code));
                        }
                    });
        }
    }

    /**
     * Merges the device into the task through BeanConverter and posts it with index, so the
     * receiver knows which task slot to fill.
     */
    public void postDeviceTask(DeviceItemBean deviceItemBean, LinkageTaskBean task, int index) {
        LinkageTaskBean taskBean = BeanConverter.deviceToTask(deviceItemBean, task);
        liveBus.post(LinkageTaskEvent.TAG, new LinkageTaskEvent(taskBean, index));
    }

    public void postSceneTask(SceneItemBean sceneItemBean, LinkageTaskBean task, int index) {
        LinkageTaskBean taskBean = BeanConverter.sceneToTask(sceneItemBean, task);
        liveBus.post(LinkageTaskEvent.TAG, new LinkageTaskEvent(taskBean, index));
    }

    public void postDeviceEvent(DeviceItemBean deviceItemBean, int index) {
        liveBus.post(DeviceItemListEvent.TAG, new DeviceItemListEvent(deviceItemBean, index));
    }

    /**
     * Updates the stored device only if it exists, then raises the gateway device version.
     */
    public void removeDevice(DeviceItemBean deleteDeviceItem) {
        model.updateDeviceIfExists(deleteDeviceItem);
        model.increaseGatewayDeviceVersion();
    }

    /**
     * Maps stored modes to picker indexes: 1 to 1, 0 to 2, 3 to 3, 2 to 4; anything else gives 0.
     * mapIndexToMode is its inverse, so mode 0 becomes index 2 and back to 0.
     */
    public int mapModeToIndex(int mode) {
        int id = 0;
        switch (mode) {
            case 1:
                id = 1;
                break;
            case 0:
                id = 2;
                break;
            case 3:
                id = 3;
                break;
            case 2:
                id = 4;
                break;
        }
        return id;
    }

    public int mapIndexToMode(int index) {
        int id = 0;
        switch (index) {
            case 1:
                id = 1;
                break;
            case 2:
                id = 0;
                break;
            case 3:
                id = 3;
                break;
            case 4:
                id = 2;
                break;
        }
        return id;
    }

    /**
     * Values outside 0..5 fall back to 0.
     */
    public int clampMode(int mode) {
        if (mode < 0 || mode > 5) {
            return 0;
        }
        return mode;
    }

    /**
     * Turns a count of 1 to 3 into 0 to 2; any other count, including 0, gives 0.
     */
    public int toZeroBased(int count) {
        if (count >= 1 && count <= 3) {
            return count - 1;
        }
        return 0;
    }
}
