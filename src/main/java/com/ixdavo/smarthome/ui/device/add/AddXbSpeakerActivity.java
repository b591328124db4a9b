/*
 * Lets the user enter a Wi-Fi name and password and then shows a QR bitmap produced by the view
 * model. On start it asks for fine and coarse location. A denial shows a toast and closes the
 * screen. A grant checks the Wi-Fi connection: when disconnected, a dialog can open system Wi-Fi
 * settings, and on return the same check runs again; when connected, the current SSID fills the
 * name field and is merged into the stored history that feeds the drop-down. The create button
 * passes both fields to configureWifi, and the qrReady observer then swaps the form for the QR
 * image.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AddXbSpeakerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.AddXbSpeakerViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.popup.PopupList;

import java.util.ArrayList;
import java.util.List;

public class AddXbSpeakerActivity extends SmartBaseActivity<AddXbSpeakerBinding, AddXbSpeakerViewModel> {
    /**
     * Drop-down entries built from the stored history. They are refilled only when the history
     * holds more than one name, so otherwise they keep their previous contents while the arrow is
     * hidden.
     */
    private List<PopupBean> popupBeans = new ArrayList<>();

    public static void open(Context context) {
        Intent intent = new Intent(context, AddXbSpeakerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        String[] locationPermissionList = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Android withholds the connected Wi-Fi name from apps without location access, so the
        // SSID is read only after this grant.
        new PermissionBuilder(this).setShowDenyDialog(false).requestPermissions(locationPermissionList, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    showToast(getString(R.string.toast_permission_denied));
                    finish();
                } else {
                    if (!CommonUtils.isWifiConnected(AddXbSpeakerActivity.this)) {
                        showWifiDialog();
                    } else {
                        loadWifiHistory();
                    }
                }
            }
        });
    }

    /**
     * 加载WIFI名称历史记录
     */
    private void loadWifiHistory() {
        // The current SSID is put into the name field first, so the user can keep it without
        // opening the history.
        String currentWifiName = CommonUtils.getWifiSsid(this);
        binding.editSecond.setText(currentWifiName);
        List<String> wifiList = appManager.getWifiRecordList();
        if (wifiList == null) {
            wifiList = new ArrayList<>();
        }
        // A new name goes to the front, while an already stored name keeps its old position.
        // Example: history [A, B] and current B stays [A, B]; current C gives [C, A, B].
        if (!wifiList.contains(currentWifiName)) {
            wifiList.add(0, currentWifiName);
        }
        // Only one entry is dropped per call, which is enough because at most one name was added
        // above; a stored list of 5 plus a new name becomes 6 and is cut back to 5.
        if (wifiList.size() > 5) {
            wifiList.remove(wifiList.size() - 1);
        }
        appManager.setWifiRecordList(wifiList);
        // With a single entry the list holds only the name already in the field, so the arrow is
        // hidden.
        if (wifiList.size() > 1) {
            binding.iconSecond.setVisibility(View.VISIBLE);
            popupBeans.clear();
            for (String temp : wifiList) {
                popupBeans.add(new PopupBean(temp));
            }
        } else {
            binding.iconSecond.setVisibility(View.GONE);
        }
    }

    /**
     * 显示配置wifi的提示框
     */
    private void showWifiDialog() {
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_dialog_no_wifi))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.bind_gateway_dialog_connect_wifi), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        // Request code 200 is matched in onActivityResult, which checks the
                        // connection again regardless of what the user did in settings.
                        startActivityForResult(wifiIntent, 200);
                    }
                })
                .show();
    }

    /**
     * 显示wifi下拉框
     */
    private void showWifiPopup(View view) {
        // Hides the keyboard before the popup is shown.
        CommonUtils.hideKeyboard(view);
        new PopupList(this)
                .setItems(popupBeans)
                .setShowArrow(false)
                .setMatchAnchorWidth(true)
                .setOnItemClickListener(new PopupList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, PopupBean item) {
                        // Picking an entry replaces only the name; the password field is left as
                        // typed.
                        binding.editSecond.setText(item.getName());
                    }
                })
                .show(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, and the real Wi-Fi state decides: still disconnected shows
        // the dialog again, connected loads the history.
        if (requestCode == 200) {
            if (!CommonUtils.isWifiConnected(this)) {
                showWifiDialog();
            } else {
                loadWifiHistory();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The emitted value is unused, and the bitmap is read from viewModel.qrBitmap, so the view
        // model must set it before it fires qrReady.
        viewModel.qrReady.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.rowSecond.setVisibility(View.VISIBLE);
                binding.iconThird.setImageBitmap(viewModel.qrBitmap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == com.ixdavo.ifationhome.R.id.tv_create_qr) {
            // Only the name is trimmed, so the password is sent exactly as typed.
            String wifiName = binding.editSecond.getText().toString().trim();
            String wifiPsw = binding.editFirst.getText().toString();
            viewModel.configureWifi(wifiName, wifiPsw);
        } else if (viewId == com.ixdavo.ifationhome.R.id.iv_look) {
            // The selected state of the eye icon records whether the password is currently shown:
            // HideReturnsTransformationMethod displays plain text and PasswordTransformationMethod
            // masks it.
            if (v.isSelected()) {
                v.setSelected(false);
                binding.editFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                v.setSelected(true);
                binding.editFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text.
            Editable editable = binding.editFirst.getText();
            if (editable != null) {
                binding.editFirst.setSelection(editable.length());
            }
        } else if (viewId == com.ixdavo.ifationhome.R.id.iv_more_wifi) {
            // The popup is anchored to the whole row rather than the tapped icon, and
            // setMatchAnchorWidth makes it as wide as that row.
            showWifiPopup(binding.rowThird);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_add_xb_speaker;
    }
}
