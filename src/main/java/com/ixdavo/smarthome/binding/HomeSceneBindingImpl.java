/*
 * Binds a layout whose only mapped view is the root LinearLayout, with one slot, no views looked
 * up by id and no observable fields. The view model is stored but never read, so a binding pass
 * just resets the dirty bits.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.viewmodel.HomeSceneViewModel;

public class HomeSceneBindingImpl extends HomeSceneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;

    public HomeSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 1 slot is mapped, the root only. sViewsWithIds is null because no other view is looked
        // up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        // Set to -1 so every bit reads as pending until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1L;
        this.sceneLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the only bit used. Setting it makes hasPendingBindings true until
                // executeBindings clears it.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the view model id. Anything else returns false and leaves the binding unchanged.
        if (22 == variableId) {
            setViewModel((HomeSceneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomeSceneViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so setting the view model alone leaves
        // the layout as it was.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
