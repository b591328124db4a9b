/*
 * Drives the family manager screen. Scanning a code posts an event, checkBindStatus asks the
 * server whether a gateway udid is bound and opens FamilyAddActivity when the status is 0, and
 * loadGateway fetches a gateway into the cached user info. updateGatewayInfo is the shared step
 * that saves the gateway fields, persists the user record and starts the IoT service. loadGateway
 * then posts EVENT_UPDATE_DEFAULT and sets the service status flag.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.BindStatusBean;
import com.ixdavo.lib.bean.GatewayBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.ClearWifiViewModel;
import com.ixdavo.smarthome.ui.family.FamilyAddActivity;

public class FamilyManagerViewModel extends ClearWifiViewModel {

    public SingleLiveEvent<String> events = new SingleLiveEvent<>();

    public FamilyManagerViewModel(Application application) {
        super(application);
    }

    //扫码命令
    public ConditionalCallback scanCodeCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            events.setValue("EVENT_GOTO_SCAN_CODE");
        }
    });


    /**
     * Does nothing when no user is loaded. Otherwise it fills the existing GatewayInfo, or a new
     * one, with the seven fields copied below, so any field not copied keeps its earlier value.
     */
    private void updateGatewayInfo(GatewayBean data) {
        if (userInfo == null) {
            return;
        }

        GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
        if (gatewayInfo == null) {
            gatewayInfo = new GatewayInfo();
        }

        gatewayInfo.setHouseId(data.getHouseId());
        gatewayInfo.setUdid(data.getUdid());
        gatewayInfo.setGatewayId(data.getGatewayId());
        gatewayInfo.setGatewaySn(data.getGatewaySn());
        gatewayInfo.setIotDeviceName(data.getIotDeviceName());
        gatewayInfo.setIotDeviceSecret(data.getIotDeviceSecret());
        gatewayInfo.setIotProductKey(data.getIotProductKey());

        userInfo.setGatewayInfo(gatewayInfo);
        //缓存
        userManager.setUserInfo(userInfo);
        //连接服务器
        startIotService(getApplication());
    }

    /**
     * Returns a new event on each call, carrying only messages the caller must handle. It gets
     * "empty udid" when udid is null or empty, with no request sent, or the error text when the
     * server fails with code "12" or "61". A successful reply never posts to it.
     */
    public SingleLiveEvent<String> checkBindStatus(String udid) {
        SingleLiveEvent<String> result = new SingleLiveEvent<>();
        if (TextUtils.isEmpty(udid)) {
            result.postValue("empty udid");
            return result;
        }

        showDefaultLoading();
        ApiObserver<BaseResponse<BindStatusBean>> loadObserver =
                model.fetchBindStatus(udid)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ApiObserver<BaseResponse<BindStatusBean>>() {

                            @Override
                            public void onSuccess(BaseResponse<BindStatusBean> data) {
                                dismissLoading();
                                BindStatusBean bindStatusBean = data.getData();
                                // Only status 0 opens the add screen; any other status or missing
                                // data just closes the loading dialog.
                                if (bindStatusBean != null && bindStatusBean.getStatus() == 0) {
                                    openTarget(FamilyAddActivity.class, udid);
                                }
                            }

                            @Override
                            public void onFail(String code, String error) {
                                dismissLoading();

                                // These two codes go back to the caller through the returned
                                // event; every other failure is only shown as a toast.
                                if ("12".equals(code) || "61".equals(code)) {
                                    result.postValue(error);
                                } else {
                                    showToast(error);
                                }
                            }
                        });

        model.registerCloseable(loadObserver);
        return result;
    }


    /**
     * Unlike checkBindStatus, this shows no loading dialog, and a failure only shows a toast.
     */
    public void loadGateway(long gatewayId, long houseId) {
        ApiObserver<BaseResponse<GatewayBean>> gatewayObserver =
                model.fetchGateway(gatewayId, houseId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<GatewayBean>>() {
                    @Override
                    public void onFail(String code, String error) {

                        showToast(error);
                    }

                    @Override
                    public void onSuccess(BaseResponse<GatewayBean> data) {
                        GatewayBean gatewayBean = data.getData();
                        if (gatewayBean != null) {
                            // The gateway is saved, the user record persisted and the IoT service
                            // started before the event is posted, so observers of
                            // EVENT_UPDATE_DEFAULT see the new gateway info.
                            updateGatewayInfo(gatewayBean);
                            //更新默认房屋
                            events.setValue("EVENT_UPDATE_DEFAULT");
                            postServiceStatusFlag(true);
                        }
                    }
                });
        model.registerCloseable(gatewayObserver);
    }

}
