/*
 * Binds a layout with a RelativeLayout root, an image and a text view, and has no variables or
 * observables. The constructor maps the views and hands two of them to the superclass. It then
 * calls invalidateAll, whose pending pass only clears dirtyFlags because there is nothing to
 * write.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class LayoutImageStatusTextViewBindingImpl extends LayoutImageStatusTextViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views at indexes 1 and 2 are found through this id map; index 0 is the root layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.imageStatus, 1);
        viewIdMap.put(R.id.tv_char, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public LayoutImageStatusTextViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 is the size of the bindings array: the root plus the two mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                includes, viewIdMap));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private LayoutImageStatusTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );

        // Clearing the root's tag and setting the root tag complete the mapping, so the binding
        // can later be looked up from the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


}
