/*
 * Gives a layout with a root LinearLayout and four child views a binding object that only locates
 * views and binds no data. The static id table and mapBindings find the root and the four children
 * once, at construction, and hand them to the superclass. The constructor then calls
 * invalidateAll, which sets one flag and requests a rebind. executeBindings only clears that flag,
 * and setVariable and setModel store the view model for id 22 without scheduling work, so
 * hasPendingBindings turns false after the first pass and stays false until invalidateAll runs
 * again.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelRelativeViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * The static table maps four views without bindings to slots 1 to 4. Slot 0 is the root
 * LinearLayout.
 */
public class PanelRelativeBindingImpl extends PanelRelativeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_panel, 1);
        sViewsWithIds.put(R.id.tv_panel_name, 2);
        sViewsWithIds.put(R.id.tv_panel_relative, 3);
        sViewsWithIds.put(R.id.recyclerListView, 4);
    }

    public PanelRelativeBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PanelRelativeBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The casts pick slots from the table: 1 is layout_panel, 4 recyclerListView, 2
        // tv_panel_name and 3 tv_panel_relative, so a changed table needs matching indices here.
        // The 0 passed before them means there are no observable slots.
        super(dataBindingComponent, root, 0, (LinearLayout) bindings[1], (RecyclerListView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 2 is the only flag used, and executeBindings just clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (22 == variableId) {
            setModel((PanelRelativeViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only the model is stored. No dirty bit is set and no rebind is requested, since
     * executeBindings reads nothing from it.
     */
    public void setModel(PanelRelativeViewModel Model) {
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
