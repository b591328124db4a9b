/*
 * Binds a Wi-Fi connect screen layout. Its ConstraintLayout root holds three image views, two
 * linear layouts and four text views, each found by resource id and passed to the base class as a
 * field. A YsWifiConnectViewModel is its only variable, but no observable field is watched, so
 * executeBindings just clears the dirty flags and other code fills the views. The constructor maps
 * the views and tags the root before invalidateAll asks for the first pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsWifiConnectViewModel;

public class YsWifiConnectBindingImpl extends  YsWifiConnectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each resource id gets a fixed slot from 1 to 9. The constructor reads the array back by
        // these slots, so changing a number here means changing the matching cast there too.
        sViewsWithIds.put(R.id.tv_state, 1);
        sViewsWithIds.put(R.id.iv_wifi, 2);
        sViewsWithIds.put(R.id.layout_connect, 3);
        sViewsWithIds.put(R.id.iv_connect, 4);
        sViewsWithIds.put(R.id.tv_connect, 5);
        sViewsWithIds.put(R.id.layout_add, 6);
        sViewsWithIds.put(R.id.iv_add, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
        sViewsWithIds.put(R.id.tv_next, 9);
    }
    // views
    private final ConstraintLayout mRootView;
    // others
    private long mDirtyFlags = -1;

    public YsWifiConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 plus the nine ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private YsWifiConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used, and it marks the whole binding as dirty.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 is the one variable this layout accepts; any other id returns false.
        if (22 == variableId) {
            setViewModel((YsWifiConnectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean  onFieldChange(int index, Object object, int propId) {
        return false;
    }

    public void setViewModel(YsWifiConnectViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so the views do
        // not change.
        this.ysWifiConnectViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero under the lock makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
