/*
 * Binds a LinearLayout-rooted layout, giving its Button and RecyclerListView to
 * DistributionBoxBinding and keeping a DistributionBoxViewModel that nothing here reads.
 * mapBindings fills three slots from sViewsWithIds. The private constructor casts slots 2 and 1 in
 * the superclass's parameter order, clears the root tag and calls invalidateAll. The lock-guarded
 * mDirtyFlags is set to 2 by invalidateAll, reported by hasPendingBindings and zeroed by
 * executeBindings.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.DistributionBoxViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class DistributionBoxBindingImpl extends DistributionBoxBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout containerLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.refreshListView, 1);
        sViewsWithIds.put(R.id.btn_add_distribution_box, 2);
    }

    public DistributionBoxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: 0 for the root, 1 for refreshListView and 2 for
        // btn_add_distribution_box, as mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private DistributionBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (RecyclerListView) bindings[1]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so any earlier bits are dropped.
                // Besides the initial -1 and the 0 from executeBindings, 2 is the only value this
                // class assigns.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((DistributionBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the model only. No dirty bit or rebind follows, so the change reaches no view.
     */
    public void setModel(@Nullable DistributionBoxViewModel Model) {
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
