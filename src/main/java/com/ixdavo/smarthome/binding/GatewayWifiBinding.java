/*
 * Binding base for a gateway Wi-Fi form with name and password fields, their containers, reveal
 * and more-networks icons and a next label, plus a protected view model slot. It carries no tip
 * label and does not extend BaseWifiInputBinding, so its parameter order and fields are its own.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewayWifiViewModel;

public abstract class GatewayWifiBinding extends ViewDataBinding {

    protected GatewayWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etPassword, EditText etWifiName, ImageView ivLook, ImageView ivMoreWifi
        , LinearLayout layoutPassword, LinearLayout layoutWifiName, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etWifiName = etWifiName;
        this.ivLook = ivLook;
        this.ivMoreWifi = ivMoreWifi;
        this.layoutPassword = layoutPassword;
        this.layoutWifiName = layoutWifiName;
        this.tvNext = tvNext;
    }

    public final EditText etPassword;

    public final EditText etWifiName;

    public final ImageView ivLook;

    public final ImageView ivMoreWifi;

    public final LinearLayout layoutPassword;

    public final LinearLayout layoutWifiName;

    public final TextView tvNext;

    protected GatewayWifiViewModel viewModel;
}
