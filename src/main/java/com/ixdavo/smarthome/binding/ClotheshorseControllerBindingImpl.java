/*
 * Keeps a clothes-horse control screen's eight selectable icons and four row containers in step
 * with seven observable fields of a ClotheshorseControllerViewModel. Each observable gets its own
 * registration slot. A change to one of them, a new view model, or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, re-reads only the fields whose bits are set, and pushes selected states and row
 * visibilities to the views. The constructor ends with invalidateAll so that the first pass
 * refreshes everything.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ClotheshorseControllerBindingImpl extends ClotheshorseControllerBinding  {

    /**
     * There are no included layouts, so the only lookup table needed is sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 13 to 17 of the bindings array. Slots 0 to 12 hold the root and
        // the twelve views the constructor casts by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.device_info_view, 13);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_position, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_time_dry, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_time_air_dry, 16);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_time_disinfect, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Builds an 18-entry view array (indices 0 to 17) from the inflated root and hands it to the
     * private constructor, which casts each entry to the type of its field.
     */
    public ClotheshorseControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClotheshorseControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots. It matches the registrations 0 to 6 in
        // executeBindings and the seven cases in onFieldChange.
        super(bindingComponent, root, 7
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[13]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[5]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[1]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[9]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[12]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[3]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[7]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[11]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.ixdavo.smarthome.widget.CountTimeTextView) bindings[16]
            , (com.ixdavo.smarthome.widget.CountTimeTextView) bindings[17]
            , (com.ixdavo.smarthome.widget.CountTimeTextView) bindings[15]
        );
        // The bound views are now held in fields, so their tags are reset to null.
        this.selectOne.setTag(null);
        this.selectTwo.setTag(null);
        this.selectThree.setTag(null);
        this.selectFour.setTag(null);
        this.selectFive.setTag(null);
        this.selectSix.setTag(null);
        this.selectSeven.setTag(null);
        this.selectEight.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        // invalidateAll must come after every field is assigned, because the rebind it requests
        // reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x100 (flag 8). Every mask in executeBindings
     * includes that bit, so the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a change or invalidateAll and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22 is accepted, and it is routed to setViewModel. Any other id changes
     * nothing and returns false, so the caller can tell that it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.clotheshorse.viewmodel.ClotheshorseControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 7 (0x80), which is in every field mask of executeBindings, so a new view model
     * forces all seven observables to be re-read and re-registered. With null, every icon ends up
     * unselected except selectSeven, because a missing motor state reads as 0, and all rows become
     * INVISIBLE.
     */
    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.clotheshorse.viewmodel.ClotheshorseControllerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a change from registration slot 0 to 6 to that slot's handler. The slot numbers must
     * match the updateRegistration calls in executeBindings, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onPowerChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onLevelChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onTimerChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0 (viewModel.motorState). Only fieldId 0, the whole-value change an observable
     * primitive reports, marks flag 0. Any other id returns false and triggers no rebind.
     */
    private boolean onModeChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 1, which executeBindings registers to viewModel.dryOn, and marks flag 1 (0x2).
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 2, registered to viewModel.workState, and marks flag 2 (0x4).
     */
    private boolean onStatusChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 3, registered to viewModel.disinfectOn, and marks flag 3 (0x8).
     */
    private boolean onPowerChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 4, registered to viewModel.defaultMotorState, and marks flag 4 (0x10).
     */
    private boolean onLevelChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 5, registered to viewModel.airDryOn, and marks flag 5 (0x20).
     */
    private boolean onTimerChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 6, registered to viewModel.illuminationOn, and marks flag 6 (0x40).
     */
    private boolean onSwitchChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases: first it reads every value whose flags are set, then it writes to the
     * views.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0. With a null view model or a null observable, the views
        // receive these defaults.
        androidx.databinding.ObservableInt viewModelMotorState = null;
        androidx.databinding.ObservableBoolean viewModelDryOn = null;
        androidx.databinding.ObservableInt viewModelWorkState = null;
        boolean viewModelMotorStateGet3A = false;
        boolean viewModelMotorStateGet2A = false;
        androidx.databinding.ObservableBoolean viewModelDisinfectOn = null;
        boolean viewModelDryOnGet = false;
        int viewModelMotorStateGet0 = 0;
        boolean viewModelMotorStateGet4A = false;
        int rowTwoVisibility = 0;
        int viewModelWorkStateGet = 0;
        boolean viewModelWorkStateGet1A = false;
        int rowFourVisibility = 0;
        boolean viewModelIlluminationOnGet = false;
        com.ixdavo.smarthome.ui.device.clotheshorse.viewmodel.ClotheshorseControllerViewModel viewModel = this.viewModel;
        int rowThreeVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelAirDryOn = null;
        boolean viewModelAirDryOnGet = false;
        int rowOneVisibility = 0;
        int viewModelDefaultMotorStateGet = 0;
        boolean viewModelDisinfectOnGet = false;
        androidx.databinding.ObservableBoolean viewModelIlluminationOn = null;
        androidx.databinding.ObservableInt viewModelDefaultMotorState = null;

        // 0x1ff covers flags 0 to 8. If none of them is set, no field is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is flags 0, 7 and 8: motorState changed, the view model was replaced, or a
            // full refresh was requested.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.motorState
                        viewModelMotorState = viewModel.motorState;
                    }
                    // Points slot 0 at the current observable, which also drops the listener on a
                    // previous view model's field. A null value leaves the slot without a
                    // listener.
                    updateRegistration(0, viewModelMotorState);


                    // The three equality tests below are mutually exclusive. For example, a
                    // motorState of 1 selects only selectEight, 2 only selectFour, 0 only
                    // selectSeven, and any other value selects none.
                    if (viewModelMotorState != null) {
                        // read viewModel.motorState.get()
                        viewModelMotorStateGet0 = viewModelMotorState.get();
                    }


                    // read (viewModel.motorState.get()) == (2)
                    viewModelMotorStateGet4A = (viewModelMotorStateGet0) == (2);
                    // read (viewModel.motorState.get()) == (0)
                    viewModelMotorStateGet2A = (viewModelMotorStateGet0) == (0);
                    // read (viewModel.motorState.get()) == (1)
                    viewModelMotorStateGet3A = (viewModelMotorStateGet0) == (1);
            }
            // 0x182 is flags 1, 7 and 8. dryOn feeds selectFive.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dryOn
                        viewModelDryOn = viewModel.dryOn;
                    }
                    updateRegistration(1, viewModelDryOn);


                    if (viewModelDryOn != null) {
                        // read viewModel.dryOn.get()
                        viewModelDryOnGet = viewModelDryOn.get();
                    }
            }
            // workState feeds selectTwo, which is selected only when workState equals 1. A value
            // of 2, for example, leaves it unselected.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workState
                        viewModelWorkState = viewModel.workState;
                    }
                    updateRegistration(2, viewModelWorkState);


                    if (viewModelWorkState != null) {
                        // read viewModel.workState.get()
                        viewModelWorkStateGet = viewModelWorkState.get();
                    }


                    // read (viewModel.workState.get()) == (1)
                    viewModelWorkStateGet1A = (viewModelWorkStateGet) == (1) ? true : false;
            }
            // disinfectOn feeds selectThree.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disinfectOn
                        viewModelDisinfectOn = viewModel.disinfectOn;
                    }
                    updateRegistration(3, viewModelDisinfectOn);


                    if (viewModelDisinfectOn != null) {
                        // read viewModel.disinfectOn.get()
                        viewModelDisinfectOnGet = viewModelDisinfectOn.get();
                    }
            }
            // defaultMotorState decides which rows show, each against its own threshold: rowFour
            // from 1, rowTwo from 2, rowOne from 3, rowThree from 4.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultMotorState
                        viewModelDefaultMotorState = viewModel.defaultMotorState;
                    }
                    updateRegistration(4, viewModelDefaultMotorState);


                    // For example, a value of 2 makes rowFour and rowTwo VISIBLE and leaves rowOne
                    // and rowThree INVISIBLE. A value of 0, or a null source, hides all four rows
                    // while keeping their space in the layout.
                    if (viewModelDefaultMotorState != null) {
                        // read viewModel.defaultMotorState.get()
                        viewModelDefaultMotorStateGet = viewModelDefaultMotorState.get();
                    }


                    // read (viewModel.defaultMotorState.get()) >= (3)
                    boolean viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger3 = (viewModelDefaultMotorStateGet >= 3);
                    // read (viewModel.defaultMotorState.get()) >= (2)
                    boolean viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger2 = (viewModelDefaultMotorStateGet >= 2);
                    // read (viewModel.defaultMotorState.get()) >= (1)
                    boolean viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger1 = (viewModelDefaultMotorStateGet >= 1);
                    // read (viewModel.defaultMotorState.get()) >= (4)
                    boolean viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger = (viewModelDefaultMotorStateGet >= 4);
                // These bits are added only to the local copy after mDirtyFlags was cleared, so
                // they record the branch each threshold took in this pass alone.
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger3) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read (viewModel.defaultMotorState.get()) >= (3) ? View.VISIBLE : View.INVISIBLE
                    rowOneVisibility = ((viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger3) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (viewModel.defaultMotorState.get()) >= (2) ? View.VISIBLE : View.INVISIBLE
                    rowTwoVisibility = ((viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (viewModel.defaultMotorState.get()) >= (1) ? View.VISIBLE : View.INVISIBLE
                    rowFourVisibility = ((viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (viewModel.defaultMotorState.get()) >= (4) ? View.VISIBLE : View.INVISIBLE
                    rowThreeVisibility = ((viewModelDefaultMotorStateGetJava_langIntegerCompareJava_langInteger) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // airDryOn feeds selectOne.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.airDryOn
                        viewModelAirDryOn = viewModel.airDryOn;
                    }
                    updateRegistration(5, viewModelAirDryOn);


                    if (viewModelAirDryOn != null) {
                        // read viewModel.airDryOn.get()
                        viewModelAirDryOnGet = viewModelAirDryOn.get();
                    }
            }
            // illuminationOn feeds selectSix.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.illuminationOn
                        viewModelIlluminationOn = viewModel.illuminationOn;
                    }
                    updateRegistration(6, viewModelIlluminationOn);


                    if (viewModelIlluminationOn != null) {
                        // read viewModel.illuminationOn.get()
                        viewModelIlluminationOnGet = viewModelIlluminationOn.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1a0L) != 0) {

            // Each view is written only under the same mask that computed its value. A view whose
            // value was not recomputed in this pass is therefore never overwritten with a default.
            this.selectOne.setSelected(viewModelAirDryOnGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.selectTwo.setSelected(viewModelWorkStateGet1A);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.selectThree.setSelected(viewModelDisinfectOnGet);
        }
        // A single motorState read drives three icons together, so at most one of them is selected
        // after the pass.
        if ((dirtyFlags & 0x181L) != 0) {

            this.selectFour.setSelected(viewModelMotorStateGet4A);
            this.selectSeven.setSelected(viewModelMotorStateGet2A);
            this.selectEight.setSelected(viewModelMotorStateGet3A);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.selectFive.setSelected(viewModelDryOnGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.selectSix.setSelected(viewModelIlluminationOnGet);
        }
        // All four rows share the defaultMotorState mask, so they always update together.
        if ((dirtyFlags & 0x190L) != 0) {

            this.rowOne.setVisibility(rowOneVisibility);
            this.rowTwo.setVisibility(rowTwoVisibility);
            this.rowThree.setVisibility(rowThreeVisibility);
            this.rowFour.setVisibility(rowFourVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.motorState
        flag 1 (0x2L): viewModel.dryOn
        flag 2 (0x4L): viewModel.workState
        flag 3 (0x8L): viewModel.disinfectOn
        flag 4 (0x10L): viewModel.defaultMotorState
        flag 5 (0x20L): viewModel.airDryOn
        flag 6 (0x40L): viewModel.illuminationOn
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.defaultMotorState >= 3 ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.defaultMotorState >= 3 ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.defaultMotorState >= 1 ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): viewModel.defaultMotorState >= 1 ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.defaultMotorState >= 4 ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): viewModel.defaultMotorState >= 4 ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): viewModel.defaultMotorState >= 2 ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): viewModel.defaultMotorState >= 2 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
