/*
 * Connects an inflated layout to the fields of SelectDeviceBinding. The static map gives three
 * view ids the slots 1 to 3, and mapBindings fills a four-slot array with the root at slot 0 plus
 * those views. The private constructor then passes the views to the superclass and invalidates.
 * The view model is stored but no binding here reads it, so executeBindings only clears
 * dirtyFlags, and hasPendingBindings reports true until that pass has run.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.viewmodel.SelectDeviceViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public class SelectDeviceBindingImpl extends SelectDeviceBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
     * numbering starts at 1.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ll_zone, 1);
        viewIdMap.put(com.ixdavo.lib.bean.R.id.layout_tab, 2);
        viewIdMap.put(R.id.refreshListView, 3);
    }

    public SelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array length: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private SelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched; each cast must match the slot given in
        // viewIdMap, e.g. slot 2 is layout_tab.
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (LinearLayout) bindings[1], (RecyclerListView) bindings[3]);
        // All bits set mark everything dirty until invalidateAll below overwrites the field with
        // 2.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 22 is handled; a value of another type under that id throws
        // ClassCastException, and any other id returns false.
        if (22 == variableId) {
            setViewModel((SelectDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(SelectDeviceViewModel selectDeviceViewModel) {
        // Only stores the reference, with no dirty bit or rebind, since executeBindings reads
        // nothing from it.
        this.viewModel = selectDeviceViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
