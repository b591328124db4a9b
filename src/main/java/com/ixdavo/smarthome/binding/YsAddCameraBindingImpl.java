/*
 * Binds a layout for adding a camera. The ConstraintLayout root holds a device image, four text
 * views and an empty-state view. A view model can be attached, but no expression reads it. The
 * binding's job is to look up the six views by id and keep the dirty flag that hasPendingBindings
 * reports.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddCameraViewModel;
import com.ixdavo.smarthome.widget.EmptyView;

public class YsAddCameraBindingImpl extends AbstractYsAddCameraBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the device image, four text views and the EmptyView to slots 1 to 6. The root at
        // slot 0 is found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 1);
        sViewsWithIds.put(R.id.tv_serial_no, 2);
        sViewsWithIds.put(R.id.tv_error, 3);
        sViewsWithIds.put(R.id.tv_add, 4);
        sViewsWithIds.put(R.id.tv_connect, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
    }
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public YsAddCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private YsAddCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing is observed. The superclass receives the six id'd
        // views in its own parameter order.
        super(bindingComponent, root, 0
                , (EmptyView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The root is kept here only to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit used here, so the next pass runs and clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the only accepted id; any other id returns false and nothing is stored.
        if (22 == variableId) {
            setViewModel((YsAddCameraViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(YsAddCameraViewModel ViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, since no
        // expression depends on it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no views to update, so it only clears the flag and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
}
