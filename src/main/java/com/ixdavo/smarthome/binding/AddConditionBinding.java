/*
 * Abstract data-binding base for a layout with three SmartItemView rows: the constructor passes
 * the binding component, root view and local-field count to ViewDataBinding, keeps the three item
 * views as public fields, and leaves a protected slot for the AddConditionViewModel.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddConditionViewModel;

public abstract class AddConditionBinding extends ViewDataBinding {
    public final SmartItemView firstItem;
    public final SmartItemView secondItem;
    public final SmartItemView thirdItem;

    protected AddConditionBinding(Object bindingComponent, View root, int localFieldCount, SmartItemView firstItem,
                                  SmartItemView secondItem, SmartItemView thirdItem) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    protected AddConditionViewModel viewModel;
}
