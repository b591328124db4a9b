/*
 * Manages which device serves as the house's air box, kept as a device number and channel pair
 * inside the house's extra attributes. bindAirBox writes or clears that pair in the locally saved
 * house, loadAirBoxNumbers reads it back into the public fields, and saveAirBox sends the house's
 * extra-attribute JSON to the server through updateSubAccount. loadCandidateDevices supplies the
 * misc-type devices the user can pick from.
 */
package com.ixdavo.smarthome.ui.setting.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.ixdavo.lib.bean.AirBox;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseExtraAttr;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SetAirBoxViewModel extends SmartBaseViewModel {

    /**
     * Both fields become -1 when the stored text is missing or not a number; they keep their
     * previous values if the house, its attributes or the air box are absent.
     */
    public int airBoxDevNo;
    public int airBoxDevCh;

    public SetAirBoxViewModel(Application application) {
        super(application);
    }

    public void saveAirBox() {

        HouseItemBean house = model.findHouse(houseId);

        if (house == null) {
            return;
        }

        showDefaultLoading();

        // The extra attributes are read from the stored house as JSON and sent without change.
        String extraAttributes = house.getExtraAttributesJson();

        long accountId = 0;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            String accountIdStr = userInfo.getAccountId();

            // A missing or non-numeric account id leaves accountId at 0 rather than letting
            // parseLong throw.
            if (!TextUtils.isEmpty(accountIdStr) && TextUtils.isDigitsOnly(accountIdStr)) {
                accountId = Long.parseLong(accountIdStr);
            }
        }

        // The request runs on the io scheduler and its callbacks on the main thread; both outcomes
        // dismiss the loading shown above before showing a toast.
        ApiObserver<BaseResponse> observer = model.updateSubAccount(houseId, accountId, "", "", extraAttributes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        showToast(getString(R.string.toast_save_success));
                    }
                });

        model.registerCloseable(observer);
    }

    public List<DeviceItemBean> loadCandidateDevices() {

        List<String> miscCodes = DeviceTypeUtils.listCodesMisc();

        // Only misc-type codes are queried, and a null result becomes an empty list so callers can
        // iterate without a check.
        List<DeviceItemBean> deviceList = model.queryDevices(
                houseId, -1L, -1L, miscCodes, 1, 0);

        if (deviceList == null) {

            deviceList = new ArrayList<>();
        }
        return deviceList;
    }

    public void loadAirBoxNumbers() {
        HouseItemBean house = model.findHouse(houseId);

        if (house == null) {
            return;
        }

        HouseExtraAttr extraAttr = house.getExtraAttribute();

        if (extraAttr == null) {
            return;
        }

        AirBox airBox = extraAttr.getAirBox();

        if (airBox == null) {
            return;
        }

        String devNoStr = airBox.getDevNo();
        String devChStr = airBox.getDevCh();

        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so
            // both cases end as -1.
            airBoxDevNo = Integer.parseInt(devNoStr);
        } catch (NumberFormatException e) {
            airBoxDevNo = -1;
        }

        try {
            airBoxDevCh = Integer.parseInt(devChStr);
        } catch (NumberFormatException e) {
            airBoxDevCh = -1;
        }
    }

    public void bindAirBox(DeviceItemBean device, int bindType) {
        int devNo = device.getDeviceNum();
        int devCh = device.getDeviceChannel();

        HouseItemBean house = model.findHouse(houseId);

        if (house == null) {
            return;
        }

        HouseExtraAttr extraAttr = house.getExtraAttribute();

        // With existing attributes, any bindType other than 1 clears the air box, and both
        // branches save the house and post flags; with no attributes, only bindType 1 creates
        // them, so an unbind there saves nothing.
        if (extraAttr != null) {
            if (bindType == 1) {
                extraAttr.setAirBox(new AirBox(String.valueOf(devNo), String.valueOf(devCh)));
            } else {
                extraAttr.setAirBox(null);
            }
            house.setExtraAttribute(extraAttr);
            model.saveHouse(house);

            postHouseFlags(false, true);

        } else {

            if (bindType == 1) { // 绑定, 没有就创建对象, 并赋值
                HouseExtraAttr newAttr = new HouseExtraAttr();
                newAttr.setAirBox(new AirBox(String.valueOf(devNo), String.valueOf(devCh)));
                house.setExtraAttribute(newAttr);
                model.saveHouse(house);

                postHouseFlags(false, true);
            }
        }
    }
}
