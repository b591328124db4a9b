/*
 * Concrete binding for the task-adding layout: mapBindings collects the views into an array
 * indexed by the ids registered in the static block, and the private constructor hands those slots
 * to the superclass. Rebinds are tracked with one dirty-flag word guarded by the instance lock;
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddTaskViewModel;

public class AddTaskBindingImpl extends AddTaskBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array; slot 0 holds the root, which the
     * private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_view_smart_device, 1);
        sViewsWithIds.put(R.id.item_view_open_auto, 2);
        sViewsWithIds.put(R.id.item_view_do_auto, 3);
        sViewsWithIds.put(R.id.item_view_do_scene, 4);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AddTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four registered rows, so every index read below, 0 to
        // 4, is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, not in id order: doAutoItem gets slot 3, doSceneItem 4,
        // openAutoItem 2 and smartDeviceItem 1, matching the ids registered above.
        super(bindingComponent, root, 0, (SmartItemView) bindings[3],
                (SmartItemView) bindings[4], (SmartItemView) bindings[2],
                (SmartItemView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0x2 is the only one set; hasPendingBindings reports true until executeBindings
            // resets the word to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted, as the view model; any other id returns false so the
        // caller knows it was not applied.
        if (22 == variableId) {
            setViewModel((AddTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddTaskViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
