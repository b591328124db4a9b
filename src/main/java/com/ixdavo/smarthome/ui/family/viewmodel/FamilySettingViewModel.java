/*
 * Backs the house settings screen through bindable commands that check the sub-account switch and
 * then show a toast, open a management screen for houseId, or emit a string key on events for the
 * screen to act on. The network actions are binding a gateway, adding, removing and listing
 * members, renaming, transferring ownership and updating the house condition. Each runs on the io
 * scheduler, reports back on the main thread through ApiObserver, and most are bracketed by the
 * loading dialog. Successful results are mirrored into the local model through saveHouse and
 * replaceHouses, and into the observable fields the layout binds to. The houseId field must be set
 * before the commands, defaultCommand or addMember run, because they read it rather than take it
 * as an argument.
 */
package com.ixdavo.smarthome.ui.family.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.Action;
import app.binding.ConditionalCallback;
import app.binding.ValueConsumer;

import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BaseResponse;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.GatewayBean;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SubAccountBean;
import com.ixdavo.lib.bean.SubAccountId;
import com.ixdavo.lib.bean.SubAccountListBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.callback.ApiObserver;
import com.ixdavo.smarthome.ui.base.viewmodel.ClearWifiViewModel;
import com.ixdavo.smarthome.ui.family.FamilyInfoActivity;
import com.ixdavo.smarthome.ui.family.FloorManagerActivity;
import com.ixdavo.smarthome.ui.family.RoomManagerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FamilySettingViewModel extends ClearWifiViewModel {
    /**
     * Carries one-shot string keys such as EVENT_FAMILY_NAME, EVENT_ADD_MEMBER and
     * EVENT_DEFAULT_FAMILY, raised by the commands and network callbacks below for the hosting
     * screen.
     */
    public SingleLiveEvent<String> events = new SingleLiveEvent<>();
    /**
     * Set to true after a successful rename and never cleared in this class, so a caller can read
     * it to learn that the name changed while this screen was open.
     */
    public boolean nameChanged = false;
    /**
     * Gates floor management, adding members and transferring the house; while it is false those
     * commands only show toast_sub_account_enable. transferHouse sets it to false after the house
     * is handed over.
     */
    public ObservableBoolean subAccountEnabled = new ObservableBoolean();
    /**
     * Read by defaultCommand for the gateway id to bind; when it holds null, that command only
     * sets defaultPending.
     */
    public ObservableField<HouseItemBean> house = new ObservableField<>();
    public List<SubAccountBean> subAccounts = new ArrayList<>();

    /**
     * Starts as the placeholder resource text; renameHouse replaces it with the new name on
     * success.
     */
    public ObservableField<String> houseName = new ObservableField<>(getString(R.string.family_set_name));
    public ObservableField<String> roomManagerText = new ObservableField<>(getString(R.string.family_room_manager));
    public ObservableField<String> floorManagerText = new ObservableField<>(getString(R.string.family_floor_manager));
    /**
     * Rewritten by updateAddressText as the province, city and area joined with spaces.
     */
    public ObservableField<String> addressText = new ObservableField<>(getString(R.string.family_info));
    /**
     * Guards defaultCommand against repeated taps: it is set when a call is accepted, and only the
     * failure path of bindGateway clears it.
     */
    public ObservableBoolean defaultPending = new ObservableBoolean(false);
    /**
     * Cached result of the last loadHouse call; it is null when the model has no such house.
     */
    public HouseItemBean currentHouse;
    /**
     * House that the commands open screens for and that addMember and defaultCommand act on.
     */
    public long houseId;

    public FamilySettingViewModel(Application application) {
        super(application);
    }

    /**
     * Looks the house up in the local model and caches it in currentHouse; updateCondition calls
     * it too, so the cache holds the house that was just saved with the new condition.
     */
    public HouseItemBean loadHouse(long houseId) {
        currentHouse = model.findHouse(houseId);
        return currentHouse;
    }

    public List<ZoneItemBean> getZones(long houseId, long floorId) {
        return model.loadZones(houseId, floorId);
    }

    // 修改户型名称
    public ConditionalCallback nameCommand = new ConditionalCallback((Action) () -> events.setValue("EVENT_FAMILY_NAME"));
    public ConditionalCallback roomManagerCommand = new ConditionalCallback((Action) () -> openTarget(RoomManagerActivity.class, houseId));
    /**
     * Floor management needs the sub-account switch on; otherwise only a toast is shown and no
     * screen opens.
     */
    public ConditionalCallback floorManagerCommand = new ConditionalCallback((Action) () -> {
        if (subAccountEnabled.get()) {
            openTarget(FloorManagerActivity.class, houseId);
        } else
            showToast(getString(R.string.toast_sub_account_enable));
    });
    /**
     * Opens the info screen in its settings mode by passing the TYPE_SETTING key alongside
     * houseId.
     */
    public ConditionalCallback infoCommand = new ConditionalCallback((Action) () -> openTarget(FamilyInfoActivity.class, houseId, "TYPE_SETTING"));
    /**
     * Uses the same sub-account gate as floor management; the screen drives the actual add flow
     * once EVENT_ADD_MEMBER arrives.
     */
    public ConditionalCallback addMemberCommand = new ConditionalCallback((Action) () -> {
        if (!subAccountEnabled.get()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        events.setValue("EVENT_ADD_MEMBER");
    });
    public ConditionalCallback transferCommand = new ConditionalCallback((Action) () -> {
        if (!subAccountEnabled.get()) {
            showToast(getString(R.string.toast_sub_account_enable));
            return;
        }
        events.setValue("EVENT_TRANSFER_HOUSE");
    });
    public ConditionalCallback deleteCommand = new ConditionalCallback((Action) () -> events.setValue("EVENT_DELETE_HOUSE"));

    public void updateHouse(HouseItemBean house) {
        model.saveHouse(house);
    }

    /**
     * Receives the new state of the default-house switch. Any call made while defaultPending is
     * true is dropped. Otherwise the flag is set first, and only a true value with a non-null
     * house starts bindGateway with that house's gateway id, so a false value or a null house
     * leaves the flag set without sending a request.
     */
    public ConditionalCallback<Boolean> defaultCommand = new ConditionalCallback<>((ValueConsumer<Boolean>) value -> {
        if (!defaultPending.get()) {
            defaultPending.set(true);
            if (value != null && value) {
                HouseItemBean bean = house.get();
                if (bean != null) {
                    bindGateway(houseId, bean.getGatewayId());
                }
            }
        }
    });

    /**
     * Fetches the gateway for the house. On a non-null payload it raises EVENT_DEFAULT_FAMILY,
     * stores the gateway credentials, marks this house as the only default one and calls
     * postServiceStatusFlag(true). A null payload only dismisses the loader, so defaultPending
     * stays set.
     */
    private void bindGateway(long userHouseId, long gatewayId) {
        showDefaultLoading();
        model.fetchGateway(userHouseId, gatewayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<GatewayBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<GatewayBean> response) {
                        dismissLoading();

                        GatewayBean bean = response.getData();
                        if (bean != null) {
                            events.setValue("EVENT_DEFAULT_FAMILY");
                            saveGatewayInfo(bean);
                            updateDefaultFlags(userHouseId);
                            postServiceStatusFlag(true);
                        }
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);

                        // Re-enables defaultCommand so the user can try again after a failure.
                        defaultPending.set(false);
                    }
                });
    }

    /**
     * Makes the given house the only default one. For example, with houses 5 and 7 and userHouseId
     * 7, house 5 gets flag 0 and house 7 gets flag 1, and the whole list is written back. A null
     * list or a non-positive id leaves the stored houses untouched.
     */
    private void updateDefaultFlags(long userHouseId) {
        List<HouseItemBean> houses = model.getHouses();
        if ((null != houses) && (userHouseId > 0L)) {
            for (int i = 0; i < houses.size(); i++) {
                HouseItemBean bean = houses.get(i);
                if (userHouseId == bean.getHouseId()) {
                    bean.setDefaultFlag(1);
                } else {
                    bean.setDefaultFlag(0);
                }
            }

            model.replaceHouses(houses);
        }
    }

    /**
     * Copies the gateway identity and IoT credentials into the user's GatewayInfo, creating one if
     * the user has none, then saves the user through userManager and starts the IoT service so it
     * connects with the new gateway. Without userInfo nothing is stored and the service is not
     * started.
     */
    private void saveGatewayInfo(GatewayBean bean) {
        if (userInfo == null)
            return;

        GatewayInfo gatewayInfo = userInfo.getGatewayInfo();
        if (gatewayInfo == null) {
            gatewayInfo = new GatewayInfo();
        }
        gatewayInfo.setHouseId(bean.getHouseId());
        gatewayInfo.setUdid(bean.getUdid());
        gatewayInfo.setGatewayId(bean.getGatewayId());
        gatewayInfo.setGatewaySn(bean.getGatewaySn());
        gatewayInfo.setIotDeviceName(bean.getIotDeviceName());
        gatewayInfo.setIotDeviceSecret(bean.getIotDeviceSecret());
        gatewayInfo.setIotProductKey(bean.getIotProductKey());
        userInfo.setGatewayInfo(gatewayInfo);
        userManager.setUserInfo(userInfo);

        // 绑定完成之后，立即执行一次连接
        startIotService(getApplication());
    }

    /**
     * Adds a member by phone and name; when the server returns an id, the member list is
     * refreshed, which in turn raises EVENT_UPDATE_SUB_ACCOUNT.
     */
    public void addSubAccount(String phone, String name, long houseId) {
        showDefaultLoading();
        model.addSubAccount(phone, name, houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<SubAccountId>>() {
                    @Override
                    public void onSuccess(BaseResponse<SubAccountId> response) {
                        dismissLoading();
                        SubAccountId subAccount = response.getData();
                        if (null != subAccount) {
                            subAccount.getId();
                            refreshSubAccounts(houseId);
                        }
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * Removes the member and raises EVENT_DELETE_MEMBER; unlike addSubAccount, it does not reload
     * subAccounts itself.
     */
    public void deleteMember(String authAccount, long houseId) {
        showDefaultLoading();
        model.removeSubAccount(authAccount, houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        events.setValue("EVENT_DELETE_MEMBER");
                        showToast(getString(R.string.toast_delete_member_success));
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * On success it updates the bound houseName, the house stored in the model and nameChanged; if
     * the model has no such house, only the bound text and the flag change.
     */
    public void renameHouse(long houseId, long subAccountId, String houseName) {
        showDefaultLoading();
        model.renameHouse(houseId, subAccountId, houseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        showToast(getString(R.string.toast_change_success));

                        // The field is qualified because the houseName parameter shadows it inside
                        // the callback.
                        FamilySettingViewModel.this.houseName.set(houseName);

                        HouseItemBean house = model.findHouse(houseId);
                        if (house != null) {
                            house.setHouseName(houseName);
                            model.saveHouse(house);
                        }

                        nameChanged = true;
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    // 加载所有成员列表
    public void refreshSubAccounts(long houseId) {
        // Runs without the loading dialog, so a failure shows only a toast. A non-null payload
        // replaces the subAccounts reference with the server list before EVENT_UPDATE_SUB_ACCOUNT
        // is raised, so observers read the new list.
        model.fetchSubAccounts(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<SubAccountListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SubAccountListBean> response) {
                        SubAccountListBean subAccountList = response.getData();
                        if (subAccountList != null) {
                            subAccounts = subAccountList.getSubAccountList();
                            events.setValue("EVENT_UPDATE_SUB_ACCOUNT");
                        }
                    }

                    @Override
                    public void onFail(String result, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Hands ownership to authAccount. On success the local state is downgraded before
     * EVENT_TRANSFER_HOUSE_RESULT is raised: subAccountEnabled goes false, which blocks the member
     * and floor commands, the house's master flag is cleared, and the member list is reloaded in
     * the background.
     */
    public void transferHouse(long houseId, String authAccount) {
        showDefaultLoading();
        model.transferOwnership(houseId, authAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();
                        showToast(getString(R.string.toast_transfer_rights_success));

                        subAccountEnabled.set(false);
                        clearMasterFlag(houseId);
                        refreshSubAccounts(houseId);

                        events.setValue("EVENT_TRANSFER_HOUSE_RESULT");
                    }

                    @Override
                    public void onFail(String result, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * Sets the master-slave flag of the first house with a matching id to 0 and stops there. The
     * list is written back even when no house matched, while a null list or a non-positive id
     * skips the write.
     */
    private void clearMasterFlag(long houseId) {
        List<HouseItemBean> houses = model.getHouses();
        if ((null != houses) && (houseId > 0L)) {
            for (int i = 0; i < houses.size(); i++) {
                HouseItemBean bean = houses.get(i);
                if (houseId == bean.getHouseId()) {
                    bean.setMasterSlaveFlag(0);
                    break;
                }
            }

            model.replaceHouses(houses);
        }
    }

    /**
     * Sends province, city, area, the four season values and getSunBeginEnd to the server, but
     * only for a positive houseId and a non-null condition. On success the condition is stored on
     * the freshly loaded house and postHouseFlags(true, false) is called.
     */
    public void updateCondition(long houseId, HouseCondition condition) {
        if (houseId > 0 && condition != null) {
            showDefaultLoading();
            model.updateHouseCondition(houseId, condition.getProvince(), condition.getCity(), condition.getArea(),
                    condition.getSpring(), condition.getSummer(), condition.getAutumn(), condition.getWinter(), condition.getSunBeginEnd())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            dismissLoading();
                            showToast(getString(R.string.toast_update_condition_success));

                            HouseItemBean house = loadHouse(houseId);
                            if (house != null) {
                                house.setHouseCondition(condition);
                                model.saveHouse(house);

                                postHouseFlags(true, false);
                            }
                        }

                        @Override
                        public void onFail(String result, String message) {
                            dismissLoading();
                            showToast(message);
                        }
                    });
        }

        // Runs at once, before the request finishes and even when the guard skipped the request,
        // so the address text shows the new condition whether or not the save succeeds.
        updateAddressText(condition);
    }

    /**
     * Builds the text level by level: the city is added only after a province, and the area only
     * after a city, and any part that is null or contains "null" ends the chain. For province P,
     * city C and area A it yields "P C A"; with a null city it yields "P " with the trailing space
     * kept; with no usable province the text becomes empty. A null condition leaves the text
     * unchanged.
     */
    public void updateAddressText(HouseCondition condition) {
        if (condition != null) {
            String province = condition.getProvince();
            String city = condition.getCity();
            String area = condition.getArea();

            StringBuilder fmt = new StringBuilder();
            if (province != null && !province.contains("null")) {
                fmt.append(province).append(" ");
                if (city != null && !city.contains("null")) {
                    fmt.append(city).append(" ");
                    if (area != null && !area.contains("null")) {
                        fmt.append(area);
                    }
                }
            }

            this.addressText.set(fmt.toString());
        }
    }

    public void saveHouse(HouseItemBean house) {
        model.saveHouse(house);
    }

    /**
     * Updates the member's auth account for the field houseId, passing empty strings for the other
     * two text arguments. Each call returns a new event that receives TRUE on success or FALSE on
     * failure, so the caller must observe the returned object; the observer is handed to
     * model.registerCloseable.
     */
    public SingleLiveEvent<Boolean> addMember(long userId, String authAccount) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();

        showDefaultLoading();
        ApiObserver<BaseResponse> observer = model.updateSubAccount(houseId, userId, "", authAccount, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        dismissLoading();
                        showToast(message);

                        result.postValue(Boolean.FALSE);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoading();

                        result.postValue(Boolean.TRUE);
                    }
                });
        model.registerCloseable(observer);

        return result;
    }

    /**
     * Reads the floors from the local model only; no request is made.
     */
    public List<FloorItemBean> getFloors(long houseId) {
        return model.loadFloors(houseId);
    }
}
