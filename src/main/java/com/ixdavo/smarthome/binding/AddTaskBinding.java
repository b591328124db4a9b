/*
 * Abstract binding for a task-adding screen that exposes four SmartItemView rows as final fields,
 * plus an AddTaskViewModel field that subclasses assign; AddTaskBindingImpl below fills the rows
 * from the mapped layout.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddTaskViewModel;

public abstract class AddTaskBinding extends ViewDataBinding {

    public final SmartItemView doAutoItem;
    public final SmartItemView doSceneItem;
    public final SmartItemView openAutoItem;
    public final SmartItemView smartDeviceItem;
    /**
     * Protected so the implementation's setViewModel can store it; nothing in this class reads it.
     */
    protected AddTaskViewModel viewModel;

    protected AddTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartItemView doAutoItem, SmartItemView doSceneItem, SmartItemView openAutoItem, SmartItemView smartDeviceItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doAutoItem = doAutoItem;
        this.doSceneItem = doSceneItem;
        this.openAutoItem = openAutoItem;
        this.smartDeviceItem = smartDeviceItem;
    }

}
