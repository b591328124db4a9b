/*
 * Binds a TrinityTempViewModel and a TrinityTempFragment to a temperature screen: a CProgressView
 * dial, heater and AC rows, six SelectImageView icons and several text views. Each view-model
 * observable is registered under a local field slot. When one changes, onFieldChange sets that
 * slot's bit in mDirtyFlags and the base class schedules executeBindings. executeBindings takes
 * and clears the flags under the instance lock, reads only the observables whose bits are set, and
 * derives extra bits for values that depend on others, such as activeMode and acPanelOn. It then
 * writes only the views whose inputs changed, and one reused OnClickListenerImpl forwards clicks
 * from six views to the fragment.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.device.triple.fragment.TrinityTempFragment;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTempViewModel;
import com.ixdavo.smarthome.widget.CProgressView;

/**
 * Views passed to the superclass are reached through its fields (cProgress, rlAc, tvTemp and so
 * on); the seven SelectImageView and TextView fields declared below are held only in this class.
 */
public class TrinityTempBindingImpl extends TrinityTempBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag, placed in slots 21 to 24 of the
     * bindings array; the constructor hands all four to the superclass and executeBindings never
     * writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rg_triple, 21);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rb_air_condition, 22);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rb_heat, 23);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.ll_air_alarm, 24);
    }
    // views
    @NonNull
    private final com.ixdavo.smarthome.widget.SelectImageView selectHeatIcon;
    @NonNull
    private final com.ixdavo.smarthome.widget.SelectImageView selectCoolIcon;
    @NonNull
    private final com.ixdavo.smarthome.widget.SelectImageView selectAutoIcon;
    @NonNull
    private final com.ixdavo.smarthome.widget.SelectImageView selectFanIcon;
    @NonNull
    private final com.ixdavo.smarthome.widget.SelectImageView selectSwingIcon;
    @NonNull
    private final com.ixdavo.smarthome.widget.SelectImageView selectLightIcon;
    @NonNull
    private final TextView tempUnitText;
    // variables
    private OnClickListenerImpl mFragmentOnClickListener;

    /**
     * mapBindings walks the view tree under root into a 25-slot array, slots 0 to 24, which the
     * private constructor then unpacks by position.
     */
    public TrinityTempBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TrinityTempBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 is the number of observable slots, matching local field ids 0 to 23 handled by
        // onFieldChange and used by updateRegistration. Slot 0 is the ScrollView root; each cast
        // must match the view type at that position in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 24
            , (com.ixdavo.smarthome.widget.CProgressView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Tags are cleared once each view is in its slot, so the tag values used for mapping don't
        // stay on the views.
        this.cProgress.setTag(null);
        this.rlHeater.setTag(null);
        this.rlAc.setTag(null);
        this.selectMode.setTag(null);
        this.ivHeaterIcon.setTag(null);
        this.ivAcIcon.setTag(null);
        // Slots 11 to 14, 17, 19 and 6 are stored only in this class; each is cast and has its tag
        // cleared the same way as the superclass views.
        this.selectHeatIcon = (com.ixdavo.smarthome.widget.SelectImageView) bindings[11];
        this.selectHeatIcon.setTag(null);
        this.selectCoolIcon = (com.ixdavo.smarthome.widget.SelectImageView) bindings[12];
        this.selectCoolIcon.setTag(null);
        this.selectAutoIcon = (com.ixdavo.smarthome.widget.SelectImageView) bindings[13];
        this.selectAutoIcon.setTag(null);
        this.selectFanIcon = (com.ixdavo.smarthome.widget.SelectImageView) bindings[14];
        this.selectFanIcon.setTag(null);
        this.selectSwingIcon = (com.ixdavo.smarthome.widget.SelectImageView) bindings[17];
        this.selectSwingIcon.setTag(null);
        this.selectLightIcon = (com.ixdavo.smarthome.widget.SelectImageView) bindings[19];
        this.selectLightIcon.setTag(null);
        this.tempUnitText = (android.widget.TextView) bindings[6];
        this.tempUnitText.setTag(null);
        this.llStatus.setTag(null);
        this.llHeater.setTag(null);
        this.scrollView.setTag(null);
        this.tvUnit.setTag(null);
        this.tvMode.setTag(null);
        this.tvIndoor.setTag(null);
        this.tvTemp.setTag(null);
        this.tvStatus.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Forces the first executeBindings to write every view, since every guard mask in it
        // includes the 0x4000000 bit.
        invalidateAll();
    }
    // Invalidate all bindings.
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: other pending bits may be dropped, because 0x4000000 alone
        // makes every guard pass, for example 0x6000001 and 0x5000000 both contain it.
        synchronized(this) {
            mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock used when bits are set, so a flag set on another thread is
        // seen here.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * The base class calls this when a registered observable notifies. localFieldId is the slot
     * passed to updateRegistration in executeBindings, so this mapping must agree with those
     * calls. For example, slot 9 is registered for viewModel.heaterPowerOn and lands in
     * onEnabledChanged, and slot 13 is acPowerOn and lands in onTimerChanged. Returning true makes
     * the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPowerStateChanged((ObservableInt) object, fieldId);
            case 1 :
                return onTempValueChanged((ObservableInt) object, fieldId);
            case 2 :
                return onHeatingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onSwitchChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onOnlineChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onCoolingChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 7 :
                return onFanChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onModeValueChanged((ObservableInt) object, fieldId);
            case 9 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onFanSpeedChanged((ObservableInt) object, fieldId);
            case 11 :
                return onTempUnitChanged((ObservableInt) object, fieldId);
            case 12 :
                return onRoomTempChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onTimerChanged((ObservableBoolean) object, fieldId);
            case 14 :
                return onLevelChanged((ObservableInt) object, fieldId);
            case 15 :
                return onCoolChanged((ObservableBoolean) object, fieldId);
            case 16 :
                return onIndoorTempChanged((ObservableField<String>) object, fieldId);
            case 17 :
                return onHeatChanged((ObservableBoolean) object, fieldId);
            case 18 :
                return onAutoChanged((ObservableBoolean) object, fieldId);
            case 19 :
                return onAirStateChanged((ObservableBoolean) object, fieldId);
            case 20 :
                return onExtraTextChanged((ObservableField<String>) object, fieldId);
            case 21 :
                return onSwingChanged((ObservableBoolean) object, fieldId);
            case 22 :
                return onModeChanged((ObservableInt) object, fieldId);
            case 23 :
                return onSpeedChanged((ObservableInt) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    /**
     * Every handler below has this shape. Only fieldId 0, the whole-value change that
     * ObservableInt.set and its kin send, marks the slot's own bit, and any other fieldId returns
     * false. The bit for slot n is 1 << n; here slot 0 (activeMode) gives 0x1, and slot 12 gives
     * 0x1000.
     */
    private boolean onPowerStateChanged(ObservableInt ObservableInt, int fieldId) {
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
    private boolean onTempValueChanged(ObservableInt ObservableInt, int fieldId) {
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
    private boolean onHeatingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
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
    private boolean onSwitchChanged(ObservableBoolean ObservableBoolean, int fieldId) {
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
    private boolean onOnlineChanged(ObservableBoolean ObservableBoolean, int fieldId) {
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
    private boolean onCoolingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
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
    private boolean onVisibilityChanged(ObservableInt ObservableInt, int fieldId) {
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
    private boolean onFanChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 carries viewModel.acMode. Its bit 0x100 is in the 0x600a301 mask, because acMode
     * decides whether the AC counts as running for the dial's drag state.
     */
    private boolean onModeValueChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 carries viewModel.heaterPowerOn. Its bit 0x200 is also in 0x600a301, so heater power
     * changes recompute the drag state.
     */
    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 carries viewModel.minTemp, so bit 0x400 appears in both the activeMode re-read mask
     * 0x6800401 and the dial minimum mask 0x6000401.
     */
    private boolean onFanSpeedChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTempUnitChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRoomTempChanged(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 carries viewModel.acPowerOn. Bit 0x2000 is part of 0x600a301, so switching AC power
     * re-reads acPanelOn and recomputes whether the dial can be dragged.
     */
    private boolean onTimerChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLevelChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCoolChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIndoorTempChanged(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHeatChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAutoChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAirStateChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSwingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 22 carries viewModel.acSetTemp; bit 0x400000 guards the dial's progress value.
     */
    private boolean onModeChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 23 carries viewModel.maxTemp; bit 0x800000 is in 0x6800001, the dial maximum mask.
     */
    private boolean onSpeedChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onExtraTextChanged(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its id: 6 goes to setFragment and 22 to setViewModel. Each is cast
     * without a check, so a value of the wrong type for those ids throws ClassCastException. Any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((TrinityTempFragment) variable);
        }
        else if (22 == variableId) {
            setViewModel((TrinityTempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Bit 0x1000000 is in the 0x5000000 mask, so the next pass re-points the cached listener and
     * reattaches it to all six clickable views. A null fragment leaves those views with a null
     * listener.
     */
    @Override
    public void setFragment(@Nullable TrinityTempFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        // Tells observers of this binding that variable 6 changed; the view update itself waits
        // for the rebind requested next.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 is in every view-model guard of the form 0x6xxxxxx, so a new view model makes
     * the next pass re-read its observables, register them on the new object and rewrite the
     * views. A null view model makes every read fall back to 0, false or null.
     */
    public void setViewModel(@Nullable TrinityTempViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Works in three stages: read the observables whose bits are dirty, derive second-level bits
     * and values, then write only the views whose masks are hit. Second-level bits, 0x8000000 and
     * above, live only in the local dirtyFlags and are never stored back, so they apply to this
     * pass alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works on one pair even if a setter runs
        // meanwhile.
        TrinityTempFragment fragment = TrinityTempBindingImpl.this.fragment;
        TrinityTempViewModel viewModel = TrinityTempBindingImpl.this.viewModel;
        OnClickListenerImpl fragmentOnClickListener = null;
        // 0x5000000 is the fragment bit plus the invalidate bit. The listener object is created
        // once and kept; setFragment re-points it, so the same instance is reattached on each
        // fragment change.
        if ((dirtyFlags & 0x5000000L) != 0 && fragment != null) {
            OnClickListenerImpl listener = this.mFragmentOnClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.mFragmentOnClickListener = listener;
            }
            fragmentOnClickListener = listener.setFragment(fragment);
        }

        // These defaults are what the views receive when the view model or an observable is null:
        // 0, false or null.
        int iconTypeValue = 0;
        int acNormalVisibility = 0;
        int acAbnormalVisibility = 0;
        int linkageVisibility = 0;
        int modeLabelVisibility = 0;
        int activeModeValue = 0;
        int acSetTempValue = 0;
        int targetTempColorValue = 0;
        boolean activeModeZero = false;
        boolean acPanelOnValue = false;
        boolean acFaultValue = false;
        boolean panelLockedValue = false;
        boolean hintVisibleValue = false;
        boolean heaterValveOpenValue = false;
        boolean heaterFaultValue = false;
        boolean acWarningValue = false;
        boolean powerOnValue = false;
        java.lang.String displayTempText = null;
        java.lang.String statusTextValue = null;
        java.lang.String indoorTempText = null;
        java.lang.String modeTextValue = null;
        java.lang.String tempUnitTextValue = null;
        java.lang.String unitText = null;
        androidx.databinding.ObservableInt activeMode = null;

        // 0x6ffffff covers slot bits 0 to 23 plus the fragment, view-model and invalidate bits.
        if ((dirtyFlags & 0x6ffffffL) != 0) {

                // 0x6800401 re-reads activeMode when activeMode (0x1), minTemp (0x400) or maxTemp
                // (0x800000) changes, because the dial bounds depend on both the mode and the
                // bound that mode selects.
                if ((dirtyFlags & 0x6800401L) != 0) {
                        // read viewModel.activeMode
                        activeMode = (viewModel != null) ? viewModel.activeMode : null;
                        // Registering slot 0 routes later changes of this observable to
                        // onFieldChange case 0; passing null when there is no view model drops the
                        // earlier registration.
                        updateRegistration(0, activeMode);

                        if (activeMode != null) {
                            // read viewModel.activeMode.get()
                            activeModeValue = activeMode.get();
                        }

                    // read (viewModel.activeMode.get()) == (0)
                    activeModeZero = activeModeValue == 0;
                    if ((dirtyFlags & 0x6000001L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x10000000L : 0x8000000L;
                    }
                    if ((dirtyFlags & 0x40000000000L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x100000000L : 0x80000000L;
                    }
                    // Each of these pairs picks which observable the mode needs. With activeMode
                    // 0, 0x10000000000 marks minTemp for reading and 0x1000000000000 marks
                    // maxTemp. A non-zero mode sets the other bit of each pair, so those two are
                    // left unread and the fixed bounds 5 and 35 apply.
                    if ((dirtyFlags & 0x6000401L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x10000000000L : 0x8000000000L;
                    }
                    if ((dirtyFlags & 0x6800001L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x1000000000000L : 0x800000000000L;
                    }
                    // tvMode is hidden only when activeMode is non-zero. Otherwise it keeps the
                    // default 0, which is View.VISIBLE, and that includes a null view model.
                    if ((dirtyFlags & 0x6000001L) != 0 && !activeModeZero) {
                        modeLabelVisibility = android.view.View.INVISIBLE;
                    }
                }

                // The displayed temperature is plain String.valueOf: a value of 22 gives "22", and
                // a missing view model or observable gives "0" rather than empty text.
                if ((dirtyFlags & 0x6000002L) != 0) {
                        // read viewModel.displayTemp
                        androidx.databinding.ObservableInt displayTemp = (viewModel != null) ? viewModel.displayTemp : null;
                        updateRegistration(1, displayTemp);

                    // read String.valueOf(viewModel.displayTemp.get())
                    displayTempText = java.lang.String.valueOf(displayTemp != null ? displayTemp.get() : 0);
                }
                // heaterValveOpen is shown only as the selected state of selectFanIcon.
                if ((dirtyFlags & 0x6000004L) != 0) {
                        // read viewModel.heaterValveOpen
                        androidx.databinding.ObservableBoolean heaterValveOpen = (viewModel != null) ? viewModel.heaterValveOpen : null;
                        updateRegistration(2, heaterValveOpen);

                        if (heaterValveOpen != null) {
                            heaterValveOpenValue = heaterValveOpen.get();
                        }
                }
                // hintVisible is shown only as the selected state of selectSwingIcon.
                if ((dirtyFlags & 0x6000008L) != 0) {
                        // read viewModel.hintVisible
                        androidx.databinding.ObservableBoolean hintVisible = (viewModel != null) ? viewModel.hintVisible : null;
                        updateRegistration(3, hintVisible);

                        if (hintVisible != null) {
                            hintVisibleValue = hintVisible.get();
                        }
                }
                // powerOn later drives the enabled state of six views at once.
                if ((dirtyFlags & 0x6000010L) != 0) {
                        // read viewModel.powerOn
                        androidx.databinding.ObservableBoolean powerOn = (viewModel != null) ? viewModel.powerOn : null;
                        updateRegistration(4, powerOn);

                        if (powerOn != null) {
                            powerOnValue = powerOn.get();
                        }
                }
                // acWarning is shown only as the selected state of selectCoolIcon; that icon's
                // visibility comes separately from acNormal.
                if ((dirtyFlags & 0x6000020L) != 0) {
                        // read viewModel.acWarning
                        androidx.databinding.ObservableBoolean acWarning = (viewModel != null) ? viewModel.acWarning : null;
                        updateRegistration(5, acWarning);

                        if (acWarning != null) {
                            acWarningValue = acWarning.get();
                        }
                }
                // iconType is later passed unchanged to tvStatus.setVisibility, so its values act
                // as View visibility constants; the default 0 equals View.VISIBLE.
                if ((dirtyFlags & 0x6000040L) != 0) {
                        // read viewModel.iconType
                        androidx.databinding.ObservableInt iconType = (viewModel != null) ? viewModel.iconType : null;
                        updateRegistration(6, iconType);

                        if (iconType != null) {
                            iconTypeValue = iconType.get();
                        }
                }
                // panelLocked is shown only as the selected state of selectLightIcon.
                if ((dirtyFlags & 0x6000080L) != 0) {
                        // read viewModel.panelLocked
                        androidx.databinding.ObservableBoolean panelLocked = (viewModel != null) ? viewModel.panelLocked : null;
                        updateRegistration(7, panelLocked);

                        if (panelLocked != null) {
                            panelLockedValue = panelLocked.get();
                        }
                }
                // tempUnit 0, including the default when the view model is null, selects the
                // trinity_temp_c strings; any other value selects the trinity_temp_f strings.
                if ((dirtyFlags & 0x6000800L) != 0) {
                        // read viewModel.tempUnit
                        androidx.databinding.ObservableInt tempUnit = (viewModel != null) ? viewModel.tempUnit : null;
                        updateRegistration(11, tempUnit);

                    // read (viewModel.tempUnit.get()) == (0)
                    boolean tempUnitZero = (tempUnit != null ? tempUnit.get() : 0) == 0;
                    if ((dirtyFlags & 0x6000800L) != 0) {
                        if (tempUnitZero) {
                                dirtyFlags |= 0x100000000000L;
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                                dirtyFlags |= 0x200000000000L;
                        }
                    }
                    // tempUnitText and tvUnit are set as a pair from the same tempUnit value,
                    // so they always change together.
                    tempUnitTextValue = tempUnitText.getResources().getString(tempUnitZero ? com.ixdavo.lib.bean.R.string.trinity_temp_c : com.ixdavo.lib.bean.R.string.trinity_temp_f);
                    unitText = tvUnit.getResources().getString(tempUnitZero ? com.ixdavo.lib.bean.R.string.trinity_temp_c_unit : com.ixdavo.lib.bean.R.string.trinity_temp_f_unit);
                }
                if ((dirtyFlags & 0x6001000L) != 0) {
                        // read viewModel.statusText
                        androidx.databinding.ObservableField<java.lang.String> statusText = (viewModel != null) ? viewModel.statusText : null;
                        updateRegistration(12, statusText);

                        if (statusText != null) {
                            statusTextValue = statusText.get();
                        }
                }
                // targetTempColor is an int handed straight to CProgressView.applyArcColor; a null
                // view model passes 0.
                if ((dirtyFlags & 0x6004000L) != 0) {
                        // read viewModel.targetTempColor
                        androidx.databinding.ObservableInt targetTempColor = (viewModel != null) ? viewModel.targetTempColor : null;
                        updateRegistration(14, targetTempColor);

                        if (targetTempColor != null) {
                            targetTempColorValue = targetTempColor.get();
                        }
                }
                // 0x600a301 gathers every input of the dial's drag state: acPanelOn (0x8000),
                // acPowerOn (0x2000), heaterPowerOn (0x200), acMode (0x100) and activeMode (0x1).
                // A change in any of them re-reads acPanelOn here, so progressEnabled below is
                // rebuilt from fresh values.
                if ((dirtyFlags & 0x600a301L) != 0) {
                        // read viewModel.acPanelOn
                        androidx.databinding.ObservableBoolean acPanelOn = (viewModel != null) ? viewModel.acPanelOn : null;
                        updateRegistration(15, acPanelOn);

                        if (acPanelOn != null) {
                            acPanelOnValue = acPanelOn.get();
                        }
                    // Only a true acPanelOn sets 0x40000000000, which lets the later activeMode
                    // block work out the power state. When acPanelOn is false, devicePowerOn stays
                    // false and the dial can't be dragged.
                    if ((dirtyFlags & 0x600a301L) != 0) {
                        if (acPanelOnValue) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x6010000L) != 0) {
                        // read viewModel.indoorTempText
                        androidx.databinding.ObservableField<java.lang.String> indoorTemp = (viewModel != null) ? viewModel.indoorTempText : null;
                        updateRegistration(16, indoorTemp);

                        java.lang.String indoorTempValue = indoorTemp != null ? indoorTemp.get() : null;
                        // The raw indoor String is formatted into the trinity_indoor_temp resource
                        // as its argument; no number parsing happens here.
                        indoorTempText = tvIndoor.getResources().getString(com.ixdavo.lib.bean.R.string.trinity_indoor_temp, indoorTempValue);
                }
                // acNormal drives two opposite visibilities. True shows selectCoolIcon and hides
                // selectAutoIcon with GONE; false does the reverse, so exactly one of the two is
                // visible after this pass.
                if ((dirtyFlags & 0x6020000L) != 0) {
                        // read viewModel.acNormal
                        androidx.databinding.ObservableBoolean acNormal = (viewModel != null) ? viewModel.acNormal : null;
                        updateRegistration(17, acNormal);

                        boolean acNormalValue = false;
                        if (acNormal != null) {
                            acNormalValue = acNormal.get();
                        }
                        if ((dirtyFlags & 0x6020000L) != 0) {
                            if (acNormalValue) {
                                        dirtyFlags |= 0x40000000L;
                                        dirtyFlags |= 0x1000000000L;
                            }
                            else {
                                        dirtyFlags |= 0x20000000L;
                                        dirtyFlags |= 0x800000000L;
                            }
                        }
                    // read viewModel.acNormal.get() ? View.GONE : View.VISIBLE
                    acAbnormalVisibility = acNormalValue ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read viewModel.acNormal.get() ? View.VISIBLE : View.GONE
                    acNormalVisibility = acNormalValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // linkageActive decides whether selectMode is shown at all, VISIBLE or GONE; its
                // selected state comes separately from acPanelOn.
                if ((dirtyFlags & 0x6040000L) != 0) {
                        // read viewModel.linkageActive
                        androidx.databinding.ObservableBoolean linkage = (viewModel != null) ? viewModel.linkageActive : null;
                        updateRegistration(18, linkage);

                        boolean linkageValue = false;
                        if (linkage != null) {
                            linkageValue = linkage.get();
                        }
                    if ((dirtyFlags & 0x6040000L) != 0) {
                        if (linkageValue) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    // read viewModel.linkageActive.get() ? View.VISIBLE : View.GONE
                    linkageVisibility = linkageValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // acFault is shown only as the selected state of selectHeatIcon.
                if ((dirtyFlags & 0x6080000L) != 0) {
                        // read viewModel.acFault
                        androidx.databinding.ObservableBoolean acFault = (viewModel != null) ? viewModel.acFault : null;
                        updateRegistration(19, acFault);

                        if (acFault != null) {
                            acFaultValue = acFault.get();
                        }
                }
                if ((dirtyFlags & 0x6100000L) != 0) {
                        // read viewModel.modeText
                        androidx.databinding.ObservableField<java.lang.String> modeText = (viewModel != null) ? viewModel.modeText : null;
                        updateRegistration(20, modeText);

                        if (modeText != null) {
                            modeTextValue = modeText.get();
                        }
                }
                // heaterFault is shown only as the selected state of selectAutoIcon.
                if ((dirtyFlags & 0x6200000L) != 0) {
                        // read viewModel.heaterFault
                        androidx.databinding.ObservableBoolean heaterFault = (viewModel != null) ? viewModel.heaterFault : null;
                        updateRegistration(21, heaterFault);

                        if (heaterFault != null) {
                            heaterFaultValue = heaterFault.get();
                        }
                }
                // acSetTemp becomes the dial's progress. In the write stage it is applied after
                // the maximum and minimum.
                if ((dirtyFlags & 0x6400000L) != 0) {
                        // read viewModel.acSetTemp
                        androidx.databinding.ObservableInt acSetTemp = (viewModel != null) ? viewModel.acSetTemp : null;
                        updateRegistration(22, acSetTemp);

                        if (acSetTemp != null) {
                            acSetTempValue = acSetTemp.get();
                        }
                }
        }
            // This block is reached only when acPanelOn was true, since 0x40000000000 is set after
            // the first activeMode block has already run. Here the mode picks acPowerOn
            // (0x100000000) for mode 0, or heaterPowerOn (0x80000000) for any other mode.
            // activeMode is fetched from the view model if the first block skipped it, and a null
            // observable falls back to activeModeValue.
            if ((dirtyFlags & 0x40000000000L) != 0) {
                        // read viewModel.activeMode
                        if (viewModel != null) {
                            activeMode = viewModel.activeMode;
                        }
                        updateRegistration(0, activeMode);

                    // read (viewModel.activeMode.get()) == (0)
                    activeModeZero = (activeMode != null ? activeMode.get() : activeModeValue) == 0;
                    if ((dirtyFlags & 0x6000001L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x10000000L : 0x8000000L;
                    }
                    if ((dirtyFlags & 0x40000000000L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x100000000L : 0x80000000L;
                    }
                    if ((dirtyFlags & 0x6000401L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x10000000000L : 0x8000000000L;
                    }
                    if ((dirtyFlags & 0x6800001L) != 0) {
                        dirtyFlags |= activeModeZero ? 0x1000000000000L : 0x800000000000L;
                    }
            }
        // These four values are read only when a derived bit chose them; an unchosen one keeps its
        // 0 or false default.
        boolean heaterPowerOnValue = false;
        int minTempValue = 0;
        boolean acPowerOnValue = false;
        int maxTempValue = 0;
            // 0x1010180000000 is the union of the four selector bits: maxTemp 0x1000000000000,
            // minTemp 0x10000000000, acPowerOn 0x100000000 and heaterPowerOn 0x80000000.
            if ((dirtyFlags & 0x1010180000000L) != 0) {

                if ((dirtyFlags & 0x80000000L) != 0) {
                        // read viewModel.heaterPowerOn
                        androidx.databinding.ObservableBoolean heaterPowerOn = (viewModel != null) ? viewModel.heaterPowerOn : null;
                        updateRegistration(9, heaterPowerOn);

                        if (heaterPowerOn != null) {
                            heaterPowerOnValue = heaterPowerOn.get();
                        }
                }
                if ((dirtyFlags & 0x10000000000L) != 0) {
                        // read viewModel.minTemp
                        androidx.databinding.ObservableInt minTemp = (viewModel != null) ? viewModel.minTemp : null;
                        updateRegistration(10, minTemp);

                        if (minTemp != null) {
                            minTempValue = minTemp.get();
                        }
                }
                if ((dirtyFlags & 0x100000000L) != 0) {
                        // read viewModel.acPowerOn
                        androidx.databinding.ObservableBoolean acPowerOn = (viewModel != null) ? viewModel.acPowerOn : null;
                        updateRegistration(13, acPowerOn);

                        if (acPowerOn != null) {
                            acPowerOnValue = acPowerOn.get();
                        }
                        // A true acPowerOn sets 0x4000000000, the only path to reading acMode
                        // below; with the AC off, acMode is neither read nor registered in this
                        // pass.
                        if ((dirtyFlags & 0x100000000L) != 0) {
                            if (acPowerOnValue) {
                                    dirtyFlags |= 0x4000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x1000000000000L) != 0) {
                        // read viewModel.maxTemp
                        androidx.databinding.ObservableInt maxTemp = (viewModel != null) ? viewModel.maxTemp : null;
                        updateRegistration(23, maxTemp);

                        if (maxTemp != null) {
                            maxTempValue = maxTemp.get();
                        }
                }
            }
        // read (viewModel.activeMode.get()) == (0) ? viewModel.minTemp : 5
        long progressMinFlags = dirtyFlags & 0x6000401L;
        // Example: activeMode 0 with minTemp 16 gives a minimum of 16; activeMode 2 gives the
        // fixed 5, whatever minTemp holds. When the mask is clear the 0 is never applied, because
        // applyMinValue below uses the same mask.
        int progressMin = progressMinFlags != 0 ? (activeModeZero ? minTempValue : 5) : 0;
        // read (viewModel.activeMode.get()) == (0) ? viewModel.maxTemp : 35
        long progressMaxFlags = dirtyFlags & 0x6800001L;
        // Same rule for the maximum: activeMode 0 with maxTemp 30 gives 30, and any other mode
        // gives 35.
        int progressMax = progressMaxFlags != 0 ? (!activeModeZero ? 35 : maxTempValue) : 0;

        boolean acRunning = false;
            // acMode 3 counts as not running: with acPowerOn true, acMode 1 yields true and acMode
            // 3 yields false.
            if ((dirtyFlags & 0x4000000000L) != 0) {
                        // read viewModel.acMode
                        androidx.databinding.ObservableInt acMode = (viewModel != null) ? viewModel.acMode : null;
                        updateRegistration(8, acMode);

                    // read (viewModel.acMode.get()) != (3)
                    acRunning = (acMode != null ? acMode.get() : 0) != 3;
            }
        // read viewModel.acPowerOn.get() && (viewModel.acMode.get()) != (3)
        if ((dirtyFlags & 0x100000000L) == 0 || !acPowerOnValue) {
            // Completes acPowerOn && acMode != 3. If acPowerOn wasn't read in this pass, as with a
            // non-zero mode, or is false, acRunning ends up false.
            acRunning = false;
        }
        // read (viewModel.activeMode.get()) == (0) ? (acPowerOn && acMode != 3) : viewModel.heaterPowerOn
        boolean devicePowerOn;
        // Mode 0 takes the AC result and other modes take heaterPowerOn; without the acPanelOn bit
        // the device counts as off.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            devicePowerOn = activeModeZero ? acRunning : heaterPowerOnValue;
        }
        else {
            devicePowerOn = false;
        }
        long progressEnabledFlags = 0x600a301L & dirtyFlags;
        // Parsed as (mask hit && acPanelOn) ? devicePowerOn : false. Trace: acPanelOn true,
        // activeMode 0, acPowerOn true and acMode 1 give true; the same with acMode 3, or with
        // acPanelOn false, give false.
        boolean progressEnabled = progressEnabledFlags != 0 && acPanelOnValue ? devicePowerOn : false;

        // Each dial write happens only when its own mask was hit, so an unrelated change such as
        // statusText leaves the dial untouched.
        if ((dirtyFlags & 0x6004000L) != 0) {
            CProgressView.applyArcColor(this.cProgress, targetTempColorValue);
        }
        if (progressEnabledFlags != 0) {
            CProgressView.applyDrag(this.cProgress, progressEnabled);
        }
        if (progressMaxFlags != 0) {
            CProgressView.applyMaxValue(this.cProgress, progressMax);
        }
        if (progressMinFlags != 0) {
            CProgressView.applyMinValue(this.cProgress, progressMin);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            CProgressView.applyProgress(this.cProgress, acSetTempValue);
        }
        // All six clickable views share one listener that passes the clicked view to
        // fragment.onClick, so the fragment has to tell them apart by the view it receives.
        if ((dirtyFlags & 0x5000000L) != 0) {
            this.rlHeater.setOnClickListener(fragmentOnClickListener);
            this.rlAc.setOnClickListener(fragmentOnClickListener);
            this.selectMode.setOnClickListener(fragmentOnClickListener);
            this.ivHeaterIcon.setOnClickListener(fragmentOnClickListener);
            this.ivAcIcon.setOnClickListener(fragmentOnClickListener);
            this.llStatus.setOnClickListener(fragmentOnClickListener);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
            this.selectMode.setVisibility(linkageVisibility);
        }
        // 0x6008000 is only the acPanelOn bit, narrower than the 0x600a301 drag mask, so
        // selectMode's selected state changes only with acPanelOn itself.
        if ((dirtyFlags & 0x6008000L) != 0) {
            this.selectMode.setSelected(acPanelOnValue);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            this.selectHeatIcon.setSelected(acFaultValue);
        }
        if ((dirtyFlags & 0x6020000L) != 0) {
            this.selectCoolIcon.setVisibility(acNormalVisibility);
            this.selectAutoIcon.setVisibility(acAbnormalVisibility);
        }
        if ((dirtyFlags & 0x6000020L) != 0) {
            this.selectCoolIcon.setSelected(acWarningValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            this.selectAutoIcon.setSelected(heaterFaultValue);
        }
        if ((dirtyFlags & 0x6000004L) != 0) {
            this.selectFanIcon.setSelected(heaterValveOpenValue);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
            this.selectSwingIcon.setSelected(hintVisibleValue);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
            this.selectLightIcon.setSelected(panelLockedValue);
        }
        if ((dirtyFlags & 0x6000800L) != 0) {
            TextViewBindingAdapter.setText(this.tempUnitText, tempUnitTextValue);
            TextViewBindingAdapter.setText(this.tvUnit, unitText);
        }
        // A false powerOn disables all six of these views through ViewBinder.applyEnabled; the
        // dial, llStatus and the icons are not in this group.
        if ((dirtyFlags & 0x6000010L) != 0) {
            ViewBinder.applyEnabled(this.tempUnitText, powerOnValue);
            ViewBinder.applyEnabled(this.llHeater, powerOnValue);
            ViewBinder.applyEnabled(this.tvUnit, powerOnValue);
            ViewBinder.applyEnabled(this.tvMode, powerOnValue);
            ViewBinder.applyEnabled(this.tvIndoor, powerOnValue);
            ViewBinder.applyEnabled(this.tvTemp, powerOnValue);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
            TextViewBindingAdapter.setText(this.tvMode, modeTextValue);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            this.tvMode.setVisibility(modeLabelVisibility);
        }
        if ((dirtyFlags & 0x6010000L) != 0) {
            TextViewBindingAdapter.setText(this.tvIndoor, indoorTempText);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            TextViewBindingAdapter.setText(this.tvTemp, displayTempText);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, statusTextValue);
        }
        // A null view model gives 0 here, which leaves tvStatus visible.
        if ((dirtyFlags & 0x6000040L) != 0) {
            this.tvStatus.setVisibility(iconTypeValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The fragment receiving clicks. One instance is cached in mFragmentOnClickListener and
         * re-pointed whenever the fragment changes.
         */
        private TrinityTempFragment value;
        public OnClickListenerImpl setFragment(TrinityTempFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller attaches no listener rather than one
            // that would forward to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged; executeBindings attaches this listener only
            // after setFragment returned it for a non-null fragment.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
