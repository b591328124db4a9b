/*
 * Inflates the add-condition screen's three SmartItemView rows and holds an AddConditionViewModel,
 * but binds nothing from it. There are no observable fields, and executeBindings only clears the
 * dirty flags.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddConditionViewModel;

public class AddConditionBindingImpl extends AddConditionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Rows found by id: specific times in slot 1, environment in 2, smart device in 3; slot 0 is
     * the tag-bound root.
     */
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_view_specific_times, 1);
        viewsWithIds.put(R.id.item_view_environment, 2);
        viewsWithIds.put(R.id.item_view_smart_device, 3);
    }

    public AddConditionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private AddConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the rows are passed in the base constructor's order of
        // environment, smart device, then specific times.
        super(bindingComponent, root, 0, (SmartItemView) bindings[2],
                (SmartItemView) bindings[3],
                (SmartItemView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Bit 0x2 only marks a pending pass; hasPendingBindings stays true until
            // executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id bound to the AddConditionViewModel
        if (22 == variableId) {
            setViewModel((AddConditionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddConditionViewModel viewModel) {
        // Stores the model only; no dirty bit or rebind follows, and no view reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass: no view reads the model, so there is nothing
            // else to refresh.
            this.dirtyFlags = 0;
        }
    }
}
