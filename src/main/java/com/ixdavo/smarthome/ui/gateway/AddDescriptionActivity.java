/*
 * Screen shown while a gateway is being added that offers two ways to bind it. One is a network
 * route through a tip dialog that leads to BindGatewayActivity; the other is a Wi-Fi route through
 * GatewayWifiActivity. The udid and gateway name arrive as intent extras and are forwarded
 * unchanged to whichever screen opens. Closing is intercepted: finish only closes once the user
 * confirms the unbind dialog, which sets closeConfirmed and calls finish again.
 */
package com.ixdavo.smarthome.ui.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AddDescriptionBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.gateway.viewmodel.AddDescriptionViewModel;

public class AddDescriptionActivity extends SmartBaseActivity<AddDescriptionBinding, AddDescriptionViewModel> {
    private String udid;
    private String gatewayName;
    /**
     * False until the unbind dialog is confirmed and never reset, so once set every later finish
     * closes the activity.
     */
    private boolean closeConfirmed;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_add_description;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Both values are null if the extras are missing, and are passed on as they are.
        udid = getIntent().getStringExtra("KEY_UDID");
        gatewayName = getIntent().getStringExtra("KEY_GATEWAY_NAME");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == com.ixdavo.ifationhome.R.id.btn_bind) {
            // Clicks always pass repeated as false, so the password prompt branch is not reached
            // from here and the literal default password is used.
            handleBindOption(1, false);
        } else if (viewId == com.ixdavo.ifationhome.R.id.btn_wifi_bind) {
            handleBindOption(2, false);
        }
    }

    @Override
    public void finish() {
        // Without the flag, a finish request shows the confirmation instead; confirming sets the
        // flag and re-enters here, so the second pass closes.
        if (closeConfirmed) {
            super.finish();
        } else {
            showUnbindDialog();
        }
    }

    /**
     * Option 1 is the network route and 2 the Wi-Fi route; any other value does nothing. When
     * repeated is true, the user is asked for a password first.
     */
    public void handleBindOption(int option, boolean repeated) {
        if (!repeated) {
            if (option == 1) {
                showNetworkTipDialog("123456");
            } else if (option == 2) {
                GatewayWifiActivity.open(this, udid, gatewayName, "123456");
            }
        } else {
            final PromptDialog dialog = new PromptDialog(this, 2);
            dialog.cancelable(false).setPasswordMode(true).
                    setMessage(getString(R.string.dialog_to_set_web_password)).setInputHint(getString(R.string.lock_input_password_hint))
                    .setPositiveListener(() -> dialog.dismiss())
                    .setNegativeListener(() -> {
                        dialog.dismiss();
                        // Blank input falls back to the default: "   " trims to empty and uses it,
                        // while " abc " becomes "abc".
                        final String finalPassword = TextUtils.isEmpty(dialog.getInputText().trim()) ? "123456" : dialog.getInputText().trim();
                        if (option == 1) {
                            showNetworkTipDialog(finalPassword);
                        } else if (option == 2) {
                            GatewayWifiActivity.open(this, udid, gatewayName, finalPassword);
                        }
                    }).show();
        }
    }

    /**
     * Only the negative button continues. It uses the four-argument BindGatewayActivity.open,
     * which sends empty Wi-Fi credentials.
     */
    private void showNetworkTipDialog(final String password) {
        new PromptDialog(this)
                .setMessage(getString(R.string.bind_gateway_network_tip))
                .setNegativeListener(() -> BindGatewayActivity.open(this, udid, gatewayName, password))
                .show();
    }

    public void showUnbindDialog() {
        String des = getString(R.string.dialog_title_note);
        String msg = getString(R.string.dialog_msg_unbind_gateway);
        new PromptDialog(this).setDescription(des).setMessage(msg)
                .setNegativeListener(() -> {
                    closeConfirmed = true;
                    finish();
                }).show();
    }

    /**
     * Both extras must match the keys initHelpers reads.
     */
    public static void open(Context context, String udid, String gatewayName) {
        Intent intent = new Intent(context, AddDescriptionActivity.class);
        intent.putExtra("KEY_UDID", udid);
        intent.putExtra("KEY_GATEWAY_NAME", gatewayName);
        context.startActivity(intent);
    }
}
