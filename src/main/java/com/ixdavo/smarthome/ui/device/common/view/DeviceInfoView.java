/*
 * A custom view that shows a single device. Three boolean attributes read in the constructor
 * decide its layout and what it shows. showShadow picks which layout is inflated, and
 * bindDeviceDetailed then branches on the type of binding that layout produced. Both branches set
 * the item, the type icon, the visibility of the divider-controlled view and the switch, and
 * forward switch changes to the listener field. bindDevice and setBean are shorter entry points
 * into bindDeviceDetailed.
 */
package com.ixdavo.smarthome.ui.device.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.binding.DeviceItemBinding;
import com.ixdavo.smarthome.binding.DeviceItemCardBinding;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.SwitchButton;

/**
 * 设备信息
 */
public class DeviceInfoView extends LinearLayout {
    /**
     * Holds either a DeviceItemBinding or a DeviceItemCardBinding, depending on the layout
     * inflated in the constructor.
     */
    private ViewDataBinding binding;
    /**
     * Read when the switch changes, not when binding, so it may be set before or after bindDevice.
     */
    private OnSwitchCheckedListener listener;

    private boolean showShadow = true;
    private boolean showDivider = false;
    private boolean showSwitch = false;

    public interface OnSwitchCheckedListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public DeviceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Styleable values are read by index: 1 is the shadow flag, 0 the divider flag and 2
            // the switch flag, each with the default shown.
            TypedArray a = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.DeviceInfoView);
            showShadow = a.getBoolean(1, true);
            showDivider = a.getBoolean(0, false);
            showSwitch = a.getBoolean(2, false);
            // The TypedArray is recycled before inflation because every value needed has already
            // been copied into fields.
            a.recycle();
        }

        // Inflation must come after the attributes are read, since showShadow chooses the layout.
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        if (showShadow) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.layout_controller_shadow_device_info, this, true);
        } else {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.layout_controller_device_info, this, true);
        }
    }

    public void bindDevice(DeviceItemBean item, boolean isSecurity) {
        bindDeviceDetailed(item, isSecurity, false);
    }

    /**
     * Returns without changes for a null item, so the view keeps its earlier content. isPanel
     * takes priority over isSecurity when picking the icon.
     */
    public void bindDeviceDetailed(DeviceItemBean item, boolean isSecurity, boolean isPanel) {
        if (item == null) {
            return;
        }

        // Any binding that is not a DeviceItemBinding is cast to DeviceItemCardBinding, so only
        // these two layouts are supported.
        if (binding instanceof DeviceItemBinding) {
            DeviceItemBinding drawBinding = (DeviceItemBinding) binding;
            drawBinding.setItem(item);

            int imgArrow = isPanel ? DeviceIconUtils.getPanelIcon(item.getDeviceType(), false) :
                    (isSecurity ? DeviceIconUtils.getSecurityIcon(item.getDeviceType(), false) :
                            ("1100".equals(item.getDeviceType()) ? com.ixdavo.lib.bean.R.mipmap.icon_scene : DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId())));
            drawBinding.arrowView.setImageResource(imgArrow);

            drawBinding.iconView.setVisibility(showDivider ? VISIBLE : GONE);

            // A hidden switch is INVISIBLE rather than GONE, so it still takes up its space in the
            // layout.
            drawBinding.switchButton.setVisibility(showSwitch ? VISIBLE : INVISIBLE);
            // The change listener is replaced on each bind, so repeated binds never stack
            // handlers.
            drawBinding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(view, isChecked);
                    }
                }
            });
        } else {
            DeviceItemCardBinding itemBinding = (DeviceItemCardBinding) binding;
            itemBinding.setItem(item);

            int imgArrow = isPanel ? DeviceIconUtils.getPanelIcon(item.getDeviceType(), false) :
                    (isSecurity ? DeviceIconUtils.getSecurityIcon(item.getDeviceType(), false) : DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId()));
            itemBinding.arrowIcon.setImageResource(imgArrow);

            itemBinding.iconView.setVisibility(showDivider ? VISIBLE : GONE);

            itemBinding.switchButton.setVisibility(showSwitch ? VISIBLE : INVISIBLE);
            itemBinding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(view, isChecked);
                    }
                }
            });
        }
    }

    /**
     * Same as bindDevice(item, false): a non-security, non-panel device.
     */
    public void setBean(DeviceItemBean item) {
        bindDevice(item, false);
    }

    public void setOnCheckedChangeListener(OnSwitchCheckedListener listener) {
        this.listener = listener;
    }
}
