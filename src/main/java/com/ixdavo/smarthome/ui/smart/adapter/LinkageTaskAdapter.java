/*
 * Binds each task of a linkage: a scene to run (type 1) or a device action (type 2), followed by
 * the delay text. A device row shows the floor and zone, a state label and a state icon. It can
 * also show a light color dot and a detail parameter line. When the list is editable, rows can
 * swipe left and register child clicks for the content and delete views. Task types other than 1
 * and 2 set only the delay text.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

public class LinkageTaskAdapter extends SimpleItemAdapter<LinkageTaskBean> {

    private boolean editable;

    public LinkageTaskAdapter(boolean editable) {
        super(R.layout.item_recycler_view_linkage_task);
        this.editable = editable;
        bindSwipeButtons();
    }

    public void bindSwipeButtons() {
        if (editable) {
            addChildClickViewIds(R.id.layout_content, R.id.tv_delete);
        }
    }

    /**
     * The long is narrowed to int, so values outside the int range wrap. Above 60 seconds it
     * splits into minutes and leftover seconds: 90 gives "1" + minute + "30" + second. At 60 or
     * below it shows seconds only.
     */
    public String formatDelay(long delay) {
        int totalSeconds = (int) delay;
        if (totalSeconds > 60) {
            int min = totalSeconds / 60;
            return min + getContext().getString(com.ixdavo.lib.bean.R.string.minute) + (totalSeconds - min * 60) + getContext().getString(com.ixdavo.lib.bean.R.string.second);
        } else {
            return totalSeconds + getContext().getString(com.ixdavo.lib.bean.R.string.second);
        }
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final LinkageTaskBean taskBean) {
        EasySwipeMenuLayout swipeMenu = holder.getView(R.id.easySwipeMenuLayout);
        swipeMenu.setCanLeftSwipe(editable);
        // The color dot starts hidden and is shown again only for lights that are on.
        holder.setGone(R.id.view_light_color, true);
        // Defaults to off; only the device branch reads or updates it.
        boolean off = true;
        int itemType = taskBean.getTaskType();
        // A scene task hides the tip, parameter and state label, and shows the scene's name and
        // icon.
        if (itemType == 1) {
            holder.setGone(R.id.tv_item_tip, true);
            holder.setGone(R.id.tv_task_param, true);
            holder.setText(R.id.tv_item_name, taskBean.getSceneName());
            holder.setImageResource(R.id.iv_device_icon, DeviceIconUtils.getSceneIcon(taskBean.getSceneNum(), false));
            holder.setGone(R.id.tv_open, true);
        } else if (itemType == 2) {
            holder.setGone(R.id.tv_item_tip, false);
            holder.setText(R.id.tv_item_name, taskBean.getDeviceName());
            holder.setText(R.id.tv_item_tip, taskBean.getFloorName() + " " + taskBean.getZoneName());
            // When this returns true, the state label is made invisible (its space is kept) and
            // the on-state icon is used.
            boolean remoteMissing = DeviceStateHelper.isRemoteStudyMissing(taskBean.getExtraAttribute(), taskBean.getDeviceType(), taskBean.getDevModelId());
            holder.setVisible(R.id.tv_open, !remoteMissing);
            // Status 0 means off; any other value counts as on.
            off = taskBean.getDeviceStatus() == 0;
            if (remoteMissing) {
                holder.setImageResource(R.id.iv_device_icon, DeviceIconUtils.getDeviceIconForModel(taskBean.getDeviceType(), false, taskBean.getDevModelId()));
            } else if (DeviceTypeUtils.isCode0400NotItp(taskBean.getDeviceType(), taskBean.getDevModelId())) {
                // For this gas type, off maps to the hand text and on to the auto text. The icon
                // stays the on-state variant.
                holder.setText(R.id.tv_open, getContext().getString(off ? com.ixdavo.lib.bean.R.string.dev_gas_hand : com.ixdavo.lib.bean.R.string.dev_gas_auto));
                holder.setImageResource(R.id.iv_device_icon, DeviceIconUtils.getDeviceIconForModel(taskBean.getDeviceType(), false, taskBean.getDevModelId()));
            } else {
                if (DeviceTypeUtils.isSecurityDevice(taskBean.getDeviceType(), taskBean.getDevModelId())) {
                    holder.setText(R.id.tv_open, getContext().getString(off ? com.ixdavo.lib.bean.R.string.smart_security_defend_off : com.ixdavo.lib.bean.R.string.smart_security_defend_on));
                } else {
                    holder.setText(R.id.tv_open, getContext().getString(off ? com.ixdavo.lib.bean.R.string.close : com.ixdavo.lib.bean.R.string.open));
                }
                // Only this branch passes the off flag, so the icon reflects the task's state.
                holder.setImageResource(R.id.iv_device_icon, DeviceIconUtils.getDeviceIconForModel(taskBean.getDeviceType(), off, taskBean.getDevModelId()));
            }
            // The dot uses the RGB light color and is shown only when the task turns the device
            // on.
            if (DeviceTypeUtils.isCode0103(taskBean.getDeviceType()) || DeviceTypeUtils.isHaRgbcwMg21j(taskBean.getDeviceType(), taskBean.getDevModelId())) {
                CircleView circleView = holder.getView(R.id.view_light_color);
                int lightColor = DeviceStateHelper.getLightColor((ExtraAttrLightBean) taskBean.getExtraAttributeBean(ExtraAttrLightBean.class));
                circleView.setCircleColor(lightColor);
                holder.setGone(R.id.view_light_color, off);
            }
            if (DeviceTypeUtils.isIrrLight(taskBean.getDeviceType(), taskBean.getDevModelId())) {
                CircleView circleView = holder.getView(R.id.view_light_color);
                // Color temperature lights get a dot color from the temperature instead of RGB.
                int lightColor = DeviceStateHelper.getColorTempColor((ExtraAttrLightBean) taskBean.getExtraAttributeBean(ExtraAttrLightBean.class));
                circleView.setCircleColor(lightColor);
                holder.setGone(R.id.view_light_color, off);
            }
            String taskParam = DeviceStateHelper.describeDeviceDetail(null, null, taskBean);
            // The param line is gone when the param is empty. Its text is written when the
            // device is on or its type keeps the param; other off devices get an empty text.
            holder.setGone(R.id.tv_task_param, TextUtils.isEmpty(taskParam));
            if (!off || DeviceTypeUtils.isClimateOrMusicDevice(taskBean.getDeviceType())) {
                holder.setText(R.id.tv_task_param, taskParam);
            } else if (!DeviceTypeUtils.isClimateOrMusicDevice(taskBean.getDeviceType())) {
                holder.setText(R.id.tv_task_param, "");
            }
        }
        long delay = taskBean.getDelayTime();
        // A delay of 0 or less shows "right now". For example, 45 gives "45" + second.
        holder.setText(R.id.tv_right_now, delay <= 0 ? getContext().getString(com.ixdavo.lib.bean.R.string.right_now) : formatDelay(delay));
    }
}
