/*
 * Adds a family by first fetching gateway info for a pid and ICC id. On success the info is saved
 * into the user record, the IoT service is started, and the screen moves on to
 * AddDescriptionActivity and closes. The caller sets houseCondition, which is handed to
 * userManager before the request. updateAddressText turns houseCondition into the text of the
 * address field.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import app.util.RxSchedulers;

import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.gateway.AddDescriptionActivity;

public class FamilyAddViewModel extends SyncRemoteViewModel {

    public ObservableField<String> familyName = new ObservableField<>();
    /**
     * Starts with the prompt text and keeps it until updateAddressText runs with a non-null
     * houseCondition.
     */
    public ObservableField<String> address = new ObservableField<>(getString(R.string.family_to_setting));
    public HouseCondition houseCondition;

    public FamilyAddViewModel(final Application application) {
        super(application);
    }

    public void addFamily(String pid, String iccId) {
        showDefaultLoading();
        // Stored before the request is sent, so it is kept even when the fetch fails.
        userManager.setHouseCondition(houseCondition);
        ApiObserver<BaseResponse<GatewayInfo>> loadObserver =
                model.fetchGatewayInfo(pid, iccId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ApiObserver<BaseResponse<GatewayInfo>>() {
                            @Override
                            public void onFail(String code, String error) {
                                dismissLoading();
                                showToast(error);
                            }

                            @Override
                            public void onSuccess(BaseResponse<GatewayInfo> objectBaseResponse) {
                                // With null data the loading dialog is dismissed, but nothing is
                                // saved and the screen stays open.
                                if (objectBaseResponse.getData() != null) {
                                    userInfo.setGatewayInfo(objectBaseResponse.getData());
                                    //保存，后面会用到
                                    userManager.setUserInfo(userInfo);
                                    //启动服务连接IOT
                                    startIotService(getApplication());
                                    // Runs after the IoT service is started; navigateToDescription
                                    // also closes this screen.
                                    navigateToDescription(pid , iccId);
                                }
                                dismissLoading();
                            }
                        });

        model.registerCloseable(loadObserver);
    }



    public void navigateToDescription(String pid, String iccId) {
        openTarget(AddDescriptionActivity.class , pid , iccId);
        // The add screen is closed right after the next one is opened.
        finish();
    }

    /**
     * Builds "province city area" and stops at the first part that is null or contains the text
     * "null". For example, province "Guangdong" with city null gives "Guangdong " with a trailing
     * space, and a missing province gives an empty string. With houseCondition null the address is
     * left unchanged.
     */
    public void updateAddressText() {
        if (houseCondition != null) {
            String province = houseCondition.getProvince();
            String city = houseCondition.getCity();
            String area = houseCondition.getArea();

            StringBuilder buffer = new StringBuilder();
            if (province != null && !province.contains("null")) {
                buffer.append(province);
                buffer.append(" ");
            } else {
                address.set(buffer.toString());
                return;
            }

            if (city != null && !city.contains("null")) {
                buffer.append(city);
                buffer.append(" ");
            } else {
                address.set(buffer.toString());
                return;
            }

            if (area != null && !area.contains("null")) {
                buffer.append(area);
            }
            address.set(buffer.toString());
        }
    }
}
