/*
 * Hosts the controller page for a device item passed in the Intent by open. initView sets up a
 * ViewPager with an air-control fragment and a plug-control fragment built from the view model's
 * device item, and page changes move the point indicator. initHelpers reads the device's isStudy
 * attribute to set needLearn. needLearn turns off study mode in the view model and decides whether
 * the popup menu offers mode selection next to adding a remote. Popup positions 0 and 1 open
 * AcLinkOptionActivity and ModeSwitchActivity.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.IrBaseBinding;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.acpartner.fragment.AirControlFragment;
import com.ixdavo.smarthome.ui.device.acpartner.fragment.PlugControlFragment;
import com.ixdavo.smarthome.ui.device.acpartner.ir.AcLinkOptionActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerControllerViewModel;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * AC 伴侣设备控制页 Activity。
 */
public final class AcPartnerControllerActivity extends BaseControllerActivity<IrBaseBinding, AcPartnerControllerViewModel> {

    /**
     * 子页面适配器。
     */
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * True until initHelpers reads the device. Only an isStudy string of exactly "0" keeps it
     * true; any other value, or null, makes it false.
     */
    private boolean needLearn = true;

    /**
     * 子页面集合：空调、插座。
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private void initFragments() {
        // Clearing first keeps the list at exactly two pages if this runs again.
        fragments.clear();
        fragments.add(AirControlFragment.newInstance(viewModel.getDeviceItem()));
        fragments.add(PlugControlFragment.newInstance(viewModel.getDeviceItem()));
        // notifyDataSetChanged lets the attached pager pick up the newly added pages.
        pagerAdapter.notifyDataSetChanged();
    }

    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, AcPartnerControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        // 已学习时才提供模式选择菜单。
        popupBeans.add(new PopupBean(getString(R.string.ir_add_remote), R.mipmap.icon_relative_panel));
        // Item order fixes the positions: add remote is always position 0, and mode select, when
        // present, is position 1, matching the switch in onPopupItemSelected.
        if (!needLearn) {
            popupBeans.add(new PopupBean(getString(R.string.ac_partner_mode_select), R.mipmap.icon_common_setting));
        }
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {
        switch (position) {
            case 0:
                AcLinkOptionActivity.open(this, viewModel.getDeviceItem());
                break;
            case 1:
                ModeSwitchActivity.open(this, viewModel.getDeviceItem());
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshDeviceViews() {
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // 绑定页面数据并初始化学习状态。
        binding.setViewModel(viewModel);
        // Example: isStudy "0" gives needLearn true, calls disableStudyMode and leaves only the
        // add-remote menu item. "1" gives false and also adds mode select.
        needLearn = "0".equals(viewModel.deviceItem.getExtraAttribute().getIsStudy());
        if (needLearn) {
            viewModel.disableStudyMode();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 用 ViewPager 承载空调、插座两个子页面。
        binding.viewPager.setScrollable(true);
        binding.viewPager.setEdgeScroll(false);
        // A limit of 2 covers both pages, so neither fragment's page is torn down while the other
        // is shown.
        binding.viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Must run after the adapter is created and attached, because initFragments calls
        // pagerAdapter.notifyDataSetChanged.
        initFragments();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 更新指示点。
                binding.pointIndexView.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewModel.stateC.set(1);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_partner_controller;
    }
}
