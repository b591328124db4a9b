/*
 * Lets the user choose or type a Wi-Fi name and password and hands them, with a device type, to
 * AcPartnerSetWifiActivity. initView asks for location permissions, and handlePermissionResult
 * then closes the screen, shows a no-Wi-Fi dialog, or calls loadWifiInfo. loadWifiInfo puts the
 * current SSID in the name field, merges it into a saved history of at most five names, and fills
 * wifiList. The arrow button shows that list in a popup, and a picked entry replaces the name
 * field. The dialog can open the system Wi-Fi settings with request code 200, and onActivityResult
 * repeats the connection check when that screen returns.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.BaseWifiInputBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.ArrayList;
import java.util.List;

/**
 * AC Partner WiFi选择/输入页面
 * <p>
 * 应用场景：
 * - 用户选择或输入WiFi信息
 * - 下拉框选择已保存的WiFi历史记录
 * - 输入WiFi密码
 * - 跳转到AC Partner配网页面
 * <p>
 * 主要功能：
 * - 获取当前连接的WiFi名称
 * - 维护WiFi历史记录列表（最多5个）
 * - 密码可见性切换
 */
public final class AcPartnerWifiActivity extends SmartBaseActivity<BaseWifiInputBinding, SmartBaseViewModel> {
    /**
     * Entries shown by the Wi-Fi popup; loadWifiInfo rebuilds it only when the history holds more
     * than one name, and otherwise leaves it untouched.
     */
    private final List<PopupBean<String>> wifiList = new ArrayList<>();

    /**
     * Read from the launching intent in initHelpers, with a fixed fallback, and passed on
     * unchanged when the form is submitted.
     */
    private String deviceType;

    /**
     * 处理权限请求结果
     */
    private void handlePermissionResult(boolean granted) {
        // A denial ends the screen, because without location access the current SSID cannot be
        // read; a grant still needs a live Wi-Fi connection before anything is loaded.
        if (!granted) {
            showToast(getString(R.string.toast_permission_denied));
            finish();
        } else if (!CommonUtils.isWifiConnected(this)) {
            showNoWifiDialog();
        } else {
            loadWifiInfo();
        }
    }

    /**
     * WiFi选择点击事件
     */
    private void onWifiSelectClick(View v) {
        showWifiPopup(binding.layoutWifiName);
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility(View v) {
        // The button's selected state records whether the password is shown: selected means plain
        // text, unselected means masked.
        if (v.isSelected()) {
            v.setSelected(false);
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            v.setSelected(true);
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text; a null text skips this.
        Editable passwordText = binding.etPassword.getText();
        if (passwordText != null) {
            binding.etPassword.setSelection(passwordText.length());
        }
    }

    /**
     * 提交按钮点击事件
     */
    private void onSubmitClick(View v) {
        // The name is trimmed; the password is sent exactly as typed. An empty name or an empty
        // password stops here.
        String wifiName = binding.etWifiName.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.toast_wifi_pass_null));
            return;
        }
        // 跳转到AC Partner配网设置页面，传入WiFi名称和密码
        AcPartnerSetWifiActivity.open(this, wifiName, password, deviceType);
    }

    /**
     * Request code 200 ties this launch to onActivityResult, which re-checks the connection.
     */
    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, 200);
    }

    /**
     * WiFi列表项点击事件
     */
    private void onWifiItemSelected(int index, PopupBean bean) {
        // Only the name field changes; any password already typed is kept.
        binding.etWifiName.setText(bean.getName());
    }

    /**
     * 加载WiFi信息
     * 维护WiFi历史记录列表（最多保存5个WiFi名称）
     */
    private void loadWifiInfo() {
        // Android returns the SSID only while location permission is granted, which is why the
        // permission request runs before this method is called.
        String currentSsid = CommonUtils.getWifiSsid(this);
        binding.etWifiName.setText(currentSsid);

        // 获取已保存的WiFi历史记录
        List<String> wifiNames = appManager.getWifiRecordList();
        // A missing history is treated as empty, so a first run saves a list holding just the
        // current SSID.
        if (wifiNames == null) {
            wifiNames = new ArrayList<>();
        }
        // 如果当前WiFi不在历史记录中，添加到列表开头
        if (!wifiNames.contains(currentSsid)) {
            wifiNames.add(0, currentSsid);
        }
        // 限制历史记录最多5个，移除最旧的
        if (wifiNames.size() > 5) {
            wifiNames.remove(wifiNames.size() - 1);
        }
        appManager.setWifiRecordList(wifiNames);

        // With a single name there is nothing else to choose, so the arrow is hidden and the popup
        // list is not refreshed.
        if (wifiNames.size() > 1) {
            binding.ivMoreWifi.setVisibility(View.VISIBLE);
            wifiList.clear();
            for (String name : wifiNames) {
                wifiList.add(new PopupBean(name));
            }
        } else {
            binding.ivMoreWifi.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无WiFi连接对话框
     */
    private void showNoWifiDialog() {
        // The positive action closes this screen; the other button opens the Wi-Fi settings, and
        // onActivityResult decides what happens on return.
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_dialog_no_wifi))
                .setPositiveListener(this::finish)
                .setNegativeButton(getString(R.string.bind_gateway_dialog_connect_wifi), this::openWifiSettings)
                .show();
    }

    /**
     * 显示WiFi选择弹出框
     */
    private void showWifiPopup(View view) {
        // The soft keyboard is closed first, and the popup is sized to the width of the name row
        // it is anchored to.
        CommonUtils.hideKeyboard(view);
        new PopupList<String>(this)
                .setItems(wifiList)
                .setShowArrow(false)
                .setMatchAnchorWidth(true)
                .setOnItemClickListener(this::onWifiItemSelected)
                .show(view);
    }

    /**
     * 打开配网页面
     *
     * @param context    上下文
     * @param deviceType 设备类型
     */
    public static void open(Context context, String deviceType) {
        // Activities started from a non-Activity context need FLAG_ACTIVITY_NEW_TASK, so the flag
        // is added only in that case.
        Intent intent = new Intent(context, AcPartnerWifiActivity.class);
        intent.putExtra("KEY_DEVICE_TYPE", deviceType);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceType = getIntent().getStringExtra("KEY_DEVICE_TYPE");
        // A missing or empty extra falls back to the fixed default type.
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "3100";
        }
    }

    @Override
    public void initView() {
        // Fine and coarse location are requested together; the deny dialog is off, so a refusal
        // goes straight to handlePermissionResult with false.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        new PermissionBuilder(this)
                .setShowDenyDialog(false)
                .requestPermissions(permissions, this::handlePermissionResult);
    }

    @Override
    public void initData() {
        binding.ivMoreWifi.setOnClickListener(this::onWifiSelectClick);
        binding.ivLook.setOnClickListener(this::togglePasswordVisibility);
        binding.tvNext.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: leaving the settings screen in any way triggers the same
        // check as after the permission grant.
        if (requestCode == 200) {
            if (!CommonUtils.isWifiConnected(this)) {
                showNoWifiDialog();
            } else {
                loadWifiInfo();
            }
        }
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ac_partner_wifi;
    }
}
