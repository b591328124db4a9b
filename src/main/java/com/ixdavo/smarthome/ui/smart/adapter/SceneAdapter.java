/*
 * Binds each scene to a card with its icon and name, edit controls when editable, and up to three
 * device icons from the scene's config list. A scene with no config shows a no-device tip instead.
 * Child clicks for the content and run views are registered in the constructor for every scene
 * list, whether editable or not.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

public class SceneAdapter extends SimpleItemAdapter<SceneItemBean> {

    private boolean editable;

    public SceneAdapter(boolean editable) {
        super(R.layout.item_recycler_view_scene);
        bindClickChildren();
        // Only stores the flag; edit controls follow it when rows are next bound.
        setEditable(editable);
    }

    public void bindClickChildren() {
        addChildClickViewIds(R.id.layout_content, R.id.tv_do);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final SceneItemBean item) {
        // Invisible rather than gone when not editable, so the card layout keeps its space.
        holder.setVisible(R.id.tv_edit, editable);
        holder.setVisible(R.id.iv_edit, editable);
        // A null or empty config list counts as having no devices.
        boolean hasDevice = item.getSceneConfigList() != null && item.getSceneConfigList().size() > 0;
        if (!hasDevice) {
            holder.setGone(R.id.layout_device, true);
            holder.setGone(R.id.tv_no_device_tip, false);
        } else {
            holder.setGone(R.id.layout_device, false);
            holder.setGone(R.id.tv_no_device_tip, true);
            holder.setGone(R.id.iv_device1, true);
            holder.setGone(R.id.iv_device2, true);
            holder.setGone(R.id.iv_device3, true);
            // At most three devices are drawn; a scene with 5 devices shows the first 3 with no
            // extra marker.
            int count = Math.min(3, item.getSceneConfigList().size());
            for (int i = 0; i < count; i++) {
                SceneDeviceBean sceneDevice = item.getSceneConfigList().get(i);
                // Only status "1" is on; any other value, including null, draws the off icon.
                boolean isOff = !"1".equals(sceneDevice.getDeviceStatus());
                int deviceIcon = DeviceIconUtils.getDeviceIconForModel(sceneDevice.getDeviceType(), isOff,
                        sceneDevice.getDevModleId());
                if (i == 0) {
                    holder.setImageResource(R.id.iv_device1, deviceIcon);
                    holder.setGone(R.id.iv_device1, false);
                } else if (i == 1) {
                    holder.setImageResource(R.id.iv_device2, deviceIcon);
                    holder.setGone(R.id.iv_device2, false);
                } else {
                    holder.setImageResource(R.id.iv_device3, deviceIcon);
                    holder.setGone(R.id.iv_device3, false);
                }
            }
        }
        // The scene number is cast to int before the icon lookup.
        holder.setImageResource(R.id.iv_scene, DeviceIconUtils.getSceneIcon((int) item.getSceneNum(), false));
        holder.setText(R.id.tv_scene_name, item.getSceneName());
    }

    /**
     * Takes effect on the next bind; already bound rows are not refreshed here.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
