/*
 * Abstract data binding for the heat controller layout: it keeps the progress view, device info
 * view, two images, a selectable image, a container row and three text views as public final
 * fields, plus a protected view model slot. A generated subclass supplies the inflated views
 * through the constructor and is expected to fill the view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.HeatControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class HeatControllerBinding extends ViewDataBinding {

    public final CProgressView progressView;

    public final DeviceInfoView deviceInfoView;

    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final SelectImageView selectImageView;

    public final LinearLayout layout;

    public final TextView tvFirst;

    public final TextView tvSecond;

    public final TextView tvThird;

    protected HeatControllerViewModel mViewModel;

    /**
     * Each argument is stored in the field of the same name; since the parameters are positional,
     * a subclass swapping two views of the same type would compile yet bind the wrong view.
     */
    protected HeatControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, CProgressView progressView, DeviceInfoView deviceInfoView, ImageView ivFirst, ImageView ivSecond, SelectImageView selectImageView, LinearLayout layout, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.deviceInfoView = deviceInfoView;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.selectImageView = selectImageView;
        this.layout = layout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}
