/*
 * Drives a color light's control screen, made of a color picker, brightness and color-temperature
 * bars, and four stored light-model tabs. Tapping a model tab reads the model list from the
 * device's extra-attribute JSON, then shows and sends that model through the view model.
 * Long-pressing a tab enters an edit mode that the title bar's Save and Cancel items end. The
 * handlers share three fields: editingIndex (-1 outside edit mode), selectedModel (the model being
 * edited) and colorPicked, which lets Save keep either the color or the temperature. Live light
 * state arriving on the view model's lightState repaints the picker and the brightness bar.
 */
package com.ixdavo.smarthome.ui.device.light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ColorLightExtraBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.bean.gwresponse.LightDeviceResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ColorLightControllerBinding;
import com.ixdavo.smarthome.ui.device.base.BaseLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.ColorLightControllerViewModel;
import com.ixdavo.smarthome.util.ColorUtil;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.TabImageView;

import java.util.ArrayList;
import java.util.List;

public class ColorLightControllerActivity extends BaseLightControllerActivity<ColorLightControllerBinding, ColorLightControllerViewModel> {

    /**
     * Position of the long-pressed tab while editing, or -1 otherwise. Tab taps, the title bar
     * items and back handling all branch on it, so every change must be followed by
     * updateActionButtons.
     */
    private int editingIndex = -1;
    /**
     * Element of the device's model list picked on long-press and filled in by Save. It is only
     * read after a long-press has set it.
     */
    private ColorLightExtraBean.LightModel selectedModel;
    /**
     * True after the picker or the random tab chose a color, and false after a temperature drag.
     * Save stores the color when true and the temperature when false, clearing the other one.
     */
    private boolean colorPicked = true;

    /**
     * Applies stored model index 0..3 to the screen and the device, but only outside edit mode.
     * The list is parsed afresh from the device's JSON on each call. Any exception (cast, absent
     * color extra, index out of range, bad color string) ends in the same tip toast.
     */
    private void applyLightModel(int index) {
        if (editingIndex == -1) {
            try {
                ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getExtraAttributesJson());
                ColorLightExtraBean.LightModel model = extraAttrLightBean.getColorLightExtra().getLightModels().get(index);
                if (model != null) {
                    // A model with state -1 only shows the tip; nothing is shown or sent.
                    if (model.getState() == -1) {
                        showToast(getString(R.string.light_controller_light_model_set_tip));
                        return;
                    }
                    // Color or temperature is restored only for state 1. A non-empty color string
                    // wins over temperature, and temperature is used only when above 0, so a model
                    // saved with colorTemp -1 skips it. Example: color "" and colorTemp 2700 puts
                    // the temperature bar at 2700.
                    binding.modeImage.setSelected(model.getState() == 1);
                    if (model.getState() == 1) {
                        if (!TextUtils.isEmpty(model.getColor())) {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // string, which the catch below turns into the tip toast.
                            @ColorInt int color = Color.parseColor(model.getColor());
                            binding.colorPicker.setColor(color);
                            getBrightnessView().setProgressColor(color);
                        } else if (model.getColorTemp() > 0) {
                            getColorTemperatureView().setProgress(model.getColorTemp());
                        }
                    }
                    // Brightness is restored whatever the state, and then the whole model is
                    // passed to the view model.
                    getBrightnessView().setProgress(model.getLevel());
                    viewModel.applyLightModel(model);
                } else {
                    showToast(getString(R.string.light_controller_light_model_set_tip));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.light_controller_light_model_set_tip));
            }
        }
    }

    /**
     * Shows Back and Setting outside edit mode and Save and Cancel inside it.
     */
    private void updateActionButtons() {
        final boolean editing = editingIndex != -1;
        titleBar.setMenuVisible(R.id.back, !editing);
        titleBar.setMenuVisible(R.id.setting, !editing);
        titleBar.setMenuVisible(R.id.save, editing);
        titleBar.setMenuVisible(R.id.cancel, editing);
    }

    /**
     * Returns all four tabs to mode 1 when edit mode ends by Save or back.
     */
    private void resetTabModes() {
        binding.tabScene.setMode(1);
        binding.tabColor.setMode(1);
        binding.tabTimer.setMode(1);
        binding.tabMusic.setMode(1);
    }

    private void setTabActiveMode(View view) {
        ((TabImageView) view).setMode(3);
    }

    /**
     * Long-press puts every tab into mode 2, and setTabActiveMode then moves the pressed one to
     * mode 3.
     */
    private void setTabsEditMode() {
        binding.tabScene.setMode(2);
        binding.tabColor.setMode(2);
        binding.tabTimer.setMode(2);
        binding.tabMusic.setMode(2);
    }

    /**
     * Starts this screen with the device bean under the KEY_DEVICE_ITEM_BEAN extra.
     */
    public static void open(Context context, DeviceItemBean bean) {
        final Intent intent = new Intent(context, ColorLightControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public LightView getLightView() {
        return null;
    }

    @Override
    public ProgressView getBrightnessView() {
        return binding.brightnessProgress;
    }

    @Override
    public ProgressView getColorTemperatureView() {
        return binding.temperatureProgress;
    }

    @Override
    public SelectImageView getPowerImageView() {
        return binding.modeImage;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_color_light_controller;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // For devices matching isHaRgbcwMg21j the popup is left as is; other devices get a
        // device-manager entry appended. Both paths return false.
        if (DeviceTypeUtils.isHaRgbcwMg21j(viewModel.deviceItem.getDeviceType(), viewModel.deviceItem.getDevModleId()))
            return false;
        popupBeans.add(new PopupBean(getString(R.string.device_manager), R.mipmap.icon_dev_manager));
        return false;
    }

    @Override
    protected void setupTitleBarActions() {
        // Adds Cancel and Save, which stay hidden until a long-press calls updateActionButtons.
        // Cancel goes through onBackPressed, which in edit mode only leaves edit mode.
        super.setupTitleBarActions();
        titleBar.setNavigationTextColor(getResources().getColor(R.color.color_blue));
        titleBar.addLeftMenu(new TitleBarMenuItem(R.id.cancel, getString(R.string.cancel)));
        titleBar.addRightMenu(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setLeftMenuClickListener(R.id.cancel, v -> onBackPressed());
        titleBar.setRightMenuClickListener(R.id.save, v -> {
            // Save writes on/off as 1/0 and the brightness into the edited model. It then adds
            // either the picked color as hex with colorTemp -1, or an empty color with the current
            // temperature, saves at editingIndex and leaves edit mode.
            selectedModel.setState(viewModel.isOn ? 1 : 0);
            selectedModel.setLevel(binding.brightnessProgress.getProgress());
            if (colorPicked) {
                selectedModel.setColor(ColorUtil.colorToHexString(binding.colorPicker.getColor()));
                selectedModel.setColorTemp(-1);
            } else {
                selectedModel.setColor("");
                selectedModel.setColorTemp(getColorTemperatureView().getProgress());
            }
            viewModel.saveLightModel(editingIndex, selectedModel);
            editingIndex = -1;
            updateActionButtons();
            resetTabModes();
            showToast(getString(R.string.light_controller_light_model_set_success));
        });

        titleBar.setMenuVisible(R.id.cancel, false);
        titleBar.setMenuVisible(R.id.save, false);
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean s) {
        // The first popup entry opens the manager, passing the view model's level and capability
        // fields. It does so only once the view model reports the device state as loaded.
        if (position == 0) {
            if (!viewModel.stateLoaded) {
                showToast(getString(R.string.toast_dev_state_error));
                return;
            }
            firstResume = true;
            LightManagerActivity.open(this, viewModel.deviceItem, viewModel.levelStep, viewModel.maxLevel, viewModel.isOn, viewModel.levelSupported, viewModel.colorSupported, viewModel.dimmable);
        }
    }

    @Override
    public void refreshDeviceViews()
    {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    /**
     * Tags each view with its argument position and installs the long-press handler. The handler
     * consumes the press with a toast when isCurrentHouseMasterSlave is false. When the light is
     * off it only warns and still enters edit mode.
     */
    public void setTabLongClickListeners(View... views) {
        if (views != null) {
            for (int i = 0; i < views.length; ++i) {
                View tab = views[i];
                tab.setTag(i);
                tab.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!viewModel.isCurrentHouseMasterSlave()) {
                            showToast(getString(R.string.toast_sub_account_enable));
                            return true;
                        }
                        if (!binding.modeImage.isSelectedState())
                            showToast(getString(R.string.toast_color_light_switch_off));
                        // editingIndex comes from the tag, that is the view's position in the
                        // varargs, while the model is chosen by view id below.
                        editingIndex = (int) view.getTag();
                        setTabsEditMode();
                        setTabActiveMode(tab);
                        ExtraAttrLightBean extraAttrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getExtraAttributesJson());
                        List<ColorLightExtraBean.LightModel> lightModels = null;
                        if (extraAttrLightBean.getColorLightExtra() != null) {
                            lightModels = extraAttrLightBean.getColorLightExtra().getLightModels();
                        }
                        // Create four empty models when none are stored yet
                        if (lightModels == null || lightModels.size() != 4) {
                            ColorLightExtraBean lightExtra = new ColorLightExtraBean();
                            lightModels = new ArrayList<>();
                            for (int j = 0; j < 4; ++j) {
                                lightModels.add(new ColorLightExtraBean.LightModel());
                            }
                            lightExtra.setLightModels(lightModels);
                            extraAttrLightBean.setColorLightExtra(lightExtra);
                            // A stored list of any size other than four is replaced as well.
                            // Writing the bean back onto the device item lets later taps and Save
                            // see the same four slots.
                            viewModel.getDeviceItem().setExtraAttribute(extraAttrLightBean);
                        }
                        // Maps the tab's view id to list positions 0..3, using the same order as
                        // onClick.
                        int index = -1;
                        switch (tab.getId()) {
                            case com.ixdavo.ifationhome.R.id.tab_reception:
                                index = 0;
                                break;
                            case com.ixdavo.ifationhome.R.id.tab_read:
                                index = 1;
                                break;
                            case com.ixdavo.ifationhome.R.id.tab_warm:
                                index = 2;
                                break;
                            case com.ixdavo.ifationhome.R.id.tab_rest:
                                index = 3;
                                break;
                        }
                        // The list element itself is kept, so Save's setters change it in place.
                        selectedModel = lightModels.get(index);
                        updateActionButtons();
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Color is enabled by either of the two RGBCW checks, and color temperature only by
        // isHaRgbcwMg21j. initData chooses how to decode the color from this pair.
        viewModel.colorEnabled.set(DeviceTypeUtils.isWtRgbcwLight(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId()) || DeviceTypeUtils.isHaRgbcwMg21j(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId()));
        viewModel.colorTempEnabled.set(DeviceTypeUtils.isHaRgbcwMg21j(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getDevModleId()));
    }

    @Override
    public void initView() {
        super.initView();
        // The picker shows white until the first lightState update replaces it.
        binding.colorPicker.setColor(Color.WHITE);
        binding.colorPicker.setOnColorSelectListener(new ColorPickView.ColorPickListener() {
            @Override
            public void onColorChanged(int color) {
                if (Color.red(color) > 240 && Color.green(color) > 240 && Color.blue(color) > 240) {
                    @ColorInt int colorYellow = getResources().getColor(R.color.color_yellow);
                }
            }

            @Override
            public void onColorSelected(int color) {
                showToast("R:" + Color.red(color) + " G:" + Color.green(color) + " B:" + Color.blue(color));
                // Near-white colors are shown in yellow on the brightness bar
                if (Color.red(color) > 240 && Color.green(color) > 240 && Color.blue(color) > 240) {
                    @ColorInt int colorYellow = getResources().getColor(R.color.color_yellow);
                    // Whichever branch runs, the device gets the picked color; only the bar's fill
                    // differs.
                    viewModel.setColor(color);
                    binding.brightnessProgress.setProgressColor(colorYellow);
                } else {
                    viewModel.setColor(color);
                    binding.brightnessProgress.setProgressColor(color);
                }
                colorPicked = true;
            }
        });
        // Caps the temperature bar at 3500; models store and restore colorTemp on this same scale.
        getColorTemperatureView().setMax(3500);
        getBrightnessView().setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStopTracking(ProgressView progressView) {
                // Brightness is sent only when a drag ends, not on every progress change.
                viewModel.setLevel(progressView.getProgress());
            }

            @Override
            public void onDragStateChanged(boolean b) {

            }

            @Override
            public void onProgressChanged(ProgressView progressView, int i) {

            }

            @Override
            public void onStartTracking(ProgressView progressView) {

            }
        });
        getColorTemperatureView().setOnProgressChangerListener(new ProgressView.OnProgressChangerListener() {
            @Override
            public void onStopTracking(ProgressView progressView) {
                // The temperature is sent when the drag ends, and the last pick is marked as a
                // temperature so that Save stores it instead of a color.
                viewModel.setColorTemp(progressView.getProgress());
                colorPicked = false;
            }

            @Override
            public void onDragStateChanged(boolean b) {

            }

            @Override
            public void onProgressChanged(ProgressView progressView, int i) {

            }

            @Override
            public void onStartTracking(ProgressView progressView) {

            }
        });
        // The four tabs get tags 0..3 in this argument order.
        setTabLongClickListeners(binding.tabScene, binding.tabColor, binding.tabTimer, binding.tabMusic);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lightState.observe(this, new Observer<LightDeviceResponse>() {
            @Override
            public void onChanged(LightDeviceResponse lightDeviceResponse) {
                @ColorInt int color;
                // Lights with color but no color temperature report CIE xy coordinates. Others
                // report hue and saturation, converted with a third argument of 1f.
                if (viewModel.colorEnabled.get() && !viewModel.colorTempEnabled.get()) {
                    color = ColorUtil.XyConverter.xyToColor(lightDeviceResponse.getColorx(), lightDeviceResponse.getColory());
                } else {
                    color = ColorUtil.hsvToColor(ColorUtil.fromHueScale(lightDeviceResponse.getColorh(), lightDeviceResponse.getColors(), 1f));
                }
                binding.colorPicker.setColor(color);
                // A pure white or pure black color fills the brightness bar with yellow instead.
                binding.brightnessProgress.setProgressColor(
                        color == Color.WHITE || color == Color.BLACK ? getResources().getColor(R.color.color_yellow) : color);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and restores the buttons and tabs; otherwise it
        // is the normal back.
        if (editingIndex != -1) {
            editingIndex = -1;
            updateActionButtons();
            resetTabModes();
        } else {
            editingIndex = -1;
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tab_random:
                // A random color goes to the picker, the bar and the device, and counts as a color
                // pick for Save.
                @ColorInt int color = binding.colorPicker.getRandomColor();
                binding.colorPicker.setColor(color);
                binding.brightnessProgress.setProgressColor(color);
                viewModel.setColor(color);
                colorPicked = true;
                break;
            // Taps on the four model tabs apply models 0..3; applyLightModel ignores them while
            // editing.
            case com.ixdavo.ifationhome.R.id.tab_reception:
                applyLightModel(0);
                break;
            case com.ixdavo.ifationhome.R.id.tab_read:
                applyLightModel(1);
                break;
            case com.ixdavo.ifationhome.R.id.tab_warm:
                applyLightModel(2);
                break;
            case com.ixdavo.ifationhome.R.id.tab_rest:
                applyLightModel(3);
                break;
        }
    }
}
