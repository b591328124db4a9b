/*
 * Binds a layout with a device info view, a recycler list and an included include_ir_recycler
 * layout to a LinkNoStatusViewModel. Two observable ints on the view model, stateB and stateC,
 * drive the visibility of the list and of the device info view, and the view model is forwarded to
 * the included binding. Change callbacks and setViewModel only set bits in dirtyFlags and request
 * a rebind; executeBindings later snapshots and clears those bits and updates only the views whose
 * bits are set. Bits: 0x1 stateB, 0x2 stateC, 0x4 included binding, 0x8 view model, 0x10 full
 * rebind.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.link.viewmodel.LinkNoStatusViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class LinkNoStatusBindingImpl extends LinkNoStatusBinding {
    @android.annotation.SuppressLint("RestrictedApi")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @android.annotation.SuppressLint("RestrictedApi")
    private static final android.util.SparseIntArray viewIds;

    static {
        // Six binding slots: slot 3, the RelativeLayout, hosts the include, whose binding lands in
        // slot 4; slot 5 is found by id and slots 0 to 2 come from the views the layout tags for
        // binding.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(3, new String[]{"include_ir_recycler"}, new int[]{4}, new int[]{R.layout.include_ir_recycler});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.shadowView, 5);
    }

    private final LinearLayout rootLayout;
    private final RelativeLayout relativeRoot;

    private long dirtyFlags = -1L;

    public LinkNoStatusBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller that waits on
        // this binding also waits on the include.
        if (headerWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so a full rebind of this layout also redraws the
        // included layout.
        headerWidget.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateRegistration in executeBindings: 0 is
        // stateB, 1 is stateC, 2 the included binding.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableInt) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableInt) object, fieldId);
            case 2:
                return onRecyclerChanged((IncludeIrRecyclerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onRecyclerChanged(
            IncludeIrRecyclerBinding _recycler, int fieldId) {
        // Same rule as the int handlers: only fieldId 0 sets the bit, other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(
            ObservableInt observable_stateB, int fieldId) {
        // Only fieldId 0, the id an ObservableInt reports when its value is set, marks the change;
        // other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(
            ObservableInt observable_stateC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle as this one.
        headerWidget.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the view model's variable id; any other id returns false so the caller knows it
        // was not handled.
        if (22 == variableId) {
            setViewModel((LinkNoStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(
            LinkNoStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving while the views are updated
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int viewModelStateB = 0;
        int viewModelStateC = 0;
        IrBaseViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableInt observableViewModelStateB = null;
        androidx.databinding.ObservableInt observableViewModelStateC = null;

        // 0x1b is every bit except 0x4. Example: after setViewModel only 0x8 is set, which matches
        // both 0x19 and 0x1a, so both states are reread and both visibilities reapplied; a change
        // of stateB alone (0x1) only touches rvList.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    observableViewModelStateB = viewModel.stateB;
                }
                // Registering field 0 on the current observable moves the listener off any
                // observable of a previous view model; a null view model unregisters it and leaves
                // the value at 0.
                updateRegistration(0, observableViewModelStateB);

                viewModelStateB = observableViewModelStateB != null ? observableViewModelStateB.get() : 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    observableViewModelStateC = viewModel.stateC;
                }
                updateRegistration(1, observableViewModelStateC);

                viewModelStateC = observableViewModelStateC != null ? observableViewModelStateC.get() : 0;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The stateB value decides the visibility of rvList through setViewVisible; stateC
            // does the same for deviceInfo below.
            IrBaseViewModel.setViewVisible(this.rvList, viewModelStateB);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            IrBaseViewModel.setViewVisible(this.deviceInfo, viewModelStateC);
        }
        // Only a new view model or a full rebind pushes the model into the included binding.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerWidget.setViewModel(viewModel);
        }

        // Runs the included binding's pending updates in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerWidget);
    }

    private LinkNoStatusBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        super(component, view, 3, (DeviceInfoView) os[1], (IncludeIrRecyclerBinding) os[4], (RecyclerListView) os[2], (ShadowView) os[5]);
        this.deviceInfo.setTag(null);
        // Links the include to this binding so its rebind requests go through this one.
        setContainedBinding(this.headerWidget);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.relativeRoot = (RelativeLayout) os[3];
        this.relativeRoot.setTag(null);
        this.rvList.setTag(null);
        setRootTag(view);
        // Starts with a full rebind so every view gets its first values.
        invalidateAll();
    }

}
