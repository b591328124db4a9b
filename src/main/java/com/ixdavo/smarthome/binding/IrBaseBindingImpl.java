/*
 * Binds the IR base layout to an IrBaseViewModel and shows or hides its device-info view from the
 * view model's stateC value. Three dirty bits are used: 0x1 when stateC changes, 0x2 when a view
 * model is set, and 0x4 for a full rebind. Any of them leads executeBindings to re-register stateC
 * as local field 0, read its int and pass it to IrBaseViewModel.setViewVisible. The view pager,
 * point indicator and shadow view are only looked up by id.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;

public class IrBaseBindingImpl extends IrBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes     = null;
    private static final SparseIntArray                  sViewsWithIds = new SparseIntArray();

    static {
        // Maps ids to slots 2–4 of the five-slot bindings array; slot 1 is the tagged device-info
        // view and slot 0 the root.
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.air_plug_viewpager, 3);
        sViewsWithIds.put(R.id.point_view, 4);
    }

    /**
     * The RelativeLayout at slot 0. It is kept here only to clear its binding tag.
     */
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 (all bits) until the constructor's invalidateAll sets it to 4.
     */
    private long                 mDirtyFlags = -1L;

    public IrBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is within the 0x7 mask tested in executeBindings, so a full rebind re-reads
            // stateC.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return markIndexDirty((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Handles changes to the observable in slot 0 (viewModel.stateC). Only fieldId 0, the
     * whole-value notice, marks bit 0x1 and returns true to schedule a rebind.
     */
    private boolean markIndexDirty(ObservableInt index, int fieldId) {
        switch (fieldId) {
        case 0:
        {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((IrBaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IrBaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-register stateC from the new view model, dropping the
            // listener on the old one.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long   dirtyFlags = 0;
        int    deviceStateC = 0;
        ObservableInt deviceStateC1 = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change during the bind
            // sets bits for the next pass.
            mDirtyFlags = 0;
        }
        IrBaseViewModel viewModel = IrBaseBindingImpl.this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                deviceStateC1 = viewModel.stateC;
            }
            // Registers slot 0 on the current stateC, or unregisters it when there is no view
            // model.
            updateRegistration(0, deviceStateC1);


            if (deviceStateC1 != null) {
                // deviceStateC stays 0 when there is no view model or field, and that 0 is what
                // setViewVisible receives.
                deviceStateC = deviceStateC1.get();
            }
        }
        // Uses the same 0x7 mask as the read above, so the device-info view is updated on every
        // flagged pass.
        if ((dirtyFlags & 0x7L) != 0) {

            IrBaseViewModel.setViewVisible(this.deviceInfoView, deviceStateC);
        }
    }

    /**
     * A local field count of 1 reserves the single listener slot used for stateC. The casts hand
     * slots 3, 1, 4 and 2 to the base class in parameter order.
     */
    private IrBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ixdavo.smarthome.widget.SmartViewPager) bindings[3]
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[1]
            , (com.ixdavo.smarthome.widget.PointIndexView) bindings[4]
            , (com.ixdavo.smarthome.widget.shadow.ShadowView) bindings[2]
            );
        this.deviceInfoView.setTag(null);
        this.rootLayout        = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind. It runs after rootLayout is assigned, so every field is set
        // before any rebind.
        invalidateAll();
    }
}
