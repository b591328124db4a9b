/*
 * Device screen for a smart occupancy sensor, showing device info and a lux history chart.
 * initView asks the view model to query the device state. initData connects three inputs: sensor
 * events from the live bus, the alarmDetail LiveData that redraws the chart, and device-info
 * messages whose type 8 carries a new occupancy value. The popup menu adds a device-manager entry,
 * which opens OccupancySensorManagerActivity with the sensor bean only once data has loaded. The
 * chart's width grows with its number of points, so it can be wider than the screen.
 */
package com.ixdavo.smarthome.ui.device.sensor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.binding.ActivitySmartOccupancySensorBinding;
import com.ixdavo.smarthome.compoment.bus.event.OccupancySensorEvent;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.sensor.viewmodel.SmartOccupancySensorViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AASeriesElement;

import java.util.ArrayList;
import java.util.List;

public class SmartOccupancySensorActivity extends BaseControllerActivity<ActivitySmartOccupancySensorBinding, SmartOccupancySensorViewModel> {
    private List<AlarmHistoryDetailBean.HistoryStatisticalBean> historyList;
    /**
     * Stays 0 if the display metrics are null. updateChart then uses a minimum width of max(100 ×
     * points, −100).
     */
    private int screenWidth = 0;
    private AAChartModel chartModel;

    public static void open(Context context, DeviceItemBean device) {
        Intent intent = new Intent(context, SmartOccupancySensorActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", device);
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBean) {
        popupBean.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager),
                com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        // Adds the device-manager entry with its icon to the menu list.
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean pop) {
        // Ignores index and pop, so any selection routed here opens the manager; it passes null
        // instead of a half-loaded sensor bean.
        OccupancySensorManagerActivity.open(SmartOccupancySensorActivity.this,
                viewModel.getDeviceItem(),
                viewModel.dataLoaded ? viewModel.sensorBean : null);
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        DisplayMetrics displayMetrics = viewModel.getDisplayMetrics(this);
        if (displayMetrics != null) {
            // Width in pixels, used by updateChart to size the chart.
            screenWidth = displayMetrics.widthPixels;
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_smart_occupancy_sensor;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.queryDeviceState();
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(OccupancySensorEvent.TAG, OccupancySensorEvent.class).observe(this, new Observer<OccupancySensorEvent>() {
            @Override
            public void onChanged(OccupancySensorEvent event) {
                // Forwards the sensor from the bus event to the view model unchanged.
                viewModel.updateSensor(event.getSensor());
            }
        });
        viewModel.alarmDetail.observe(this, new Observer<AlarmHistoryDetailBean>() {
            @Override
            public void onChanged(AlarmHistoryDetailBean bean) {
                if (bean != null) {
                    // A null detail still redraws, as the no-data placeholder chart.
                    updateChart(bean.getLuxHistoryList());
                } else {
                    updateChart(null);
                }
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO,
                new MessageListener() {
                    @Override
                    public void onMessage(JSONObject jo) {
                        // The fastjson object is re-serialized and parsed with gson; a null result
                        // is skipped.
                        DeviceCallbackBean bean = gson.fromJson(jo.toJSONString(), DeviceCallbackBean.class);
                        if (bean != null) {
                            int deviceNum = viewModel.getDeviceItem().getDeviceNum();
                            int deviceChannel = viewModel.getDeviceItem().getDeviceChannel();
                            // The stored device type is a hex code string, so it is parsed to an
                            // int before being compared with devType.
                            int deviceType = DeviceTypeUtils.parseHexCode(viewModel.getDeviceItem().getDeviceType());
                            // The action must be cmtDevInfo and the number, channel and type must
                            // all match this screen's device; messages for any other device are
                            // dropped.
                            if ("cmtDevInfo".equals(bean.getAction())
                                    && deviceNum == bean.getDevNo()
                                    && deviceChannel == bean.getDevCh()
                                    && deviceType == bean.getDevType()) {
                                int msgType = bean.getMsgType();
                                int msg = bean.getMsg();
                                // Only msgType 8 updates the occupancy value, and it is ignored
                                // until sensorBean exists.
                                if (msgType == 8 && viewModel.sensorBean != null) {
                                    // Writes the new value into the existing bean and then passes
                                    // it through updateSensor, the same path that bus events take.
                                    viewModel.sensorBean.setOccupancyValue(msg);
                                    viewModel.updateSensor(viewModel.sensorBean);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void updateChart(List<AlarmHistoryDetailBean.HistoryStatisticalBean> list) {
        // A null list is treated as empty, and the chart model is rebuilt fresh on every call.
        this.historyList = list == null ? new ArrayList<>() : list;
        this.chartModel = buildChartModel();

        // Each point gets 100 px, but the chart is never narrower than the screen width minus 100.
        // For example, on a 1080 px screen, 5 points give 980 and 15 points give 1500.
        float minWidth = Math.max(100f * this.historyList.size(), screenWidth - 100f);

        // The cast requires the chart's layout params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.chartView.getLayoutParams();
        params.width = (int) minWidth;
        binding.chartView.setLayoutParams(params);
        binding.chartView.setContentWidth(minWidth);
        // fillChart receives the original list, which may be null; it handles null and empty
        // itself.
        binding.chartView.aa_drawChartWithChartModel(fillChart(list));

        // Closes the loading dialog after every draw, including the empty one.
        dismissLoadingDialog();
    }

    private AAChartModel buildChartModel() {
        // Area-spline chart with a reversed x axis, data labels shown, and no legend, tooltips or
        // touch events.
        AAChartModel chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")//图表主标题
                .yAxisTitle("LUX")
                .backgroundColor("#FFFFFF")
                .colorsTheme(new String[]{"#3A94FA"})//设置主体颜色数组
                .dataLabelsEnabled(true)
                .legendEnabled(false)
                .xAxisReversed(true)
                .tooltipEnabled(false)
                .touchEventEnabled(false)
                .xAxisGridLineWidth(0.5f)
                .yAxisLineWidth(1f)
                .yAxisGridLineWidth(1f);
        return chartModel;
    }

    /**
     * Changes the chartModel field in place, so buildChartModel must already have run, as
     * updateChart ensures.
     */
    private AAChartModel fillChart(List<AlarmHistoryDetailBean.HistoryStatisticalBean> dataList) {
        String[] categories;
        Object[] seriesData;

        if (dataList != null && dataList.size() != 0) {
            categories = new String[dataList.size()];
            seriesData = new Object[dataList.size()];

            for (int i = 0; i < dataList.size(); i++) {
                // Each point's time becomes its category label and its value the series entry at
                // the same index.
                categories[i] = dataList.get(i).getStatisticalTime();
                seriesData[i] = dataList.get(i).getStatisticalValue();
            }

            AASeriesElement element = new AASeriesElement().data(seriesData);
            chartModel.categories(categories)
                    .series(new AASeriesElement[]{element});

        } else {
            // placeholder chart with seven empty points
            categories = new String[]{"--:--", "--:--", "--:--", "--:--", "--:--", "--:--", "--:--"};
            // Flat zero values, so the axes still draw with nothing on them.
            seriesData = new Object[]{0, 0, 0, 0, 0, 0, 0};

            AASeriesElement element = new AASeriesElement().data(seriesData);
            // Replaces the LUX axis title with the no-data text.
            chartModel.yAxisTitle(getString(com.ixdavo.lib.bean.R.string.no_data))
                    .categories(categories)
                    .series(new AASeriesElement[]{element});
        }

        return chartModel;
    }

}
