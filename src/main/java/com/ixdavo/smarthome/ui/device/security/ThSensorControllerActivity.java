/*
 * Shows a temperature and humidity screen: a header with the current reading and a two-page pager
 * of history charts. initView builds the pager, starts loadSensorInfo and subscribes to the
 * history for selectedValue. initData redraws the header when sensorLoaded fires, and page changes
 * redraw it for the page shown. The menu opens ThSensorManagerActivity for a result; a returned
 * value replaces selectedValue and fetches the history again. Page 0 is temperature and page 1
 * humidity, both in the header and in the fragment list, so the two must keep the same order.
 */
package com.ixdavo.smarthome.ui.device.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.ixdavo.lib.bean.AlarmHistoryDetailBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.ThSensorControllerBinding;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.security.fragment.ThSensorChartFragment;
import com.ixdavo.smarthome.ui.device.security.viewmodel.ThSensorControllerViewModel;

import java.util.ArrayList;
import java.util.List;

public class ThSensorControllerActivity extends BaseControllerActivity<ThSensorControllerBinding, ThSensorControllerViewModel> {
    /**
     * Starts this screen with the device under "KEY_DEVICE_ITEM_BEAN".
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, ThSensorControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_th_sensor_controller;
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfo.bindDevice(viewModel.getDeviceItem(), true);
    }

    /**
     * Null until initView creates it. showHistoryCharts fills it, and both paths that reach
     * showHistoryCharts, initView and onActivityResult, run after it exists.
     */
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        super.initView();
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
        binding.pager.setScrollable(true);
        binding.pager.setEdgeScroll(false);
        // showHistoryCharts only ever sets two pages, so a limit of 5 keeps both pages alive.
        binding.pager.setOffscreenPageLimit(5);
        // Each load brings new chart fragments: POSITION_NONE and an id of each fragment's own make
        // the pager show them instead of the ones it placed before.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public long getItemId(int position) {
                return getItem(position).hashCode();
            }
        };
        binding.pager.setAdapter(pagerAdapter);
        // Keeps the dot indicator and the header in step with the page the user lands on.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.pointIndex.setSelected(position);
                updateSensorDisplay(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getDeviceItem() is dereferenced here, so this screen needs a device item. For device
        // type "4900" the mode image is hidden.
        if ("4900".equals(viewModel.getDeviceItem().getDeviceType())) binding.modeImage.setVisibility(View.GONE);
        // Both loads start only after the pager and adapter exist, since their results feed the
        // header and the adapter.
        viewModel.loadSensorInfo();
        observeHistory();
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        popupBeans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager), com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        return false;
    }

    /**
     * Position and bean are ignored. The manager screen receives the current selectedValue, and
     * its answer comes back through onActivityResult under the same requestCode.
     */
    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {
        ThSensorManagerActivity.open(this, selectedValue, requestCode);
    }

    /**
     * Each time sensorLoaded changes, the header is redrawn for position 0, the temperature
     * reading.
     */
    @Override
    public void initData() {
        super.initData();
        viewModel.sensorLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateSensorDisplay(0);
            }
        });
    }

    /**
     * Other ids only reach super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.iv_switch:
                viewModel.toggleSensor();
                break;
        }
    }

    /**
     * Subscribes to the history for the current selectedValue; showHistoryCharts rebuilds the
     * chart pages from each value delivered.
     */
    private void observeHistory() {
        viewModel.fetchHistoryDetail(selectedValue).observe(this, new Observer<AlarmHistoryDetailBean>() {
            @Override
            public void onChanged(AlarmHistoryDetailBean alarmHistoryDetailBean) {
                showHistoryCharts(alarmHistoryDetailBean);
            }
        });
    }

    /**
     * Position 0 selects the temperature figures, and any other position selects the humidity
     * figures. An empty or null reading shows "--". The hint is the colour key for getSensorColor
     * and matches the name given to that page's chart fragment. Color.parseColor throws
     * IllegalArgumentException if the returned colour string cannot be parsed.
     */
    private void updateSensorDisplay(int position) {
        String subtitle;
        String hint;
        String unit;
        String valueText;
        if (position == 0) {
            subtitle = getString(com.ixdavo.lib.bean.R.string.smart_security_th_sensor_temperature_chat);
            valueText = "--";
            if (!TextUtils.isEmpty(viewModel.temperature)) valueText = viewModel.temperature;
            unit = "°C";
            hint = "Temperature";
        } else {
            subtitle = getString(com.ixdavo.lib.bean.R.string.smart_security_th_sensor_humidity_chat);
            valueText = "--";
            if (!TextUtils.isEmpty(viewModel.humidity)) valueText = viewModel.humidity;
            unit = "%RH";
            hint = "Humidity";
        }
        binding.titleText.setText(subtitle);
        binding.subtitleText.setText(valueText);
        binding.hintText.setText(unit);
        binding.subtitleText.setTextColor(Color.parseColor(viewModel.getSensorColor(hint)));
        binding.hintText.setTextColor(Color.parseColor(viewModel.getSensorColor(hint)));
    }

    /**
     * Request code for the manager screen; onActivityResult only acts on results carrying this
     * code.
     */
    private final int requestCode = 0x110;
    /**
     * Sent both to the manager screen and to fetchHistoryDetail. 15 is also the fallback that both
     * screens use when "KEY_INT" is missing.
     */
    private int selectedValue = 15;

    /**
     * A cancelled result, or one with no data, keeps the old selectedValue and fetches nothing.
     * Otherwise the returned value, or 15 if the extra is missing, starts a new history
     * subscription.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                selectedValue = data.getIntExtra("KEY_INT", 15);
                observeHistory();
            }
        }
    }

    /**
     * A null history leaves the current pages in place. Otherwise two new fragments replace the
     * old ones, temperature first to match position 0 in updateSensorDisplay, and the dot
     * indicator is set to 2 points.
     */
    public void showHistoryCharts(AlarmHistoryDetailBean history) {
        if (history != null) {
            ThSensorChartFragment temperature = ThSensorChartFragment.newInstance(viewModel.getDeviceItem(), "Temperature", history.getTemperatureHistoryList());
            ThSensorChartFragment humidity = ThSensorChartFragment.newInstance(viewModel.getDeviceItem(), "Humidity", history.getHumidityHistoryList());
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(temperature);
            fragments.add(humidity);
            pagerAdapter.setFragments(fragments);
            binding.pointIndex.setPointNum(fragments.size());
        }
    }

}
