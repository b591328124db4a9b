/*
 * Exposes the floor list of the floor management screen as a RecyclerListView, together with a
 * bindable FloorManagerViewModel slot.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FloorManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 *  楼层管理数据绑定
 */
public abstract class FloorManagerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerListView rvFloors;

    @Bindable
    protected FloorManagerViewModel mViewModel;

    protected FloorManagerBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerListView rvFloors) {
        super(bindingComponent, root, localFieldCount);
        this.rvFloors = rvFloors;
    }

}
