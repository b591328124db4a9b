/*
 * Connects the main layout's root LinearLayout, a SmartViewPager and a TabMenuView to the base
 * binding, and holds a MainViewModel reference without binding any expression to it. As a result,
 * a rebind only clears the dirty flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.home.viewmodel.MainViewModel;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.TabMenuView;

public class MainBindingImpl extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values 1 and 2 are the slots that the private constructor casts from bindings[1] and
        // bindings[2]. The root takes slot 0, which is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.home_view_pager, 1);
        sViewsWithIds.put(R.id.tabMenuView, 2);
    }

    // views
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartViewPager) bindings[1]
                , (TabMenuView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 flags with 0x2 and schedules a rebind, so
        // hasPendingBindings stays true until executeBindings runs.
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
                // No observable is registered here, so every field change is ignored and no rebind
                // follows from it.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted, and it is cast to MainViewModel. Any other id returns
        // false, which tells the caller this layout has no such variable.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.home.viewmodel.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MainViewModel Model) {
        // This stores the model only: it sets no dirty bit and requests no rebind.
        this.mViewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false; there is no view value to
            // write.
            mDirtyFlags = 0;
        }
    }
}
