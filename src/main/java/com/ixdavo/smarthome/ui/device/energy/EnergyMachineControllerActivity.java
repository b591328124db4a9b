/*
 * Main control screen for an energy device: a view pager shows air box, mode and device pages,
 * with a point indicator kept in step. initView attaches an adapter over the shared fragment list,
 * and setupFragments then fills it. refreshDeviceViews pushes the current device item to the info
 * view and to the fragments, then reloads devices. The energy state is queried on resume and on
 * every DismissEvent. Device info messages are routed in two ways: air box readings go to the air
 * box fragment when number and channel match, and other types without the 0F prefix are applied as
 * energy list responses when the device number matches.
 */
package com.ixdavo.smarthome.ui.device.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.smarthome.binding.DeviceInfoPagerBinding;
import com.ixdavo.smarthome.compoment.bus.event.DismissEvent;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyAirBoxFragment;
import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyDeviceFragment;
import com.ixdavo.smarthome.ui.device.energy.fragment.EnergyModeFragment;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyMachineControllerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 能源设备主控制界面
 */
public class EnergyMachineControllerActivity
        extends BaseControllerActivity<DeviceInfoPagerBinding, EnergyMachineControllerViewModel> {

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The adapter receives this same list instance in initView. setupFragments clears and refills
     * it in place rather than assigning a new list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The three fragment references stay null until setupFragments runs, which is why
     * updateFragments and the message listener check them.
     */
    private EnergyAirBoxFragment airBoxFragment;
    private EnergyModeFragment modeFragment;
    private EnergyDeviceFragment deviceFragment;

    /**
     * 创建{@link EnergyMachineControllerActivity}实例
     *
     * @param context Context
     * @param bean    设备信息
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, EnergyMachineControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_energy_machine_controller;
    }

    /**
     * Insertion order sets the page positions: air box at 0, mode at 1 and device at 2. The
     * indicator gets a point count of 3.
     */
    private void setupFragments() {
        fragments.clear();
        airBoxFragment = EnergyAirBoxFragment.newInstance(viewModel.getDeviceItem());
        modeFragment = EnergyModeFragment.newInstance(viewModel.getDeviceItem());
        deviceFragment = EnergyDeviceFragment.newInstance(viewModel.getDeviceItem());
        fragments.add(airBoxFragment);
        fragments.add(modeFragment);
        fragments.add(deviceFragment);
        // Must follow the list changes so the pager picks up the new fragments.
        pagerAdapter.notifyDataSetChanged();
        binding.pointIndexView.setPointNum(fragments.size());
    }

    /**
     * Each fragment gets the new device item only if it has been created.
     */
    private void updateFragments(DeviceItemBean bean) {
        if (null != airBoxFragment) {
            airBoxFragment.setDeviceItem(bean);
        }
        if (null != deviceFragment) {
            deviceFragment.bindDevice(bean);
        }
        if (null != modeFragment) {
            modeFragment.bindDevice(bean);
        }
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> beans) {
        //添加设备管理
        beans.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager),
                com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        return false;
    }

    /**
     * Position and bean are ignored, so every selection opens the manager screen with the current
     * device and the last stored energy response.
     */
    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {
        //跳转到能源设备管理界面
        EnergyDeviceManagerActivity.open(this, viewModel.getDeviceItem(), viewModel.energyResponse);
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
        updateFragments(viewModel.getDeviceItem());
        // Views are updated from the current item first, and then a device reload is requested.
        viewModel.loadDevices();
    }


    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();
        binding.viewPager.setScrollable(true);
        binding.viewPager.setEdgeScroll(false);
        // A limit of 3 covers all three pages, so none are destroyed while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        // Must run after the adapter is created and set, because setupFragments calls
        // notifyDataSetChanged on pagerAdapter.
        setupFragments();
    }

    @Override
    public void initData() {
        super.initData();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.pointIndexView.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Each DismissEvent triggers a fresh energy state query.
        liveBus.with(DismissEvent.TAG, DismissEvent.class).observe(this, new Observer<DismissEvent>() {
            @Override
            public void onChanged(DismissEvent dismissEvent) {
                viewModel.queryEnergyState();
            }
        });

        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject jsonObject) {
                if (null != jsonObject) {
                    // The fastjson object is turned back into a string and parsed with gson into
                    // the callback bean.
                    DeviceCallbackBean callbackBean = gson.fromJson(jsonObject.toJSONString(), DeviceCallbackBean.class);
                    int devType = callbackBean.getDevType();
                    // The numeric device type is turned into a four-digit hex string for the type
                    // checks that follow.
                    String devTypeStr = DeviceTypeUtils.toFourDigitHex(devType);
                    if (DeviceTypeUtils.isAirBox(devTypeStr)) {
                        int msgType = callbackBean.getMsgType();
                        int value = callbackBean.getMsg();
                        int devNo = callbackBean.getDevNo();
                        int devCh = callbackBean.getDevCh();
                        // A reading is forwarded only when the fragment exists, the view model has
                        // an energy device, and both device number and channel match it.
                        if (null != airBoxFragment && null != viewModel.energyDevice &&
                                devNo == viewModel.energyDevice.getDeviceNum() &&
                                devCh == viewModel.energyDevice.getDeviceChannel()) {
                            airBoxFragment.updateAirBoxValue(msgType, value);
                        }
                    } else {
                        // Types with the 0F prefix are dropped here. Others are parsed again from
                        // the same JSON as an energy list response.
                        if (!DeviceTypeUtils.isPrefix0F(devTypeStr)) {
                            EnergyDevListResponse energyDevListResponse = gson.fromJson(jsonObject.toJSONString(), EnergyDevListResponse.class);
                            // This branch matches only on device number, and it compares against
                            // the view model's device item rather than energyDevice.
                            if (null != energyDevListResponse &&
                                    energyDevListResponse.getDevNo() == viewModel.getDeviceItem().getDeviceNum()) {
                                Log.i(className + " jdoe", "received: viewModel.update(response)");
                                viewModel.applyEnergyResponse(energyDevListResponse);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the state is refreshed after visiting
        // sub-screens.
        viewModel.queryEnergyState();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
