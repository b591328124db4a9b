/*
 * Shows and edits the two sleep linkages stored in a device's extra attributes. Two bound switches
 * mirror their enable flags, and two arrays of progress bars show each linkage's times and
 * temperatures. setLinkageEnable and updateFromJson write a change into the device's linkage list
 * first, then send it through DeviceMessage. On success the device is saved locally, the house's
 * devices are synced to the server, and the view is redrawn. setDeviceItem and setBars must run
 * before refreshView or any send.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.widget.SeekProgressBar;

import java.util.List;

public class ModeSwitchViewModel extends SmartBaseViewModel {

    public final ObservableBoolean firstEnabled = new ObservableBoolean();
    public final ObservableBoolean secondEnabled = new ObservableBoolean();

    private DeviceItemBean deviceItem;
    /**
     * Linkage targeted by the pending send; toggleEnable uses it to choose which switch to flip
     * back.
     */
    private int linkageIndex;
    /**
     * Enable value the linkage had before setLinkageEnable changed it. It is null after
     * updateFromJson, which records nothing to restore.
     */
    private Integer revertEnable;
    /**
     * Both arrays start with only null entries, so fillBars would throw until setBars replaces
     * them.
     */
    private SeekProgressBar[] firstBars = new SeekProgressBar[6];
    private SeekProgressBar[] secondBars = new SeekProgressBar[6];

    public ModeSwitchViewModel(Application app) {
        super(app);
    }

    private void sendLinkage() {
        showDefaultLoading();
        String hostId = IotManager.getInstance().getDeviceName();
        String devId = getDeviceItem().getIotDeviceName();
        ExtraAttrAcPartnerBean bean = getLinkageBean(linkageIndex);
        // Captured now so that a later call overwriting revertEnable cannot change what this
        // callback restores.
        final Integer previousEnable = revertEnable;
        DeviceMessage.createWithDevices(hostId, devId).setAcSleepLinkage(this, 0, bean, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissLoading();
                syncDevice();
            }

            @Override
            public void onError(JSONObject object, String msg, int code) {
                dismissLoading();
                // The switch is flipped back on every error, but the bean's enable flag is
                // restored only when a previous value was recorded.
                toggleEnable();
                if (previousEnable != null) {
                    bean.setEnable(previousEnable);
                }
                showToast(ErrorMessages.getErrorMessage(code));
            }
        });
    }

    /**
     * Takes field 2 of a "0-mode-temperature-fanSpeed-windLevel-sleepEnd" value, so "0-1-26-2-0-0"
     * gives 26.
     */
    private int parseTemperature(String irAirValue) {
        return Integer.parseInt(irAirValue.split("-")[2]);
    }

    /**
     * Needs at least two linkages; an enable value of 1 means on, and any other value means off.
     */
    private void loadSwitchStates() {
        ExtraAttrAcPartnerBean firstBean = deviceItem.getExtraAttribute().getAirFriendLinkageList().get(0);
        ExtraAttrAcPartnerBean secondBean = deviceItem.getExtraAttribute().getAirFriendLinkageList().get(1);
        firstEnabled.set(firstBean.getEnable() == 1);
        secondEnabled.set(secondBean.getEnable() == 1);
    }

    /**
     * Bars past the list size are hidden, and entries past the bar count are not shown. With six
     * bars and four entries, bars 4 and 5 are set GONE.
     */
    private void fillBars(SeekProgressBar[] bars, int index) {
        List<ExtraAttrAcPartnerBean.SleepBean> sleepList = getLinkageBean(index).getSleepList();
        for (int i = 0; i < bars.length; i++) {
            if (i < sleepList.size()) {
                ExtraAttrAcPartnerBean.SleepBean sleep = sleepList.get(i);
                bars[i].setVisibility(View.VISIBLE);
                bars[i].setTime(sleep.getTime());
                bars[i].setTemperature(parseTemperature(sleep.getIrAirValue()));
            } else {
                bars[i].setVisibility(View.GONE);
            }
        }
    }

    private void toggleEnable() {
        if (linkageIndex == 0) {
            firstEnabled.set(!firstEnabled.get());
        } else {
            secondEnabled.set(!secondEnabled.get());
        }
    }

    /**
     * The bean is changed in place before sending, so the device item already holds the new value
     * while the request is in flight.
     */
    public void setLinkageEnable(int index, int enable) {
        ExtraAttributeBean attribute = deviceItem.getExtraAttribute();
        List<ExtraAttrAcPartnerBean> linkageList = attribute.getAirFriendLinkageList();

        ExtraAttrAcPartnerBean bean = linkageList.get(index);
        revertEnable = bean.getEnable();
        bean.setEnable(enable);
        bean.setDevLinkageNo(index);
        linkageList.set(index, bean);

        attribute.setAirFriendLinkageList(linkageList);
        deviceItem.setExtraAttribute(attribute);
        linkageIndex = index;
        sendLinkage();
    }

    public DeviceItemBean getDeviceItem() {
        return deviceItem;
    }

    public ExtraAttrAcPartnerBean getLinkageBean(int index) {
        return deviceItem.getExtraAttribute().getAirFriendLinkageList().get(index);
    }

    public void refreshView() {
        loadSwitchStates();
        fillBars(firstBars, 0);
        fillBars(secondBars, 1);
    }

    /**
     * The local save happens before the server sync and is not undone if the sync fails.
     */
    public void syncDevice() {
        model.saveDeviceLocal(deviceItem);
        showDefaultLoading();

        List<DeviceItemBean> deviceList = model.listDevicesInHouse(houseId);
        SmartHomeRepository.newInstance().syncDevices(houseId, userInfo.getGatewayDeviceVersion(), deviceList)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                        showToast("同步设备失败：" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        refreshView();
                    }
                });
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }

    /**
     * The parsed bean replaces the linkage at its own devLinkageNo, which must be a valid index of
     * the linkage list.
     */
    public void updateFromJson(String json) {
        ExtraAttrAcPartnerBean bean = gson.fromJson(json, ExtraAttrAcPartnerBean.class);
        linkageIndex = bean.getDevLinkageNo();
        revertEnable = null;
        ExtraAttributeBean attribute = deviceItem.getExtraAttribute();
        List<ExtraAttrAcPartnerBean> linkageList = attribute.getAirFriendLinkageList();
        linkageList.set(linkageIndex, bean);
        attribute.setAirFriendLinkageList(linkageList);
        deviceItem.setExtraAttribute(attribute);
        sendLinkage();
    }

    public void setBars(SeekProgressBar[] firstBars, SeekProgressBar[] secondBars) {
        this.firstBars = firstBars;
        this.secondBars = secondBars;
    }
}
