/*
 * Backs the room manager screen. floorManageCommand opens floor management when sub-accounts are
 * enabled. saveZone sends a zone update and, on success, calls model.deleteZone for that zone
 * before signalling. loadDevices serves the house's devices from local storage, or fetches and
 * stores them when none are stored locally. The query helpers return empty results for
 * non-positive ids instead of reading the model.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import app.binding.Action;
import app.binding.ConditionalCallback;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceListBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.family.FloorManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerViewModel extends SmartBaseViewModel {

    public ObservableBoolean subAccountEnabled = new ObservableBoolean();
    /**
     * House id that floorManageCommand passes to FloorManagerActivity.
     */
    public long houseId;

    public RoomManagerViewModel(Application application) {
        super(application);
    }

    public ConditionalCallback floorManageCommand = new ConditionalCallback(new Action() {
        @Override
        public void call() {
            if (!subAccountEnabled.get()) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            openTarget(FloorManagerActivity.class, houseId);
        }
    });

    public SingleLiveEvent<Void> saveZone(long houseId, long floorId, long zoneId, String zoneName, String type,
                                          String imgType, String isPublic, boolean isLoad) {
        // A new event for each call, fired only on success. A failure just dismisses the loading
        // indicator and toasts the server message.
        SingleLiveEvent<Void> refreshResult = new SingleLiveEvent<>();
        showDefaultLoading();
        model.updateZone(houseId, floorId, zoneId, zoneName, type,
                        imgType, isPublic)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        // After a successful update, model.deleteZone runs for the same three ids
                        // before observers are notified.
                        syncDevices(houseId, floorId, zoneId);
                        refreshResult.call();
                    }
                });
        return refreshResult;
    }

    public void syncDevices(long houseId, long floorId, long zoneId) {
        model.deleteZone(houseId, floorId, zoneId);
    }

    public List<FloorItemBean> queryFloors(long houseId) {
        // A house id of 0 or below returns a new empty list without reading the model.
        return houseId <= 0 ? new ArrayList<FloorItemBean>() : model.loadFloors(houseId);
    }

    public HouseItemBean queryHouse(long houseId) {
        // A house id of 0 or below returns a new, unfilled HouseItemBean instead of a lookup
        // result.
        return houseId <= 0 ? new HouseItemBean() : model.findHouse(houseId);
    }

    public List<ZoneItemBean> queryZones(long houseId, long floorId) {
        // A floor id of 0 or below lists every zone in the house; any positive value lists only
        // that floor's zones.
        return floorId <= 0 ? model.listZonesInHouse(houseId) : model.loadZones(houseId, floorId);
    }

    /**
     * Shared by every loadDevices call. It holds the device list, or null after a failed fetch or
     * a response without data.
     */
    public SingleLiveEvent<List<DeviceItemBean>> devicesResult = new SingleLiveEvent<>();

    // 获取指定家庭的设备信息
    public SingleLiveEvent<List<DeviceItemBean>> loadDevices(long houseId) {
        // Local devices come first. A non-empty local result is set on the event at once and
        // returned, with no network request and no loading indicator.
        List<DeviceItemBean> items = model.getShownNonSecurityDevices(houseId, -1, -1);
        if (items != null && items.size() > 0) {
            devicesResult.setValue(items);
            return devicesResult;
        }
        showDefaultLoading();
        model.fetchDeviceList(houseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<DeviceListBean>>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);
                        devicesResult.setValue(null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DeviceListBean> response) {
                        dismissLoading();
                        DeviceListBean data = response.getData();
                        List<DeviceItemBean> deviceList = null;
                        if (data != null) {
                            deviceList = data.getDeviceList();
                            if (deviceList != null && deviceList.size() > 0) {
                                // Each device is stamped with the house id from the response body,
                                // not the requested one, before the whole list replaces the stored
                                // devices.
                                long houseId = data.getHouseId();
                                for (DeviceItemBean item : deviceList) {
                                    item.setHouseId(houseId);
                                }
                                model.replaceDevices(deviceList);
                            }
                        }
                        // Sets whatever was received, so observers get null when the body has no
                        // data and an empty list when the server returned none; only non-empty
                        // lists are stored.
                        devicesResult.setValue(deviceList);
                    }
                });
        return devicesResult;
    }
}
