/*
 * Shows one air reading as a current value with title, unit and color, above a scrollable
 * area-spline history chart. initHelpers reads the arguments packed by newInstance and records the
 * screen width. refreshValues fills the view model's observable fields from the current bean.
 * setHistoryData rebuilds the chart model, sizes the chart view to fit the points and draws it.
 * The chart name string selects the title, unit and color, and the loading dialog shown on resume
 * while no history exists is dismissed when history is delivered.
 */
package com.ixdavo.smarthome.ui.device.airbox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.AirBoxChartBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxChartViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AASeriesElement;

import java.util.ArrayList;
import java.util.List;

public class AirBoxChartFragment extends SmartBaseFragment<AirBoxChartBinding, AirBoxChartViewModel> {

    /**
     * Null until setHistoryData first runs, and never null afterwards because null input becomes
     * an empty list; onResume treats null as still loading.
     */
    private List<AlarmHistoryDetailBean.HistoryStatisticalBean> historyList;
    private String chartName;
    /**
     * Rebuilt on every setHistoryData call before fillChartSeries fills it, and fillChartSeries
     * needs it to be non-null.
     */
    private AAChartModel chartModel;
    private AirBoxBean airBox;

    /**
     * Screen width in pixels; it stays 0 when no display metrics are available, and then the chart
     * width comes from the point count alone.
     */
    private int chartWidth = 0;

    /**
     * Base chart settings with a reversed x axis, no legend, tooltip or touch handling, data
     * labels on, and one theme color taken from the chart name; categories and series are added
     * later by fillChartSeries.
     */
    private AAChartModel buildChartModel() {
        AAChartModel chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .yAxisTitle(chartName)
                .backgroundColor("#FFFFFF")
                .colorsTheme(new String[]{getThemeColor(chartName)})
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
     * A null or empty name, PM2.5, PM1 and any unrecognised name all fall through to the same
     * default color.
     */
    private String getThemeColor(String name) {
        if (TextUtils.isEmpty(name))
            return "#41B747";

        switch (name) {
            case "Temperature":
                return "#F39300";
            case "Humidity":
                return "#3A94FA";
            case "CO2":
                return "#0EC8A7";
            case "PM10":
                return "#FA6C3A";
            case "HCHO":
                return "#0E58C8";
            case "PM1":
            case "PM2.5":
            default:
                return "#41B747";
        }
    }

    /**
     * Starts every field at a placeholder, then fills in what applies to chartName. A null airBox
     * keeps the value as dashes while the title and unit still show. Only PM2.5 shows a level,
     * taken from the bean's quality; for every other name visibility stays INVISIBLE.
     */
    private void refreshValues() {
        String title = "--";
        String value = "--";
        String unit = "";
        int visibility = View.INVISIBLE;
        String level = "";

        switch (chartName) {
            case "PM2.5":
                title = getString(R.string.air_box_pm25_chart);
                unit = "\u03bcg/m\u00b3";
                visibility = View.VISIBLE;
                if (airBox != null) {
                    value = airBox.getPm25();
                    level = airBox.getQuality();
                }
                break;
            case "CO2":
                title = getString(R.string.air_box_co2_chart);
                unit = "PPM";
                if (airBox != null) {
                    value = airBox.getCo2();
                }
                break;
            case "Temperature":
                title = getString(R.string.air_box_temp_chart);
                unit = "\u00b0C";
                if (airBox != null) {
                    value = airBox.getTemp();
                }
                break;
            case "Humidity":
                title = getString(R.string.air_box_humidity_chart);
                unit = "%RH";
                if (airBox != null) {
                    value = airBox.getHumidity();
                }
                break;
            case "PM10":
                title = getString(R.string.air_box_pm10_chart);
                unit = "\u03bcg/m\u00b3";
                if (airBox != null) {
                    value = airBox.getPm10();
                }
                break;
            case "HCHO":
                title = getString(R.string.air_box_hcho_chart);
                unit = "\u03bcg/m\u00b3";
                if (airBox != null) {
                    value = airBox.getHcho();
                }
                break;
            case "PM1":
                title = getString(R.string.air_box_pm1_chart);
                unit = "\u03bcg/m\u00b3";
                if (airBox != null) {
                    value = airBox.getPm1();
                }
                break;
        }

        viewModel.level.set(level);
        viewModel.visibility.set(visibility);
        viewModel.title.set(title);
        viewModel.value.set(value);
        viewModel.unit.set(unit);

        // The value and unit text use the same color as the chart series.
        binding.tvValue.setTextColor(Color.parseColor(getThemeColor(chartName)));
        binding.tvUnit.setTextColor(Color.parseColor(getThemeColor(chartName)));
    }

    /**
     * With no history, draws eight zero points under dashed time labels and swaps the y-axis title
     * for the no-data string. Otherwise each entry becomes one category (its time) and one value,
     * in list order. Mutates and returns the chartModel field.
     */
    private AAChartModel fillChartSeries(List<AlarmHistoryDetailBean.HistoryStatisticalBean> historyList) {
        AASeriesElement aaSeriesElement;
        if (historyList == null || historyList.size() == 0) {
            String[] categories = new String[]{"--:--", "--:--", "--:--", "--:--", "--:--", "--:--", "--:--", "--:--"};
            aaSeriesElement = new AASeriesElement()
                    .data(new Object[]{0, 0, 0, 0, 0, 0, 0, 0});
            chartModel.yAxisTitle(getString(R.string.no_data))
                    .categories(categories)
                    .series(new AASeriesElement[]{aaSeriesElement});
        } else {
            String[] categories = new String[historyList.size()];
            Object[] values   = new Object[historyList.size()];

            for (int i = 0; i < historyList.size(); i++) {
                categories[i] = historyList.get(i).getStatisticalTime();
                values[i] = historyList.get(i).getStatisticalValue();
            }

            aaSeriesElement = new AASeriesElement()
                    .data(values);
            chartModel.categories(categories)
                    .series(new AASeriesElement[]{aaSeriesElement});
        }

        return chartModel;
    }

    /**
     * Packs the device item, the chart name and the current bean into arguments, which initHelpers
     * reads back.
     */
    public static AirBoxChartFragment newInstance(DeviceItemBean bean, String chartName, AirBoxBean airBox) {
        Bundle bundle = new Bundle();
        AirBoxChartFragment fragment = new AirBoxChartFragment();
        bundle.putParcelable("KEY_DEVICE_ITEM_BEAN", bean);
        bundle.putString("KEY_AIR_BOX_CHART", chartName);
        bundle.putParcelable("KEY_AIR_BOX_BEAN", airBox);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the app's R class, while the string lookups in this class use the
        // library R imported above.
        return com.ixdavo.ifationhome.R.layout.fragment_air_box_chart;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshValues();

        // Shows the loading dialog only before the first history delivery; setHistoryData
        // dismisses it.
        if (historyList == null) {
            showLoadingDialog();
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        binding.setLifecycleOwner(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            DeviceItemBean item = bundle.getParcelable("KEY_DEVICE_ITEM_BEAN");
            chartName = bundle.getString("KEY_AIR_BOX_CHART");
            airBox = bundle.getParcelable("KEY_AIR_BOX_BEAN");
            viewModel.setDeviceItem(item);
        }

        DisplayMetrics displayMetrics = viewModel.getDisplayMetrics(getActivity());
        if (displayMetrics != null)
            chartWidth = displayMetrics.widthPixels;
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Null input is treated as an empty list. Width example: 20 points on a 1080-pixel screen give
     * max(1600, 1054) = 1600 pixels, wider than the screen. 5 points give max(400, 1054) = 1054,
     * the screen width less 26 pixels.
     */
    public void setHistoryData(List<AlarmHistoryDetailBean.HistoryStatisticalBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        historyList = list;

        // A fresh model on each call drops the previous categories and any no-data title.
        chartModel = buildChartModel();

        float childWidth = (float) Math.max(historyList.size()*80, chartWidth - 26);

        LinearLayout.LayoutParams chartParams = (LinearLayout.LayoutParams) binding.chartView.getLayoutParams();
        chartParams.width = (int) childWidth;
        binding.chartView.setLayoutParams(chartParams);
        binding.chartView.setContentWidth(childWidth);

        binding.chartView.aa_drawChartWithChartModel(fillChartSeries(list));

        dismissLoadingDialog();
    }

    /**
     * Stores the newer bean and redraws the value texts; the history chart is left unchanged.
     */
    public void setAirBox(AirBoxBean airBox) {
        this.airBox = airBox;
        refreshValues();
    }
}
