/*
 * Abstract binding that exposes one RefreshListView and keeps a view model slot for the layout's
 * expressions.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAlarmListViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class YsAlarmListBinding extends ViewDataBinding {

    public final RefreshListView refreshList;

    protected YsAlarmListBinding(Object bindingComponent, View rootView, int localFieldCount
            , RefreshListView refreshList
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.refreshList = refreshList;
    }

    /**
     * No setter is declared here; a subclass assigns it.
     */
    protected YsAlarmListViewModel viewModel;
}
