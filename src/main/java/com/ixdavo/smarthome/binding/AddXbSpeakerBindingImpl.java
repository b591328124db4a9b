/*
 * Connects a layout rooted at a ConstraintLayout to the ten typed view fields of
 * AddXbSpeakerBinding, among them two EditTexts, three ImageViews and a TextView. It holds an
 * AddXbSpeakerViewModel but binds none of its values to the views. The constructors map eleven
 * slots, pass them up and call invalidateAll. executeBindings then only zeroes mDirtyFlags, the
 * one value hasPendingBindings reads.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.AddXbSpeakerViewModel;

public class AddXbSpeakerBindingImpl extends AddXbSpeakerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Assigned -1 in the constructor, so it reads as pending from the start; invalidateAll then
     * sets it to 2.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_create, 1);
        sViewsWithIds.put(R.id.layout_wifi_name, 2);
        sViewsWithIds.put(R.id.et_wifi_name, 3);
        sViewsWithIds.put(R.id.iv_more_wifi, 4);
        sViewsWithIds.put(R.id.layout_password, 5);
        sViewsWithIds.put(R.id.et_password, 6);
        sViewsWithIds.put(R.id.iv_look, 7);
        sViewsWithIds.put(R.id.tv_create_qr, 8);
        sViewsWithIds.put(R.id.layout_qr_code, 9);
        sViewsWithIds.put(R.id.iv_qr_code, 10);
    }

    public AddXbSpeakerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 is the root and slots 1 to 10 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddXbSpeakerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass parameter order, for example slot 6 first and slot 3
        // second as the two EditTexts.
        super(bindingComponent, root, 0, (EditText) bindings[6], (EditText) bindings[3], (ImageView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[10], (ConstraintLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (LinearLayout) bindings[2], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is pending; 2 is the single bit left by a full
            // invalidation.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean state;
        switch (variableId) {
            // 22 is the only variable id handled; any other id reports false and the value is
            // dropped.
            case 22:
                setViewModel((AddXbSpeakerViewModel) variable);
                state = true;
                break;
            default:
                state = false;
                break;
        }
        return state;
    }

    public void setViewModel(AddXbSpeakerViewModel viewModel) {
        // Assigns the model without flagging or rebinding, so the views never see it here.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
