/*
 * Pairs an int index with a scene-item bean, both set once in the constructor. The getters return
 * them as stored, and there is no setter to change either.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.SceneItemBean;

public class SceneItemEvent {
    public static final String TAG = "t";
    private int index;
    private SceneItemBean sceneItem;

    public SceneItemEvent(int index, SceneItemBean sceneItem) {
        this.index = index;
        this.sceneItem = sceneItem;
    }

    public SceneItemBean getSceneItem() {
        return this.sceneItem;
    }

    public int getIndex() {
        return this.index;
    }
}
