/*
 * Abstract binding for a panel manager screen that exposes a TabLayout and a RecyclerListView,
 * alongside a nullable PanelManagerViewModel with no declared setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.panel.viewmodel.PanelManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public abstract class PanelManagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerListView recyclerList;

    @Nullable
    protected PanelManagerViewModel viewModel;

    /**
     * Takes tabLayout before recyclerList. Since the two types differ, a swap fails to compile.
     * The int goes to ViewDataBinding as its observed-field count.
     */
    protected PanelManagerBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, TabLayout tabLayout, RecyclerListView recyclerList) {
        super(componentRef, root, layoutId);
        this.tabLayout = tabLayout;
        this.recyclerList = recyclerList;
    }


}
