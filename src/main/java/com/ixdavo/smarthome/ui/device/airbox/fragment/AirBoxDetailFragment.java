/*
 * Shows one air box's readings as a list of labelled values, plus summary fields held in
 * AirBoxDetailViewModel. The device item and a starting AirBoxBean arrive through the fragment
 * arguments, and initView shows that bean at once. A pull to refresh starts two separate requests:
 * a device state read and an alarm history fetch. Each reply sets its own flag, and only when both
 * are set does publishIfReady post an AirBoxAlarmEvent on LiveBus and stop the refresh animation.
 * Alarm push messages for the same device also change airBoxBean in place and redraw the list.
 */
package com.ixdavo.smarthome.ui.device.airbox.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.AlarmMessageBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ShowValueBean;
import com.ixdavo.lib.bean.WeatherBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.binding.AirBoxDetailBinding;
import com.ixdavo.smarthome.compoment.bus.event.AirBoxAlarmEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.airbox.adapter.ShowValueAdapter;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxDetailViewModel;
import com.ixdavo.smarthome.util.AirQualityHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AirBoxDetailFragment extends SmartBaseFragment<AirBoxDetailBinding, AirBoxDetailViewModel> {
    private DeviceItemBean deviceItem;
    private AirBoxBean airBoxBean;
    private ShowValueAdapter adapter;
    private AlarmHistoryDetailBean alarmHistory;
    /**
     * Both flags are cleared at the start of each refresh and set by their own reply, so the
     * combined event waits for whichever request finishes last.
     */
    private boolean airBoxLoaded = false;
    private boolean alarmLoaded = false;

    /**
     * Called from both reply handlers. The replies can arrive in either order, so this check is
     * what makes the event carry both the new air box and the new alarm history. A null reply
     * still sets its flag, so the refresh spinner stops even when a request fails.
     */
    private void publishIfReady() {
        if (airBoxLoaded && alarmLoaded) {
            LiveBus.getInstance().post(AirBoxAlarmEvent.TAG, new AirBoxAlarmEvent(airBoxBean, alarmHistory));
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * 判断值是否为空
     */
    private boolean isValueEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Builds the rows in a fixed order: temperature, humidity, TVOC, PM10, CO2, illumination,
     * noise, HCHO, PM1. Any field that is null or empty is skipped, and a unit is added to some of
     * them. For example, a temperature of "23" becomes the row "23℃" and a CO2 of "450" becomes
     * "450PPM". TVOC, illumination and noise are shown exactly as stored. PM2.5 is not a row here;
     * it reaches the view model through updateAirBoxState.
     */
    private void showAirBoxValues(AirBoxBean airBox) {
        List<ShowValueBean> data = new ArrayList<>();
        if (airBox != null) {
            if (!isValueEmpty(airBox.getTemp())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_temperature),
                        airBox.getTemp() + "℃"));
            }
            if (!isValueEmpty(airBox.getHumidity())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_humidity),
                        airBox.getHumidity() + "%RH"));
            }
            if (!isValueEmpty(airBox.getTvoc())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_tvoc),
                        airBox.getTvoc()));
            }
            if (!isValueEmpty(airBox.getPm10())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_pm10),
                        airBox.getPm10() + "μg/m³"));
            }
            if (!isValueEmpty(airBox.getCo2())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_co2),
                        airBox.getCo2() + "PPM"));
            }
            if (!isValueEmpty(airBox.getIllumination())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_illumination),
                        airBox.getIllumination()));
            }
            if (!isValueEmpty(airBox.getNoise())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_noise),
                        airBox.getNoise()));
            }
            if (!isValueEmpty(airBox.getHcho())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_hcho),
                        airBox.getHcho() + "μg/m³"));
            }
            if (!isValueEmpty(airBox.getPm1())) {
                data.add(new ShowValueBean(
                        getString(R.string.air_pm1),
                        airBox.getPm1() + "μg/m³"));
            }

            // Only a non-null bean replaces the list, so a failed load keeps the rows already on
            // screen.
            adapter.setList(data);
            adapter.notifyDataSetChanged();
        }
        // Runs for null as well; in that case the view model resets its quality, PM2.5 and
        // percentage to placeholders.
        viewModel.updateAirBoxState(airBoxBean);
    }

    /**
     * The argument keys written here must match the ones read back in initHelpers.
     */
    public static AirBoxDetailFragment newInstance(DeviceItemBean deviceItem, AirBoxBean airBox) {
        Bundle args = new Bundle();
        AirBoxDetailFragment fragment = new AirBoxDetailFragment();
        args.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItem);
        args.putParcelable("KEY_AIR_BOX_BEAN", airBox);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshData() {
        airBoxLoaded = false;
        alarmLoaded = false;

        // loadAirBox returns the view model's shared live event. The stored airBoxBean is replaced
        // by whatever arrives, including null, before the list is redrawn.
        viewModel.loadAirBox().observe(this, airBox -> {
            airBoxBean = airBox;
            showAirBoxValues(airBoxBean);
            airBoxLoaded = true;
            publishIfReady();
        });

        // The last argument, 30, is the size passed to the alarm detail request. The house id
        // comes from the view model.
        viewModel.loadAlarmHistory(
                viewModel.houseId,
                deviceItem.getDeviceType(),
                deviceItem.getDeviceNum(),
                deviceItem.getDeviceChannel(),
                30)
                .observe(this, bean -> {
                    alarmHistory = bean;
                    alarmLoaded = true;
                    publishIfReady();
                });
    }

    /**
     * Uses the weather cached by the user manager. The outdoor fields are updated, or reset when
     * there is no weather. tvItem9 gets a rounded background whose colour AirQualityHelper picks
     * from the outdoor PM2.5 string. With no weather, the background stays as it is.
     */
    private void updateBackgroundColor() {
        WeatherBean weatherBean = viewModel.getWeather();
        viewModel.updateOutdoorState(weatherBean);
        if (weatherBean != null) {
            String pm25 = weatherBean.getPm25();
            int backgroundColor = AirQualityHelper.getPm25Color(pm25);
            GradientDrawable background = new GradientDrawable();
            // GradientDrawable takes the radius in pixels, so the corner size does not scale with
            // screen density.
            background.setCornerRadius(10);
            background.setColor(backgroundColor);
            binding.tvItem9.setBackground(background);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_air_box_detail;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        // deviceItem must be set here, because refreshData and the alarm listener read it without
        // a null check.
        Bundle args = getArguments();
        if (args != null) {
            deviceItem = args.getParcelable("KEY_DEVICE_ITEM_BEAN");
            airBoxBean = args.getParcelable("KEY_AIR_BOX_BEAN");
            viewModel.setDeviceItem(deviceItem);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter has to exist before showAirBoxValues, which writes rows into it.
        adapter = new ShowValueAdapter();
        binding.recyclerListView.setAdapter(adapter);
        updateBackgroundColor();
        // The first display uses the bean passed in the arguments; no device read happens until
        // the user pulls to refresh.
        showAirBoxValues(airBoxBean);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Listens for alarm pushes with this fragment as owner. Each message is converted to an
        // AlarmMessageBean. It is applied only when its action is "cmtAlarm", a bean is already
        // loaded, and its device number, channel and type all equal this device's.
        DeviceMessage.create().register(this, MessageType.TYPE_OF_ALARM, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                AlarmMessageBean alarmBean = message.toJavaObject(AlarmMessageBean.class);

                if (alarmBean != null) {
                    int deviceNum = deviceItem.getDeviceNum();
                    int devChannel = deviceItem.getDeviceChannel();
                    // The device item stores its type as a hex string, so it is parsed to an int
                    // before being compared with the message's numeric type.
                    int devType = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
                    String action = alarmBean.getAction();

                    if ("cmtAlarm".equals(action) && airBoxBean != null && deviceNum == alarmBean.getDevNo() && devChannel == alarmBean.getDevCh() && devType == alarmBean.getDevType()) {
                        int alarmType = alarmBean.getAlarmType();
                        int value = alarmBean.getValue();

                        // Each alarm type updates one field through the matching AirQualityHelper
                        // formatter, using the raw integer value. Types not listed change nothing,
                        // but the list is still redrawn.
                        switch (alarmType) {
                            case 1:
                                airBoxBean.setTemp(AirQualityHelper.formatTemp(value));
                                break;

                            case 2:
                                airBoxBean.setHumidity(AirQualityHelper.formatHumidity(value));
                                break;

                            case 14:
                                airBoxBean.setTvoc(AirQualityHelper.getTvocText(value));
                                break;

                            case 9:
                                airBoxBean.setPm1(AirQualityHelper.formatValue(value));
                                break;

                            case 11:
                                airBoxBean.setPm10(AirQualityHelper.formatValue(value));
                                break;

                            case 10:
                                airBoxBean.setPm25(AirQualityHelper.formatValue(value));
                                // The quality text follows PM2.5 only while the air condition
                                // level is 0. Once type 17 stores a nonzero level, PM2.5 updates
                                // leave the quality alone.
                                if(airBoxBean.getAircdLevel()==0) {
                                    String quality = AirQualityHelper.getPm25Quality(String.valueOf(value));
                                    airBoxBean.setQuality(quality);
                                }
                                break;

                            case 13:
                                airBoxBean.setCo2(AirQualityHelper.formatCo2(value));
                                break;

                            case 15:
                                airBoxBean.setNoise(AirQualityHelper.getNoiseText(value));
                                break;

                            case 19:
                                airBoxBean.setHcho(AirQualityHelper.formatHcho(value));
                                break;

                            case 17:
                                // A zero value is ignored, so it never clears a level set earlier.
                                if(value != 0){
                                    String quality = AirQualityHelper.getAircdLevelText(value);
                                    airBoxBean.setAircdLevel(value);
                                    airBoxBean.setQuality(quality);
                                }
                                break;

                            case 16:
                                airBoxBean.setIllumination(AirQualityHelper.getIlluminationText(value));
                                break;

                            default:
                                break;
                        }

                        showAirBoxValues(airBoxBean);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ixdavo.ifationhome.R.id.iv_switch) {
            // Sends the opposite of the current switch state. The view model flips switchOn only
            // when the device confirms.
            boolean switchOn = viewModel.switchOn.get();
            viewModel.switchPower(switchOn ? "off" : "on");
        }
    }

}
