/*
 * Exposes the single RefreshListView of one layout as a final field fixed by the protected
 * constructor, with a protected FindPhoneViewModel slot that this class leaves unassigned.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.mine.viewmodel.FindPhoneViewModel;

public abstract class FindPhoneBinding extends ViewDataBinding {

    protected FindPhoneViewModel viewModel;
    public final com.ixdavo.smarthome.widget.refresh.RefreshListView listView;

    protected FindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixdavo.smarthome.widget.refresh.RefreshListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}
