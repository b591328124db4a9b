/*
 * Keeps references to a settings screen with four text and SwitchButton pairs, all found by id. No
 * view takes a value from data: executeBindings only clears the dirty flags. The view model given
 * through setVariable with id 22 is stored without marking anything dirty. The dirty-flag and
 * rebind methods therefore only keep the base class's pending state consistent.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class MessageSettingBindingImpl extends MessageSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views are found by id at indexes 1 to 8, each label followed by its switch. Index 0 is
     * the root, which gives the count of 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_notify, 1);
        sViewsWithIds.put(R.id.sb_notify, 2);
        sViewsWithIds.put(R.id.tv_notify_sms, 3);
        sViewsWithIds.put(R.id.sb_notify_sms, 4);
        sViewsWithIds.put(R.id.tv_sound, 5);
        sViewsWithIds.put(R.id.sb_sound, 6);
        sViewsWithIds.put(R.id.tv_vibrate, 7);
        sViewsWithIds.put(R.id.sb_vibrate, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public MessageSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MessageSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[2]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[4]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[6]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Reports true from construction until the first pass clears the value 2 set by
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 22 is the only variable accepted; any other id returns false.
        if (22 == variableId) {
            setMessageViewModel((com.ixdavo.smarthome.ui.message.viewmodel.MessageSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind.
     */
    public void setMessageViewModel(com.ixdavo.smarthome.ui.message.viewmodel.MessageSettingViewModel MessageViewModel) {
        this.messageSettingViewModel = MessageViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
