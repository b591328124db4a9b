/*
 * Each floor operation sends its request on the io scheduler, handles the reply on the main
 * thread, and returns a fresh SingleLiveEvent that the screen observes for the outcome. A failure
 * only dismisses the loader and shows the message as a toast, so the returned event stays silent.
 * A rename also rewrites the floor name stored on that floor's local devices before it signals
 * completion, and getFloors reads the cached floors without a request.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableLong;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.FloorIdBean;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.family.RoomManagerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * Creates, deletes and renames floors. Every successful change sets
 * RoomManagerActivity.needReload so the room screen reloads.
 */
public class FloorManagerViewModel extends SyncRemoteViewModel {
    public ObservableLong floorId = new ObservableLong();

    public FloorManagerViewModel(Application application) {
        super(application);
    }

    /**
     * Reads from the local model only.
     */
    public List<FloorItemBean> getFloors(long userHouseId) {
        return model.loadFloors(userHouseId);
    }

    /**
     * The returned event carries the id of the new floor, taken from the response and delivered
     * with postValue.
     */
    public SingleLiveEvent<Long> addFloor(long userHouseId, String floorName) {
        SingleLiveEvent<Long> result = new SingleLiveEvent<>();

        showDefaultLoading();
        model.createFloor(userHouseId, floorName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<FloorIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<FloorIdBean> response) {
                        dismissLoading();
                        showToast(getString(R.string.toast_add_floor_success));

                        // Set before the event fires, so the room screen reloads even if nothing
                        // observes the result.
                        RoomManagerActivity.needReload = true;

                        FloorIdBean data = response.getData();
                        result.postValue(data.getFloorId());
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });

        return result;
    }

    /**
     * The returned event fires through call(), with no payload, once the server confirms the
     * delete.
     */
    public SingleLiveEvent<Void> deleteFloor(long userHouseId, long floorId) {
        SingleLiveEvent<Void> result = new SingleLiveEvent<>();

        showDefaultLoading();
        model.deleteFloor(userHouseId, floorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();

                        // 标记需要刷新房间
                        RoomManagerActivity.needReload = true;

                        showToast(getString(R.string.toast_delete_floor_success));

                        result.call();
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });

        return result;
    }

    /**
     * Renames the floor on the server, then copies the new name onto that floor's local devices
     * before firing the returned event, so listeners see the devices already updated.
     */
    public SingleLiveEvent<Void> updateFloor(long userHouseId, long floorId, String floorName) {
        SingleLiveEvent<Void> result = new SingleLiveEvent<>();

        showDefaultLoading();
        model.renameFloor(userHouseId, floorId, floorName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();

                        RoomManagerActivity.needReload = true;

                        showToast(getString(R.string.toast_update_floor_success));

                        // 将更新后的楼层名称同步到该楼层的设备中去
                        syncFloorName(userHouseId, floorId, floorName);

                        result.call();
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });

        return result;
    }

    /**
     * Loads the shown non-security devices for the house and floor, passing -1L as the third
     * argument. It sets floorName on each one and writes the whole list back through
     * replaceDevices; an empty list still goes through replaceDevices.
     */
    private void syncFloorName(long userHouseId, long floorId, String floorName) {
        List<DeviceItemBean> devices = model.getShownNonSecurityDevices(userHouseId, floorId, -1L);
        Iterator<DeviceItemBean> iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceItemBean device = iterator.next();
            device.setFloorName(floorName);
        }
        model.replaceDevices(devices);
    }
}
