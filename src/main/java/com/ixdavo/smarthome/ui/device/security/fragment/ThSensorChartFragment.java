/*
 * Draws one sensor's history as an area chart that can be wider than the screen. newInstance packs
 * the device, sensor type and history list into the arguments bundle, and initHelpers reads them
 * back, passes the device to the view model and records the screen width in pixels. initView then
 * calls drawChart, which builds a fresh chart model in the sensor's colour, sizes the chart view
 * from the point count, and fills in the data. drawChart depends on the fields that initHelpers
 * sets, so it relies on initHelpers having run first.
 */
package com.ixdavo.smarthome.ui.device.security.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.ThSensorChartBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorChartViewModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AAChartModel;
import com.ixdavo.smarthome.widget.chart.aachartcreator.AASeriesElement;

import java.util.ArrayList;
import java.util.List;

public class ThSensorChartFragment extends
        SmartBaseFragment<ThSensorChartBinding, ThSensorChartViewModel> {
    /**
     * Stays 0 when the view model returns no display metrics; drawChart's width floor is then -26,
     * so only the point count sets the width.
     */
    private int screenWidth = 0; // 屏幕宽度
    private DeviceItemBean deviceItem;
    private String sensorType;
    private List<AlarmHistoryDetailBean.HistoryStatisticalBean>
            historyList;
    private AAChartModel chartModel;

    /**
     * The single series colour comes from the sensor type, so sensorType must already be set and
     * non-null, because the view model switches on it.
     */
    private AAChartModel createChartModel() {
        return new AAChartModel().chartType("areaspline")
                .title("")
                .yAxisTitle("")
                .backgroundColor("#FFFFFF")
                .colorsTheme(new String[]{viewModel.getColorForSensor(sensorType)})
                .dataLabelsEnabled(true) //是否显示数字
                .legendEnabled(false) //是否显示底部折线名称
                .tooltipEnabled(false) //是否显示tooltip
                .xAxisGridLineWidth(0.5f)
                .yAxisLineWidth(1.0f)
                .yAxisGridLineWidth(1.0f);
    }

    private AAChartModel fillChartData() {
        // With a null or empty history, the chart shows eight "--:--" slots at value 0, and the
        // y-axis title becomes the no-data string.
        if (historyList == null || historyList.size() == 0) {
            String[] categories = new String[]{"--:--", "--:--", "--:--", "--:--",
                    "--:--", "--:--", "--:--", "--:--",};
            AASeriesElement aaSeriesElement = new AASeriesElement().data(new Object[]{0, 0, 0, 0, 0, 0, 0, 0});
            chartModel.yAxisTitle(getString(R.string.no_data)).categories(categories)
                    .series(new AASeriesElement[]{aaSeriesElement});
        } else {
            String[] categories = new String[historyList.size()];
            Object[] values = new Object[historyList.size()];
            // Fills the arrays in reverse list order: item i goes to slot size-1-i. With three
            // items, item 2 lands in slot 0 and item 0 in slot 2, so the chart runs from the last
            // list entry to the first.
            for (int i = historyList.size() - 1; i >= 0; i--) {
                int reverseIndex = historyList.size() - i - 1;
                categories[reverseIndex] = historyList.get(i).getStatisticalTime();
                values[reverseIndex] = historyList.get(i).getStatisticalValue();
            }
            AASeriesElement aaSeriesElement = new AASeriesElement().data(values);
            chartModel.categories(categories).series(new AASeriesElement[]{aaSeriesElement});
        }
        return chartModel;
    }

    private void drawChart() {
        chartModel = createChartModel();
        // 每个数据点宽80，至少与屏幕同宽
        int pointCount = historyList == null ? 0 : historyList.size();
        // Each point gets 80 px, with a floor of the screen width minus 26. On a 1080 px screen,
        // 10 points give max(800, 1054) = 1054, while 20 points give 1600 and the chart scrolls
        // past the screen edge.
        float width = Math.max((float) (pointCount * 80), (float) (screenWidth - 26));

        // This cast requires chartView to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.chartView
                .getLayoutParams();
        params.width = (int) width;
        binding.chartView.setLayoutParams(params);
        binding.chartView.setContentWidth(width);

        // fillChartData mutates chartModel, so it must run after createChartModel has assigned it
        // on the line above.
        binding.chartView.aa_drawChartWithChartModel(fillChartData());
    }

    /**
     * These bundle keys must match the ones that initHelpers reads back; a mismatch leaves the
     * fields null.
     */
    public static ThSensorChartFragment newInstance(DeviceItemBean deviceItem, String sensorType,
                                                    ArrayList<AlarmHistoryDetailBean.HistoryStatisticalBean>
                                                            historyList) {
        ThSensorChartFragment fragment = new ThSensorChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItem);
        args.putSerializable("HistoryStatisticalBean", historyList);
        args.putString("KEY_AIR_BOX_CHART", sensorType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_th_sensor_chat;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceItem = arguments.getParcelable("KEY_DEVICE_ITEM_BEAN");
            sensorType = arguments.getString("KEY_AIR_BOX_CHART");
            // An unchecked cast from the Serializable; a missing key yields null, and the chart
            // then takes its empty-data path.
            historyList = (List<AlarmHistoryDetailBean.HistoryStatisticalBean>) arguments.getSerializable("HistoryStatisticalBean");
            viewModel.setDeviceItem(deviceItem);
        }
        DisplayMetrics displayMetrics = viewModel.getDisplayMetrics(getActivity());
        if (displayMetrics != null) {
            screenWidth = displayMetrics.widthPixels;
        }
    }

    @Override
    public void initView() {
        super.initView();
        drawChart();
    }
}
