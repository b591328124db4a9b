/*
 * Lists the house's scenes and triggers a scene on the device. getSceneList reads the scenes from
 * the local model and attaches a short device list to each one. executeScene checks that the scene
 * has devices locally, then sends the trigger with a longer timeout and reports the outcome with
 * toasts. On success it posts a TimestampEvent carrying the scene number.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.compoment.bus.event.TimestampEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;

import java.util.List;

public class SceneViewModel extends SyncRemoteViewModel {
    public SceneViewModel(Application application) {
        super(application);
    }

    /**
     * 执行情境
     */
    public void executeScene(final SceneItemBean scene) {
        // A scene with no stored devices is never sent; the user gets a tip instead.
        List<SceneDeviceBean> items = model.listSceneDevices(houseId, scene.getSceneNum());
        if (items.size() > 0) {
            showDefaultLoading();
            // This request uses a timeout of 60 instead of the default one that create gives.
            DeviceMessage.createWithTimeout(60).triggerScene(this, scene.getSceneNum(),new JsonCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    dismissLoading();
                    showToast(getString(R.string.smart_scene_do_success));

                    //发送时间戳事件
                    liveBus.post(TimestampEvent.TAG, new TimestampEvent(scene.getSceneNum()));
                }

                @Override
                public void onError(JSONObject json, String message, int code) {
                    dismissLoading();
                    showToast(getString(R.string.smart_scene_do_fail));
                }

            });
        } else {
            showToast(getString(R.string.smart_scene_doing_tip));
        }
    }

    /**
     * 获取界面数据列表
     * 通过获取 SceneItemBean 本地数据，得到UI界面数据列表
     */
    public List<SceneItemBean> getSceneList() {
        // Returns null without a gateway. Each scene gets its config list filled from
        // getSceneDevicesLimited before it is returned.
        if (hasGateway()) {
            List<SceneItemBean> sceneList = model.getScenesByCustomFlag(houseId, false);
            if (sceneList.size() > 0) {
                for (SceneItemBean sceneItemBean : sceneList) {
                    // At most 3 devices are attached per scene. The scene list comes from
                    // getScenesByCustomFlag with false.
                    sceneItemBean.setSceneConfigList(model.getSceneDevicesLimited(houseId, sceneItemBean.getSceneNum(), 3));
                }
            }
            return sceneList;
        }
        return null;
    }

}
