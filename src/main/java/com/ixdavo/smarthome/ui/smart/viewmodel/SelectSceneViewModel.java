/*
 * Supplies the scenes a user may pick: every scene of the house, each with its device
 * configuration attached, minus the scene numbers passed in through addExcludedIds. Returns null
 * when there is no gateway.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择执行的场景ViewModel
 */
public class SelectSceneViewModel extends SmartBaseViewModel {

    /** 已选择的场景所ID列表 */
    private List<Long> selectedSceneIds;

    public SelectSceneViewModel(Application application) {
        super(application);
        selectedSceneIds = new ArrayList<>();
    }

    /**
     * Returns null without a gateway, the model's own list (possibly null) when nothing is
     * excluded, or a new filtered list. Example: scenes 2000 to 2003 with 2001 excluded give 2000,
     * 2002 and 2003.
     */
    public List<SceneItemBean> getAvailableScenes() {
        if (hasGateway()) {
            List<SceneItemBean> sceneItems = model.listScenesByHouse(houseId);
            if (sceneItems != null && sceneItems.size() > 0) {
                for (SceneItemBean sceneItemBean : sceneItems) {
                    List<SceneDeviceBean> configs = model.listSceneDevices(houseId, sceneItemBean.getSceneNum());
                    sceneItemBean.setSceneConfigList(configs);
                }
            }
            //过滤已选择的场景
            if (sceneItems != null && selectedSceneIds != null && selectedSceneIds.size() > 0) {
                List<SceneItemBean> availableSceneItems = new ArrayList<>();
                for (SceneItemBean sceneItemBean : sceneItems) {
                    // getSceneNum is boxed to Long here, which lets contains compare it with the
                    // stored ids.
                    if (!selectedSceneIds.contains(sceneItemBean.getSceneNum())) {
                        availableSceneItems.add(sceneItemBean);
                    }
                }
                return availableSceneItems;
            } else {
                return sceneItems;
            }
        }
        return null;
    }

    /**
     * Appends ids without clearing earlier ones or dropping duplicates, so exclusions build up
     * over the ViewModel's life; null is ignored.
     */
    public void addExcludedIds(long[] excludedIds) {
        if (excludedIds != null) {
            for (long id : excludedIds) {
                selectedSceneIds.add(id);
            }
        }
    }
}
