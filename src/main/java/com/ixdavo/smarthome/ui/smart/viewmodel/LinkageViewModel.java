/*
 * Lists the house's linkages from the local model and switches them on or off on the device side.
 * Enabling or disabling is sent first with DeviceMessage. Only on success is the flag written to
 * the local record and the linkage version increased, which is how the list is marked as changed.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

import java.util.List;

/**
 * 1、清空联动数据
 * 2、获取联动列表
 * 3、设置联动规则启用/禁用
 */
public class LinkageViewModel extends SyncRemoteViewModel {
    public LinkageViewModel(Application application) {
        super(application);
    }

    /**
     * 清空联动数据
     */
    public void reload() {
        // Clears the model's session so that later queries read fresh data.
        model.clearSession();
    }

    /**
     * 获取联动列表
     */
    public List<LinkageItemBean> getLinkageList() {
        // User info is refreshed before the gateway check. Without a gateway the result is null,
        // not an empty list.
        refreshUserInfo();
        if (hasGateway()) {
            return model.getLinkagesByDeviceLink(houseId, 0);
        }
        return null;
    }

    /**
     * 更新本地数据库中的联动数据
     */
    public void updateLinkage(LinkageItemBean linkage) {
        model.saveLinkage(linkage);
    }

    /**
     * 设置联动规则启用/禁用
     */
    public void setLinkageEnabled(LinkageItemBean linkage, int isEnable) {
        showDefaultLoading();
        DeviceMessage.create().enableDevLinkage(this, linkage.getLinkageNum(), isEnable, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoading();
                // The flag is set on the bean only after the device confirms it, so a failed
                // request leaves both the bean and the database as they were.
                linkage.setIsEnable(isEnable);
                updateLinkage(linkage);
                notifyListChanged();
            }

            @Override
            public void onError(JSONObject json, String message, int code) {
                dismissLoading();
                if (code == -2) {
                    showToast(getString(R.string.toast_open_task_timeout));
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                }
            }
        });
    }

    /**
     * 更新联动列表
     */
    public void notifyListChanged() {
        // Increasing the linkage version is the only step here.
        model.increaseLinkageVersion();
    }
}
