/*
 * Shows an air box's readings beside a bound device pair. On each resume it asks the view model to
 * load devices, colors a label from the weather's PM2.5 and re-subscribes to the air box LiveData.
 * Each emitted bean is stored and rendered as label/value rows, with empty readings left out.
 * updateAirBoxValue edits that stored bean in place and renders it again. Device-list events from
 * the live bus either refresh the view model or only store the list. Clicks toggle power or open
 * the controller for the primary or secondary device.
 */
package com.ixdavo.smarthome.ui.device.energy.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.util.Logger;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ShowValueBean;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.smarthome.binding.EnergyAirBoxBinding;
import com.ixdavo.smarthome.compoment.bus.event.EnergyDevListEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.airbox.AirBoxControllerActivity;
import com.ixdavo.smarthome.ui.device.airbox.adapter.ShowValueAdapter;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyAirBoxViewModel;
import com.ixdavo.smarthome.ui.device.plug.PlugControllerActivity;
import com.ixdavo.smarthome.util.AirQualityHelper;

import java.util.ArrayList;
import java.util.List;

public class EnergyAirBoxFragment extends SmartBaseFragment<EnergyAirBoxBinding, EnergyAirBoxViewModel> {

    private ShowValueAdapter airBoxAdapter;

    /**
     * Comes from the fragment arguments or from setDeviceItem. The arguments are used only if no
     * device was set first.
     */
    private DeviceItemBean deviceItem;

    /**
     * Holds the last bean emitted by the LiveData. updateAirBoxValue mutates this same object, so
     * it does nothing until the first emission.
     */
    private AirBoxBean airBox;

    /**
     * Kept so that the observer added on the previous resume can be removed before a new LiveData
     * is fetched.
     */
    private LiveData<AirBoxBean> airBoxLiveData;

    /**
     * A null or empty string and the placeholder "--" all count as no reading.
     */
    private boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || "--".equals(value);
    }

    /**
     * Rows are added in a fixed order: PM2.5, temperature, humidity, TVOC, illumination, noise.
     * The first three get a unit suffix, e.g. "35" becomes "35μg/m³". TVOC, illumination and noise
     * are shown exactly as given.
     */
    private void showAirBox(AirBoxBean airBox) {
        List<ShowValueBean> valueBeanList = new ArrayList<>();
        if (airBox != null) {
            boolean pm25 = !isEmptyValue(airBox.getPm25());
            if (pm25) {
                valueBeanList.add(new ShowValueBean(getString(com.ixdavo.lib.bean.R.string.air_pm25), airBox.getPm25() + "μg/m³"));
            }
            boolean temp = !isEmptyValue(airBox.getTemp());
            if (temp) {
                valueBeanList.add(new ShowValueBean(getString(com.ixdavo.lib.bean.R.string.air_temperature), airBox.getTemp() + "℃"));
            }
            boolean humidity = !isEmptyValue(airBox.getHumidity());
            if (humidity) {
                valueBeanList.add(new ShowValueBean(getString(com.ixdavo.lib.bean.R.string.air_humidity), airBox.getHumidity() + "%RH"));
            }
            boolean tvoc = !isEmptyValue(airBox.getTvoc());
            if (tvoc) {
                valueBeanList.add(new ShowValueBean(getString(R.string.air_tvoc), airBox.getTvoc()));
            }
            boolean illumination = !isEmptyValue(airBox.getIllumination());
            if (illumination) {
                valueBeanList.add(new ShowValueBean(getString(R.string.air_illumination), airBox.getIllumination()));
            }
            boolean noise = !isEmptyValue(airBox.getNoise());
            if (noise) {
                valueBeanList.add(new ShowValueBean(getString(R.string.air_noise), airBox.getNoise()));
            }
            airBoxAdapter.setList(valueBeanList);
            airBoxAdapter.notifyDataSetChanged();
        } else {
            // A null bean clears the list.
            airBoxAdapter.setList(null);
        }
        // Runs for both null and non-null beans, so the view model always receives the bean that
        // was just rendered.
        viewModel.updateAirBox(airBox);
    }

    public static EnergyAirBoxFragment newInstance(DeviceItemBean bean) {
        EnergyAirBoxFragment fragment = new EnergyAirBoxFragment();
        Bundle bundle = new Bundle();
        // initHelpers reads the device back under this same key.
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        // Device loading is started first, then the weather background is applied, then the air
        // box observer is attached.
        viewModel.loadDevices();
        applyWeatherBackground();
        observeAirBox();
    }

    private void observeAirBox() {
        if (airBoxLiveData != null) {
            // Drops the observer from the previous resume, so only the LiveData fetched now drives
            // airBox and the list.
            airBoxLiveData.removeObservers(this);
        }
        airBoxLiveData = viewModel.fetchAirBox();
        airBoxLiveData.observe(this, new Observer<AirBoxBean>() {
            @Override
            public void onChanged(AirBoxBean airBoxBean) {
                airBox = airBoxBean;
                showAirBox(airBox);
            }
        });
    }

    private void applyWeatherBackground() {
        WeatherBean weatherBean = viewModel.getWeather();
        // Weather is passed to the view model even when it is null. The label background is
        // replaced only when a bean exists. Its color comes from AirQualityHelper and the PM2.5
        // string, with a 10-pixel corner radius.
        viewModel.updateWeather(weatherBean);
        if (weatherBean != null) {
            String pm25 = weatherBean.getPm25();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(10.0F);
            drawable.setColor(AirQualityHelper.getPm25Color(pm25));
            binding.valueText1.setBackground(drawable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes devices, weather and the air box subscription each
        // time the fragment comes back to the foreground.
        loadData();
    }

    @Override
    public int getLayoutId(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return com.ixdavo.ifationhome.R.layout.fragment_energy_air_box;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A device set through setDeviceItem before this point takes precedence over the one
            // in the arguments.
            if (deviceItem == null) {
                deviceItem = arguments.getParcelable("KEY_DEVICE_ITEM_BEAN");
            }
            viewModel.setDevice(deviceItem);
        }
    }

    @Override
    public void initView() {
        super.initView();
        airBoxAdapter = new ShowValueAdapter();
        binding.listView.setAdapter(airBoxAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // When the event's flag is true, the view model updates from the list. When it is false,
        // the list is only stored in devResponse.
        liveBus.with(EnergyDevListEvent.TAG, EnergyDevListEvent.class).observe(this, new Observer<EnergyDevListEvent>() {
            @Override
            public void onChanged(EnergyDevListEvent event) {
                if (event != null) {
                    if (event.getFlag()) {
                        viewModel.updateFromResponse(event.getEnergyDevList());
                    } else {
                        viewModel.devResponse = event.getEnergyDevList();
                    }
                }
            }
        });
    }

    /**
     * msgType picks which reading to replace with a formatted msg. For example, type 15 stores
     * AirQualityHelper.formatTemp(msg) as the temperature. Any other type changes nothing but
     * still re-renders. The call does nothing until a bean has been received.
     */
    public void updateAirBoxValue(int msgType, int msg) {
        Logger.logInfo("updateAirBox: msgType=" + msgType + ";msg=" + msg);
        AirBoxBean value = airBox;
        if (value != null) {
            switch (msgType) {
                case 14:
                    value.setHumidity(AirQualityHelper.formatHumidity(msg));
                    break;
                case 15:
                    value.setTemp(AirQualityHelper.formatTemp(msg));
                    break;
                case 17:
                    value.setPm25(AirQualityHelper.formatValue(msg));
                    break;
                case 18:
                    value.setCo2(AirQualityHelper.formatCo2(msg));
                    break;
                case 19:
                    value.setNoise(AirQualityHelper.getNoiseText(msg));
                    break;
                case 20:
                    value.setTvoc(AirQualityHelper.getTvocText(msg));
                    break;
                case 21:
                    value.setIllumination(AirQualityHelper.getIlluminationText(msg));
                    break;
                case 22:
                    // A zero is ignored, so it never overwrites the previous level and quality
                    // text.
                    if (msg != 0) {
                        String level = AirQualityHelper.getAircdLevelText(msg);
                        value.setAircdLevel(msg);
                        value.setQuality(level);
                    }
                    break;
            }
            // Rendering again also passes the edited bean to the view model, through showAirBox.
            showAirBox(value);
        }
    }

    public void setDeviceItem(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
        // Before the view model exists, initHelpers passes this device on.
        if (viewModel != null) {
            viewModel.setDevice(deviceItem);

        }
    }


    @Override
    public void onClick(View v) {
        // The power switch is handled first and returns. The other two views open a controller
        // only when the matching device is set; otherwise they show a toast and stop.
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.energy_switch) {
            viewModel.togglePower();
            return;
        }
        if (id == com.ixdavo.ifationhome.R.id.tv_air_quality_curve) {
            if (viewModel.primaryDevice == null) {
                showToast(getString(com.ixdavo.lib.bean.R.string.energy_bind_air_box_note));
                return;
            }
            AirBoxControllerActivity.open(getActivity(), viewModel.primaryDevice);
        } else if (id == com.ixdavo.ifationhome.R.id.tv_power_counting) {
            if (viewModel.secondaryDevice == null) {
                showToast(getString(com.ixdavo.lib.bean.R.string.energy_bind_plug_note));
                return;
            }
            PlugControllerActivity.open(getActivity(), viewModel.secondaryDevice);
        }
    }
}
