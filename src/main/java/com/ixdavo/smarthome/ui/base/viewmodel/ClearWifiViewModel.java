/*
 * Removes a house for the current user and reports success through one SingleLiveEvent.
 * removeHouse shows loading and returns the event at once. For a house with master-slave flag 1 it
 * first sends a Wi-Fi setting to the devices through DeviceMessage, and the delete request then
 * goes out whether that call succeeds or fails. The request runs on the IO scheduler; both
 * outcomes dismiss loading and show a toast.
 */
package com.ixdavo.smarthome.ui.base.viewmodel;

import android.app.Application;

import app.util.RxSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.api.callback.ApiObserver;

public abstract class ClearWifiViewModel extends SyncRemoteViewModel {
    /**
     * Every removeHouse call returns this same instance; call() fires it with no value after a
     * successful delete.
     */
    private SingleLiveEvent<Void> deleteResult = new SingleLiveEvent<>();

    public ClearWifiViewModel(Application application) {
        super(application);
    }

    /**
     * Flag 1 (master-slave) goes through deleteGateway with the gateway id; other houses go
     * through removeSubAccount with the account id. A null house sends nothing.
     */
    private void deleteHouse(HouseItemBean house) {
        if (house != null) {
            (house.getMasterSlaveFlag() == 1
                    ? model.deleteGateway(house.getHouseId(), house.getGatewayId())
                            .compose(RxSchedulers.io())
                    : model.removeSubAccount(userInfo.getAccountId(), house.getHouseId())
                            .compose(RxSchedulers.io()))
                    .subscribe(new ApiObserver<BaseResponse>() {
                        @Override
                        public void onFail(String code, String message) {
                            dismissLoading();
                            showToast(message);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            dismissLoading();
                            showToast(getString(R.string.toast_delete_house_success));
                            // The local cache is dropped only after the server confirms the
                            // delete.
                            model.deleteHouseCache(house.getHouseId());
                            deleteResult.call();
                            // Deleting the default house posts ServiceStatusEvent with true.
                            if (house.getDefaultFlag() == 1) {
                                postServiceStatusFlag(true);
                            }
                        }
                    });
        }
    }

    private void checkGatewayThenDelete(HouseItemBean house) {
        // Built from the user's IoT device name and the house's. Both callbacks go on to
        // deleteHouse, so the result of the Wi-Fi call never stops the removal.
        DeviceMessage.createWithDevices(userInfo.getIotDeviceName(), house.getIotDeviceName())
                .setWifiConfig(this, "none", "12345678", 1, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        deleteHouse(house);
                    }

                    @Override
                    public void onError(JSONObject json, String err, int code) {
                        deleteHouse(house);
                    }
                });
    }

    public SingleLiveEvent<Void> removeHouse(HouseItemBean house) {
        showDefaultLoading();
        if (house != null) {
            if (house.getMasterSlaveFlag() == 1) {
                checkGatewayThenDelete(house);
            } else {
                deleteHouse(house);
            }
        }
        // Returned before any request finishes, so callers must observe it rather than read a
        // result.
        return deleteResult;
    }
}
