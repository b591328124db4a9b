/*
 * Abstract binding for a layout whose only named view is a RecyclerListView, stored in a final
 * field; it declares no variable fields.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerListView recyclerListView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerListView recyclerListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerListView = recyclerListView;
    }
}
