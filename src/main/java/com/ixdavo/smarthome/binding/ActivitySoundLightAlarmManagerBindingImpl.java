/*
 * Keeps five sections of a settings screen shown or hidden, each driven by one ObservableBoolean
 * on SoundLightAlarmManagerViewModel. The public constructor has mapBindings fill an 18-slot
 * array. The private constructor stores the views, clears their lookup tags and calls
 * invalidateAll. Listener callbacks come in through onFieldChange, which ORs one bit per field
 * into mDirtyFlags, while setViewModel and invalidateAll add their own bits. executeBindings
 * copies and clears those bits, rereads only the affected fields, re-registers their listeners and
 * applies VISIBLE or GONE. Every read and write of mDirtyFlags is guarded by synchronized(this),
 * the lock each of these methods takes.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmManagerViewModel;

/**
 * Binds the visibility of five sections to SoundLightAlarmManagerViewModel. Bits 0x1 to 0x10
 * follow the five fields at onFieldChange indexes 0 to 4. 0x20 marks a new view model, 0x40 a full
 * invalidation, and 0x7f covers all seven.
 */
public class ActivitySoundLightAlarmManagerBindingImpl extends  ActivitySoundLightAlarmManagerBinding  {

    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The twelve views that are only looked up by id take slots 6 to 17. Slots 0 to 5 hold the
     * root and the five tagged layouts, 18 in total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_alarm, 6);
        sViewsWithIds.put(R.id.sb_alarm, 7);
        sViewsWithIds.put(R.id.tv_voice, 8);
        sViewsWithIds.put(R.id.sb_voice, 9);
        sViewsWithIds.put(R.id.tv_warn_lights, 10);
        sViewsWithIds.put(R.id.sb_warn_lights, 11);
        // The duration and volume rows each take three slots: label text, value text, then icon.
        // So slots 14 and 17 are the two icons, handed to the superclass as icon1 and icon2.
        sViewsWithIds.put(R.id.tv_alarm_duration, 12);
        sViewsWithIds.put(R.id.tv_duration, 13);
        sViewsWithIds.put(R.id.iv_alarm_duration, 14);
        sViewsWithIds.put(R.id.tv_alarm_volume, 15);
        sViewsWithIds.put(R.id.tv_volume, 16);
        sViewsWithIds.put(R.id.iv_alarm_volume, 17);
    }
    // views
    private final LinearLayout mRootLayout;
    /**
     * Three of the five sections are kept here, from slots 1 to 3. The other two come from slots 4
     * and 5 and live in the superclass as layout1 and layout2.
     */
    private final RelativeLayout mLayoutWarnLights;
    private final RelativeLayout mLayoutAlarmDuration;
    private final RelativeLayout mLayoutVoice;
    // others
    private long mDirtyFlags = -1;

    /**
     * The private constructor indexes bindings[0] through bindings[17], so the count passed here
     * has to stay at 18 while sViewsWithIds ends at slot 17.
     */
    public ActivitySoundLightAlarmManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivitySoundLightAlarmManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields. The casts follow the superclass parameter order,
        // not the slot order.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[7]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[9]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            );
        // Each tagged view has its tag set to null once it is stored in a field. setRootTag then
        // marks the root with this binding.
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mLayoutWarnLights = (RelativeLayout) bindings[1];
        mLayoutWarnLights.setTag(null);
        mLayoutAlarmDuration = (RelativeLayout) bindings[2];
        mLayoutAlarmDuration.setTag(null);
        mLayoutVoice = (RelativeLayout) bindings[3];
        mLayoutVoice.setTag(null);
        // layout1 and layout2 are only assigned inside the superclass constructor, so their tags
        // can be cleared only after super returns.
        layout1.setTag(null);
        layout2.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after every view field is assigned. If the pending pass runs
        // with no view model, each flag stays false and all five sections are set to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every visibility mask (0x61 to 0x70), so the pass after construction sets
            // all five sections' visibility.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // executeBindings clears mDirtyFlags, and its extra branch bits go only into its local
            // copy. So after a pass this returns false until a listener, setViewModel or
            // invalidateAll sets a new bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted. A value of another type makes the cast throw ClassCastException.
        // A null value passes the cast and clears the view model.
        if (22 == variableId) {
            setViewModel((SoundLightAlarmManagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean  onFieldChange(int index, Object object, int propId) {
        // Index, registration slot and bit must stay paired: index n uses updateRegistration(n,
        // ...) and bit 1 << n.
        switch (index) {
            case 0:
                return onChangeViewModelShowAlarmLayout((ObservableBoolean) object, propId);
            case 1:
                return onChangeViewModelShowVoiceLayout((ObservableBoolean) object, propId);
            case 2:
                return onChangeViewModelShowWarnLightsLayout((ObservableBoolean) object, propId);
            case 3:
                return onChangeViewModelShowAlarmDurationLayout((ObservableBoolean) object, propId);
            case 4:
                return onChangeViewModelShowVolumeLayout((ObservableBoolean) object, propId);
        }
        // An index outside 0 to 4 sets no bit and returns false.
        return false;
    }

    /**
     * Only fieldId 0 marks stateEnabled dirty with bit 0x1. Any other property id returns false
     * and leaves mDirtyFlags unchanged.
     */
    private boolean onChangeViewModelShowAlarmLayout(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for warningModeEnabled, registered at index 1, with bit 0x2.
     */
    private boolean onChangeViewModelShowVoiceLayout(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for strobeEnabled, registered at index 2, with bit 0x4.
     */
    private boolean onChangeViewModelShowWarnLightsLayout(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for durationEnabled, registered at index 3, with bit 0x8.
     */
    private boolean onChangeViewModelShowAlarmDurationLayout(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for sirenLevelEnabled, registered at index 4, with bit 0x10.
     */
    private boolean onChangeViewModelShowVolumeLayout(ObservableBoolean localFieldObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(SoundLightAlarmManagerViewModel ViewModel) {
        this.soundLightAlarmManagerViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every mask, so swapping view models rereads and re-registers all five
            // flags.
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged(22) informs callbacks registered on this binding that variable 22
        // changed. requestRebind then schedules the pass, which finds 0x20 already set because the
        // bit was written first.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Changes during the pass set new bits and trigger
        // another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        SoundLightAlarmManagerViewModel viewModel = soundLightAlarmManagerViewModel;
        // viewModel.strobeEnabled
        ObservableBoolean showWarnLightsLayoutViewModel = null;
        // viewModel.strobeEnabled.get()
        boolean showWarnLightsLayoutViewModelGet = false;
        // viewModel.sirenLevelEnabled
        ObservableBoolean showVolumeLayoutViewModel = null;
        // viewModel.sirenLevelEnabled.get()
        boolean showVolumeLayoutViewModelGet = false;
        // viewModel.strobeEnabled.get() ? View.VISIBLE : View.GONE
        int showWarnLightsLayoutViewModelGONEViewVISIBLE = 0;
        // viewModel.warningModeEnabled
        ObservableBoolean showVoiceLayoutViewModel = null;
        // viewModel.warningModeEnabled.get()
        boolean showVoiceLayoutViewModelGet = false;
        // viewModel.sirenLevelEnabled.get() ? View.VISIBLE : View.GONE
        int showVolumeLayoutViewModelGONEViewVISIBLE = 0;
        // viewModel.stateEnabled.get() ? View.VISIBLE : View.GONE
        int showAlarmLayoutViewModelGONEViewVISIBLE = 0;
        // viewModel.stateEnabled
        ObservableBoolean showAlarmLayoutViewModel = null;
        // viewModel.stateEnabled.get()
        boolean showAlarmLayoutViewModelGet = false;
        // viewModel.durationEnabled.get() ? View.VISIBLE : View.GONE
        int showAlarmDurationLayoutViewModelGONEViewVISIBLE = 0;
        // viewModel.durationEnabled
        ObservableBoolean showAlarmDurationLayoutViewModel = null;
        // viewModel.durationEnabled.get()
        boolean showAlarmDurationLayoutViewModelGet = false;
        // viewModel.warningModeEnabled.get() ? View.VISIBLE : View.GONE
        int showVoiceLayoutViewModelGONEViewVISIBLE = 0;

        // With no field, view model or invalidation bit set, no field is read and no visibility
        // changes.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Mask 0x61 is stateEnabled's 0x1 plus 0x20 and 0x40. Example: after setViewModel,
                // dirtyFlags is 0x20, which matches this mask and the four below, so every field
                // is reread.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.stateEnabled
                            showAlarmLayoutViewModel = viewModel.stateEnabled;
                        }
                        // Registers even a null field, which removes the listener from the
                        // previous view model's field.
                        updateRegistration(0, showAlarmLayoutViewModel);


                        // With a null view model or null field the flag stays false, which picks
                        // View.GONE, not VISIBLE.
                        if (showAlarmLayoutViewModel != null) {
                            // read viewModel.stateEnabled.get()
                            showAlarmLayoutViewModelGet = showAlarmLayoutViewModel.get();
                        }
                        if((dirtyFlags & 0x61L) != 0) {
                            if(showAlarmLayoutViewModelGet) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }


                        // read viewModel.stateEnabled.get() ? View.VISIBLE : View.GONE
                        showAlarmLayoutViewModelGONEViewVISIBLE = showAlarmLayoutViewModelGet ? View.VISIBLE : View.GONE;
                }
                // 0x62 is warningModeEnabled's 0x2 plus 0x20 and 0x40. The result goes to
                // mLayoutVoice.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.warningModeEnabled
                            showVoiceLayoutViewModel = viewModel.warningModeEnabled;
                        }
                        // Slot 1 here must match case 1 in onFieldChange. Otherwise a
                        // warningModeEnabled change would set another section's bit.
                        updateRegistration(1, showVoiceLayoutViewModel);


                        if (showVoiceLayoutViewModel != null) {
                            // read viewModel.warningModeEnabled.get()
                            showVoiceLayoutViewModelGet = showVoiceLayoutViewModel.get();
                        }
                        if((dirtyFlags & 0x62L) != 0) {
                            if(showVoiceLayoutViewModelGet) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read viewModel.warningModeEnabled.get() ? View.VISIBLE : View.GONE
                        showVoiceLayoutViewModelGONEViewVISIBLE = showVoiceLayoutViewModelGet ? View.VISIBLE : View.GONE;
                }
                // 0x64 is strobeEnabled's 0x4 plus 0x20 and 0x40. The result goes to
                // mLayoutWarnLights.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.strobeEnabled
                            showWarnLightsLayoutViewModel = viewModel.strobeEnabled;
                        }
                        updateRegistration(2, showWarnLightsLayoutViewModel);


                        if (showWarnLightsLayoutViewModel != null) {
                            // read viewModel.strobeEnabled.get()
                            showWarnLightsLayoutViewModelGet = showWarnLightsLayoutViewModel.get();
                        }
                        if((dirtyFlags & 0x64L) != 0) {
                            if(showWarnLightsLayoutViewModelGet) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // read viewModel.strobeEnabled.get() ? View.VISIBLE : View.GONE
                        showWarnLightsLayoutViewModelGONEViewVISIBLE = showWarnLightsLayoutViewModelGet ? View.VISIBLE : View.GONE;
                }
                // 0x68 is durationEnabled's 0x8 plus 0x20 and 0x40. The result goes to
                // mLayoutAlarmDuration.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.durationEnabled
                            showAlarmDurationLayoutViewModel = viewModel.durationEnabled;
                        }
                        updateRegistration(3, showAlarmDurationLayoutViewModel);


                        if (showAlarmDurationLayoutViewModel != null) {
                            // read viewModel.durationEnabled.get()
                            showAlarmDurationLayoutViewModelGet = showAlarmDurationLayoutViewModel.get();
                        }
                        if((dirtyFlags & 0x68L) != 0) {
                            if(showAlarmDurationLayoutViewModelGet) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // read viewModel.durationEnabled.get() ? View.VISIBLE : View.GONE
                        showAlarmDurationLayoutViewModelGONEViewVISIBLE = showAlarmDurationLayoutViewModelGet ? View.VISIBLE : View.GONE;
                }
                // 0x70 is sirenLevelEnabled's 0x10 plus 0x20 and 0x40. The result goes to layout1.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sirenLevelEnabled
                            showVolumeLayoutViewModel = viewModel.sirenLevelEnabled;
                        }
                        updateRegistration(4, showVolumeLayoutViewModel);


                        if (showVolumeLayoutViewModel != null) {
                            // read viewModel.sirenLevelEnabled.get()
                            showVolumeLayoutViewModelGet = showVolumeLayoutViewModel.get();
                        }
                        if((dirtyFlags & 0x70L) != 0) {
                            if(showVolumeLayoutViewModelGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewModel.sirenLevelEnabled.get() ? View.VISIBLE : View.GONE
                        showVolumeLayoutViewModelGONEViewVISIBLE = showVolumeLayoutViewModelGet ? View.VISIBLE : View.GONE;
                }
        }
        // Each view is written only when its own field bit, 0x20 or 0x40 is set. Example: a change
        // to showVoiceLayout alone gives 0x2, matching only the 0x62 mask.
        if ((dirtyFlags & 0x64L) != 0) {

            // GONE takes the section out of the layout pass, so a hidden row leaves no empty
            // space, unlike INVISIBLE.
            this.mLayoutWarnLights.setVisibility(showWarnLightsLayoutViewModelGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mLayoutAlarmDuration.setVisibility(showAlarmDurationLayoutViewModelGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mLayoutVoice.setVisibility(showVoiceLayoutViewModelGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // layout1 follows showVolumeLayout, and layout2 below follows showAlarmLayout.
            this.layout1.setVisibility(showVolumeLayoutViewModelGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Example: a change to stateEnabled alone gives dirtyFlags 0x1. Only the 0x61 block
            // runs, so layout2 alone is updated and the other four views keep their current
            // visibility.
            this.layout2.setVisibility(showAlarmLayoutViewModelGONEViewVISIBLE);
        }
    }
}
