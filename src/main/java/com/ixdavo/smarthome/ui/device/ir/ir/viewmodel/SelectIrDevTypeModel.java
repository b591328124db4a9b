/*
 * Backs the type-selection screen. It fetches the IR license count with up to three attempts and
 * warns when the count is high, and it builds the list of IR types the screen shows for a given
 * device type and model.
 */
package com.ixdavo.smarthome.ui.device.ir.ir.viewmodel;

import android.app.Application;
import android.content.Context;

import app.util.Logger;
import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.IrLicenseBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectIrDevTypeModel extends BaseControllerViewModel {
    /**
     * Counts failed license fetches and is never reset, so the first call makes at most three
     * requests in total. Once it reaches 3, any later failure stops without retrying.
     */
    private int tryCount = 0;

    public SelectIrDevTypeModel(Application application) {
        super(application);
    }
    
    
    public void checkLicense() {
        // Each retry calls this again, and loading is only dismissed on success or on the final
        // failure.
        showDefaultLoading();
        ApiObserver apiObserver = model.fetchIrLicense()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponse<IrLicenseBean>>() {
                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        tryCount++;
                        // For example, the first failure makes tryCount 1 and retries, the second
                        // makes it 2 and retries, and the third makes it 3 and shows errorMsg.
                        if (tryCount < 3) {
                            checkLicense();
                        } else {
                            dismissLoading();
                            showToast(errorMsg);
                        }
                    }
                    @Override
                    public void onSuccess(BaseResponse<IrLicenseBean> response) {
                        IrLicenseBean bean = response.getData();
                        int remoteIdCount = bean.getCount();
                        Logger.error("jdoe", " remoteIdCount " + remoteIdCount);
                        // A count above 40 only shows a warning toast, and loading is dismissed
                        // either way.
                        if (remoteIdCount > 40) {
                            showToast(getString(R.string.ir_tip_less_50));
                        }
                        dismissLoading();
                    }
                });
        // The subscription is registered with the model as a closeable.
        model.registerCloseable(apiObserver);
    }

    /**
     * modelId is the device model id. Returns the first four IrType values for XIrr and UIrrNotX
     * devices and the first two otherwise, in declaration order, so IrType must declare at least
     * that many.
     */
    public List<IrConstant.IrType> getIrTypes(Context context, String deviceType, String modelId) {
        List<IrConstant.IrType> types = new ArrayList<>(Arrays.asList(IrConstant.IrType.values()));
        List<IrConstant.IrType> irTypes = new ArrayList<>();
        int count = 0;
        // Irr-prefixed and IrrHl devices get 4 types, and every other device gets 2.
        if (DeviceTypeUtils.isIrrPrefixed(deviceType, modelId)||
                DeviceTypeUtils.isIrrHl(deviceType,modelId)) {
            count = 4;
        } else {
            count = 2;
        }
        // Row i holds IrType value i, so the 1-based number the activity passes for row i refers
        // to the (i+1)-th declared value. For example, count 2 gives values 0 and 1, tapped as
        // types 1 and 2.
        for (int i = 0; i < count; i++) {
            irTypes.add(types.get(i));
        }

        return irTypes;
    }
}
