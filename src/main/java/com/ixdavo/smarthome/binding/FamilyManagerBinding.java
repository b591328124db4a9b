/*
 * Abstract data binding for the family manager layout, exposing its refreshable family list and
 * its add-family text as public final views, with a protected view model slot that a generated
 * subclass sets and binds.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.family.viewmodel.FamilyManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public abstract class FamilyManagerBinding extends ViewDataBinding {

    public final RefreshListView recyclerViewFamilyManager;

    public final TextView tvMyAddFamily;

    protected FamilyManagerViewModel mViewModel;

    protected FamilyManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RefreshListView recyclerViewFamilyManager, TextView tvMyAddFamily) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewFamilyManager = recyclerViewFamilyManager;
        this.tvMyAddFamily = tvMyAddFamily;
    }
}
