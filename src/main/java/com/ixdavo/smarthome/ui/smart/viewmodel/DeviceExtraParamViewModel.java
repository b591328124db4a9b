/*
 * Backs a screen for choosing extra parameters of one device, which callers set through the public
 * device field. updateDeviceType sorts the device into a category number exposed as the observable
 * deviceType. loadUserData queries a lock's users and names them from stored data or defaults, and
 * loadAirBox reads the device once to flag which air readings it reports. The range methods turn a
 * band tag into {min, max} bounds, and postLinkageCondition posts the converted condition on the
 * live bus together with its list index.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.LockUserResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.util.AirQualityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceExtraParamViewModel extends SmartBaseViewModel {

    public DeviceItemBean device;
    public ObservableInt deviceType = new ObservableInt();
    public ObservableField<String> lockUserName = new ObservableField<>();
    public ObservableField<String> lockTypeName = new ObservableField<>();
    public ObservableField<String> extraText3 = new ObservableField<>();
    public ObservableBoolean isOpen = new ObservableBoolean();
    public ObservableInt selectedIndex = new ObservableInt(-1);
    public ObservableBoolean isEt500 = new ObservableBoolean();
    public ObservableBoolean hasCo2 = new ObservableBoolean();
    public ObservableBoolean hasPm1 = new ObservableBoolean();
    public ObservableBoolean hasPm10 = new ObservableBoolean();
    public ObservableBoolean hasHcho = new ObservableBoolean();
    public ObservableBoolean hasPeople = new ObservableBoolean();
    /**
     * Maps user ID to the name stored in the device's extra attributes; rebuilt on each
     * loadUserData call and read by fillUserNames.
     */
    private HashMap<Integer, String> userNames = new HashMap<>();
    /**
     * Users stored on the device. They are returned when the query fails or returns no users, and
     * the value may be null.
     */
    private List<ExtraAttributeBean.UserDataBean> userData = null;

    public DeviceExtraParamViewModel(Application application) {
        super(application);
    }

    /**
     * A flag is true only when its reading is a non-empty string; a null bean clears all four.
     * hasPeople is not changed here.
     */
    private void updateAirBoxFlags(AirBoxBean airBoxBean) {
        if (airBoxBean == null) {
            hasCo2.set(false);
            hasPm1.set(false);
            hasPm10.set(false);
            hasHcho.set(false);
        } else {
            hasCo2.set(!TextUtils.isEmpty(airBoxBean.getCo2()));
            hasPm1.set(!TextUtils.isEmpty(airBoxBean.getPm1()));
            hasPm10.set(!TextUtils.isEmpty(airBoxBean.getPm10()));
            hasHcho.set(!TextUtils.isEmpty(airBoxBean.getHcho()));
        }
    }

    /**
     * Names each user in place from the stored map, falling back to default strings: ID 0 gets the
     * first default, IDs 1 and 2 get the second plus ID+1 (ID 2 gives suffix 3), and any other ID
     * gets the third plus ID+1. Returns the same list it was given.
     */
    private List<ExtraAttributeBean.UserDataBean> fillUserNames(List<ExtraAttributeBean.UserDataBean> userList) {
        for (int j = 0; j < userList.size(); j++) {
            int index = userList.get(j).getUserID();
            String name = userNames.get(index);
            userList.get(j).setUserName(name);
            if (TextUtils.isEmpty(name)) {
                if (index == 0) {
                    userList.get(j).setUserName(getString(R.string.lock_user_name1));
                } else if (index == 1 || index == 2) {
                    userList.get(j).setUserName(getString(R.string.lock_user_name2) + (index + 1));
                } else {
                    userList.get(j).setUserName(getString(R.string.lock_user_name3) + (index + 1));
                }
            }
        }
        return userList;
    }

    public SingleLiveEvent<List<ExtraAttributeBean.UserDataBean>> loadUserData() {
        SingleLiveEvent<List<ExtraAttributeBean.UserDataBean>> result = new SingleLiveEvent<>();
        // With no device, the result gets null at once and no request is sent.
        if (device == null) {
            result.setValue(null);
        } else {
            ExtraAttributeBean attributeBean = device.getExtraAttribute();
            // Names are cached from the stored attributes before the query, so users the lock
            // returns get the names already stored.
            userNames.clear();
            if (attributeBean != null) {
                userData = attributeBean.getUserData();
                if (userData != null) {
                    for (int j = 0; j < userData.size(); j++) {
                        userNames.put(userData.get(j).getUserID(), userData.get(j).getUserName());
                    }
                }
            }
            showDefaultLoading();
            // The device type string is parsed as hexadecimal, e.g. "1A" gives 26.
            DeviceMessage.create().queryLockUsers(this, Integer.parseInt(device.getDeviceType(), 16), device.getDeviceNum(), device.getDeviceChannel(), new JsonCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    dismissLoading();
                    String json = response.toString();
                    LockUserResponse lockUserResponse = gson.fromJson(json, LockUserResponse.class);
                    List<ExtraAttributeBean.UserDataBean> list = lockUserResponse.getUserInfo();
                    // A null or empty result falls back to the stored users.
                    if (list != null && list.size() > 0) {
                        List<ExtraAttributeBean.UserDataBean> usedList = fillUserNames(list);
                        result.postValue(usedList);
                    } else {
                        result.postValue(userData);
                    }
                }

                @Override
                public void onError(JSONObject error, String detailMsg, int code) {
                    dismissLoading();
                    result.postValue(userData);
                }
            });
        }
        return result;
    }

    /**
     * Checks run in order and the first match wins, giving 1 to 6, or 0 when none match. With no
     * device the value stays unchanged.
     */
    public void updateDeviceType() {
        if (device != null) {
            String dt = device.getDeviceType();
            if (DeviceTypeUtils.isCode0C00Or4900(dt)) {
                deviceType.set(1);
            } else if (DeviceTypeUtils.isAirBox(dt)) {
                deviceType.set(2);
            } else if (DeviceTypeUtils.isPrefix0E(dt)) {
                deviceType.set(3);
            } else if (DeviceTypeUtils.isCode0D03(dt)) {
                deviceType.set(4);
            } else if (DeviceTypeUtils.isPrefix42Also(dt)) {
                deviceType.set(5);
            } else if (DeviceTypeUtils.isSocketSpecialCode(dt, device.getDevModleId())) {
                deviceType.set(6);
            } else {
                deviceType.set(0);
            }
        }
    }

    /**
     * Without a device or type, all flags are cleared and nothing is sent. Otherwise one device
     * state is read, and the first air box parsed from the response sets the flags.
     */
    public void loadAirBox() {
        if (device == null || TextUtils.isEmpty(device.getDeviceType())) {
            updateAirBoxFlags(null);
        } else {
            showDefaultLoading();
            int hexCode = DeviceTypeUtils.parseHexCode(device.getDeviceType());
            List<DevState> devices = new ArrayList<>();
            devices.add(new DevState(hexCode, device.getDeviceNum(), device.getDeviceChannel()));
            DeviceMessage.create().readDevices(this, devices, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    dismissLoading();
                    AirBoxBean airBoxBean = AirQualityHelper.parseFirstAirBox(response);
                    updateAirBoxFlags(airBoxBean);
                }

                @Override
                public void onError(JSONObject error, String detailMsg, int code) {
                    dismissLoading();
                    // Only -2 gets the gateway-timeout toast; every failure clears the flags.
                    if (code == -2) {
                        showToast(getString(R.string.toast_gateway_timeout));
                    }
                    updateAirBoxFlags(null);
                }
            });
        }
    }

    public void postLinkageCondition(DeviceItemBean item, LinkageConditionBean condition, int itemIndex) {
        LinkageConditionBean conditionBean = BeanConverter.deviceToCondition(item, condition);
        // itemIndex is carried in the event alongside the converted condition.
        liveBus.post(LinkageConditionEvent.TAG, new LinkageConditionEvent(conditionBean, itemIndex));
    }

    /**
     * Returns {min, max} for CO2 band tags 0 to 5, with no gaps between bands, e.g. tag 2 gives
     * {1051, 1500}. Tag 0 keeps min 0 from the new array, and any other tag returns {0, 0}.
     */
    public int[] getCo2Range(int tag) {
        int[] arr = new int[2];
        switch (tag) {
            case 0:
                arr[1] = 995;
                break;
            case 1:
                arr[0] = 996;
                arr[1] = 1050;
                break;
            case 2:
                arr[0] = 1051;
                arr[1] = 1500;
                break;
            case 3:
                arr[0] = 1501;
                arr[1] = 1800;
                break;
            case 4:
                arr[0] = 1801;
                arr[1] = 2000;
                break;
            case 5:
                arr[0] = 2001;
                arr[1] = 6000;
                break;
            default:
        }
        return arr;
    }

    /**
     * Tag 0 gives {0, 99} and tag 1 gives {100, 2680}; other tags give {0, 0}.
     */
    public int[] getHchoRange(int tag) {
        int[] arr = new int[2];
        switch (tag) {
            case 0:
                arr[1] = 99;
                break;
            case 1:
                arr[0] = 100;
                arr[1] = 2680;
                break;
            default:
        }
        return arr;
    }

    /**
     * Tags 0 to 2 give {0, 50}, {51, 150} and {151, 1000}; other tags give {0, 0}.
     */
    public int[] getPm10Range(int tag) {
        int[] arr = new int[2];
        switch (tag) {
            case 0:
                arr[1] = 50;
                break;
            case 1:
                arr[0] = 51;
                arr[1] = 150;
                break;
            case 2:
                arr[0] = 151;
                arr[1] = 1000;
                break;
            default:
        }
        return arr;
    }

    /**
     * {min, max} per tag: 0–75, 76–115, 116–1000. getPm25Range returns the same bounds.
     */
    public int[] getPm1Range(int tag) {
        // Unknown tags fall through to default and return {0, 0}.
        int[] arr = new int[2];
        switch (tag) {
            case 0:
                arr[1] = 75;
                break;
            case 1:
                arr[0] = 76;
                arr[1] = 115;
                break;
            case 2:
                arr[0] = 116;
                arr[1] = 1000;
                break;
            default:
        }
        return arr;
    }

    /**
     * An unknown tag likewise returns {0, 0}; changing one band here does not change getPm1Range.
     */
    public int[] getPm25Range(int tag) {
        int[] arr = new int[2];
        switch (tag) {
            case 0:
                arr[1] = 75;
                break;
            case 1:
                arr[0] = 76;
                arr[1] = 115;
                break;
            case 2:
                arr[0] = 116;
                arr[1] = 1000;
                break;
            default:
        }
        return arr;
    }

}
