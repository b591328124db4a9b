/*
 * Drives a light control screen from its view model, showing brightness and colour temperature as
 * offsets from the bottom of their ranges on subclass-supplied bars, any of which may be null.
 * LiveData observers push brightness, colour temperature and power state into those views. A
 * GridPositionEvent from the bus can reset the brightness range, write a changed min/max back into
 * the device's extra attributes and re-initialise the device, then move both bars. Add and cut
 * clicks step brightness by levelStepCount and send the result through setLevel. The first
 * onResume asks the view model to refresh.
 */
package com.ixdavo.smarthome.ui.device.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.compoment.bus.event.GridPositionEvent;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseLightControllerViewModel;
import com.ixdavo.smarthome.ui.device.light.view.LightView;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public abstract class BaseLightControllerActivity<V extends ViewDataBinding, VM extends BaseLightControllerViewModel> extends BaseControllerActivity<V, VM> {
    /**
     * Cleared on the first onResume, so refresh runs once per activity instance rather than on
     * every return to the screen.
     */
    protected boolean firstResume = true;

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, and viewModel.deviceItem must already be set, because its
        // type and model id decide dimmable.
        viewModel.dimmable = DeviceTypeUtils.isIrrLight(viewModel.deviceItem.getDeviceType(), viewModel.deviceItem.getDevModleId());
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.brightness.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The bar holds an offset from the range start: with levelStep 10 a brightness of
                // 35 shows as progress 25, and anything below the start clamps to 0.
                setBrightness(Math.max(integer - viewModel.levelStep, 0));
            }
        });
        viewModel.colorTempValue.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Same offset scheme as brightness, measured from minColorTemp.
                setColorTemperature(Math.max(integer - viewModel.minColorTemp, 0));
            }
        });
        viewModel.powerState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean on) {
                if (null != getPowerImageView()) {
                    getPowerImageView().setSelected(on);
                }
                // For dimmer types the light view does not track the power state; only the power
                // icon does.
                if (!viewModel.isDimmerType() && null != getLightView()) {
                    getLightView().setSelected(on);
                }
            }
        });

        liveBus.with(GridPositionEvent.TAG, GridPositionEvent.class).observe(this, new Observer<GridPositionEvent>() {
            @Override
            public void onChanged(GridPositionEvent gridPositionEvent) {
                // A start of zero or less leaves the range and the stored attributes untouched,
                // though row and column below are still applied.
                if (gridPositionEvent.getStart() > 0) {
                    setBrightnessRange(gridPositionEvent.getStart(), gridPositionEvent.getEnd());
                    if (viewModel.getDeviceItem() != null) {
                        // The cast expects the extra attributes for this device type to be the
                        // light kind.
                        ExtraAttrLightBean attrLightBean = (ExtraAttrLightBean) DeviceTypeUtils.getExtraAttributeBean(viewModel.getDeviceItem().getDeviceType(), viewModel.getDeviceItem().getExtraAttributesJson());
                        int minBrightness = attrLightBean.getMinLightBrightnessValue();
                        int maxBrightness = attrLightBean.getMaxLightBrightnessValue();
                        // Writes back and calls initDevice only when the event's range differs
                        // from the stored one, so a repeated identical event does not
                        // re-initialise the device.
                        if (gridPositionEvent.getEnd() != maxBrightness || gridPositionEvent.getStart() != minBrightness) {
                            attrLightBean.setMinLightBrightnessValue(gridPositionEvent.getStart());
                            attrLightBean.setMaxLightBrightnessValue(gridPositionEvent.getEnd());
                            viewModel.getDeviceItem().setExtraAttribute(attrLightBean);
                            viewModel.initDevice(viewModel.getDeviceItem());
                        }
                    }
                }

                // Row 0 is ignored but column 0 is applied, since the tests are > 0 and >= 0.
                if (gridPositionEvent.getRow() > 0) {
                    setBrightness(Math.max(gridPositionEvent.getRow() - viewModel.levelStep, 0));
                }
                if (gridPositionEvent.getColumn() >= 0) {
                    setColorTemperature(Math.max(gridPositionEvent.getColumn() - viewModel.minColorTemp, 0));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int value;
        switch (v.getId()) {
            case R.id.iv_switch:
            case R.id.light_view:
                toggleSwitch();
                break;
            case R.id.iv_add: {
                // Progress is -1 when there is no bar. Example with levelStepCount 18: 40 is
                // off-step and goes to 54, and 36 is on-step and also goes to 54.
                value = getBrightness();
                // Round up to the next step boundary
                int tmp = value % viewModel.levelStepCount == 0 ? value + viewModel.levelStepCount : (value / viewModel.levelStepCount + 1) * viewModel.levelStepCount;
                // Clamps to the bar maximum, e.g. 108 on a bar with max 90 becomes 90.
                if (getBrightnessView() != null) {
                    tmp = Math.min(tmp, getBrightnessView().getMax());
                }
                setBrightness(tmp);
                viewModel.setLevel(tmp);
            }
            break;
            case R.id.iv_cut: {
                // Example with levelStepCount 18: 40 drops to 36, and 36 is on a boundary so it
                // drops a whole step to 18.
                value = getBrightness();
                // Round down to the previous step boundary
                int tmp = value % viewModel.levelStepCount == 0 ? value - viewModel.levelStepCount : (value / viewModel.levelStepCount * viewModel.levelStepCount);
                // Keeps the floor at 0, e.g. 0 would become -18 and is clamped back.
                tmp = Math.max(tmp, 0);
                setBrightness(tmp);
                viewModel.setLevel(tmp);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            viewModel.refresh();
        }
    }

    public void toggleSwitch() {
        viewModel.togglePower();
    }

    public int getBrightness() {
        // Returns -1 when the subclass has no brightness bar.
        return getBrightnessView() != null ? getBrightnessView().getProgress() : -1;
    }

    /**
     * levelStep is the start of the brightness range, not a step size. Example: 10..100 gives
     * levelStepCount ceil(90 / 5) = 18 and a bar max of 90.
     */
    public void setBrightnessRange(int levelStep, int maxLevel) {
        viewModel.levelStep = levelStep;
        viewModel.maxLevel = maxLevel;
        // The range is split into five steps for the add/cut buttons
        viewModel.levelStepCount = (int) Math.ceil((maxLevel - levelStep) / 5f);

        if (getBrightnessView() != null) {
            getBrightnessView().setMax(maxLevel - levelStep);
        }
    }

    /**
     * Does nothing when the subclass supplies no brightness bar; the value is a bar offset, not a
     * raw level.
     */
    public void setBrightness(int level) {
        if (getBrightnessView() != null) {
            getBrightnessView().setProgress(level);
        }
    }

    /**
     * Does nothing when the subclass supplies no colour temperature bar.
     */
    public void setColorTemperature(int level) {
        if (getColorTemperatureView() != null) {
            getColorTemperatureView().setProgress(level);
        }
    }

    public abstract ProgressView getBrightnessView();

    public abstract ProgressView getColorTemperatureView();

    public abstract SelectImageView getPowerImageView();

    public abstract LightView getLightView();
}
