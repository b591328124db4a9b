/*
 * Binds a layout holding a ProgressBar and two TextViews inside a LinearLayout root, with one
 * Boolean variable. invalidateAll sets bit 0x2 and asks for a rebind, but executeBindings only
 * clears the flags and writes nothing to any view. setLoading stores the value without marking a
 * bit, so the views keep whatever state the layout or other code gives them.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class ProgressStatusBindingImpl extends ProgressStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The progress bar, text and ratio views get slots 1 to 3 by id; the root LinearLayout takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.tv_text, 2);
        sViewsWithIds.put(R.id.tv_ratio, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ProgressStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.statusLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 8 is the Boolean variable; a value of another type fails the cast, and other ids
            // return false.
            if (8 == variableId) {
                setLoading((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setLoading(Boolean Loading) {
        this.statusFlag = Loading;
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
