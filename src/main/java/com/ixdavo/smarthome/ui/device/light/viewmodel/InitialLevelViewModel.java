/*
 * Reads and writes a light's initial level, stored as attribute 17 of group 8. fetchInitialLevel
 * hands its result back through a fresh SingleLiveEvent. setInitialLevel writes the attribute and,
 * on success, usually sends the same value as a live level through setLevel. The loading indicator
 * it shows is dismissed by that second request's callback, so it stays visible across both
 * requests.
 */
package com.ixdavo.smarthome.ui.device.light.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AttrBean;
import com.ixdavo.lib.bean.AttrIdBean;
import com.ixdavo.lib.bean.AttrListBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class InitialLevelViewModel extends SmartBaseViewModel {

    public DeviceItemBean deviceItem;
    /**
     * 最大亮度
     */
    public int maxLevel = 254;

    public int defaultLevel = 51;

    public ObservableBoolean initialLevelEnabled = new ObservableBoolean(false);

    public InitialLevelViewModel(Application application) {
        super(application);
    }

    /**
     * Shows no loading indicator of its own but dismisses it on both outcomes. This closes the
     * indicator opened by setInitialLevel, or is harmless when called directly.
     */
    public void setLevel(int value) {
        int typeCode = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        DeviceMessage.create().setLevel(this, typeCode, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                value, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }

    /**
     * Each call returns a new event, so the caller must observe the returned instance. A null or
     * empty record list posts nothing, and only the first record's value is used. postValue lets
     * the callback deliver from any thread.
     */
    public SingleLiveEvent<Integer> fetchInitialLevel() {
        SingleLiveEvent<Integer> result = new SingleLiveEvent<>();
        List<AttrIdBean> attributeIds = new ArrayList<>();
        attributeIds.add(new AttrIdBean(17));
        showDefaultLoading();
        DeviceMessage.create().readAttributes(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                8, attributeIds, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        AttrListBean attrListBean = jsonObject.toJavaObject(AttrListBean.class);
                        if (attrListBean == null || attrListBean.getAttrRecordList() == null || attrListBean.getAttrRecordList().size() <= 0) {
                            return;
                        }
                        int value = attrListBean.getAttrRecordList().get(0).getAttrValue();
                        result.postValue(value);
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
        return result;
    }


    public void setInitialLevel(final int initialLevel) {
        List<AttrBean> attributes = new ArrayList<>();
        // The value is written with type code 32 as the second argument.
        attributes.add(new AttrBean(17,32, initialLevel));
        showDefaultLoading();
        DeviceMessage.create().writeAttributeList(this, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(),
                8, attributes, new JsonCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The value 0xFF (255) is written but not sent as a live level, so the
                        // indicator is closed here. For example, 128 is written first and then
                        // sent through setLevel, and that callback dismisses the indicator.
                        if (initialLevel != 0xFF) {
                            setLevel(initialLevel);
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(JSONObject data, String error, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
    }
}
