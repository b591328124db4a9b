/*
 * Hosts a swipeable pager for one air-quality device: a detail page first, then one chart page for
 * each reading the device actually reports. initView binds the pager adapter to the shared
 * fragments list and starts observing the device bean. Each new bean rebuilds the list with only
 * the detail page. A non-null bean also triggers a history request, and its result appends the
 * chart pages and hands each one its series. Alarm events from the bus later push fresh readings
 * and history into whichever chart pages exist. The chart fields and the fragments list are shared
 * state, so resetDetailFragment must run before addChartFragments.
 */
package com.ixdavo.smarthome.ui.device.airbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.AirBoxControllerBinding;
import com.ixdavo.smarthome.compoment.bus.event.AirBoxAlarmEvent;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.airbox.fragment.AirBoxChartFragment;
import com.ixdavo.smarthome.ui.device.airbox.fragment.AirBoxDetailFragment;
import com.ixdavo.smarthome.ui.device.airbox.viewmodel.AirBoxControllerViewModel;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;

import java.util.ArrayList;
import java.util.List;

public class AirBoxControllerActivity extends BaseControllerActivity<AirBoxControllerBinding, AirBoxControllerViewModel> {

    /**
     * Created in initView and given the fragments list; every change made here to that list is
     * followed by notifyDataSetChanged so the pager picks it up.
     */
    private FragmentListPagerAdapter pagerAdapter;

    private AirBoxDetailFragment detailFragment;
    private AirBoxChartFragment pm25Fragment;      // PM2.5
    /**
     * Each chart field is null unless addChartFragments created that page since the last reset;
     * the update methods use null to skip readings that have no page.
     */
    private AirBoxChartFragment temperatureFragment;
    private AirBoxChartFragment humidityFragment;
    private AirBoxChartFragment co2Fragment;
    private AirBoxChartFragment pm10Fragment;
    private AirBoxChartFragment hchoFragment;
    private AirBoxChartFragment pm1Fragment;
    /**
     * Pages in pager order: the detail page first, then chart pages in the fixed order PM2.5,
     * temperature, humidity, CO2, PM10, HCHO, PM1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Latest bean from loadAirBox; when it is null, addChartFragments adds nothing.
     */
    private AirBoxBean airBox;

    /**
     * Appends one chart page for each reading the view model does not treat as a placeholder, in
     * the fixed order, then updates the page indicator. Example: if only PM2.5 and CO2 carry
     * values, two chart pages follow the detail page and the indicator shows three points.
     */
    private void addChartFragments() {
        if (airBox == null) {
            return;
        }

        // Stays true when every reading is a placeholder; the indicator is then hidden and the
        // adapter is not refreshed, so only the detail page remains.
        boolean noChart = true;

        // PM25
        if (!viewModel.isPlaceholder(airBox.getPm25())) {
            // The chart name is the key AirBoxChartFragment switches on for title, unit and color,
            // so these strings must match the cases there exactly.
            pm25Fragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "PM2.5", airBox);
            fragments.add(pm25Fragment);
            noChart = false;
        }

        // temp
        if (!viewModel.isPlaceholder(airBox.getTemp())) {
            temperatureFragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "Temperature", airBox);
            fragments.add(temperatureFragment);
            noChart = false;
        }

        // humidity
        if (!viewModel.isPlaceholder(airBox.getHumidity())) {
            humidityFragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "Humidity", airBox);
            fragments.add(humidityFragment);
            noChart = false;
        }

        // CO2
        if (!viewModel.isPlaceholder(airBox.getCo2())) {
            co2Fragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "CO2", airBox);
            fragments.add(co2Fragment);
            noChart = false;
        }

        // pm10
        if (!viewModel.isPlaceholder(airBox.getPm10())) {
            pm10Fragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "PM10", airBox);
            fragments.add(pm10Fragment);
            noChart = false;
        }

        // HCHO
        if (!viewModel.isPlaceholder(airBox.getHcho())) {
            hchoFragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "HCHO", airBox);
            fragments.add(hchoFragment);
            noChart = false;
        }

        // PM1
        if (!viewModel.isPlaceholder(airBox.getPm1())) {
            pm1Fragment = AirBoxChartFragment.newInstance(viewModel.getDeviceItem(), "PM1", airBox);
            fragments.add(pm1Fragment);
            noChart = false;
        }

        if (!noChart) {
            pagerAdapter.notifyDataSetChanged();

            binding.pointIndex.setVisibility(View.VISIBLE);
            // The point count includes the detail page, so it equals the number of pager pages.
            binding.pointIndex.setPointNum(fragments.size());
        } else {
            binding.pointIndex.setVisibility(View.GONE);
        }
    }

    /**
     * Drops all pages and chart references, then starts the list again with a new detail page
     * built from the current airBox, which may be null. Clearing the chart fields keeps
     * updateChartBeans and updateChartHistory from feeding fragments that are no longer in the
     * pager.
     */
    private void resetDetailFragment() {
        fragments.clear();
        pm25Fragment = null;
        temperatureFragment = null;
        humidityFragment = null;
        co2Fragment = null;
        pm10Fragment = null;
        hchoFragment = null;
        pm1Fragment = null;
        detailFragment = AirBoxDetailFragment.newInstance(viewModel.getDeviceItem(), airBox);
        fragments.add(detailFragment);

        pagerAdapter.notifyDataSetChanged();
    }

    // 请求历史统计数据并刷新图表
    private void loadAlarmHistory() {
        // Requests history with the device key, type, number and channel, with 15 as the last
        // argument; the observer is tied to this activity's lifecycle.
        viewModel.loadAlarmHistory(viewModel.deviceKey.get(), viewModel.getDeviceItem().getDeviceType(),
                viewModel.getDeviceItem().getDeviceNum(), viewModel.getDeviceItem().getDeviceChannel(), 15
        ).observe(this, new Observer<AlarmHistoryDetailBean>() {
            @Override
            public void onChanged(AlarmHistoryDetailBean bean) {
                dismissLoadingDialog();

                // Chart pages are added here rather than when the bean arrives, so they appear
                // only after history returns; updateChartHistory on the next line relies on the
                // chart fields set here.
                addChartFragments();

                updateChartHistory(bean);
            }
        });
    }

    private void observeAirBox() {
        // Each emission replaces airBox and rebuilds the page list; a null bean leaves only the
        // detail page and requests no history.
        viewModel.loadAirBox().observe(this, new Observer<AirBoxBean>() {
            @Override
            public void onChanged(AirBoxBean bean) {
                airBox = bean;

                resetDetailFragment();

                if (bean != null) {
                    loadAlarmHistory();
                }
            }
        });
    }


    /**
     * Puts the device item in the KEY_DEVICE_ITEM_BEAN extra and starts this activity from the
     * given context.
     */
    public static void open(Context mContext, DeviceItemBean item) {
        Intent intent = new Intent(mContext, AirBoxControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_air_box_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();

    }

    @Override
    public void initView() {
        super.initView();

        binding.vpPager.setScrollable(true);
        binding.vpPager.setEdgeScroll(false);
        // There are at most eight pages (the detail page plus seven charts), so a limit of 8 keeps
        // every page's fragment alive while swiping.
        binding.vpPager.setOffscreenPageLimit(8);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.vpPager.setAdapter(pagerAdapter);

        // Observation starts only after the adapter exists, because its callbacks call
        // notifyDataSetChanged on that adapter.
        observeAirBox();
    }

    @Override
    public void initData() {
        super.initData();

        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlighted point in step with the visible page.
                binding.pointIndex.setSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Alarm events carry both a fresh bean and fresh history, but they reach only chart pages
        // that already exist, so events arriving before the first history load change nothing. The
        // airBox field and the detail page are not updated here.
        liveBus.with(AirBoxAlarmEvent.TAG, AirBoxAlarmEvent.class)
                .observe(this, new Observer<AirBoxAlarmEvent>() {
                    @Override
                    public void onChanged(AirBoxAlarmEvent mAirBoxAlarmEvent) {
                        updateChartBeans(mAirBoxAlarmEvent.getAirBox());

                        updateChartHistory(mAirBoxAlarmEvent.getAlarmDetail());
                    }
                });
    }

    /**
     * Pushes the new bean to each existing chart page so that page redraws its current value;
     * readings without a page are skipped.
     */
    public void updateChartBeans(AirBoxBean bean) {
        if (pm25Fragment != null)
            pm25Fragment.setAirBox(bean);
        if (temperatureFragment != null)
            temperatureFragment.setAirBox(bean);
        if (humidityFragment != null)
            humidityFragment.setAirBox(bean);
        if (co2Fragment != null)
            co2Fragment.setAirBox(bean);
        if (pm10Fragment != null)
            pm10Fragment.setAirBox(bean);
        if (hchoFragment != null)
            hchoFragment.setAirBox(bean);
        if (pm1Fragment != null)
            pm1Fragment.setAirBox(bean);
    }

    /**
     * Splits one history response into the seven per-reading lists and gives each existing chart
     * its own list. A null bean sends null to every chart, and AirBoxChartFragment turns that into
     * an empty list and a no-data chart.
     */
    public void updateChartHistory(AlarmHistoryDetailBean bean) {
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> pm25HistoryList = null;
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> airDeteTemp      = null;
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> airDeteHum       = null;
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> airDeteCo2       = null;
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> pm10HistoryList  = null;
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> hchoHistoryList  = null;
        List<AlarmHistoryDetailBean.HistoryStatisticalBean> airDetePm1_0     = null;

        if (bean != null) {
            pm25HistoryList = bean.getPm25HistoryList();
            airDeteTemp  = bean.getAirDeteTemperatureHistoryList();
            airDeteHum   = bean.getAirDeteHumidityHistoryList();
            airDeteCo2   = bean.getCo2HistoryList();
            pm10HistoryList  = bean.getPm10HistoryList();
            hchoHistoryList  = bean.getHchoHistoryList();
            airDetePm1_0   = bean.getPm1_0HistoryList();
        }

        if (pm25Fragment != null) {
            pm25Fragment.setHistoryData(pm25HistoryList);
        }

        if (temperatureFragment != null) {
            temperatureFragment.setHistoryData(airDeteTemp);
        }

        if (humidityFragment != null) {
            humidityFragment.setHistoryData(airDeteHum);
        }

        if (co2Fragment != null) {
            co2Fragment.setHistoryData(airDeteCo2);
        }

        if (pm10Fragment != null) {
            pm10Fragment.setHistoryData(pm10HistoryList);
        }

        if (hchoFragment != null) {
            hchoFragment.setHistoryData(hchoHistoryList);
        }

        if (pm1Fragment != null) {
            pm1Fragment.setHistoryData(airDetePm1_0);
        }
    }
}
