/*
 * Binds an IrAirViewModel's observable fields to a screen's views using a dirty-flag scheme. Each
 * observable registers under a local id from 0 to 5. When one reports a change, onFieldChange sets
 * one bit in dirtyFlags; setViewModel sets bit 64 and invalidateAll sets 128. executeBindings then
 * copies and clears the flags under the lock, re-reads and re-registers only the observables whose
 * bits are set, and writes their values into the matching views. Outside the constructor, every
 * read or write of dirtyFlags happens inside a lock on this instance.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.widget.ImageStatusTextView;

public class ActivityKooAirViewBindingImpl extends ActivityKooAirViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array.
     * Slots 0 to 7 are the tagged views that receive data; slots 8 to 20 are plain references.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the mode, power, target temperature, windKooText,
     * windFeibiText and speed observables as changed. Bit 64 marks a new view model and bit 128 a
     * full rebind.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.lin_1, 8);
        viewIdMap.put(R.id.tv1, 9);
        viewIdMap.put(R.id.tv2, 10);
        viewIdMap.put(R.id.iv_cold, 11);
        viewIdMap.put(R.id.iv_heat, 12);
        viewIdMap.put(R.id.iv_wet, 13);
        viewIdMap.put(R.id.iv_wind_up_down, 14);
        viewIdMap.put(R.id.img_temp_up_down, 15);
        viewIdMap.put(R.id.tab1, 16);
        viewIdMap.put(R.id.iv_condition_3, 17);
        viewIdMap.put(R.id.iv_wind_left_right, 18);
        viewIdMap.put(R.id.iv_auto, 19);
        viewIdMap.put(R.id.iv_wind, 20);
    }

    public ActivityKooAirViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the total slot count: tagged slots 0 to 7 plus the mapped ids 8 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewIdMap));
    }

    private ActivityKooAirViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 tells the base class how many observable local ids (0 to 5) this binding registers.
        // Each cast must match the type of the view in that slot of the layout.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[1], (ImageTextImageView) bindings[15], (LinearLayout) bindings[0], (ImageStatusTextView) bindings[19], (ImageStatusTextView) bindings[11], (LinearLayout) bindings[17], (ImageStatusTextView) bindings[12], (ImageStatusTextView) bindings[7], (ImageStatusTextView) bindings[6], (ImageStatusTextView) bindings[13], (ImageStatusTextView) bindings[20], (ImageStatusTextView) bindings[18], (ImageStatusTextView) bindings[14], (LinearLayout) bindings[8], (ImageStatusTextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (ImageStatusTextView) bindings[16], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.modeLayout.setTag(null);
        this.swingText.setTag(null);
        this.timerText.setTag(null);
        this.healthText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, so every bound view is filled before any
        // observable fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every mask used in executeBindings (193, 194, 196, 200, 208 and 224),
            // so a full rebind refreshes all six groups.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 128 set by the constructor, counts as pending until
            // executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onModeChanged((ObservableInt) object, fieldId);
            case 1:
                return onBoolStateChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTargetTempChanged((ObservableInt) object, fieldId);
            case 3:
                return onTitleTextChanged((ObservableField) object, fieldId);
            case 4:
                return onSubtitleTextChanged((ObservableField) object, fieldId);
            case 5:
                return onFanSpeedChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onModeChanged(ObservableInt observableInt, int fieldId) {
        // A fieldId of 0 means the observable as a whole changed; other property ids are ignored
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onBoolStateChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onTargetTempChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onFanSpeedChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 is the variable id for the view model. Other ids return false so the caller knows the
        // variable was not taken.
        if (22 == variableId) {
            setViewModel((IrAirViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(IrAirViewModel irAirViewModel) {
        this.viewModel = irAirViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        // Tells listeners that variable 22 changed, then requests a rebind. Because bit 64 is part
        // of every mask, that rebind re-reads every field of the new model.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IrAirViewModel irAirViewModel = this.viewModel;
        int visibility = 0;
        int modeLevel;
        boolean powerOn;
        String tempText;
        String subtitle;
        String title;
        int fanLevel;
        // 255 covers bits 1 through 128. If none are set, nothing is read and all the defaults in
        // the else branch are used.
        if ((flags & 255) != 0) {
            // 193 = 128 + 64 + 1, meaning a full rebind, a new view model or a mode change. For
            // example, a speed change alone sets 32; 32 & 193 = 0, so mode is neither read nor
            // reapplied.
            if ((flags & 193) != 0) {
                ObservableInt observableInt = irAirViewModel != null ? irAirViewModel.mode : null;
                // Re-registering under the same local id moves the listener to the current view
                // model's observable. When the view model or the field is null, null is passed
                // instead.
                updateRegistration(0, observableInt);
                modeLevel = observableInt != null ? observableInt.get() : 0;
            } else {
                modeLevel = 0;
            }
            // 194 = 128 + 64 + 2, meaning a full rebind, a new view model or a power change.
            long powerFlags = flags & 194;
            if (powerFlags != 0) {
                ObservableBoolean observableBoolean = irAirViewModel != null ? irAirViewModel.powerOn : null;
                updateRegistration(1, observableBoolean);
                powerOn = observableBoolean != null ? observableBoolean.get() : false;
                if (powerFlags != 0) {
                    flags = powerOn ? flags | 512 : flags | 256;
                }
                // 4 is View.INVISIBLE, the layout keeps its space
                if (!powerOn) {
                    visibility = 4;
                } else {
                    visibility = 0;
                }
            } else {
                powerOn = false;
                visibility = 0;
            }
            if ((flags & 196) != 0) {
                ObservableInt observableInt2 = irAirViewModel != null ? irAirViewModel.targetTemperature : null;
                updateRegistration(2, observableInt2);
                // A null view model or field gives 0. For example, a target of 26 is passed as the
                // argument to the format_int string.
                int targetTemp = observableInt2 != null ? observableInt2.get() : 0;
                // The string is looked up through the hint view's resources, so it follows that
                // view's configuration.
                tempText = this.hintText.getResources().getString(com.ixdavo.lib.bean.R.string.format_int, Integer.valueOf(targetTemp));
            } else {
                tempText = null;
            }
            if ((flags & 200) != 0) {
                ObservableField<String> observableField = irAirViewModel != null ? irAirViewModel.windKooText : null;
                updateRegistration(3, observableField);
                title = observableField != null ? observableField.get() : null;
            } else {
                title = null;
            }
            if ((flags & 208) != 0) {
                ObservableField<String> observableField2 = irAirViewModel != null ? irAirViewModel.windFeibiText : null;
                updateRegistration(4, observableField2);
                subtitle = observableField2 != null ? observableField2.get() : null;
            } else {
                subtitle = null;
            }
            if ((flags & 224) != 0) {
                ObservableInt observableInt3 = irAirViewModel != null ? irAirViewModel.speed : null;
                updateRegistration(5, observableInt3);
                fanLevel = observableInt3 != null ? observableInt3.get() : 0;
            } else {
                fanLevel = 0;
            }
        } else {
            fanLevel = 0;
            modeLevel = 0;
            powerOn = false;
            tempText = null;
            subtitle = null;
            title = null;
        }
        // Root visibility and the timer view's selected state are written under the same mask that
        // computed them above, so the stale default of 0 is never applied by mistake.
        if ((flags & 194) != 0) {
            this.rootLayout.setVisibility(visibility);
            ViewBinder.applySelected(this.timerText, powerOn);
        }
        if ((flags & 193) != 0) {
            // The mode value drives the level shown on the swing view, while speed drives the
            // health view below.
            ImageStatusTextView.applyLevel(this.swingText, modeLevel);
        }
        if ((flags & 224) != 0) {
            ImageStatusTextView.applyLevel(this.healthText, fanLevel);
        }
        if ((flags & 200) != 0) {
            // title and subtitle can be null when the view model or its field is null, and null is
            // then passed to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((flags & 208) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((flags & 196) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, tempText);
        }
    }
}
