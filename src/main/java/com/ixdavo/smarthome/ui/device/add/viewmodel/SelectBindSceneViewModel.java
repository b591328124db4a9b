/*
 * Loads the current house's scenes from the model and attaches each scene's device configuration
 * list, looked up by scene number, for the scene-binding picker.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

/**
 * 功能描述 : 场景绑定-选择情景到设备项
 * <pre/>
 */
public class SelectBindSceneViewModel extends SmartBaseViewModel {

    public SelectBindSceneViewModel(Application application) {
        super(application);
    }

    /**
     * 加载场景列表
     * @return List
     */
    public List<SceneItemBean> loadScenes() {
        // Without a gateway the result is null. With one, the model's list is returned as is,
        // including when it is null or empty.
        if (hasGateway()) {
            List<SceneItemBean> sceneList = model.listScenesByHouse(houseId);
            if (sceneList != null && sceneList.size() > 0) {
                for (SceneItemBean scene : sceneList) {
                    scene.setSceneConfigList(model.listSceneDevices(houseId,
                                scene.getSceneNum()));
                }
            }
            return sceneList;
        } else {
            return null;
        }
    }
}
