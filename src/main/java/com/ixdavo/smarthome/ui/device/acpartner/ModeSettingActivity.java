/*
 * Edits one linkage mode taken from an ExtraAttrAcPartnerBean and returns the edited mode as JSON.
 * The bean arrives as a parcelable extra and is stored in the view model, and its devLinkageNo
 * picks the title. Four items open an OptionPicker, and each choice goes to viewModel.updateOption
 * with a type code from "0" to "3". The execute-time item opens ModeExecuteTimeActivity under
 * request code 3100, and its result is merged back through setSleepListJson. Submit builds a new
 * bean from the view model and finishes with RESULT_OK.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ModeSettingBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeSettingViewModel;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.List;

public final class ModeSettingActivity extends SmartBaseActivity<ModeSettingBinding, ModeSettingViewModel> {
    /**
     * Linkage number taken from the incoming bean, or 0 when no bean was passed; 0 selects the
     * sleep title and any other value the cold title.
     */
    private int mode;

    private void initMenu() {
        String title =  getString(mode == 0 ? R.string.ac_partner_mode_sleep : R.string.ac_partner_mode_cold);
        titleBar.setTitle(title);
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));
        titleBar.setMenuClickListener(this::onMenuClick);
    }

    private void onMenuClick(View v) {
        saveAndFinish();
    }

    private void onExecuteTimeClick(View v) {
        // The current schedule is passed as JSON together with the cycle, so the time screen
        // starts from the values already edited here.
        String sleepList = viewModel.getSleepListJson();
        Log.d(className, "initViewObservable: " + sleepList);
        ModeExecuteTimeActivity.open(this, sleepList, viewModel.getCycle(), 3100);
    }

    private void onSmartAirModeClick(View v) {
        String title = getString(R.string.smart_air_mode);
        showOptionPicker(title, "0");
    }

    private void onWindLevelClick(View v) {
        String title = getString(R.string.air_condition_wind_level);
        showOptionPicker(title, "1");
    }

    private void onIrDirectClick(View v) {
        String title = getString(R.string.ir_direct);
        showOptionPicker(title, "2");
    }

    private void onStopModeClick(View v) {
        String title = getString(R.string.ac_partner_setting_stop_mode);
        showOptionPicker(title, "3");
    }

    /**
     * Both the chosen label and its index go to the view model; the type code says which setting
     * they belong to.
     */
    private void onOptionSelected(List<String> options1Items, String type, int options1, int options2, int options3) {
        String option1 = options1Items.get(options1);
        viewModel.updateOption(option1, options1, type);
    }

    /**
     * Cycle, sleep list and sleep-end values come from the view model. The enable flag and linkage
     * number are copied unchanged from the bean this screen was opened with.
     */
    private void saveAndFinish() {
        // 将当前模式的设置转换为JSON返回
        ExtraAttrAcPartnerBean partnerBean = new ExtraAttrAcPartnerBean();
        partnerBean.setCycle(viewModel.getCycle());
        partnerBean.setSleepList(viewModel.getSleepList());
        partnerBean.setEnable(viewModel.getAcBean().getEnable());
        partnerBean.setDevLinkageNo(viewModel.getAcBean().getDevLinkageNo());
        partnerBean.setSleepEnd(viewModel.getSleepEndBean());

        Intent intent = new Intent();
        intent.putExtra("KEY_SLEEP_LIST", gson.toJson(partnerBean));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showOptionPicker(String title, String type) {
        // Each type code has its own option list from the view model; the picker always starts on
        // the first option.
        List<String> options1Items = viewModel.getOptionsByType(type);

        new OptionPicker<String>(this, title, 5)
                .setItems(options1Items)
                .setSelectedOption1(0)
                .setLinkage(true)
                .setOnSelectListener((options1, options2, options3) -> {
                    onOptionSelected(options1Items, type, options1, options2, options3);
                })
                .show();
    }

    /**
     * The bean goes in as a parcelable, and initHelpers reads it back under the same key.
     */
    public static void open(Activity activity, ExtraAttrAcPartnerBean partnerBean, int requestCode) {
        Intent intent = new Intent(activity, ModeSettingActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", partnerBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        ExtraAttrAcPartnerBean partnerBean = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // The bean must be in the view model before initView calls refreshLabels.
        viewModel.setAcBean(partnerBean);
        mode = partnerBean == null ? 0 : partnerBean.getDevLinkageNo().intValue();
    }

    @Override
    public void initView() {
        // 初始化标题栏菜单
        initMenu();
        // 使用ViewModel刷新UI标签
        viewModel.refreshLabels();
    }

    @Override
    public void initData() {
        // 绑定各个设置项的点击事件
        binding.itemMode2.setOnClickListener(this::onExecuteTimeClick);    // 执行时间

        binding.itemMode1.setOnClickListener(this::onSmartAirModeClick);   // 智能送风
        binding.itemMode5.setOnClickListener(this::onWindLevelClick);      // 风速档位
        binding.itemMode4.setOnClickListener(this::onIrDirectClick);       // 红外导向
        binding.itemMode3.setOnClickListener(this::onStopModeClick);       // 停止模式
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_mode_setting;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从子Activity返回时更新对应数据
        if (data != null && requestCode == 3100 && resultCode == RESULT_OK) {
            int cycle = data.getIntExtra("KEY_CYCLE", 0);
            String sleepJSON = data.getStringExtra("KEY_SLEEP_LIST");
            viewModel.setSleepListJson(cycle, sleepJSON);
        }
    }
}
