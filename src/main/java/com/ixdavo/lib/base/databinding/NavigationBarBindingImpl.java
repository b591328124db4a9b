/*
 * Concrete binding for the navigation bar layout. mapBindings fills a four-slot array: slot 0
 * holds the root RelativeLayout, and slots 1 to 3 hold the views whose ids appear in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields. With no
 * variables or observable fields, a dirty flag raised by invalidateAll and cleared by
 * executeBindings is all the binding state there is.
 */
package com.ixdavo.lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class NavigationBarBindingImpl extends NavigationBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot after the root's slot 0. This must stay in step with the array size 4
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_navigation, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.layout_menu, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first binding pass.
     */
    private long dirtyFlags = -1L;

    public NavigationBarBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    private NavigationBarBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Arguments are in the parent's parameter order. For example, layoutMenu, the first
        // argument, is read from slot 3, and layoutNavigation, the second, from slot 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // The field this.root (slot 0) and the parameter root are the same view: its tag is
        // cleared, then this binding is stored on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock that guards every write of dirtyFlags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no rebind is ever requested here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, but stores nothing.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, because the layout binds no expressions.
            this.dirtyFlags = 0;
        }
    }

}
