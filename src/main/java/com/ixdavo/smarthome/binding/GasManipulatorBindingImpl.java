/*
 * Binds a gas manipulator control layout to a GasManipulatorControllerViewModel. gasOn drives the
 * selected state of the SelectImageView, and stateSynced switches which of the pause and close
 * layouts is visible. The two observables are registered as local fields 0 and 1; their callbacks
 * set dirty bits and the base class requests a rebind. executeBindings takes and clears the bits
 * under the lock, re-reads only the affected observables and applies the results. setModel sets a
 * bit that both masks include, so both views are refreshed from the new model.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.security.viewmodel.GasManipulatorControllerViewModel;
import com.ixdavo.smarthome.widget.SelectImageView;

public class GasManipulatorBindingImpl extends GasManipulatorBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Three views are found by layout id in slots 4 to 6; slots 1 to 3 are found by their binding
     * tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.device_info_view, 4);
        viewsWithIds.put(R.id.tv_pause, 5);
        viewsWithIds.put(R.id.tv_close, 6);
    }

    private final LinearLayout rootLayout;

    private final RelativeLayout pauseLayout;

    private final RelativeLayout closeLayout;

    /**
     * Dirty bits are 0x1 for selected, 0x2 for closeVisible, 0x4 for a replaced view model and 0x8
     * for a full rebind from invalidateAll. The field starts with every bit set, and the constructor's call to
     * invalidateAll replaces that with 0x8.
     */
    private long dirtyFlags = -1L;

    public GasManipulatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the slot count: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds));
    }

    private GasManipulatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, ids 0 and 1.
        super(bindingComponent, root, 2, (DeviceInfoView) bindings[4],
                (SelectImageView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        selectImageView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        pauseLayout = (RelativeLayout) bindings[1];
        pauseLayout.setTag(null);
        closeLayout = (RelativeLayout) bindings[2];
        closeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Watches local field 1, which executeBindings fills from closeVisible. Only field id 0 marks it dirty; any
     * other id returns false.
     */
    private boolean onChangeVisibleState(ObservableBoolean updateVisible, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handles local field 0, which executeBindings registers to gasOn. Only field id 0 sets
     * bit 0x1 and asks for a rebind.
     */
    private boolean onChangeSelectedState(ObservableBoolean selected, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases must match the updateRegistration ids: 0 is gasOn and 1 is stateSynced.
        switch (localFieldId) {
            case 0:
                return onChangeSelectedState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One local holds both observables. The second block reassigns it whenever a model exists,
        // so field 1 is never registered to gasOn.
        ObservableBoolean selectedState = null;
        GasManipulatorControllerViewModel pViewModel = viewModel;
        int pauseLayoutVisibility = 0;
        boolean viewModelSelected = false;
        int closeLayoutVisibility = 0;
        boolean viewModelCloseVisible = false;


        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers selected, a new model and a full rebind. A stateSynced change alone
            // (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (pViewModel != null) {
                    selectedState = pViewModel.gasOn;
                }
                updateRegistration(0, selectedState);
                viewModelSelected = selectedState != null ? selectedState.get() : false;
            }
            // Mask 0xe covers closeVisible, a new model and a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                if (pViewModel != null) {
                    selectedState = pViewModel.stateSynced;
                }
                updateRegistration(1, selectedState);
                viewModelCloseVisible = selectedState != null ? selectedState.get() : false;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelCloseVisible) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                // If stateSynced is true, pause is GONE and close is VISIBLE. If it is false, or
                // there is no model, pause is VISIBLE and close is GONE, so exactly one layout
                // shows.
                pauseLayoutVisibility = viewModelCloseVisible ? View.GONE : View.VISIBLE;
                closeLayoutVisibility = viewModelCloseVisible ? View.VISIBLE : View.GONE;
            }
        }
        // This uses the same mask as the read above, so a value is applied only when it was
        // actually read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.selectImageView.setSelected(viewModelSelected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.pauseLayout.setVisibility(pauseLayoutVisibility);
            this.closeLayout.setVisibility(closeLayoutVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean R = false;
        // Only variable id 22 is accepted, and it must be a GasManipulatorControllerViewModel. Any
        // other id returns false.
        if (22 == variableId) {
            setModel((GasManipulatorControllerViewModel) value);
            R = true;
        }
        return R;
    }

    /**
     * Bit 0x4 is in both masks 0xd and 0xe, so the next bind re-registers and re-reads gasOn and
     * stateSynced from the new model.
     */
    public void setModel(GasManipulatorControllerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
