/*
 * Abstract data binding with no view fields, only a protected slot for the person info view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.PersonInfoBindViewModel;

public abstract class PersonInfoBindBinding extends ViewDataBinding {

    protected PersonInfoBindViewModel mViewModel;

    protected PersonInfoBindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
