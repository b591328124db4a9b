/*
 * Binds a countdown screen with a time picker and two radio buttons to a
 * LinkageCountdownViewModel, keeping the two buttons in step with the observable boolean isOpen.
 * setModel and the isOpen listener set bits in mDirtyFlags (1 for isOpen, 2 for the model, 4 for a
 * full rebind) and request a rebind. executeBindings snapshots and clears the bits and checks one
 * button or the other.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageCountdownViewModel;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public class LinkageCountdownBindingImpl extends LinkageCountdownBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.time_pick_view, 3);
        sViewsWithIds.put(R.id.tv_item_plug, 4);
        sViewsWithIds.put(R.id.radio_group_plug, 5);
    }

    public LinkageCountdownBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Six slots: the root in 0, the two radio buttons in 1 and 2 from their binding tags, and
        // the three ids in sViewsWithIds in 3 to 5.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LinkageCountdownBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched observables: only isOpen, local field 0.
        super(dataBindingComponent, root, 1, (RadioGroup) bindings[5], (RadioButton) bindings[2], (RadioButton) bindings[1], (TimePickView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, the id an ObservableBoolean reports when its value is set, counts;
        // anything else leaves the flags alone and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 22 is the view model's variable id; other ids are refused with false.
        if (22 == variableId) {
            setModel((LinkageCountdownViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setModel(LinkageCountdownViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners of variable 22 and then schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isOpenGetViewModelIsOpenGet = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LinkageCountdownViewModel viewModel = this.viewModel;
        boolean isOpen = false;
        // Mask 7 covers all three bits, so any change rereads isOpen and rewrites both buttons.
        if ((dirtyFlags & 7) != 0) {
            ObservableBoolean isOpenGet = null;
            if (viewModel != null) {
                isOpenGet = viewModel.isOpen;
            }
            // Re-points local field 0 at the current model's isOpen, dropping the old model's
            // observable; with no model isOpen stays false.
            updateRegistration(0, isOpenGet);
            if (isOpenGet != null) {
                isOpen = isOpenGet.get();
            }
            // The two buttons get opposite values: isOpen true checks radioButton2 and unchecks
            // radioButton1, and with no model radioButton1 ends up checked.
            isOpenGetViewModelIsOpenGet = !isOpen;
        }
        if ((dirtyFlags & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton1, isOpenGetViewModelIsOpenGet);
            CompoundButtonBindingAdapter.setChecked(this.radioButton2, isOpen);
        }
    }
}
