/*
 * Holds the device-type layout's root and its RecyclerListView, and accepts a view model under
 * variable 22, but writes nothing from the model into any view. The constructor picks both views
 * out of a two-slot array, clears the root's tag and schedules one rebind. That pass only clears
 * the dirty flags, so hasPendingBindings turns false after it and stays false.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.SetDeviceTypeViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class SetDeviceTypeBindingImpl extends SetDeviceTypeBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps the list's view id to slot 1 of the bindings array; slot 0 is the root, which is why
     * mapBindings is asked for 2 slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.recyclerListView, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * runs.
     */
    private long dirtyFlags = -1L;

    public SetDeviceTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    private SetDeviceTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerListView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // This is the only dirty bit, and executeBindings clears it and writes nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean R = false;
        // Any id other than 22 leaves the model untouched and is reported back as false.
        if (22 == variableId) {
            setModel((SetDeviceTypeViewModel) value);
            R = true;
        }
        return R;
    }

    /**
     * Stores the model without marking anything dirty or notifying property 22; executeBindings reads nothing
     * from it.
     */
    public void setModel(SetDeviceTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

}
