/*
 * Abstract binding for a camera list screen exposing one RefreshListView. It holds a
 * YsCameraListViewModel reference that stays null unless a subclass or code in this package
 * assigns it.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsCameraListViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class YsCameraListBinding extends ViewDataBinding {

    @NonNull
    public final RefreshListView refreshList;

    @Nullable
    protected YsCameraListViewModel viewModel;

    /**
     * Passes the int to ViewDataBinding as its local field count and keeps the list view in a
     * final field.
     */
    protected YsCameraListBinding(@Nullable Object componentRef, @NonNull View root, int layoutId, RefreshListView refreshList) {
        super(componentRef, root, layoutId);
        this.refreshList = refreshList;
    }


}
