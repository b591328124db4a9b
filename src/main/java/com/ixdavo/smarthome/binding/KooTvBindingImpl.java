/*
 * Wraps a layout whose bound content is an included ActivityIrTvViewBinding and passes a
 * KooTVFragment and a KooNoStateViewModel into it. Setters set bits in mDirtyFlags (0x2 for the
 * fragment, 0x4 for the view model) and request a rebind. executeBindings hands changed values
 * down and then runs the included binding's own pending work. Pending state, invalidation and the
 * lifecycle owner are all passed to the included binding, so the two behave as one.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooTVFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;

public class KooTvBindingImpl extends KooTvBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mRootConstraintLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits under the root view (index 0), and its binding lands in slot 1 of the
        // mapped array.
        KooTvBindingImpl.sIncludes.setIncludes(0, new String[] { "activity_ir_tv_view" }, new int[] { 1 }, new int[] { R.layout.activity_ir_tv_view });
        sViewsWithIds = null;
    }

    public KooTvBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: the root layout and the included binding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the included one still has dirty state.
        if (this.includedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses 8, but it is present in both masks (0xA and 0xC), so a full pass
            // pushes both the fragment and the view model down. The included binding is
            // invalidated as well.
            mDirtyFlags = 8L;
        }
        this.includedView.invalidateAll();
        requestRebind();
    }
    private boolean onChangeIncludeLayout(final ActivityIrTvViewBinding kooTvBinding2, final int n) {
        // Only field id 0 of the included binding counts. It sets 0x1, which no mask in
        // executeBindings tests, so a rebind runs without handing either value down again.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeIncludeLayout((ActivityIrTvViewBinding)o, n2);
            }
            default: {
                return false;
            }
        }
    }
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its observations follow the same
        // lifecycle.
        this.includedView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        if (6 == n) {
            this.setFragment((KooTVFragment)o);
            b = true;
        }
        else if (22 == n) {
            this.setViewModel((KooNoStateViewModel)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setFragment(KooTVFragment kooTVFragment) {
        super.kooTvFragment = kooTVFragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(KooNoStateViewModel kooNoStateViewModel) {
        super.kooNoStateViewModel = kooNoStateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final KooTVFragment kooTvFragment = super.kooTvFragment;
        final KooNoStateViewModel kooNoStateViewModel = super.kooNoStateViewModel;
        // 0xA is the fragment bit 0x2 or the full bit 0x8, and 0xC is the view-model bit 0x4 or
        // 0x8. For example, after setViewModel alone the flags are 0x4, so only setViewModel
        // reaches the include.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.includedView.setFragment(kooTvFragment);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.includedView.setViewModel(kooNoStateViewModel);
        }
        // Runs the included binding's bindings in the same pass, after it has received the new
        // values.
        executeBindingsOn(this.includedView);
    }
    private KooTvBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (ActivityIrTvViewBinding)array[1]);
        this.mDirtyFlags = -1L;
        // Marks the include as contained in this binding, so rebinds it requests go through this
        // binding.
        this.setContainedBinding(super.includedView);
        (this.mRootConstraintLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
