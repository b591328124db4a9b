/*
 * Concrete binding for the title-bar container layout. mapBindings walks the root view and fills a
 * four-slot array: slot 0 holds the root LinearLayout, and slots 1 to 3 hold the views listed in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields. The layout
 * declares no variables or observable fields, so the binding logic only keeps a dirty flag, which
 * invalidateAll raises and executeBindings clears.
 */
package com.ixdavo.lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.widget.titlebar.TitleBar;

public class ContainerTitleBarBindingImpl extends ContainerTitleBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so ids
     * start at 1. A change here must keep the slot count passed to mapBindings in step.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.linear_view, 2);
        sViewsWithIds.put(R.id.container_layout, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll. After that, only the value 0x1 or 0 is ever stored.
     */
    private long dirtyFlags = -1L;

    public ContainerTitleBarBindingImpl(DataBindingComponent bindingComponent,
                                        View root) {
        // The 4 is the array size: the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    private ContainerTitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example,
        // containerLayout comes first but is read from slot 3, and titleBar comes last from slot
        // 1. A wrong pairing fails at run time with a ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (View) bindings[2]
                , (TitleBar) bindings[1]
        );
        // Clears the root's own tag and then stores this binding on the root view, so the binding
        // can be looked up from that view later.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // with.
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
        // Runs outside the lock. requestRebind schedules executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because the layout has no expressions
            // to evaluate.
            this.dirtyFlags = 0;
        }
    }

}
