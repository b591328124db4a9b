/*
 * Lets the user choose the Wi-Fi network and password a camera should join, then hands them to the
 * view model. When the phone is on Wi-Fi, it fills the SSID field and updates a short saved
 * history of networks. Otherwise it offers to open the system Wi-Fi settings and checks again when
 * that screen returns. The probed device info passed to open decides which hint shows, and the
 * next button sends the SSID, the password and the launching intent to connectWifi.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.YsWifiConfigBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConfigViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.popup.PopupList;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class YsWifiConfigActivity extends SmartBaseActivity<YsWifiConfigBinding, YsWifiConfigViewModel> {
    /**
     * Choices for the network dropdown, read by showWifiPopup. They are rebuilt from the saved
     * history only when it holds more than one network.
     */
    private List<PopupBean> popupList = new ArrayList<>();

    /**
     * Puts the current SSID into passwordEdit and moves it to the front of the saved history,
     * keeping the list near five entries. Example: a stored history of five without the current
     * SSID gets it inserted at index 0, making six, and then the last entry is dropped to return
     * to five. An SSID already in the list keeps its place.
     */
    private void loadWifiHistory() {
        //加载历史WiFi和当前WiFi热点
        String currWifiSsid = CommonUtils.getWifiSsid(this);
        binding.passwordEdit.setText(currWifiSsid);
        List<String> wifiList = appManager.getWifiRecordList();
        if (wifiList == null) {
            wifiList = new ArrayList<>();
        }
        if (!wifiList.contains(currWifiSsid)) {
            wifiList.add(0, currWifiSsid);
        }
        if (wifiList.size() > 5) {
            wifiList.remove(wifiList.size() - 1);
        }
        appManager.setWifiRecordList(wifiList);

        // The dropdown icon is offered only when there is a network besides the current one.
        if (wifiList.size() > 1) {
            binding.clearIcon.setVisibility(View.VISIBLE);
            popupList.clear();
            for (String wifi : wifiList) {
                popupList.add(new PopupBean(wifi));
            }
        } else {
            binding.clearIcon.setVisibility(View.GONE);
        }
    }

    private void showNoWifiDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_dialog_no_wifi))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.bind_gateway_dialog_connect_wifi),
                        new PromptDialog.NegativeListener() {
                            @Override
                            public void onNegativeClick() {
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                // Request code 200 is matched in onActivityResult, which checks
                                // the connection again after the user leaves the settings screen.
                                startActivityForResult(intent, 200);
                            }
                        })
                .show();
    }

    /**
     * Hides the keyboard first, then anchors a list to the given view at its full width. Picking
     * an entry copies its name into passwordEdit.
     */
    private void showWifiPopup(View view) {
        CommonUtils.hideKeyboard(view);
        new PopupList(this)
                .setItems(popupList)
                .setShowArrow(false)
                .setMatchAnchorWidth(true)
                .setOnItemClickListener(new PopupList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, PopupBean bean) {
                        binding.passwordEdit.setText(bean.getName());
                    }
                })
                .show(view);
    }

    @Override
    public void initView() {
        super.initView();
        if (CommonUtils.isWifiConnected(this)) {
            loadWifiHistory();
        } else {
            showNoWifiDialog();
        }
        final EZProbeDeviceInfo deviceInfo = getIntent().getParcelableExtra("KEY_EZ_PROBE_DEVICE_INFO");
        if (deviceInfo != null) {
            // Devices reporting sound-wave mode 3 or Wi-Fi support 1 get ys_wifi_tip, and any
            // other probed device gets the AP hint. Without device info, the hint line is hidden.
            if (deviceInfo.getSupportSoundWave() == 3 || deviceInfo.getSupportWifi() == 1) {
                binding.actionText.setText(R.string.ys_wifi_tip);
            } else {
                binding.actionText.setText(R.string.ys_wifi_ap_tip);
            }
        } else {
            binding.actionText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Wi-Fi settings request is handled here. If the phone is still disconnected, the
        // dialog is shown again.
        if (requestCode == 200) {
            if (!CommonUtils.isWifiConnected(this)) {
                showNoWifiDialog();
            } else {
                loadWifiHistory();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case com.ixdavo.ifationhome.R.id.iv_look:
                // The selected state records whether the password is shown: selected means plain
                // text.
                if (view.isSelected()) {
                    view.setSelected(false);
                    binding.ssidEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    view.setSelected(true);
                    binding.ssidEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                Editable ed = binding.ssidEdit.getText();
                if (null != ed) {
                    binding.ssidEdit.setSelection(ed.length());
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_more_wifi:
                showWifiPopup(binding.layoutPassword);
                break;
            case com.ixdavo.ifationhome.R.id.tv_next:
                // The SSID is trimmed but the password is not, so leading or trailing spaces in a
                // password are kept.
                String ssid = binding.passwordEdit.getText().toString().trim();
                String password = binding.ssidEdit.getText().toString();
                viewModel.connectWifi(ssid, password, getIntent());
                break;
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_wifi_config;
    }

    public static void open(Context context, EZProbeDeviceInfo deviceInfo, Bundle args) {
        Intent intent = new Intent(context, YsWifiConfigActivity.class);
        // The device info is added after the caller's bundle, so it replaces any entry under the
        // same key.
        intent.putExtras(args);
        intent.putExtra("KEY_EZ_PROBE_DEVICE_INFO", deviceInfo);
        context.startActivity(intent);
    }
}
