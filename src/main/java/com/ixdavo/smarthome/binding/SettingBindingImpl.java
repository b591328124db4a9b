/*
 * Binds the settings screen's thirteen ItemTextView rows to two nullable Boolean flags and a view
 * model. setShowAbout, setShowUpdate and setViewModel each store a value, set a dirty bit and
 * request a rebind, and a change to the view model's deviceName field does the same through
 * onFieldChange. executeBindings snapshots the bits and works per group. The about flag sets the
 * visibility of ten rows, the update flag sets the visibility of two rows, and deviceName becomes
 * the right-hand text of one row.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class SettingBindingImpl extends SettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills all 14 slots, the root and 13 rows, from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView mRoot;

    /**
     * Bits: 0x1 deviceName changed, 0x2 showUpdate set, 0x4 showAbout set, 0x8 view model set,
     * 0x10 full invalidation. Bits 0x20 to 0x100 are written only into the local copy in
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, holds the view model's deviceName field.
        super(bindingComponent, root, 1
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[2]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[10]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[1]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[13]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[11]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[9]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[4]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[3]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[7]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[6]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[5]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[8]
                , (com.ixdavo.smarthome.widget.ItemTextView) bindings[12]
            );
        this.itemFour.setTag(null);
        this.itemEleven.setTag(null);
        this.itemTen.setTag(null);
        this.itemSix.setTag(null);
        this.itemTwelve.setTag(null);
        this.itemThree.setTag(null);
        this.itemThirteen.setTag(null);
        this.itemTwo.setTag(null);
        this.itemSeven.setTag(null);
        this.itemFive.setTag(null);
        this.itemOne.setTag(null);
        this.itemEight.setTag(null);
        this.itemNine.setTag(null);
        this.mRoot = (ScrollView) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, which every mask in executeBindings includes, so the first pass after
            // construction applies all three groups.
            mDirtyFlags = 16;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 11, 9 and 22 select the update flag, the about flag and the view model; any other id
        // returns false. A value of the wrong type throws ClassCastException here.
        if (11 == variableId) {
            setShowUpdate((Boolean) variable);
        }
        else if (9 == variableId) {
            setShowAbout((Boolean) variable);
        }
        else if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.setting.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowAbout(Boolean ShowAbout) {
        // The about flag goes into firstFlag, which executeBindings uses for ten rows.
        this.firstFlag = ShowAbout;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowUpdate(Boolean ShowUpdate) {
        // The update flag goes into secondFlag, which controls itemSix and itemTwelve.
        this.secondFlag = ShowUpdate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(com.ixdavo.smarthome.ui.setting.viewmodel.SettingViewModel ViewModel) {
        // Bit 0x8 re-reads deviceName and re-registers slot 0, so the old model's field stops
        // driving itemTen.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        // Only a whole-field notification, fieldId 0, sets bit 0x1; returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set while bindings run lands in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean secondFlag = false;
        int secondFlagBooleanViewGoneViewVisible = 0;
        boolean firstFlag = false;
        int firstFlagBooleanViewGoneViewVisible = 0;
        java.lang.String viewModelTitleGet = null;
        com.ixdavo.smarthome.ui.setting.viewmodel.SettingViewModel viewModel = this.viewModel;
        // The fields are copied once, so every group in this pass sees the same values.
        java.lang.Boolean secondFlag1 = this.secondFlag;
        java.lang.Boolean firstFlag1 = this.firstFlag;

        // Example: after setShowUpdate(null) the bits are 0x2, and 0x2 & 0x12 is nonzero.
        // safeUnbox turns null into false, so itemSix and itemTwelve become GONE.
        if (((dirtyFlags & 0x12L) != 0)) {


            // read secondFlag
            secondFlag = androidx.databinding.ViewDataBinding.safeUnbox(secondFlag1);
            // Records the visibility branch taken as 0x40 or 0x20 on the local copy only; nothing
            // later tests these bits.
            if((dirtyFlags & 0x12L) != 0) {
                if(secondFlag) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read secondFlag ? View.VISIBLE : View.GONE
                secondFlagBooleanViewGoneViewVisible = ((secondFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for the about flag under 0x14, with branch bits 0x100 and 0x80; a null flag
        // also counts as false here.
        if (((dirtyFlags & 0x14L) != 0)) {


            // read firstFlag
            firstFlag = androidx.databinding.ViewDataBinding.safeUnbox(firstFlag1);
            if((dirtyFlags & 0x14L) != 0) {
                if(firstFlag) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read firstFlag ? View.VISIBLE : View.GONE
                firstFlagBooleanViewGoneViewVisible = ((firstFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x19 covers a deviceName change, a new view model and a full invalidation. A null view
        // model registers null in slot 0 and leaves the text null.
        if ((dirtyFlags & 0x19L) != 0) {


                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.deviceName : null;
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // Ten of the thirteen rows follow the about flag; itemSix and itemTwelve follow the update
        // flag, and itemTen shows the device name.
        if ((dirtyFlags & 0x14L) != 0) {
            this.itemFour.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemEleven.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemThree.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemThirteen.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemTwo.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemSeven.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemFive.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemOne.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemEight.setVisibility(firstFlagBooleanViewGoneViewVisible);
            this.itemNine.setVisibility(firstFlagBooleanViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.ixdavo.smarthome.widget.ItemViewBindings.bindRightText(this.itemTen, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.itemSix.setVisibility(secondFlagBooleanViewGoneViewVisible);
            this.itemTwelve.setVisibility(secondFlagBooleanViewGoneViewVisible);
        }
    }
}
