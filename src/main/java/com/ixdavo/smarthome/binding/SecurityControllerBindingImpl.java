/*
 * Binds the security controller layout to SecurityControllerViewModel, where the defended and
 * switchEnabled observables drive the selected and enabled states of two text views. Setting a
 * model or invalidating sets a dirty bit and requests a rebind. A change in a watched observable
 * reaches onFieldChange, which sets the bit of its slot. executeBindings then takes and clears the
 * flags under the lock, re-registers both observables and rewrites every view state, whichever bit
 * was set.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SecurityControllerViewModel;

/**
 * Binding of activity_security_controller: the device header and the arm (tv_defend_on) and
 * disarm (tv_defend_off) buttons. The button of the current defend state is shown selected, and
 * both follow switchEnabled.
 */
public class SecurityControllerBindingImpl extends SecurityControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the LinearLayout root, and these three views carry no expressions, so they
        // are found by id.
        sViewsWithIds.put(R.id.device_info_view, 1);
        sViewsWithIds.put(R.id.tv_defend_on, 2);
        sViewsWithIds.put(R.id.tv_defend_off, 3);
    }

    private final LinearLayout mRoot;
    // bit 0: defended, bit 1: switchEnabled, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public SecurityControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SecurityControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the two observable slots that executeBindings registers.
        super(bindingComponent, root, 2, (DeviceInfoView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping earlier bits, because any nonzero value makes
            // executeBindings redo every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setViewModel((SecurityControllerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(SecurityControllerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Null is accepted, and executeBindings then clears both slots and binds the defaults.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is defended and 1 is switchEnabled; field id 0 means the value changed.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                // Shifting by the slot gives 0x1 for defended and 0x2 for switchEnabled. For
                // example, slot 1 gives 1L << 1 = 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only an empty flag set returns early. Any set bit, even one for a single observable,
        // redoes all bindings.
        if (dirtyFlags == 0) {
            return;
        }
        SecurityControllerViewModel viewModel = this.viewModel;
        ObservableBoolean defended = viewModel != null ? viewModel.defended : null;
        ObservableBoolean switchEnabled = viewModel != null ? viewModel.switchEnabled : null;
        // updateRegistration moves each slot to the current observable, so after a model change
        // the old model's fields no longer reach onFieldChange.
        updateRegistration(0, defended);
        updateRegistration(1, switchEnabled);
        // A missing model or field counts as not defended.
        boolean defendedValue = defended != null && defended.get();
        // With no view model the buttons stay enabled, as the view model's default is.
        boolean enabledValue = switchEnabled == null || switchEnabled.get();
        // The two views get opposite selected states. Defended true selects tvAction and deselects
        // tvStatus.
        this.tvAction.setSelected(defendedValue);
        this.tvStatus.setSelected(!defendedValue);
        // Both views share one enabled state.
        this.tvAction.setEnabled(enabledValue);
        this.tvStatus.setEnabled(enabledValue);
    }
}
