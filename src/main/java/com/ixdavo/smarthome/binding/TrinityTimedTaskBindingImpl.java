/*
 * Attaches the timed-task screen's layout, a switch item and a task list, to its view model
 * without any binding expressions. No observable is tracked, and no view value is set when binding
 * runs. Binding only records that nothing is pending.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTimedTaskViewModel;
import com.ixdavo.smarthome.widget.SwitchItemView;

public class TrinityTimedTaskBindingImpl extends TrinityTimedTaskBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two ids to slots 1 and 2. Slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_item_view, 1);
        sViewsWithIds.put(R.id.recycler_view_task_select, 2);
    }

    // views
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TrinityTimedTaskBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TrinityTimedTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below never has a case to handle.
        super(bindingComponent, root, 0
                , (com.ixdavo.smarthome.widget.refresh.RecyclerListView) bindings[2]
                , (SwitchItemView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the only variable this layout accepts, and it is stored through setModel.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTimedTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model: it sets no dirty bit and schedules no rebind, since no view reads
     * from it here.
     */
    public void setModel(TrinityTimedTaskViewModel Model) {
        this.mViewModel = Model;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, after which hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
