/*
 * Abstract data binding for the device settings layout: it holds the name field, device image,
 * zone picker row and their title labels as public final views, and a protected slot for the
 * settings view model that a generated subclass fills.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;

public abstract class DeviceSettingBinding extends ViewDataBinding {

    public final EditText etName;

    public final ImageView ivDevice;

    public final LinearLayout layoutSelectZone;

    public final TextView tvIconTitle;

    public final TextView tvNameTitle;

    public final TextView tvZone;

    public final TextView tvZoneTitle;

    protected DeviceSettingViewModel mViewModel;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order; each one
     * is stored as given.
     */
    protected DeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, ImageView ivDevice, LinearLayout layoutSelectZone, TextView tvIconTitle, TextView tvNameTitle, TextView tvZone, TextView tvZoneTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivDevice = ivDevice;
        this.layoutSelectZone = layoutSelectZone;
        this.tvIconTitle = tvIconTitle;
        this.tvNameTitle = tvNameTitle;
        this.tvZone = tvZone;
        this.tvZoneTitle = tvZoneTitle;
    }
}
