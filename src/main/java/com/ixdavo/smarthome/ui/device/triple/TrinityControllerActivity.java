/*
 * Hosts the controller screen of a multi-device unit as a two-page pager: a temperature fragment
 * and an operation fragment, both created from viewModel.getDeviceItem(), with a dot indicator
 * that follows the selected page. When a CloseEvent arrives on the live bus, the view model
 * reloads its devices and all states. On success, the main, panel, primary and secondary beans are
 * pushed into both fragments before postStateEvent is called. Each onResume asks the view model to
 * refresh.
 */
package com.ixdavo.smarthome.ui.device.triple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.ActivityTrinityControllerBinding;
import com.ixdavo.smarthome.compoment.bus.event.CloseEvent;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.triple.fragment.TrinityOperateFragment;
import com.ixdavo.smarthome.ui.device.triple.fragment.TrinityTempFragment;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityControllerViewModel;

import java.util.ArrayList;
import java.util.List;

public class TrinityControllerActivity extends BaseControllerActivity<ActivityTrinityControllerBinding, TrinityControllerViewModel> {
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private TrinityTempFragment tempFragment;
    private TrinityOperateFragment operateFragment;

    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, TrinityControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_trinity_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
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
        // With only two pages, an offscreen limit of 2 keeps both fragments alive, so neither is
        // torn down while swiping and both stay ready for dispatchDeviceBeans.
        binding.viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // The adapter is attached while the list is still empty; initFragments then fills the list
        // and calls notifyDataSetChanged so the pager picks up both pages.
        initFragments();
    }

    private void initFragments() {
        tempFragment = TrinityTempFragment.newInstance(viewModel.getDeviceItem());
        operateFragment = TrinityOperateFragment.newInstance(viewModel.getDeviceItem());
        // Clearing first keeps the list at exactly two pages if this runs again. The indicator
        // takes its dot count from the list size, here 2.
        fragments.clear();
        fragments.add(tempFragment);
        fragments.add(operateFragment);
        pagerAdapter.notifyDataSetChanged();
        binding.pointIndex.setPointNum(fragments.size());
    }

    @Override
    public void initData() {
        super.initData();
        liveBus.with(CloseEvent.TAG, CloseEvent.class).observe(this, (event) -> {
            viewModel.loadDevices();
            // States are loaded only in response to a close event, and the fragments are updated
            // only when the load reports success; a false result changes nothing on screen.
            viewModel.loadAllStates().observe(this, (suc) -> {
                if (suc) {
                    dispatchDeviceBeans(viewModel.getDevice(), viewModel.panelDevice, viewModel.primaryDevice, viewModel.secondaryDevice);
                    viewModel.postStateEvent();
                }
            });
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                binding.pointIndex.setSelected(page);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void refreshDeviceViews() {
        // Refreshes only the device info header, from the view model's main device item.
        binding.deviceInfo.setBean(viewModel.getDeviceItem());

    }

    public void dispatchDeviceBeans(DeviceItemBean deviceItem, DeviceItemBean panelDevice, DeviceItemBean primaryDevice, DeviceItemBean secondaryDevice) {
        // Each fragment is updated only if it has been created; the two fragments take the same
        // four beans through differently named setters.
        if (null != tempFragment) {
            tempFragment.setDeviceBeans(deviceItem, panelDevice, primaryDevice, secondaryDevice);
        }
        if (null != operateFragment) {
            operateFragment.setDeviceItems(deviceItem, panelDevice, primaryDevice, secondaryDevice);
        }
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> menuItems) {
        // Adds a device manager entry to the popup menu. onPopupItemSelected looks at neither the
        // index nor the bean, so every selection passed to it opens TripleDevManagerActivity for
        // the main device.
        menuItems.add(new PopupBean(getString(com.ixdavo.lib.bean.R.string.device_manager), com.ixdavo.lib.bean.R.mipmap.icon_dev_manager));
        return false;
    }

    @Override
    public void onPopupItemSelected(int index, PopupBean popupBean) {
        TripleDevManagerActivity.open(this, viewModel.getDeviceItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.postRefresh();
    }
}
