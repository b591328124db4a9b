/*
 * Binds a layout whose root LinearLayout holds two text views and a MarkProgressView, and drives
 * one thing from data: titleText is shown or hidden according to the nullable loading flag.
 * setLoading, or setVariable with id 8, stores the value, sets dirty bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings then takes and clears the flags under the lock
 * and sets the visibility when either bit is set. No observable field is registered, so only these
 * calls cause a rebind.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class MarkProgressBindingImpl extends MarkProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without a binding expression are looked up by id, at indexes 2 and 3. Index 0 is
     * the root and index 1 is the tagged title view, which gives the count of 4 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.mark_progress_view, 3);
    }

    public MarkProgressBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MarkProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.MarkProgressView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These two views were located through their binding tags, and the tags are cleared once
        // the views are found.
        this.layout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and bit 2 alone is enough because executeBindings
                // tests the mask 0x3, which covers both bits.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 is the same id that setLoading notifies. Any other id is refused by returning
        // false.
        if (8 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@androidx.annotation.Nullable java.lang.Boolean Visible) {
        this.loading = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a setLoading that arrives during a
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visibleState = this.loading;
        int visibleStateViewVISIBLEViewGONE = 0;
        boolean visibleStateJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null loading unboxes to false, so the title stays hidden until loading is true.
            // For example, setLoading(true) gives flags 1, 1 & 3 is nonzero, and titleText becomes
            // View.VISIBLE; a later setLoading(null) makes it GONE.
            visibleStateJavaLangObjectNull = ViewDataBinding.safeUnbox(visibleState);
            if((dirtyFlags & 0x3L) != 0) {
                if(visibleStateJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            visibleStateViewVISIBLEViewGONE = (visibleStateJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setVisibility(visibleStateViewVISIBLEViewGONE);
        }
    }
    /**
     * Every bit starts set, so hasPendingBindings reports true until the constructor's
     * invalidateAll and the first pass reset it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
