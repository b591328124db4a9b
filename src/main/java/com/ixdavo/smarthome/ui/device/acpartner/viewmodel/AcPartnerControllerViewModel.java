/*
 * Handles updates to an AC partner built on the IR base view model, chiefly leaving study mode.
 * Each change is written to the inherited device item, saved locally and then synced to the server
 * as the full device list of the house, with a loading state shown meanwhile.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;

import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

import java.util.List;

public class AcPartnerControllerViewModel extends IrBaseViewModel {

    public AcPartnerControllerViewModel(Application application) {
        super(application);
    }

    public void disableStudyMode() { // 退出学习模式
        // A fresh bean replaces the whole extra attribute, so any other values it held on the
        // device item are dropped; study is set to "0" and enable to 0.
        ExtraAttributeBean extraAttribute = new ExtraAttributeBean();
        extraAttribute.setIsStudy("0");
        extraAttribute.setEnable(0);
        deviceItem.setExtraAttribute(extraAttribute);
        sendUpdate();
    }

    public void sendUpdate() {
        model.saveDeviceLocal(deviceItem);
        showDefaultLoading();
        List<DeviceItemBean> localDevices = model.listDevicesInHouse(houseId);
        SmartHomeRepository.newInstance().syncDevices(houseId, userInfo.getGatewayDeviceVersion(), localDevices)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                        // On failure only a toast is shown, and the local save made above stays in
                        // place.
                        showToast(getString(R.string.bind_gateway_status5_error));
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                    }
                });
    }
}
