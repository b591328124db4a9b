/*
 * Binding base for a panel settings screen exposing a content container and a title label, with a
 * protected view model slot; the protected constructor stores both views after the super call.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.panel.viewmodel.PanelSettingViewModel;

public abstract class PanelSettingBinding extends ViewDataBinding {

    protected PanelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.tvTitle = tvTitle;
    }

    public final LinearLayout llContent;

    public final TextView tvTitle;

    protected PanelSettingViewModel viewModel;
}
