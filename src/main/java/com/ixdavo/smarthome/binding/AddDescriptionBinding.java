/*
 * Holds the views of a data-binding layout (two buttons, a container and two text views) plus a
 * slot for an AddDescriptionViewModel, leaving the binding logic to concrete subclasses.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.gateway.viewmodel.AddDescriptionViewModel;

public abstract class AddDescriptionBinding extends ViewDataBinding {

    public final Button mButtonFirst;
    public final Button mButtonSecond;
    public final LinearLayout mLayoutContainer;
    public final TextView mTextDescription;
    public final TextView mTextTitle;
    /**
     * Nothing here sets this field; subclasses assign it.
     */
    protected AddDescriptionViewModel mViewModel;

    /**
     * Title comes before description in the parameter list, though the fields are declared the
     * other way round, so callers must pass the views in this order.
     */
    protected AddDescriptionBinding(final Object o, final View view, final int n, final Button mButtonFirst, final Button mButtonSecond, final LinearLayout mLayoutContainer, final TextView mTextTitle, final TextView mTextDescription) {
        super(o, view, n);
        this.mButtonFirst = mButtonFirst;
        this.mButtonSecond = mButtonSecond;
        this.mLayoutContainer = mLayoutContainer;
        this.mTextTitle = mTextTitle;
        this.mTextDescription = mTextDescription;
    }
}
