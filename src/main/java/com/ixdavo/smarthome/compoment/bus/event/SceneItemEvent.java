package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.SceneItemBean;

public class SceneItemEvent {
    public static final String TAG = "t";
    private int index;
    private SceneItemBean sceneItem;

    /**
     * The index comes first in the constructor. Both the index and the scene item are fixed
     * afterwards.
     */
    public SceneItemEvent(int index2, SceneItemBean sceneItem2) {
        this.index = index2;
        this.sceneItem = sceneItem2;
    }

    public SceneItemBean getSceneItem() {
        return this.sceneItem;
    }

    public int getIndex() {
        return this.index;
    }
}
