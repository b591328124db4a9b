/*
 * Backs the house information screen. Most commands post a string event such as "ADDRESS" or
 * "SEASON" on events for the view to act on, while areaCommand fetches weather and fills
 * sunTimeText. Every command except addressUpdateCommand first checks edit rights: it allows the
 * action when isMasterSlaveHouse(shownHouseId) is true or canEdit is set, and otherwise shows a
 * toast. province, city, district and areaId are set from outside and read by areaCommand when it
 * calls loadSunTime.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.util.Logger;
import app.util.RxSchedulers;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import io.reactivex.Observable;

public class FamilyInfoViewModel extends SmartBaseViewModel {

    /**
     * The house that every edit-rights check tests, so it must be set before the commands are
     * used.
     */
    public long shownHouseId;
    //省
    public String province;
    //市
    public String city;
    //区
    public String district;
    /**
     * An empty value or "0" makes loadSunTime look up the weather by place names instead.
     */
    public String areaId;
    public SingleLiveEvent<String> events = new SingleLiveEvent<>();

    //地址
    public ObservableField<String> areaText = new ObservableField<>();
    /**
     * Starts true, so edits are allowed until the view clears this flag for a house where
     * isMasterSlaveHouse is false.
     */
    public ObservableBoolean canEdit = new ObservableBoolean(true);
    //日升月落
    public ObservableField<String> sunTimeText = new ObservableField<>();
    //季节
    public ObservableField<String> seasonText = new ObservableField<>();

    public ConditionalCallback addressCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            if (!isMasterSlaveHouse(shownHouseId) && !canEdit.get()) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            events.setValue("ADDRESS");
        }
    });


    public ConditionalCallback addressUpdateCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            // Posts without the edit-rights check that the other commands make.
            events.setValue("ADDRESS_UPDATE");
        }
    });

    public ConditionalCallback sunTimeCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {

            if (!isMasterSlaveHouse(shownHouseId) && !canEdit.get()) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            events.setValue("SUN_TIME");
        }
    });

    public ConditionalCallback areaCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {

            if (!isMasterSlaveHouse(shownHouseId) && !canEdit.get()) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }

            // An empty area text means no place was chosen, so no weather request is sent.
            if (TextUtils.isEmpty(areaText.get())) {
                showToast(getString(R.string.toast_choose_area));
                return;
            }

            loadSunTime(province, city, district, areaId);
        }
    });

    public ConditionalCallback seasonCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            if (!isMasterSlaveHouse(shownHouseId) && !canEdit.get()) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }
            events.setValue("SEASON");
        }
    });

    public ConditionalCallback seasonUpdateCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            if (!isMasterSlaveHouse(shownHouseId) && !canEdit.get()) {
                showToast(getString(R.string.toast_sub_account_enable));
                return;
            }

            events.setValue("SEASON_UPDATE");
        }
    });


    public FamilyInfoViewModel(Application application) {
        super(application);
    }

    public HouseItemBean getHouseItem(long houseId) {
        return model.findHouse(houseId);
    }


    public void loadSunTime(String province, String city, String district, String areaId) {
        Observable<WeatherBean> observable;
        // For example, areaId "12345" uses fetchWeather, while null, empty or "0" falls back to
        // fetchWeatherByCity with the three place names.
        if (!TextUtils.isEmpty(areaId) && !"0".equals(areaId)) {
            observable = model.fetchWeather(areaId);
        } else {
            observable = model.fetchWeatherByCity(province, city, district);
        }

        showDefaultLoading();
        ApiObserver<WeatherBean> observer = observable.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<WeatherBean>() {

                    @Override
                    public void onFail(String code, String error) {
                        dismissLoading();
                        showToast(error);

                        // Clears the text and still posts SUN_TIME_UPDATE, so the view refreshes
                        // after a failed request.
                        sunTimeText.set("");
                        events.setValue("SUN_TIME_UPDATE");
                    }

                    @Override
                    public void onSuccess(WeatherBean data) {
                        dismissLoading();
                        // A message equal to the text "null" is handled like a failure: the text
                        // is cleared and the update event is posted.
                        if ("null".equals(data.getMsg())) {
                            Logger.logInfo(getString(R.string.toast_request_error));
                            sunTimeText.set("");

                            events.setValue("SUN_TIME_UPDATE");
                        } else {
                            Logger.logInfo(getString(R.string.toast_request_success));
                            //缓存日升月落数据
                            userManager.setWeather(data);
                            // The weather is cached before sunBeginEnd is checked, so it is stored
                            // even when that field is null.
                            String sunTime = data.getSunBeginEnd();
                            // When sunBeginEnd is null, neither sunTimeText nor the event is
                            // updated.
                            if (sunTime != null) {
                                // The bar is escaped because split takes a regular expression.
                                // "06:10|18:30" becomes "06:10/18:30", and any other number of
                                // pieces leaves the string as received.
                                String[] sunTimeArray = sunTime.split("\\|");
                                if (sunTimeArray.length == 2) {
                                    sunTime = sunTimeArray[0] + "/" + sunTimeArray[1];
                                }
                                sunTimeText.set(sunTime);
                                //返回成功
                                events.setValue("SUN_TIME_UPDATE");
                            }
                        }
                    }
                });
        model.registerCloseable(observer);
    }


}
