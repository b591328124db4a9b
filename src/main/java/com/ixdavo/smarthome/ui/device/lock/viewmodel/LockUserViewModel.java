/*
 * Loads the user list of a lock, keeps local display names across refreshes, and changes a user's
 * status. fetchUsers first caches the names from a given list by user ID, then queries the lock. A
 * non-empty answer gets cached or default names, is stored on the device and is posted to users.
 * An empty answer or an error posts the given list instead. Storing marks the list changed, and
 * saveIfNeeded then bumps the gateway device version and broadcasts an update event.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.LockUserResponse;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.HashMap;
import java.util.List;

public class LockUserViewModel extends SmartBaseViewModel {
    /**
     * True while a query is pending; fetchUsers returns at once, posting nothing, while it is set.
     */
    private volatile boolean loading;
    private DeviceItemBean device;

    public SingleLiveEvent<List<ExtraAttributeBean.UserDataBean>> users = new SingleLiveEvent<>();
    private int deviceType;
    /**
     * Maps user ID to the locally stored name; each fetchUsers call rebuilds it before querying.
     */
    private HashMap<Integer, String> cache = new HashMap<>();
    private boolean userListChanged;

    public LockUserViewModel(Application application) {
        super(application);
    }

    /**
     * Fills names in place from the cache and returns the same list. An ID with no cached name
     * gets a default: ID 0 gets lock_user_name1, IDs 1 and 2 get lock_user_name2 plus ID+1, and
     * any other ID gets lock_user_name3 plus ID+1. So ID 4 ends with 5.
     */
    private List<ExtraAttributeBean.UserDataBean> filterUserName(List<ExtraAttributeBean.UserDataBean> users) {
        for (int i = 0; i < users.size(); i++) {
            int key = users.get(i).getUserID();
            String name = cache.get(key);
            users.get(i).setUserName(name);
            if (TextUtils.isEmpty(name)) {
                if (key == 0) {
                    users.get(i).setUserName(getString(R.string.lock_user_name1));
                } else if (key == 1 || key == 2) {
                    users.get(i).setUserName(getString(R.string.lock_user_name2) + (key + 1));
                } else {
                    users.get(i).setUserName(getString(R.string.lock_user_name3) + (key + 1));
                }
            }
        }
        return users;
    }

    public SingleLiveEvent<Boolean> updateUserStatus(boolean status, ExtraAttributeBean.UserDataBean userDataBean) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        // Enabled maps to status 1 and disabled to 3. The bean is set before the request, so it
        // holds the new status whatever the lock answers.
        int userStatus = status ? 1 : 3;
        userDataBean.setUserStatus(userStatus);

        DeviceMessage.create().setLockUserStatus(this, deviceType, device.getDeviceNum(), device.getDeviceChannel(), userDataBean.getUserID(), userStatus, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                result.postValue(true);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorCode) {
                showToast(ErrorMessages.getErrorMessage(errorCode));
                result.postValue(false);
            }
        });
        return result;
    }

    public DeviceItemBean getDevice() {
        return device;
    }

    /**
     * The stored list serves both as the name source and as the fallback posted on failure; it may
     * be null.
     */
    public void loadFromDevice() {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        List<ExtraAttributeBean.UserDataBean> user = null;
        if (extraAttributeBean != null) {
            user = extraAttributeBean.getUserData();
        }
        fetchUsers(user);
    }

    public void saveIfNeeded() {
        if (userListChanged) {
            model.increaseGatewayDeviceVersion();
            liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
        }
    }

    public void fetchUsers(List<ExtraAttributeBean.UserDataBean> user) {
        if (loading) {
            return;
        }
        // Remember the locally stored names so they survive the refresh from the lock
        cache.clear();
        if (user != null) {
            for (int i = 0; i < user.size(); i++) {
                cache.put(user.get(i).getUserID(), user.get(i).getUserName());
            }
        }

        loading = true;
        DeviceMessage.create().queryLockUsers(this, deviceType, device.getDeviceNum(), device.getDeviceChannel(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                loading = false;
                dismissLoading();
                String json = data.toString();
                LockUserResponse lockUserResponse = gson.fromJson(json, LockUserResponse.class);
                List<ExtraAttributeBean.UserDataBean> userInfo = lockUserResponse.getUserInfo();
                // Only a non-empty answer replaces the stored list; an empty reply keeps the local
                // data.
                if (userInfo != null && userInfo.size() > 0) {
                    userInfo = filterUserName(userInfo);
                    storeUsers(userInfo);
                    users.postValue(userInfo);
                } else {
                    users.postValue(user);
                }
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorCode) {
                loading = false;
                dismissLoading();
                users.postValue(user);
            }
        });
    }

    /**
     * Creates the extra attribute when it is missing, persists the device through the model, and
     * flags the change for saveIfNeeded.
     */
    public void storeUsers(List<ExtraAttributeBean.UserDataBean> userInfo) {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        if (extraAttributeBean == null) {
            extraAttributeBean = new ExtraAttributeBean();
        }

        extraAttributeBean.setUserData(userInfo);
        device.setExtraAttribute(extraAttributeBean);

        model.updateDeviceIfExists(device);

        markRefresh();
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
        deviceType = DeviceTypeUtils.parseHexCode(device.getDeviceType());
    }

    public void markRefresh() {
        this.userListChanged = true;
    }

    /**
     * Posts the stored list without querying the lock; nothing is posted when there is no
     * attribute or no list.
     */
    public void publishUsers() {
        ExtraAttributeBean extraAttribute = device.getExtraAttribute();
        if (extraAttribute != null) {
            List<ExtraAttributeBean.UserDataBean> userData = extraAttribute.getUserData();
            if (userData != null) {
                users.postValue(userData);
            }
        }
    }
}
