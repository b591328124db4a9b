/*
 * Binds a timed-linkage screen to a LinkageTimingViewModel, driving text, switch state, radio
 * buttons and visibility from five observables: hint, powerState, conditionVisible, taskEnabled
 * and modeIndex. Each observable's listener sets its own dirty bit, setViewModel and invalidateAll
 * set bits of their own, and each then requests a rebind. executeBindings snapshots and clears the
 * bits, recomputes only the values whose mask matches, and writes them to the views in a second
 * set of blocks using the same masks. modeIndex picks which one of three containers is shown, and
 * conditionVisible picks the checked radio button and the texts for the second switch and tvFirst.
 */
package com.ixdavo.smarthome.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageTimingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.SwitchItemView;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

public class LinkageTimingBindingImpl extends LinkageTimingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // bits 0-4: observable fields, 0x20: view model, 0x40: full rebind
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final RelativeLayout relativeContainer;
    private final ConstraintLayout constraintContainer;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 9 to 12; slots 0 to 8 hold the root and the views the layout tags for
        // binding.
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.time_pick_view, 9);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_item_air_switch, 10);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_item_plug, 11);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.radio_group_plug, 12);
    }

    public LinkageTimingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 4, modeIndex, maps to bit 16; like the other handlers it reacts only to fieldId
     * 0, the id an observable reports when its value is set.
     */
    private boolean onSelectedModeChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, conditionVisible, maps to bit 4.
     */
    private boolean onAirSwitchChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, taskEnabled, maps to bit 8.
     */
    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, powerState, maps to bit 2.
     */
    private boolean onStateChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0, the hint string, maps to bit 1.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> observableField, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the first argument of updateRegistration in executeBindings; a new
        // observable needs a case here, a bit of its own and a larger count in the super call.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onStateChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onAirSwitchChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onSelectedModeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit, which every mask tested in executeBindings contains.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the view model's variable id; other ids are refused with false.
        if (22 == variableId) {
            setViewModel((LinkageTimingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LinkageTimingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so changes made during the pass set fresh bits and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkageTimingViewModel viewModel = this.mViewModel;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableBoolean viewModelState = null;
        ObservableBoolean viewModelAirSwitch = null;
        ObservableBoolean viewModelEnabled = null;
        ObservableInt viewModelSelectedMode = null;
        java.lang.String viewModelTitleString = null;
        boolean viewModelStateBoolean = false;
        java.lang.String stateText = null;
        boolean viewModelAirSwitchBoolean = false;
        boolean airSwitchOff = false;
        java.lang.String airSwitchTimingText = null;
        java.lang.String airSwitchText = null;
        int enabledVisibility = 0;
        int modeZeroVisibility = 0;
        int modeOneVisibility = 0;
        int modeTwoVisibility = 0;

        // 127 spans all seven bits. Each block below tests its own bit plus 96 (model and full
        // rebind): 97 hint, 98 powerState, 100 conditionVisible, 104 taskEnabled, 112 modeIndex.
        // Example: a change of taskEnabled alone sets 8, which only 104 matches, so only the
        // visibility of switchItemView is redone.
        if ((dirtyFlags & 127) != 0) {

            if ((dirtyFlags & 97) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.hint;
                }
                // Moves the field 0 listener onto the current model's hint; a null model detaches
                // it and the text stays null.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleString = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 98) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.powerState;
                }
                updateRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateBoolean = viewModelState.get();
                }
                if ((dirtyFlags & 98) != 0) {
                    if (viewModelStateBoolean) {
                        // Bits from 128 upward record which branch of a condition was taken; they
                        // are set only on the local copy of the flags.
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }

                // The text comes from the view's resources: open when powerState is true, close
                // otherwise, also when there is no model.
                Resources resources = switchItemView.getResources();
                if (viewModelStateBoolean) {
                    stateText = resources.getString(com.ixdavo.lib.bean.R.string.open);
                } else {
                    stateText = resources.getString(com.ixdavo.lib.bean.R.string.close);
                }
            }
            if ((dirtyFlags & 100) != 0) {

                if (viewModel != null) {
                    // read viewModel.airSwitch
                    viewModelAirSwitch = viewModel.conditionVisible;
                }
                updateRegistration(2, viewModelAirSwitch);

                if (viewModelAirSwitch != null) {
                    // read viewModel.airSwitch.get()
                    viewModelAirSwitchBoolean = viewModelAirSwitch.get();
                }
                if ((dirtyFlags & 100) != 0) {
                    if (viewModelAirSwitchBoolean) {
                        dirtyFlags |= 4096;
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 524288;
                    }
                }

                // The first radio button is checked when conditionVisible is false and the second
                // when it is true, so this pass checks exactly one of them.
                airSwitchOff = !viewModelAirSwitchBoolean;

                // conditionVisible also picks between the open and close timing texts for tvFirst
                // and the open and close names for switchItemViewSecond.
                if (viewModelAirSwitchBoolean) {
                    airSwitchTimingText = tvFirst.getResources().getString(com.ixdavo.lib.bean.R.string.air_switch_timing_open);
                } else {
                    airSwitchTimingText = tvFirst.getResources().getString(com.ixdavo.lib.bean.R.string.air_switch_timing_close);
                }

                if (viewModelAirSwitchBoolean) {
                    airSwitchText = switchItemViewSecond.getResources().getString(com.ixdavo.lib.bean.R.string.open);
                } else {
                    airSwitchText = switchItemViewSecond.getResources().getString(com.ixdavo.lib.bean.R.string.close);
                }
            }
            if ((dirtyFlags & 104) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.taskEnabled;
                }
                updateRegistration(3, viewModelEnabled);

                boolean viewModelEnabledBoolean = false;
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledBoolean = viewModelEnabled.get();
                }
                if ((dirtyFlags & 104) != 0) {
                    if (viewModelEnabledBoolean) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }

                // read viewModel.enabled.get() ? View.VISIBLE : View.GONE
                enabledVisibility = viewModelEnabledBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 112) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedMode
                    viewModelSelectedMode = viewModel.modeIndex;
                }
                updateRegistration(4, viewModelSelectedMode);

                int viewModelSelectedModeInt = 0;
                if (viewModelSelectedMode != null) {
                    // read viewModel.selectedMode.get()
                    viewModelSelectedModeInt = viewModelSelectedMode.get();
                }

                // Example: modeIndex 1 gives VISIBLE for relativeContainer and GONE for the other
                // two; 0, the value with no model, shows switchItemViewSecond; any value outside 0
                // to 2 hides all three.
                boolean modeZero = viewModelSelectedModeInt == 0;
                boolean modeOne = viewModelSelectedModeInt == 1;
                boolean modeTwo = viewModelSelectedModeInt == 2;
                if ((dirtyFlags & 112) != 0) {
                    if (modeZero) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 112) != 0) {
                    if (modeOne) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((dirtyFlags & 112) != 0) {
                    if (modeTwo) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }

                modeOneVisibility = modeOne ? android.view.View.VISIBLE : android.view.View.GONE;
                modeZeroVisibility = modeZero ? android.view.View.VISIBLE : android.view.View.GONE;
                modeTwoVisibility = modeTwo ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 97) != 0) {

            // The hint string goes to itemTextView through bindRightText; it is null when there is
            // no model or no hint value.
            com.ixdavo.smarthome.widget.ItemViewBindings.bindRightText(this.itemTextView, viewModelTitleString);
        }
        if ((dirtyFlags & 112) != 0) {

            // switchItemViewSecond's visibility is set here by mode, while its name and switch
            // state are set by the conditionVisible block below.
            this.relativeContainer.setVisibility(modeOneVisibility);
            this.constraintContainer.setVisibility(modeTwoVisibility);
            this.switchItemViewSecond.setVisibility(modeZeroVisibility);
        }
        if ((dirtyFlags & 100) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, airSwitchOff);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonSecond, viewModelAirSwitchBoolean);
            SwitchItemView.bindSwitchName(this.switchItemViewSecond, airSwitchText);
            SwitchItemView.bindSwitched(this.switchItemViewSecond, viewModelAirSwitchBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, airSwitchTimingText);
            // tvFirst gets the same boolean in applySelected as the checked state of
            // radioButtonSecond.
            app.binding.view.ViewBinder.applySelected(this.tvFirst, viewModelAirSwitchBoolean);
        }
        if ((dirtyFlags & 104) != 0) {

            // taskEnabled false gives GONE, so switchItemView takes no space; its name and state
            // are still written below when their own bits are set.
            this.switchItemView.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 98) != 0) {

            // The name text and switched state of switchItemView both follow powerState.
            SwitchItemView.bindSwitchName(this.switchItemView, stateText);
            SwitchItemView.bindSwitched(this.switchItemView, viewModelStateBoolean);
        }
    }

    private LinkageTimingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the count of watched observables, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, view, 5, (ItemTextView) bindings[1], (RadioGroup) bindings[12], (RadioButton) bindings[7],
                (RadioButton) bindings[6], (SwitchItemView) bindings[2], (SwitchItemView) bindings[8],
                (TimePickView) bindings[9], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[11]);
        this.itemTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeContainer = (RelativeLayout) bindings[3];
        this.relativeContainer.setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[5];
        this.constraintContainer.setTag(null);
        this.radioButton.setTag(null);
        this.radioButtonSecond.setTag(null);
        this.switchItemViewSecond.setTag(null);
        this.switchItemView.setTag(null);
        this.tvFirst.setTag(null);
        setRootTag(view);
        // Starts with a full rebind so every view gets its first values.
        invalidateAll();
    }
}
