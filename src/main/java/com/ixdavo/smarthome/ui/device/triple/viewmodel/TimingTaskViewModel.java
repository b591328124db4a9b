/*
 * Lists, deletes and switches on or off the timing linkage tasks of one device. getTaskList reads
 * the stored linkages for the current house and for the device given to setDevice, and drops tasks
 * whose only conditions are countdowns. deleteTask and enableTask send gateway commands and report
 * the outcome through the deleteResult and openResult fields. Each call returns that same field,
 * so one observer sees the results of every later call. setDevice has to run before getTaskList.
 */
package com.ixdavo.smarthome.ui.device.triple.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableLong;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class TimingTaskViewModel extends SmartBaseViewModel {
    public ObservableLong homeId;
    /**
     * Receives true after a successful delete and false after a failure; on failure a toast has
     * already been shown.
     */
    public SingleLiveEvent<Boolean> deleteResult = new SingleLiveEvent<>();
    /**
     * Receives true when an enable command succeeds and false after a failure, after its toast.
     */
    public SingleLiveEvent<Boolean> openResult = new SingleLiveEvent<>();
    private DeviceItemBean device;
    public TimingTaskViewModel(@NonNull Application application) {
        super(application);
        homeId = new ObservableLong();
        homeId.set(houseId);
    }

    public SingleLiveEvent<Boolean> deleteTask(int uid) {
        showDefaultLoading();
        DeviceMessage.create().deleteDevLinkage(this, uid, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                // postValue lets the result be set from whatever thread runs the callback.
                deleteResult.postValue(true);
            }

            @Override
            public void onError(JSONObject errorInfo, String errorMsg, int errorId) {
                dismissLoading();
                // -2: the gateway did not answer in time
                if (errorId == -2) {
                    showToast(getString(R.string.toast_del_linkage_timeout));
                } else {
                    showToast(ErrorMessages.getErrorMessage(errorId));
                }
                deleteResult.postValue(false);
            }
        });
        // The returned object is the shared field, not a new event per call.
        return deleteResult;
    }

    /**
     * Only removes local linkages matching the uid string; no gateway message is sent.
     */
    public void removeByUid(String linkageUid){
        model.deleteLinkagesByUid(linkageUid);
    }
    /**
     * The enable value is passed to the gateway as given; nothing here limits it to 0 or 1.
     */
    public SingleLiveEvent<Boolean> enableTask(int uid,int enable) {
        showDefaultLoading();
        DeviceMessage.create().enableDevLinkage(this, uid, enable, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();
                openResult.postValue(true);
            }

            @Override
            public void onError(JSONObject errorInfo, String errorMsg, int errorId) {
                dismissLoading();
                // -2 gets its own timeout message here too, matching the delete path.
                if (errorId == -2) {
                    showToast(getString(R.string.toast_open_task_timeout));
                } else {
                    showToast(ErrorMessages.getErrorMessage(errorId));
                }
                openResult.postValue(false);
            }
        });
        return openResult;
    }

    public List<LinkageItemBean> getTaskList(){
        // A house id of 0 or less returns null, while a valid house with no matching tasks returns
        // an empty list.
        if (houseId > 0L) {
            List<LinkageItemBean> list = new ArrayList<>();
            // The device set through setDevice supplies the device number, so it must be set
            // before this runs.
            List<LinkageItemBean> orignList = model.getLinkagesByDeviceLink(houseId, device.getDeviceNum());
            if(null != orignList) {
                for (LinkageItemBean bean : orignList) {
                    List<LinkageConditionBean> lcList = bean.getLinkageConditionList();
                    if(null != lcList) {
                        for (LinkageConditionBean b : lcList) {
                            BaseExtraAttrBean attr = b.getExtraAttribute();
                            // countdown tasks are not listed as timing tasks
                            if (null != attr && attr.getCountdownTimestamp() > 0) {
                                continue;
                            }
                            // A task is added once, at its first condition that passes the
                            // check above. Tasks with a null or empty condition list are never
                            // listed.
                            list.add(bean);
                            break;
                        }
                    }
                }
            }
            return list;
        }
        return null;
    }

    public void saveLinkageItem(LinkageItemBean bean) {
        model.saveLinkage(bean);
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
    }

    public void clearCache(){
        model.deleteAllData();
    }
}
