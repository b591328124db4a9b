/*
 * Abstract binding that exposes nine ImageStatusTextView cells from its layout and holds a view
 * model that subclasses store through the declared setter.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public abstract class KooNoStateBinding extends ViewDataBinding {

    /**
     * The nine cells share one type, so only their order tells them apart.
     */
    public final ImageStatusTextView cell1;
    public final ImageStatusTextView cell2;
    public final ImageStatusTextView cell3;
    public final ImageStatusTextView cell4;
    public final ImageStatusTextView cell5;
    public final ImageStatusTextView cell6;
    public final ImageStatusTextView cell7;
    public final ImageStatusTextView cell8;
    public final ImageStatusTextView cell9;

    /**
     * The nine cells are assigned in argument order; a caller that passes them out of order
     * compiles but maps each field to the wrong cell.
     */
    protected KooNoStateBinding(Object bindingComponent, View rootView, int localFieldCount
            , ImageStatusTextView cell1, ImageStatusTextView cell2, ImageStatusTextView cell3
            , ImageStatusTextView cell4, ImageStatusTextView cell5, ImageStatusTextView cell6
            , ImageStatusTextView cell7, ImageStatusTextView cell8, ImageStatusTextView cell9
    ) {
        super(bindingComponent, rootView, localFieldCount);

        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
        this.cell9 = cell9;
    }

    protected KooNoStateViewModel viewModel;

    /**
     * Abstract: a subclass stores the model and marks its bindings dirty.
     */
    public abstract void setViewModel(KooNoStateViewModel viewModel);
}
