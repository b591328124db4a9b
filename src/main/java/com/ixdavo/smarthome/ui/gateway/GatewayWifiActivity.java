/*
 * Collects the home Wi-Fi SSID and password for a new gateway. After location permission is
 * granted, which the tip text ties to reading network info, the screen either asks the user to
 * connect to Wi-Fi or fills the SSID field with the current network and records it in a history of
 * at most five names. The history feeds a popup for picking another SSID. Request code 200 links
 * the settings launch in the dialog to onActivityResult, which repeats the same check. Submitting
 * passes the SSID, password, udid and name to the view model.
 */
package com.ixdavo.smarthome.ui.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.GatewayWifiBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewayWifiViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加网关 配置WiFi的SSID和密码
 */
public class GatewayWifiActivity extends SmartBaseActivity<GatewayWifiBinding, GatewayWifiViewModel> {
    private String udid, gatewayName;

    public static void open(Context context, String udid, String gatewayName, String password) {
        Intent intent = new Intent(context, GatewayWifiActivity.class);
        intent.putExtra("KEY_UDID", udid);
        intent.putExtra("KEY_GATEWAY_NAME", gatewayName);
        intent.putExtra("KEY_PASSWORD", password);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_gateway_wifi;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        udid = getIntent().getStringExtra("KEY_UDID");
        gatewayName = getIntent().getStringExtra("KEY_GATEWAY_NAME");
        // The gateway password is kept on the view model, not on the activity, alongside the data
        // that submitWifi receives.
        viewModel.gatewayPassword = getIntent().getStringExtra("KEY_PASSWORD");
    }

    @Override
    public void initView() {
        super.initView();
        // 申请定位权限
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        String[] tips = new String[]{"申请位置权限，用户获取当前网络信息"};
        new PermissionBuilder(this)
                .setShowDenyDialog(false)
                .requestWithTips(permissions, tips, (allow) -> {
                    // Denying either permission shows a toast and closes the screen, since the
                    // SSID cannot be read.
                    if (!allow) {
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_permission_denied));
                        finish();
                        return;
                    }
                    if (!CommonUtils.isWifiConnected(GatewayWifiActivity.this)) {
                        showNoWifiDialog();
                    } else {
                        updateWifiHistory();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code used when the no-Wi-Fi dialog opens system settings; the dialog appears
        // again if the phone is still not on Wi-Fi.
        if (requestCode == 200) {
            if (!CommonUtils.isWifiConnected(GatewayWifiActivity.this)) {
                showNoWifiDialog();
            } else {
                updateWifiHistory();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.tv_next) {
            // The SSID is trimmed; the password is passed to submitWifi exactly as typed.
            String ssid = binding.etWifiName.getText().toString().trim();
            String password = binding.etPassword.getText().toString();
            viewModel.submitWifi(ssid, password, udid, gatewayName);
        } else if (id == com.ixdavo.ifationhome.R.id.iv_look) {
            // The icon's selected state tracks whether the password is shown in plain text.
            if (v.isSelected()) {
                v.setSelected(false);
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                v.setSelected(true);
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            Editable text = binding.etPassword.getText();
            if (text != null) {
                // Puts the cursor back at the end of the text after the transformation change.
                binding.etPassword.setSelection(text.length());
            }
        } else if (id == com.ixdavo.ifationhome.R.id.iv_more_wifi) {
            showWifiPopup(binding.ivMoreWifi);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="WiFi">
    private List<PopupBean> popupItems = new ArrayList<>();

    /**
     * Reads the current SSID into the field, then merges it into the stored history and rebuilds
     * the popup items.
     */
    private void updateWifiHistory() {
        String ssid = CommonUtils.getWifiSsid(this);
        binding.etWifiName.setText(ssid);
        List<String> wifiHistory = appManager.getWifiRecordList();
        if (wifiHistory == null) {
            wifiHistory = new ArrayList<>();
        }
        int index = wifiHistory.indexOf(ssid);
        // A new SSID is inserted at the front; one already in the list keeps its position.
        if (index == -1) {
            wifiHistory.add(0, ssid);
        }
        if (wifiHistory.size() > 5) {
            // Drops one entry from the end, e.g. [A,B,C,D,E] plus new F becomes [F,A,B,C,D,E],
            // then [F,A,B,C,D].
            wifiHistory.remove(wifiHistory.size() - 1);
        }
        appManager.setWifiRecordList(wifiHistory);
        // The more button appears only when there is an entry besides the one already in the
        // field.
        if (wifiHistory.size() > 1) {
            binding.ivMoreWifi.setVisibility(View.VISIBLE);
            popupItems.clear();
            for (String item : wifiHistory) {
                popupItems.add(new PopupBean(item));
            }
        } else {
            binding.ivMoreWifi.setVisibility(View.GONE);
        }
    }

    private void showNoWifiDialog() {
        // The positive button closes the screen; the negative one opens Wi-Fi settings with
        // request code 200.
        new PromptDialog(this)
                .setMessage(getString(com.ixdavo.lib.bean.R.string.bind_gateway_dialog_no_wifi))
                .setPositiveListener(this::finish)
                .setNegativeButton(getString(com.ixdavo.lib.bean.R.string.bind_gateway_dialog_connect_wifi), () -> {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    GatewayWifiActivity.this.startActivityForResult(intent, 200);
                })
                .show();
    }

    private void showWifiPopup(View anchor) {
        // Hides the keyboard first so the popup is not covered.
        CommonUtils.hideKeyboard(anchor);
        new PopupList(this)
                .setItems(popupItems)
                .setShowArrow(false)
                .setMatchAnchorWidth(true)
                .setOnItemClickListener((index, item) -> binding.etWifiName.setText(item.getName()))
                .show(anchor);
    }
    // </editor-fold>
}
