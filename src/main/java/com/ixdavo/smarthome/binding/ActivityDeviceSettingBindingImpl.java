/*
 * Binds the device-setting screen. The id map fills a 12-slot bindings array, and the constructor
 * passes those views to the base class. The name input's enabled state follows the view model's
 * canEditName, and the delete view is visible only while canDelete is true. setViewModel and the
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-registers both observables and writes both views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.viewmodel.DeviceSettingViewModel;

/**
 * Binding of activity_device_setting: icon, name input, zone and distribution box rows and the
 * delete button, all found by id. The name input follows canEditName and the delete button is
 * shown only while canDelete is set.
 */
public class ActivityDeviceSettingBindingImpl extends ActivityDeviceSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root, which the
        // constructor reads from bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_icon_title, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.tv_name_title, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.layout_select_zone, 5);
        sViewsWithIds.put(R.id.tv_zone_title, 6);
        sViewsWithIds.put(R.id.tv_zone, 7);
        sViewsWithIds.put(R.id.layout_select_distribution_box, 8);
        sViewsWithIds.put(R.id.tv_distribution_box_title, 9);
        sViewsWithIds.put(R.id.tv_distribution_box, 10);
        sViewsWithIds.put(R.id.tv_delete, 11);
    }

    private final LinearLayout mRoot;
    // bit 0: canEditName, bit 1: canDelete, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ActivityDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size: one root slot plus the eleven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelOne is the distribution box title that the activity hides for devices without a
        // box, labelTwo the chosen box and labelSix the floor and zone.
        super(bindingComponent, root, 2, (EditText) bindings[4], (ImageView) bindings[2],
                (LinearLayout) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[11]);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass run before any view model is set. With a null
        // model, the name input is disabled and the delete view is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, but executeBindings here
            // treats any nonzero value the same way.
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
        // 22 is the view model variable id, the same id setViewModel reports to
        // notifyPropertyChanged. Any other id returns false, so the caller sees it as not handled.
        if (22 == variableId) {
            setViewModel((DeviceSettingViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(DeviceSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is canEditName and 1 is canDelete.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                // The bit follows the slot: localFieldId 1 gives 1L << 1 = 0x2, the canDelete bit.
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
        // With no bits pending, no views are touched.
        if (dirtyFlags == 0) {
            return;
        }
        DeviceSettingViewModel viewModel = this.viewModel;
        ObservableBoolean canEditName = viewModel != null ? viewModel.canEditName : null;
        ObservableBoolean canDelete = viewModel != null ? viewModel.canDelete : null;
        // Re-registering moves the listeners to the current observables. After a view model swap,
        // changes in the old model no longer set flags, and a null value unregisters the slot.
        updateRegistration(0, canEditName);
        updateRegistration(1, canDelete);
        // A null view model or a null observable counts as false.
        this.inputEdit.setEnabled(canEditName != null && canEditName.get());
        this.labelSeven.setVisibility(canDelete != null && canDelete.get() ? View.VISIBLE : View.GONE);
    }
}
