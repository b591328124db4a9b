/*
 * Shows the control screen for one light and picks its layout from the device type string: "0102"
 * and "0106" get working brightness and color-temperature sliders, and any other type is treated
 * as a plain on/off light. initView sets the title and light-view mode, then attaches slider
 * listeners that preview brightness on the light view while dragging and send the level or color
 * temperature to the view model only when the drag stops. initData copies each colorTempValue
 * update from the view model back into the right-hand slider. For dimmer-type devices the popup
 * menu gains a device-manager entry that opens LightManagerActivity with the view model's level
 * data and capability flags.
 */
package com.ixdavo.smarthome.ui.device.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.LightControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

import java.util.List;

/***************************************
 * 功能：灯控器操作窗口
 ***************************************/
public class LightControllerActivity extends BaseLightControllerActivity<LightControllerBinding, LightControllerViewModel> implements View.OnClickListener {
    /**
     * Packs the device under "KEY_DEVICE_ITEM_BEAN", the same extra key that LightCurveActivity
     * and LightManagerActivity read their device from.
     */
    public static void open(Context context, DeviceItemBean deviceItem) {
        Intent intent = new Intent(context, LightControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem);
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> items) {
        // The device-manager entry is appended only for dimmer-type devices, so other lights show
        // the popup without it.
        if (viewModel.isDimmerType()) {
            items.add(new PopupBean(getString(R.string.device_manager), R.mipmap.icon_dev_manager));
        }
        return false;
    }

    @Override
    public void onPopupItemSelected(int id, PopupBean item) {
        // Only id 0 is handled, and it acts only when the device is dimmer type, the same check
        // that decides whether the entry is added.
        switch (id) {
            case 0:
                if (viewModel.isDimmerType()) {
                    firstResume = true;
                    // Argument order sets the meaning on the other side: levelStep arrives as
                    // savedLevel, maxLevel as savedMode, levelSupported enables calibration,
                    // colorSupported enables initial level and dimmable enables power-on setting.
                    LightManagerActivity.open(this, viewModel.deviceItem, viewModel.levelStep, viewModel.maxLevel, viewModel.isOn, viewModel.levelSupported, viewModel.colorSupported, viewModel.dimmable);
                }
                break;
        }
    }

    @Override
    public void refreshDeviceViews() {
        binding.infoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initView() {
        super.initView();
        boolean isDimmerLight;
        // The device type must be non-null, because switching on a null String throws
        // NullPointerException.
        String deviceType = viewModel.getDeviceItem().getDeviceType();
        switch (deviceType) {
            case "0102":   // 单灯调光
                setTitleRes(R.string.device_dimming_light);
                isDimmerLight = false;
                break;
            case "0106":     //色温灯
                setTitleRes(R.string.device_color_temp_light);
                // Only the color-temperature light caps that slider at 3500; the other types keep
                // the slider's own maximum.
                getColorTemperatureView().setMax(3500);
                isDimmerLight = false;
                break;
            // Every unlisted type lands here, and the brightness label is hidden because this
            // layout has no working brightness control.
            default:                        //单开单控
                setTitleRes(R.string.device_switch_light);
                binding.brightnessText.setVisibility(View.GONE);
                isDimmerLight = true;
                break;
        }

        // Despite the flag's name, it is true only for the default on/off branch, which hides the
        // power control, disables the sliders and uses light-view mode 1.
        if (isDimmerLight) {
            viewModel.powerVisible.set(false);
            viewModel.controlEnabled.set(false);
            getLightView().setMode(1);
        } else {
            viewModel.powerVisible.set(true);
            // Sliders are enabled only when DeviceTypeUtils.isIrrLight accepts both the type and
            // the model id, so a supported type can still show disabled controls.
            viewModel.controlEnabled.set(DeviceTypeUtils.isIrrLight(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId()));
            getLightView().setMode(2);
            getBrightnessView().setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
                @Override
                public void onStartTracking(ProgressView progressView) {

                }

                @Override
                public void onProgressChanged(ProgressView progressView, int progress) {
                    // Turns the raw level into a percentage for the preview only, with integer
                    // division: maxLevel 254 and progress 127 give 12700 / 254 = 50. maxLevel must
                    // not be zero, or the division throws.
                    int percent = progress * 100 / viewModel.maxLevel;
                    binding.lightView.setLevel(percent);
                }

                @Override
                public void onStopTracking(ProgressView progressView) {
                    // The raw progress, not the percentage, is sent, and only once on release, so
                    // a drag does not issue a command per step.
                    viewModel.setLevel(progressView.getProgress());
                }

                @Override
                public void onDragStateChanged(boolean start) {

                }
            });

            getColorTemperatureView().setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
                @Override
                public void onStartTracking(ProgressView progressView) {

                }

                @Override
                public void onProgressChanged(ProgressView progressView, int progress) {

                }

                @Override
                public void onStopTracking(ProgressView progressView) {
                    // Color temperature has no live preview; the value goes to the view model only
                    // when the drag ends.
                    viewModel.setColorTemp(progressView.getProgress());
                }

                @Override
                public void onDragStateChanged(boolean start) {

                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.colorTempValue.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Writes into the same widget that getColorTemperatureView returns, so values
                // pushed from the view model move the slider the user drags.
                binding.progressRight.setProgress(integer);
            }
        });
    }

    /**
     * These four overrides map the base class's view hooks onto this layout's widgets: left slider
     * for brightness, right slider for color temperature.
     */
    @Override
    public ProgressView getBrightnessView() {
        return binding.progressLeft;
    }

    @Override
    public ProgressView getColorTemperatureView() {
        return binding.progressRight;
    }

    @Override
    public SelectImageView getPowerImageView() {
        return binding.selectImage;
    }

    @Override
    public LightView getLightView() {
        return binding.lightView;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_light_controller;
    }

}
