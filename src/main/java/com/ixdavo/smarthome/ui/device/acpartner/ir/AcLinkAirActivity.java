/*
 * Drives the air conditioner partner remote screen: it lists brand button groups, shows the keys
 * of the selected group, and turns top-panel taps into view model commands. initHelpers captures
 * the device bean and requests brands for the template id from the intent. A brand tap calls
 * loadKeyList, and keyListLiveData feeds showKeyValues, which builds the key grid. When a device
 * bean is present, the title bar offers a save menu; its click requests storage permission and, if
 * granted, starts the view model's download task. Each deviceLiveData emission is saved and
 * synced, then a dialog returns the user to the main screen.
 */
package com.ixdavo.smarthome.ui.device.acpartner.ir;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ActivityStack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.BrandLinkBean;
import com.ixdavo.lib.bean.ir.KeyValueBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.AcLinkAirBinding;
import com.ixdavo.smarthome.constant.ExtraKeys;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.link.LinkBrandActivity;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.BrandLinkAdapter;
import com.ixdavo.smarthome.ui.device.ir.link.adapter.KeyValueAdapter;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.util.ActionDebouncer;
import com.ixdavo.smarthome.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * 空调伴侣遥控界面
 */
public class AcLinkAirActivity extends BaseControllerActivity<AcLinkAirBinding, AcLinkAirViewModel> {
    /**
     * Wind-speed index stepped by onModeCycleClick within 0..3. From 0, successive clicks send 1,
     * 2, 3 and then 0.
     */
    private int modeIndex = 0;
    /**
     * Device bean taken from the view model in initHelpers. It is null when the intent has no
     * extras or the view model holds none, and that decides whether setupTitleBar adds the save
     * menu and brand adapter.
     */
    private DeviceItemBean deviceItem;
    /**
     * 空调按钮分类
     */
    private BrandLinkAdapter brandAdapter;

    /**
     * 温度改变
     *
     * @param number number
     * @param stop stop
     * @param up up
     */
    private void onCountChanged(int number, boolean stop, boolean up) {
        // For example, if the dial reports 25 and 26 with stop false, then 27 with stop true, only
        // targetTemperature changes until setTemperature(27, true) is sent. With power off, the
        // dial is pulled back to targetTemperature instead.
        if (viewModel.checkPowerOn()) {
            if (stop) {
                viewModel.setTemperature(number, up);
            } else {
                viewModel.targetTemperature.set(number);
            }
        } else {
            binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
        }
    }

    /**
     * 显示空调按钮分类
     *
     * @param brandList brandList
     */
    private void showBrandList(List<BrandLinkBean> brandList) {
        // Shows the brands as a single horizontal row. The adapter is the one created in
        // setupTitleBar, so this expects a device bean to have been captured.
        binding.recyclerListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        binding.recyclerListView.setAdapter(brandAdapter);
        brandAdapter.setList(brandList);
    }

    /**
     * 刷新温度
     *
     * @param aVoid aVoid
     */
    private void refreshCount(Void aVoid) {
        // The payload is unused; the dial is resynced to targetTemperature whenever refreshEvent
        // fires.
        binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
    }

    /**
     * 保存空调
     *
     * @param deviceItemBean deviceItemBean
     */
    private void onDeviceSaved(DeviceItemBean deviceItemBean) {

        // The view model takes the bean before saveAndSyncDevice, so its own state matches what is
        // saved. The success dialog is shown as soon as that call returns.
        viewModel.setBean(deviceItemBean);
        viewModel.saveAndSyncDevice(deviceItemBean);

        showSaveSuccessDialog();
    }

    private void onPermissionResult(boolean granted) {
        // A denied result does nothing; the download task starts only when the callback reports
        // that permission was granted.
        if (granted) {
            viewModel.startDownloadTask();
        }
    }

    /**
     * 请求存储权限回调
     *
     * @param view View
     */
    private void requestStoragePermission(View view) {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Called from the title bar's save menu; the outcome arrives in onPermissionResult.
        new PermissionBuilder(this).requestPermissions(permissions, this::onPermissionResult);
    }

    /**
     * 点击空调按钮分类
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    private void onBrandSelected(BaseQuickAdapter adapter, View view, int position) {
        // Choosing a brand clears the view model's studyFlag before that brand's keys load.
        viewModel.studyFlag.set(false);

        brandAdapter.notifyDataSetChanged();
        // The adapter records the tapped position. The key list for this brand's id then arrives
        // through keyListLiveData into showKeyValues.
        brandAdapter.setSelectedPosition(position);

        //显示所在遥控器的按键
        BrandLinkBean brandLinkBean = brandAdapter.getItem(position);
        viewModel.loadKeyList(brandLinkBean.getId());
    }

    /**
     * 按键点击
     *
     * @param keyAdapter   adapter
     * @param baseAdapter baseAdapter
     * @param view    view
     * @param position position
     */
    private void onKeyItemClick(KeyValueAdapter keyAdapter, BaseQuickAdapter baseAdapter, View view, int position) {
        KeyValueBean keyValueBean = keyAdapter.getItem(position);

        // Keys are sent as integer codes; a key string that is not a decimal integer makes
        // parseInt throw NumberFormatException.
        viewModel.sendControl(Integer.parseInt(keyValueBean.getKey()));
    }

    /**
     * 显示对应按键
     *
     * @param keyValueBeans keyValueBeans
     */
    private void showKeyValues(List<KeyValueBean> keyValueBeans) {
        // A new adapter is built on each key-list emission. The spacing decoration is added only
        // on the first call, so repeated emissions do not add to the gaps.
        KeyValueAdapter keyAdapter = new KeyValueAdapter();
        binding.modePanel.recyclerListView.setLayoutManager(new GridLayoutManager(this, 2));
        if (binding.modePanel.recyclerListView.getItemDecorationCount() == 0) {
            binding.modePanel.recyclerListView.addItemDecoration(new GridSpacingItemDecoration(2, 15, true));
        }
        binding.modePanel.recyclerListView.setAdapter(keyAdapter);
        keyAdapter.setList(keyValueBeans);

        keyAdapter.setOnItemClickListener(((adapter, view, position) -> onKeyItemClick(keyAdapter, adapter, view, position)));
    }

    /**
     * 返回到首页
     */
    private void backToMain() {
        // Opens the main screen, then finishes the option, brand and remote screens held in
        // ActivityStack, so Back does not return into the setup flow.
        MainActivity.open(this);

        ActivityStack.getInstance().finishActivityOfClass(AcLinkOptionActivity.class);
        ActivityStack.getInstance().finishActivityOfClass(LinkBrandActivity.class);
        ActivityStack.getInstance().finishActivityOfClass(AcLinkAirActivity.class);
    }

    /**
     * Five views send setMode with fixed values 0 to 4, and healthText steps the wind speed.
     * lightText and turboText call cycleSwing with 0 and 1, and timerText sends the power toggle.
     */
    private void bindClickListeners() {
        binding.topPanel.timerText.setOnClickListener(this::onLearnClick);
        binding.topPanel.tempText.setOnClickListener(this::onKey0Click);
        binding.topPanel.fanSpeedText.setOnClickListener(this::onKey2Click);
        binding.topPanel.sleepText.setOnClickListener(this::onKey3Click);
        binding.topPanel.powerText.setOnClickListener(this::onKey1Click);
        binding.topPanel.ecoText.setOnClickListener(this::onKey4Click);
        binding.topPanel.healthText.setOnClickListener(this::onModeCycleClick);
        binding.topPanel.lightText.setOnClickListener(this::onSwingZeroClick);
        binding.topPanel.turboText.setOnClickListener(this::onSwingOneClick);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupTitleBar(boolean hasDeviceItem) {
        if (hasDeviceItem) {
            viewModel.stateB.set(1);
            titleBar.removeAllMenus();
            titleBar.addMenu(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
            titleBar.setMenuClickListener(this::requestStoragePermission);

            brandAdapter = new BrandLinkAdapter();
            brandAdapter.setOnItemClickListener(this::onBrandSelected);
        } else {
            viewModel.stateC.set(1);
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_link_air;
    }

    @Override
    public void refreshDeviceViews() {

        // Prefers the bean captured in initHelpers and falls back to whatever the view model
        // currently holds.
        if (deviceItem != null) {
            binding.deviceInfoView.setBean(deviceItem);
        } else {
            binding.deviceInfoView.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        // The extras only act as a gate here: the device bean comes from the view model, and the
        // template id defaults to 1 when BRAND_ID is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceItem = viewModel.getDeviceItem();
            int templateId = bundle.getInt(ExtraKeys.BRAND_ID, 1);
            viewModel.loadBrands(1, templateId);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The dial is seeded before its listener is attached, so the initial count does not run
        // through onCountChanged.
        binding.topPanel.airView.setCount(viewModel.targetTemperature.get());
        binding.topPanel.airView.setOnCountListener(this::onCountChanged);

        // The save menu and brand adapter exist only when initHelpers captured a device bean.
        setupTitleBar(deviceItem != null);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int itemId, PopupBean popupBean) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initData() {

        viewModel.brandList.observe(this, this::showBrandList);

        viewModel.refreshEvent.observe(this, this::refreshCount);

        viewModel.keyListLiveData.observe(this, this::showKeyValues);

        bindClickListeners();

        // Each device bean emitted here is saved, synced and confirmed through onDeviceSaved.
        viewModel.deviceLiveData.observe(this, this::onDeviceSaved);
    }

    public void showSaveSuccessDialog() {
        PromptDialog d = new PromptDialog(this);
        // The negative action returns to the main screen and closes the setup screens.
        d.setMessage(getString(R.string.toast_save_success))
                .setNegativeListener(this::backToMain).show();
    }

    /**
     * 0按键
     *
     * @param v View
     */
    private void onKey0Click(View v) {
        viewModel.setMode(0);
    }

    /**
     * 2按键
     *
     * @param v View
     */
    private void onKey2Click(View v) {
        viewModel.setMode(2);
    }

    /**
     * 3按键
     *
     * @param v View
     */
    private void onKey3Click(View v) {
        viewModel.setMode(3);
    }

    /**
     * 1按键
     *
     * @param v View
     */
    private void onKey1Click(View v) {
        viewModel.setMode(1);
    }

    /**
     * 4按键
     *
     * @param v View
     */
    private void onKey4Click(View v) {
        viewModel.setMode(4);
    }

    /**
     * 切换模式按键
     *
     * @param v View
     */
    private void onModeCycleClick(View v) {
        // Wrapping after 3 keeps setWindSpeed within 0 to 3.
        if (modeIndex >= 3) {
            modeIndex = 0;
        } else {
            modeIndex++;
        }
        viewModel.setWindSpeed(modeIndex);
    }

    /**
     * 摆动按键 0
     *
     * @param v View
     */
    private void onSwingZeroClick(View v) {
        viewModel.cycleSwing(0);
    }

    /**
     * 摆动按键 1
     *
     * @param v View
     */
    private void onSwingOneClick(View v) {
        viewModel.cycleSwing(1);
    }

    /**
     * 学习按键
     *
     * @param v View
     */
    private void onLearnClick(View v) {
        // Unlike the fragment, this always sends the key (the power toggle) and never checks whether study is
        // needed.
        viewModel.toggleSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActionDebouncer.getInstance().release();
    }

    /**
     * 打开空调遥控界面
     *
     * @param context  context
     * @param brandName brandName
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, int templateId, String brandName) {
        // The same bean is stored under both the parent and device keys. templateId goes under
        // BRAND_ID, which initHelpers reads back with a default of 1.
        Intent intent = new Intent(context, AcLinkAirActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra(ExtraKeys.BRAND_ID, templateId);
        intent.putExtra("IR_BRAND_NAME", brandName);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
