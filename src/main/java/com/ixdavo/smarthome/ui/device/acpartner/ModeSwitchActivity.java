/*
 * Shows two linkage modes of a device, each with an enable switch and six temperature bars, and
 * saves them to the device from the title bar. initHelpers gives the device item to the view model
 * and binds it to the layout. initView hands both bar arrays to the view model, which fills them
 * in refreshView, and sets the switches from firstEnabled and secondEnabled. Tapping an enabled
 * mode opens ModeSettingActivity for linkage 0 or 1 under request code 3100, and its JSON result
 * comes back through updateFromJson. Layout names are crossed: secondSwitch and modeTwoView belong
 * to linkage 0, and firstSwitch and modeOneView to linkage 1.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ModeSwitchBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeSwitchViewModel;
import com.ixdavo.smarthome.widget.SeekProgressBar;

public class ModeSwitchActivity extends SmartBaseActivity<ModeSwitchBinding, ModeSwitchViewModel> {
    private final SeekProgressBar[] firstModeBars = new SeekProgressBar[6];  // modeTwoView中的6个温度条
    private final SeekProgressBar[] secondModeBars = new SeekProgressBar[6]; // modeOneView中的6个温度条

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        titleBar.setMenuClickListener(this::onMenuClick);
    }

    private void onMenuClick(View v) {
        // The sync is requested and the screen closes at once, without waiting for any reply.
        viewModel.syncDevice();
        finish();
    }

    private void onFirstModeClick(View v) {
        // A disabled mode cannot be edited; the user is told to switch it on first.
        if (viewModel.firstEnabled.get()) {
            ModeSettingActivity.open(this, viewModel.getLinkageBean(0), 3100);
        } else {
            showToast(getString(R.string.ir_tip_open));
        }
    }

    private void onSecondModeClick(View v) {
        if (viewModel.secondEnabled.get()) {
            ModeSettingActivity.open(this, viewModel.getLinkageBean(1), 3100);
        } else {
            showToast(getString(R.string.ir_tip_open));
        }
    }

    private void onFirstModeSwitched(boolean checked) {
        // 启用开关，对应布局中的secondSwitch
        viewModel.setLinkageEnable(0, checked ? 1 : 0);
    }

    private void onSecondModeSwitched(boolean checked) {
        // 启用开关，对应布局中的firstSwitch
        viewModel.setLinkageEnable(1, checked ? 1 : 0);
    }

    public static void open(Context context, DeviceItemBean itemBean) {
        Intent intent = new Intent(context, ModeSwitchActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", itemBean);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // The view model needs the device item before the layout is bound to it and before
        // initView asks for a refresh.
        DeviceItemBean item = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        viewModel.setDeviceItem(item);

        binding.setViewModel(viewModel);

        TranslateAnimation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideInAnimation.setDuration(500);
        TranslateAnimation slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideOutAnimation.setDuration(500);
    }

    @Override
    public void initView() {
        initMenu();
        firstModeBars[0] = binding.modeTwoView.firstSeek;
        firstModeBars[1] = binding.modeTwoView.secondSeek;
        firstModeBars[2] = binding.modeTwoView.thirdSeek;
        firstModeBars[3] = binding.modeTwoView.fourthSeek;
        firstModeBars[4] = binding.modeTwoView.fifthSeek;
        firstModeBars[5] = binding.modeTwoView.sixthSeek;
        secondModeBars[0] = binding.modeOneView.firstSeek;
        secondModeBars[1] = binding.modeOneView.secondSeek;
        secondModeBars[2] = binding.modeOneView.thirdSeek;
        secondModeBars[3] = binding.modeOneView.fourthSeek;
        secondModeBars[4] = binding.modeOneView.fifthSeek;
        secondModeBars[5] = binding.modeOneView.sixthSeek;

        // The arrays must reach the view model before refreshView, which fills those bars.
        viewModel.setBars(firstModeBars, secondModeBars);
        viewModel.refreshView();

        // Each switch takes the enabled flag of the linkage it controls, following the crossed
        // layout names.
        binding.secondSwitch.setSwitched(viewModel.firstEnabled.get());
        binding.firstSwitch.setSwitched(viewModel.secondEnabled.get());
    }

    @Override
    public void initData() {
        // Each switch has both a click listener, which opens the mode editor, and a switch
        // listener, which changes the enable flag.
        binding.secondSwitch.setOnClickListener(this::onFirstModeClick);
        binding.firstSwitch.setOnClickListener(this::onSecondModeClick);

        // 绑定开关状态改变监听
        binding.secondSwitch.setOnSwitchListener(this::onFirstModeSwitched);
        binding.firstSwitch.setOnSwitchListener(this::onSecondModeSwitched);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从ModeSettingActivity返回时更新对应数据
        if (data != null && requestCode == 3100 && resultCode == RESULT_OK) {
            String sleepListJSON = data.getStringExtra("KEY_SLEEP_LIST");
            viewModel.updateFromJson(sleepListJSON);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_mode_switch;
    }
}
