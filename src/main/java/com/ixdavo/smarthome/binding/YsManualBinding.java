/*
 * Abstract data binding for the manual entry layout, storing two edit fields, a container row, a
 * label and a plain view as public final fields, plus a protected view model slot.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsManualViewModel;

public abstract class YsManualBinding extends ViewDataBinding {

    public final EditText etName;

    public final EditText etText;

    public final LinearLayout layout;

    public final TextView tvLabel;

    /**
     * Typed as a plain View, so any view class can fill it.
     */
    public final View view;

    protected YsManualViewModel mViewModel;

    protected YsManualBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, EditText etText, LinearLayout layout, TextView tvLabel, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.etText = etText;
        this.layout = layout;
        this.tvLabel = tvLabel;
        this.view = view;
    }
}
