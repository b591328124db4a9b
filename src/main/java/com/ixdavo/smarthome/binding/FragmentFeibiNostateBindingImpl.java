/*
 * Binds a fragment layout whose root includes one child layout, include_ir_recycler, and passes
 * its own view model down to that child. Invalidation, pending-state checks and the lifecycle
 * owner are all forwarded to the child binding. Each executeBindings pass then runs the child's
 * bindings inside the same call.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;

public class FragmentFeibiNostateBindingImpl extends FragmentFeibiNostateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root, at slot 0, includes include_ir_recycler, and that child binding goes into slot
        // 1 of the 2-slot array that mapBindings fills.
        sIncludes.setIncludes(0, new String[] {"include_ir_recycler"}, new int[] {1}, new int[] {R.layout.include_ir_recycler});
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentFeibiNostateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFeibiNostateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot; onFieldChange uses local field 0 for the included binding.
        super(bindingComponent, root, 1
                , (IncludeIrRecyclerBinding) bindings[1]
        );
        // Links the child to this binding as its container.
        setContainedBinding(this.irBase);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
                // Invalidating the child as well makes a full rebind redraw the included layout
                // too, not just this level.
                irBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers that wait on this binding
        // also wait for the include.
        if (irBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets lifecycle-aware values in the included layout observe the same
        // lifecycle as this fragment.
        irBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 selects the fragment and 22 the view model; any other id returns false.
        if (6 == variableId) {
            setFragment((FeibiTVNoStateFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((FeibiTvViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(FeibiTVNoStateFragment Fragment) {
        // Only stores the fragment. executeBindings never reads it, so no dirty bit or rebind is
        // needed.
        this.fragment = Fragment;
    }
    public void setViewModel(FeibiTvViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside the 0xc mask, so the next pass hands the new model to the child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeIrRecycler((IncludeIrRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeIrRecycler(IncludeIrRecyclerBinding IncludeIrRecycler, int fieldId) {
        // Property id 0 from the included binding sets 0x1, which keeps hasPendingBindings true
        // until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeibiTvViewModel ViewModel = viewModel;
        // 0xc is viewModel (0x4) plus invalidate-all (0x8). Example: after setViewModel, 0x4 & 0xc
        // is non-zero, so irBase.setViewModel runs.
        if ((dirtyFlags & 0xcL) != 0) {

            this.irBase.setViewModel(ViewModel);
        }
        // Runs every pass, whatever the flags say, so changes pending in the child are applied
        // together with this level's.
        executeBindingsOn(this.irBase);
    }
    /* flag mapping
        flag 0 (0x1L): irBase
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag mapping end*/
}
