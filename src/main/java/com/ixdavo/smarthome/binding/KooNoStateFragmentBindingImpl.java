/*
 * Binds a fragment's root LinearLayout and one included recycler layout to a KooNoStateViewModel.
 * The view model, the lifecycle owner, invalidation and pending-binding checks are all passed on
 * to the included binding. Setters record changes as bits in dirtyFlags and request a rebind.
 * executeBindings later takes those flags under the lock, pushes the view model into the included
 * binding when the view-model or invalidate-all bit is set, then flushes the included binding. The
 * fragment variable is only stored and never written into a view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public class KooNoStateFragmentBindingImpl extends KooNoStateFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table has one entry per mapped view slot, two here; slot 0, the root, holds
        // the include_ir_recycler layout at bindings index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"include_ir_recycler"}, new int[]{1}, new int[]{R.layout.include_ir_recycler});
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;

    public KooNoStateFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a two-element array: index 0 is the root
        // LinearLayout and index 1 is the included recycler binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private KooNoStateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included binding, whose
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (IncludeIrRecyclerBinding) bindings[1]
        );
        // Marks the included binding as nested in this one, so its rebinds are driven by this
        // binding's pass rather than scheduled separately.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, meaning the whole object changed, sets bit 0x1; any other fieldId returns
     * false and schedules nothing here.
     */
    private boolean onChangeIncludeState(IncludeIrRecyclerBinding IncludeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending work if the included binding
        // has unflushed changes.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any earlier bits; 0x8 alone is enough because
            // executeBindings tests the mask 0xc, which contains it.
            dirtyFlags = 0x8L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeState((IncludeIrRecyclerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id other than 6 or 22 is rejected with false.
            if (6 == variableId) {
                setFragment((KooNoStateFragment) variable);
            }
            else if (22 == variableId) {
                setViewModel((KooNoStateViewModel) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    @Override
    public void setFragment(KooNoStateFragment fragment) {
        this.fragment = fragment;
    }

    public void setViewModel(KooNoStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets setters called during this pass set
        // fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KooNoStateViewModel viewModel = this.viewModel;
        // 0xc is viewModel 0x4 plus invalidate-all 0x8; flags 0x4 gives 0x4 and the model is
        // pushed, while flags 0x1 alone gives 0 and it is not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.includedLayout.setViewModel(viewModel);
        }
        // Runs every pass so the included binding flushes its own pending changes together with
        // this one.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
    /**
     * Starting with all bits set makes hasPendingBindings true until the first executeBindings
     * clears them.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeState
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
