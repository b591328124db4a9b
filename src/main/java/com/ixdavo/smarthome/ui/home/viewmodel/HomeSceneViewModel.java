/*
 * Runs scenes from the home screen and cuts the scene list into pages of four for display.
 * executeScene checks the scene's locally stored devices before asking the gateway to trigger it,
 * and announces a successful run on the live bus.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.compoment.bus.event.TimestampEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSceneViewModel extends SmartBaseViewModel {

    /**
     * Scenes per page in getScenePage.
     */
    private final int columnCount = 4;

    public HomeSceneViewModel(Application application) {
        super(application);
    }

    /**
     * A scene with no stored devices is never sent and only shows a tip toast. Otherwise the
     * trigger runs with a timeout of 60, and success posts a TimestampEvent carrying the scene
     * number.
     */
    public void executeScene(SceneItemBean scene) {
        List<SceneDeviceBean> devices = model.listSceneDevices(houseId, scene.getSceneNum());
        if (devices.size() > 0) {
            showDefaultLoading();
            DeviceMessage.createWithTimeout(60).triggerScene(this, scene.getSceneNum(), new JsonCallback() {
                @Override
                public void onSuccess(JSONObject object) {
                    dismissLoading();
                    showToast(getString(R.string.smart_scene_do_success));
                    liveBus.post(TimestampEvent.TAG, new TimestampEvent(scene.getSceneNum()));
                }

                @Override
                public void onError(JSONObject object, String message, int code) {
                    dismissLoading();
                    showToast(getString(R.string.smart_scene_do_fail));
                }
            });
        } else {
            showToast(getString(R.string.smart_scene_doing_tip));
        }
    }

    /**
     * Returns page index of the list, four scenes each. With 10 scenes page 1 covers positions 4
     * to 7 and page 2 covers 8 and 9; a page past the end yields an empty list.
     */
    public List<SceneItemBean> getScenePage(int index, List<SceneItemBean> scenes) {
        List<SceneItemBean> items = new ArrayList<>();
        int start = index == 0 ? 0 : index * columnCount;
        int end = Math.min((index + 1) * columnCount, scenes.size());
        for (int i = start; i < end; i++) {
            items.add(scenes.get(i));
        }
        return items;
    }
}
