/*
 * Concrete binding for the input dialog layout. mapBindings fills a seven-slot array from the root
 * view: slot 0 holds the root LinearLayout, and slots 1 to 6 hold the id-mapped views. The private
 * constructor casts those slots into the parent's fields. With no variables or observable fields,
 * the only binding state is a dirty flag, which invalidateAll sets to 1 and executeBindings resets
 * to 0.
 */
package com.ixdavo.lib.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class DialogInputBindingImpl extends DialogInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each id its slot, 1 to 6, after the root's slot 0. Adding a view means adding an
     * entry here and raising the size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.et_input_2, 4);
        sViewsWithIds.put(R.id.tv_negative, 5);
        sViewsWithIds.put(R.id.tv_positive, 6);
    }
    /**
     * All bits set at construction, so hasPendingBindings is true until the first binding pass
     * clears it.
     */
    private long dirtyFlags = -1L;

    public DialogInputBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        // The 7 is the array size: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }
    private DialogInputBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slots are read in the parent's parameter order. For example, etInput, the first
        // argument, is read from slot 3, and tvTitle, the last, from slot 1. A mismatch surfaces
        // as a ClassCastException here.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        // Clears the root's tag, then records this binding on the root view so it can be found
        // from that view.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Guarded by the same lock used for every write of dirtyFlags.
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
        // Called after releasing the lock. It schedules executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, but nothing is kept.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, because the layout binds no expressions.
            this.dirtyFlags = 0;
        }
    }

}
