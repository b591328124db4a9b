/*
 * Abstract binding for a light control screen. It exposes a color picker, a device info block,
 * back, power and mode images, two panels, brightness and temperature progress views, five tab
 * images and a title. It also holds two slots, one for the view model and one for the activity.
 * Both can be referenced by the layout's expressions, and neither has a setter in this class.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.light.ColorLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.ColorLightControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.TabImageView;

public abstract class ColorLightControllerBinding extends ViewDataBinding {

    /**
     * Every view field is final and set only once in the constructor, so code can keep these
     * references for as long as the binding lives.
     */
    public final ColorPickView colorPicker;
    public final DeviceInfoView deviceInfo;
    public final ImageView backImage;
    public final ImageView powerImage;
    public final SelectImageView modeImage;
    public final RelativeLayout panelLayout;
    public final RelativeLayout controlLayout;
    public final ProgressView brightnessProgress;
    public final ProgressView temperatureProgress;
    public final TabImageView tabWhite;
    public final TabImageView tabColor;
    public final TabImageView tabScene;
    public final TabImageView tabMusic;
    public final TabImageView tabTimer;
    public final TextView titleText;

    /**
     * The fifteen views must be passed in this order; each one is assigned to the field of the
     * same name, and two views of the same type (for example the five TabImageViews) could be
     * swapped by a wrong order without any compile error.
     */
    protected ColorLightControllerBinding(Object bindingComponent, View rootView, int localFieldCount
            , ColorPickView colorPicker, DeviceInfoView deviceInfo, ImageView backImage, ImageView powerImage
            , SelectImageView modeImage, RelativeLayout panelLayout, RelativeLayout controlLayout, ProgressView brightnessProgress
            , ProgressView temperatureProgress, TabImageView tabWhite, TabImageView tabColor, TabImageView tabScene
            , TabImageView tabMusic, TabImageView tabTimer, TextView titleText
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.colorPicker = colorPicker;
        this.deviceInfo = deviceInfo;
        this.backImage = backImage;
        this.powerImage = powerImage;
        this.modeImage = modeImage;
        this.panelLayout = panelLayout;
        this.controlLayout = controlLayout;
        this.brightnessProgress = brightnessProgress;
        this.temperatureProgress = temperatureProgress;
        this.tabWhite = tabWhite;
        this.tabColor = tabColor;
        this.tabScene = tabScene;
        this.tabMusic = tabMusic;
        this.tabTimer = tabTimer;
        this.titleText = titleText;
    }

    /**
     * The view model and the activity are protected and have no setters here; a subclass has to
     * fill them before bindings that read them run.
     */
    protected ColorLightControllerViewModel viewModel;
    /**
     * Holds the activity itself as a binding variable, so expressions can call its methods.
     */
    protected ColorLightControllerActivity activity;
}
