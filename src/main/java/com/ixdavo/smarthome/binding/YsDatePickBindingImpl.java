/*
 * Binds the date-pick layout: a ConstraintLayout root that holds a week row and a
 * CalendarListView, plus the date-pick view model passed as variable id 22. Construction maps
 * three views, clears the root tag and invalidates. Each rebind just resets dirtyFlags, so
 * hasPendingBindings reports true from construction until the first executeBindings.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsDatePickViewModel;
import com.ixdavo.smarthome.widget.calendarlistview.CalendarListView;

public class YsDatePickBindingImpl extends YsDatePickBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id get the slot given here; slot 0, the root, is found by its tag
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_week, 1);
        sViewsWithIds.put(R.id.calendarListView, 2);
    }

    /**
     * Kept here because the superclass receives only the calendar and the week row.
     */
    private final ConstraintLayout rootLayout;
    // 0x2L: invalidate all
    private long dirtyFlags = 0xffffffffffffffffL;

    public YsDatePickBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, week row 1, calendar 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private YsDatePickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; none is registered, and onFieldChange returns
        // false.
        super(bindingComponent, root, 0, (CalendarListView) bindings[2], (LinearLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // Any nonzero value counts as pending, and 0x2 is the bit the field comment gives for
            // invalidate all.
            dirtyFlags = 0x2L;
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
            // Other ids leave variableSet false; a value of another class for id 22 fails the cast
            // with ClassCastException.
            if (22 == variableId) {
                setViewModel((YsDatePickViewModel) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    public void setViewModel(YsDatePickViewModel viewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
