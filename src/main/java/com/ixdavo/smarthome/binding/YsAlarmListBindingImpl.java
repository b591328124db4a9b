/*
 * Provides the alarm list layout binding, which exposes the RefreshListView and stores a
 * YsAlarmListViewModel but binds no expression. setModel only keeps the reference; it neither
 * marks a dirty bit nor requests a rebind. executeBindings just clears the flags, so
 * hasPendingBindings returns false afterwards.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAlarmListViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

public class YsAlarmListBindingImpl extends YsAlarmListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list is located by id at slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.refreshListView, 1);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    public YsAlarmListBindingImpl(DataBindingComponent bindingComponent, View view) { this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds)); }
    private YsAlarmListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 0, (RefreshListView) os[1]);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is the only bit used; the next pass clears it without touching a view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (count 0 in the constructor), so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the model id; any other id returns false.
        if (22 == variableId) {
            setModel((YsAlarmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(YsAlarmListViewModel Model) {
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
