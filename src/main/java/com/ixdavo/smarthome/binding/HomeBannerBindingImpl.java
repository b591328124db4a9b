/*
 * Binds the home banner layout, whose root view is itself the BannerView. The constructor maps
 * that one view, clears its tag and invalidates. hasPendingBindings then reports true until
 * executeBindings clears the flags. No expression in executeBindings writes to the view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.view.HomeBannerView;
import com.ixdavo.smarthome.widget.BannerView;

public class HomeBannerBindingImpl extends HomeBannerBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds the view only
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public HomeBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is requested, and slot 0 is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (BannerView) bindings[0]
        );
        // Clears the tag that mapBindings relied on, so the view no longer carries binding
        // metadata.
        this.bannerView.setTag(null);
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
            // Overwrites any earlier flags with the single full-rebind bit before scheduling the
            // rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is recognised, and any other id returns false and ignores the
        // object. Passing something that is not a HomeBannerView for id 20 throws
        // ClassCastException.
        if (20 == variableId) {
            setViewModel((HomeBannerView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeBannerView BannerView) {
        // Stores the reference without setting a dirty bit, notifying or requesting a rebind.
        this.viewModel = BannerView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and no view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
