/*
 * Binds a device selection screen with a tab layout, a list and select and switch controls to a
 * LinkageDeviceViewModel. The only bound value is the observable int tabIndex, which sets the
 * visibility of the ConstraintLayout in slot 1. The tabIndex listener and setViewModel set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits and applies the
 * value.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageDeviceViewModel;

public class LinkageDeviceBindingImpl extends LinkageDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_tab is read from the com.ixdavo.lib.bean R class imported above, while the other
        // ids come from com.ixdavo.ifationhome.R.
        sViewsWithIds.put(R.id.layout_tab, 2);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_show_type, 3);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.ll_all_select, 4);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_select, 5);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.switch_button, 6);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.refreshListView, 7);
    }

    private final LinearLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = -1;

    public LinkageDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout in 0, the ConstraintLayout without an id entry in 1,
        // and the six ids above in 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LinkageDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the count of watched observables, tabIndex only.
        super(bindingComponent, root, 1
                , (com.ixdavo.smarthome.widget.SelectImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[7]
                , (com.ixdavo.smarthome.widget.SwitchButton) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onVisibilityChanged(ObservableInt visibility, int fieldId) {
        // Only fieldId 0 marks the value as changed; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, so the next pass reruns every block.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibilityChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the view model's variable id; any other id returns false.
        if (22 == variableId) {
            setViewModel((LinkageDeviceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LinkageDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a change during the pass sets new bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityGet = 0;
        ObservableInt visibility = null;
        LinkageDeviceViewModel viewModel = this.viewModel;

        // Mask 0x7 spans all three bits, so a new model, a tabIndex change or a full rebind all
        // reread the value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.tabIndex
                visibility = viewModel.tabIndex;
            }
            // Moves the field 0 listener to the current model's tabIndex, detaching it from a
            // previous model's observable.
            updateRegistration(0, visibility);


            if (visibility != null) {
                // read viewModel.tabIndex.get()
                visibilityGet = visibility.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int goes straight to setVisibility, so it is expected to hold View.VISIBLE (0),
            // INVISIBLE (4) or GONE (8); with no model the default 0 leaves the container visible.
            this.mboundView1.setVisibility(visibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tabIndex
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
