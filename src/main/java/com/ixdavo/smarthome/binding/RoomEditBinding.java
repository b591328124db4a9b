/*
 * Holds the room edit screen's name item and list as fixed references, with a bindable
 * RoomEditViewModel slot that a subclass assigns.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.RoomEditViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 *  房间编辑数据绑定
 */
public abstract class RoomEditBinding extends ViewDataBinding {

    @NonNull
    public final ItemTextView itemName;

    @NonNull
    public final RecyclerListView rvList;

    @Bindable
    protected RoomEditViewModel mViewModel;


    /**
     * Views are stored in the order they are passed, name item first, then the list.
     */
    protected RoomEditBinding(Object bindingComponent, View root, int localFieldCount
            , ItemTextView itemName, RecyclerListView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.itemName = itemName;
        this.rvList = rvList;
    }

}
