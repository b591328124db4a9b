/*
 * Abstract binding for a room manager screen holding a RecyclerListView and a TabLayout. It also
 * keeps a RoomManagerViewModel reference that stays null unless a subclass or code in this package
 * sets it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.RoomManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public abstract class RoomManagerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerListView recyclerList;
    @NonNull
    public final TabLayout tabLayout;

    @Nullable
    protected RoomManagerViewModel viewModel;

    /**
     * Takes recyclerList first and tabLayout second, and stores both after passing the component,
     * root and field count to ViewDataBinding.
     */
    protected RoomManagerBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, RecyclerListView recyclerList, TabLayout tabLayout) {
        super(componentRef, root, layoutId);
        this.recyclerList = recyclerList;
        this.tabLayout = tabLayout;
    }

}
