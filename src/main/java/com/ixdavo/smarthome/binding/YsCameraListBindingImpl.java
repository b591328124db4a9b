/*
 * Binds a layout whose only view, a RefreshListView, is also the root, and holds the camera-list
 * view model passed as variable id 22. The constructor maps that view, clears its tag and calls
 * invalidateAll, which marks the binding dirty and requests a rebind. No view reads the model, so
 * executeBindings only clears the flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsCameraListViewModel;

public class YsCameraListBindingImpl extends YsCameraListBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }

    public YsCameraListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A count of 1 covers only slot 0, and with no id table the view is found through its
        // layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private YsCameraListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.refresh.RefreshListView) bindings[0]
            );
        // Clears the binding tag once the view has been mapped.
        this.refreshList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (22 == variableId) {
            setCameraListViewModel((YsCameraListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setCameraListViewModel(@androidx.annotation.Nullable YsCameraListViewModel CameraListViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.viewModel = CameraListViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the model, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
