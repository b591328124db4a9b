/*
 * Binding base for a Wi-Fi entry form: name and password fields with their containers, a reveal
 * icon, a more-networks icon, a next label and a tip label. It declares no variables or setters,
 * so a subclass only has to pass the eight views to the protected constructor, which stores them
 * after handing the component, root and field count to ViewDataBinding.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWifiInputBinding extends ViewDataBinding {

    protected BaseWifiInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etPassword, EditText etWifiName, ImageView ivLook, ImageView ivMoreWifi
        , LinearLayout layoutPassword, LinearLayout layoutWifiName, TextView tvNext
        , TextView tvWifiTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etWifiName = etWifiName;
        this.ivLook = ivLook;
        this.ivMoreWifi = ivMoreWifi;
        this.layoutPassword = layoutPassword;
        this.layoutWifiName = layoutWifiName;
        this.tvNext = tvNext;
        this.tvWifiTip = tvWifiTip;
    }

    public final EditText etPassword;

    public final EditText etWifiName;

    public final ImageView ivLook;

    public final ImageView ivMoreWifi;

    public final LinearLayout layoutPassword;

    public final LinearLayout layoutWifiName;

    public final TextView tvNext;

    public final TextView tvWifiTip;
}
