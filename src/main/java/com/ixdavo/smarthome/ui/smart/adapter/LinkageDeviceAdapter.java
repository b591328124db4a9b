/*
 * Binds device rows for a linkage in one of two modes. In select mode a row shows the device's
 * current status text. Otherwise it shows the configured action: an on/off or mode label, detail
 * parameters, a light color dot, and the delay. Child clicks are registered for the select area,
 * the delay text and the container. The switch accepts toggles only while the row's bean is
 * selected, and it reports the current position and checked state to the listener.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.SwitchButton;

public class LinkageDeviceAdapter extends SimpleItemAdapter<DeviceItemBean> {

    /**
     * Read in bindItem. setSelectMode only stores the flag, so rows that are already bound keep
     * their look until they are rebound.
     */
    private boolean selectMode;
    private OnDeviceCheckedListener deviceCheckedListener;

    public LinkageDeviceAdapter() {
        super(R.layout.item_recycler_view_linkage_device);
        addChildClickViewIds(R.id.ll_select, R.id.tv_delay_time, R.id.ll_contain);
    }

    /**
     * Parses a seconds string. Values above 60 are split into minutes and leftover seconds: 125
     * gives "2" + minute + "5" + second. Values of 60 or less show seconds only: 60 gives "60" +
     * second. Text that is not an int, such as a long outside the int range, gives the "right now"
     * text.
     */
    private String formatDelay(String seconds) {
        try {
            int totalSeconds = Integer.parseInt(seconds);
            if (totalSeconds > 60) {
                int min = totalSeconds / 60;
                return min + getContext().getString(com.ixdavo.lib.bean.R.string.minute) + (totalSeconds - min * 60) + getContext().getString(com.ixdavo.lib.bean.R.string.second);
            } else {
                return totalSeconds + getContext().getString(com.ixdavo.lib.bean.R.string.second);
            }
        } catch (NumberFormatException e) {
            return getContext().getString(com.ixdavo.lib.bean.R.string.right_now);
        }
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final DeviceItemBean itemBean) {
        // Every optional view is reset because rows are recycled; each branch below reveals only
        // what it needs.
        holder.setGone(R.id.tv_task_param, true);
        holder.setGone(R.id.tv_delay_time, selectMode);
        holder.setGone(R.id.switch_button, true);
        holder.setGone(R.id.tv_state, true);
        holder.setGone(R.id.view_light_color, true);
        String deviceType = itemBean.getDeviceType();
        // Replaces the hide on the line above. Together with the next line, a controllable row
        // shows the state text and no switch. A non-controllable row hides the text and shows the
        // switch unless it is a sensor.
        holder.setGone(R.id.switch_button, DeviceStateHelper.isControllable(selectMode, itemBean) || DeviceStateHelper.isSensorDevice(itemBean));
        holder.setGone(R.id.tv_state, !DeviceStateHelper.isControllable(selectMode, itemBean));
        if (selectMode) {
            // In select mode the status is described from the device bean itself, with no
            // condition bean.
            String itemTip = DeviceStateHelper.describeDeviceStatus(itemBean, null, itemBean.getDevModleId());
            holder.setText(R.id.tv_state, itemTip);
        } else {
            String taskParam = DeviceStateHelper.describeDeviceDetail(itemBean, null, null);
            // The parameter line appears only when the detail text is non-empty.
            if (!TextUtils.isEmpty(taskParam)) {
                holder.setGone(R.id.tv_task_param, false);
                holder.setText(R.id.tv_task_param, taskParam);
            }
            // The label follows isOpen. The auto/hand pair is used for this gas type, defend
            // on/off for security devices, and open/close for all others.
            if (DeviceTypeUtils.isCode0400NotItp(deviceType, itemBean.getDevModleId())) {
                holder.setText(R.id.tv_state, itemBean.isOpen() ? getContext().getString(com.ixdavo.lib.bean.R.string.dev_gas_auto) : getContext().getString(com.ixdavo.lib.bean.R.string.dev_gas_hand));
            } else if (DeviceTypeUtils.isSecurityDevice(deviceType, itemBean.getDevModleId())) {
                holder.setText(R.id.tv_state, itemBean.isOpen() ? getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_on) : getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_off));
            } else {
                holder.setText(R.id.tv_state, itemBean.isOpen() ? getContext().getString(com.ixdavo.lib.bean.R.string.open) : getContext().getString(com.ixdavo.lib.bean.R.string.close));
            }
            // For these light types, a dot in the configured color is shown only while the device
            // is on. The parsed extra attributes are cast to the light bean.
            if (DeviceTypeUtils.isCode0103(deviceType) || DeviceTypeUtils.isHaRgbcwMg21j(deviceType, itemBean.getDevModleId())) {
                CircleView circleView = holder.getView(R.id.view_light_color);
                ExtraAttrLightBean lightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(itemBean.getDeviceType(), itemBean.getExtraAttributesJson());
                int lightColor = DeviceStateHelper.getLightColor(lightBean);
                circleView.setCircleColor(lightColor);
                holder.setGone(R.id.view_light_color, !itemBean.isOpen());
            }
            // Same dot, but its color comes from the color temperature rather than the RGB color.
            if (DeviceTypeUtils.isIrrLight(deviceType, itemBean.getDevModleId())) {
                CircleView circleView = holder.getView(R.id.view_light_color);
                ExtraAttrLightBean lightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(itemBean.getDeviceType(), itemBean.getExtraAttributesJson());
                int lightColor = DeviceStateHelper.getColorTempColor(lightBean);
                circleView.setCircleColor(lightColor);
                holder.setGone(R.id.view_light_color, !itemBean.isOpen());
            }
            // An off device that is not climate or music gets an empty parameter text. The view
            // keeps the visibility it was given above.
            if (!DeviceTypeUtils.isClimateOrMusicDevice(deviceType) && !itemBean.isOpen()) {
                holder.setText(R.id.tv_task_param, "");
            }
        }
        holder.setText(R.id.tv_device_name, itemBean.getDeviceName());
        holder.setText(R.id.tv_device_zone, itemBean.getFloorName() + " " + itemBean.getZoneName());
        long delay = itemBean.getDelayTime();
        // A delay of 0 shows "right now". Any other value goes through formatDelay as a decimal
        // string.
        holder.setText(R.id.tv_delay_time, delay == 0 ? getContext().getString(com.ixdavo.lib.bean.R.string.right_now) : formatDelay(String.valueOf(delay)));
        // The icon is always the on-state variant, whatever isOpen says.
        int resId = DeviceIconUtils.getDeviceIconForModel(deviceType, false, itemBean.getDevModleId());
        SelectImageView selectImageView = holder.getView(R.id.iv_select);
        selectImageView.setSelected(itemBean.isSelected());
        ImageView imageView = holder.getView(R.id.iv_icon);
        imageView.setImageResource(resId);
        final SwitchButton switchButton = holder.getView(R.id.switch_button);
        switchButton.setChecked(itemBean.isOpen());
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
                if (deviceCheckedListener != null) {
                    deviceCheckedListener.onDeviceChecked(holder.getAdapterPosition(), checked);
                }
            }
        });
        // The switch takes user toggles only while this row's bean is marked selected.
        switchButton.setOnCheckEnableListener(new SwitchButton.OnCheckEnableListener() {
            @Override
            public boolean isCheckEnable() {
                return itemBean.isSelected();
            }
        });
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnDeviceCheckedListener(OnDeviceCheckedListener listener) {
        this.deviceCheckedListener = listener;
    }

    public interface OnDeviceCheckedListener {
        void onDeviceChecked(int position, boolean checked);
    }
}
