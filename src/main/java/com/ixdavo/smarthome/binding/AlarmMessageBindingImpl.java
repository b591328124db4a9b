/*
 * Binds the alarm message layout: the five views listed in the id map are handed to the
 * superclass, and the root layout is kept here. There are no observable fields and no expressions,
 * so binding only clears the dirty state. The view model is stored when set, without scheduling a
 * rebind.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class AlarmMessageBindingImpl extends AlarmMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the six-entry bindings array; slot 0 is the untagged
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_alarm, 1);
        sViewsWithIds.put(R.id.tv_alarm_title, 2);
        sViewsWithIds.put(R.id.tv_un_read_count, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.alpha_view, 5);
    }

    private final android.widget.LinearLayout layoutRoot;
    /**
     * Starts fully dirty; invalidateAll in the constructor sets the single bit 2.
     */
    private long mDirtyFlags = -1L;

    public AlarmMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AlarmMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable ids, which is why onFieldChange has nothing to dispatch; note slot
        // 5 is passed first, followed by slots 1, 2, 4 and 3.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 only records that a pass is pending; executeBindings clears it without reading
            // any bit.
            mDirtyFlags = 2;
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
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.message.viewmodel.AlarmMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.ixdavo.smarthome.ui.message.viewmodel.AlarmMessageViewModel viewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.alarmMessageViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false after one pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
