/*
 * Binds the panel settings layout by passing the ScrollView root, plus a content LinearLayout and
 * a delete TextView found by id, to the base binding. A PanelSettingViewModel can be set under
 * variable id 22, but executeBindings reads nothing from it. A rebind therefore only clears the
 * dirty flag.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class PanelSettingBindingImpl extends PanelSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tv_delete, 2);
    }

    // views
    private final ScrollView mRoot;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PanelSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root ScrollView at 0, then the two id-mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PanelSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
            );
        this.mRoot = (ScrollView) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is a nonzero marker that keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 2;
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
        // Returns false for any other id, telling the caller the variable does not belong to this
        // layout.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.panel.viewmodel.PanelSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.ixdavo.smarthome.ui.panel.viewmodel.PanelSettingViewModel Model) {
        // Only stores the reference; since no expression reads it, there is nothing to mark dirty
        // or rebind.
        this.viewModel = Model;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
