/*
 * Binds a three-button title row to an IrBaseViewModel, where the only bound value is the view
 * model's observable stateA, which drives the visibility helper on the root ConstraintLayout.
 * Setting the view model, or a change to stateA, raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits, moves the listener to the current
 * stateA and applies its value. The buttons are found by id and passed to the superclass but
 * receive no bound values here.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public class IncludeIrStudyTitleBindingImpl extends IncludeIrStudyTitleBinding {

    /**
     * Null because this layout nests no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each button id to its slot in the array that mapBindings fills; slot 0 holds the root
     * ConstraintLayout read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a stateA change, 0x2 a new view model and 0x4 a full invalidate; starting at
     * -1 sets every bit, so work is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_test, 1);
        sViewsWithIds.put(R.id.bt_save, 2);
        sViewsWithIds.put(R.id.bt_study, 3);
    }

    private IncludeIrStudyTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 reserves one observable slot, index 0, which updateRegistration uses below;
        // the buttons are taken from slots 2, 3 and 1, in that order.
        super(bindingComponent, root, 1, (Button) bindings[2], (Button) bindings[3], (Button) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the lookup tag that mapBindings read from the root view.
        mboundView0.setTag(null);

        setRootTag(root);
        // Marks everything dirty, so the first pass applies visibility even if no view model is
        // ever set; in that case the value passed on is 0.
        invalidateAll();
    }


    public IncludeIrStudyTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three buttons in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 4 instead of OR-ing replaces any pending bits, but executeBindings tests the whole
     * 0x7 mask, so the full path still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object data, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeCount((ObservableInt) data, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change matters, which makes it schedule a rebind.
     */
    private boolean onChangeCount(ObservableInt data, int fieldId) {
        // 0 is the id for a change of the whole observable
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the generated variable id of the view model
        if (22 == variableId) {
            // Any other id is reported as not handled, so callers can try another binding.
            setViewModel((IrBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IrBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear of property 22 first; the rebind is only requested, so the views change
        // on a later pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps any bits raised during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IrBaseViewModel viewModel = this.viewModel;
        ObservableInt stateAGet = null;
        int dirtyFlagsAny = 0;
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    stateAGet = viewModel.stateA;
                }
                // Moves the slot-0 listener to the current stateA, so an old view model's
                // observable stops triggering rebinds; a null argument just drops the listener.
                updateRegistration(0, stateAGet);

                // With no view model or no stateA, dirtyFlagsAny stays 0. Example: setViewModel
                // raises 0x2, the mask 0x7 matches, and stateA holding 1 leads to
                // setViewVisible(root, 1).
                if (stateAGet != null) {
                    dirtyFlagsAny = stateAGet.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                IrBaseViewModel.setViewVisible(this.mboundView0, dirtyFlagsAny);
        }
    }
}
