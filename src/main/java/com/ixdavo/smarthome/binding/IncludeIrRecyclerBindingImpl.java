/*
 * Binding for a layout with a ConstraintLayout root and one RecyclerListView found by id. It keeps
 * an IrBaseViewModel but binds no expressions: it registers no observables, and executeBindings
 * only clears the dirty flags.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class IncludeIrRecyclerBindingImpl extends IncludeIrRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler gets slot 1 of the two-slot bindings array; slot 0 is the tagged
        // ConstraintLayout root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public IncludeIrRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private IncludeIrRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (RecyclerListView) bindings[1]);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag this binding uses. It keeps hasPendingBindings true until
            // the next executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        boolean variableSet = true;
        if (22 == variableId) { // 表示绑定的数据对象 viewModel
            // Returns false for any id other than 22, telling the caller the variable belongs
            // elsewhere.
            setViewModel((IrBaseViewModel) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IrBaseViewModel viewModel) {
        // Only stores the view model. It neither sets a dirty bit nor requests a rebind, since no
        // view reads from it here.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read or written. Clearing the flags is the whole bind, so
            // hasPendingBindings turns false afterwards.
            dirtyFlags = 0L;
        }
    }
}
