/*
 * Abstract data binding for the security scene editor layout, storing a selectable image, a
 * container row and a RecyclerListView as public final fields plus a protected view model slot.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.SecuritySceneEditViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public abstract class SecuritySceneEditBinding extends ViewDataBinding {

    public final SelectImageView selectImageView;

    public final LinearLayout layout;

    public final RecyclerListView recyclerListView;

    protected SecuritySceneEditViewModel mViewModel;

    /**
     * Views are stored exactly as passed; the positional order must match what the subclass casts.
     */
    protected SecuritySceneEditBinding(Object _bindingComponent, View _root, int _localFieldCount, SelectImageView selectImageView, LinearLayout layout, RecyclerListView recyclerListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectImageView = selectImageView;
        this.layout = layout;
        this.recyclerListView = recyclerListView;
    }
}
