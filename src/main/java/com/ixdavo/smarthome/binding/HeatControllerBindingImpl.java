/*
 * Binds the heating controller screen to its view model. Twelve observable fields of the view
 * model are registered in slots 0 to 11, and a change to slot n sets bit 2^n and requests a
 * rebind. executeBindings copies and clears the bits, re-reads only the observables whose masks
 * match, and then pushes text, color, selection, visibility and progress values into the views. A
 * new view model sets 0x1000 and invalidateAll sets 0x2000; every read mask contains both, so
 * either one re-reads all twelve fields, while the progress range is applied on 0x2000 only.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.HeatControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public class HeatControllerBindingImpl extends HeatControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // bits 0-11: observable fields, 0x1000: view model, 0x2000: full rebind
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final SelectImageView firstSwitch;
    private final SelectImageView secondSwitch;
    private final SelectImageView thirdSwitch;
    private final SelectImageView fourthSwitch;

    static {
        sIncludes = null;
        // Only these three views are looked up by id, in slots 11 to 13. The other slots hold the
        // root and the views that carry bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.device_info_view, 11);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_cut, 12);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_add, 13);
    }

    public HeatControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 14 is the slot count: the root at 0 plus views 1 to 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 5 holds viewModel.faultFlag. Only fieldId 0, a change of the whole value, sets bit
     * 32. Any other id returns false and requests no rebind.
     */
    private boolean onFirstSwitchChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            // The bit is set under the lock on this object, the same lock executeBindings takes to
            // copy and clear the flags, so a change cannot be lost between the copy and the reset.
            synchronized (this) {
                mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 holds viewModel.targetTemp. Bit 1024 re-reads it and updates the progress value.
     */
    private boolean onCountChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.indoorTemp. Bit 1 rebuilds the floor temperature text.
     */
    private boolean onFloorTempChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 is registered with viewModel.alarmFlag. Bit 256 re-runs the thirdSwitch branch.
     */
    private boolean onFourthSwitchChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 holds viewModel.statusOk. Bit 2048 recomputes the visibility of both the
     * second and third switch.
     */
    private boolean onVisibilityChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 is registered with viewModel.powerOn. Bit 128 re-runs the power state branch.
     */
    private boolean onThirdSwitchChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.connected. Bit 16 recomputes layout visibility.
     */
    private boolean onHvacModeChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is registered with viewModel.maintenanceFlag. Bit 2 re-runs the secondSwitch branch.
     */
    private boolean onPowerStateChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.displayTemp. Bit 8 rebuilds the temperature value text.
     */
    private boolean onTrinityTempChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 holds viewModel.tipText. Bit 512 rebinds the status text.
     */
    private boolean onStatusTextChanged(androidx.databinding.ObservableField<java.lang.String> observableField, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 512;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.tempColor. Bit 4 re-runs the timer branch.
     */
    private boolean onTimerChanged(ObservableInt observableInt, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 is registered with viewModel.valveOpen. Bit 64 re-runs the fourthSwitch branch.
     */
    private boolean onSecondSwitchChanged(ObservableBoolean observableBoolean, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so each
        // case must cast to the type registered in that slot. Example: a new indoorTemp value
        // arrives as slot 0, goes to onFloorTempChanged and sets bit 1.
        switch (localFieldId) {
            case 0:
                return onFloorTempChanged((ObservableInt) object, fieldId);
            case 1:
                return onPowerStateChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTimerChanged((ObservableInt) object, fieldId);
            case 3:
                return onTrinityTempChanged((ObservableInt) object, fieldId);
            case 4:
                return onHvacModeChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onFirstSwitchChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onSecondSwitchChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onThirdSwitchChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onFourthSwitchChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onStatusTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onCountChanged((ObservableInt) object, fieldId);
            case 11:
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        // A slot outside 0 to 11 reports no change and schedules nothing.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is replaced rather than ORed: 8192 alone is enough, because every mask in
            // executeBindings contains it.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the view model id. Any other id returns false and changes nothing.
        if (22 == variableId) {
            setViewModel((HeatControllerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HeatControllerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 4096 makes every one of the twelve observables be re-read and re-registered from the
            // new view model. The progress range is left alone, because that branch tests 8192
            // only.
            mDirtyFlags |= 4096;
        }
        // Listeners on this binding are told that variable 22 changed before the pass is
        // scheduled.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. Changes that arrive during the pass
            // set new bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeatControllerViewModel viewModel = this.mViewModel;
        ObservableInt viewModelFloorTemp = null;
        ObservableBoolean viewModelSecondSwitch = null;
        ObservableInt viewModelTimer = null;
        ObservableInt viewModelTrinityTemp = null;
        ObservableBoolean viewModelHvacMode = null;
        ObservableBoolean viewModelFirstSwitch = null;
        ObservableBoolean viewModelFourthSwitch = null;
        ObservableBoolean viewModelPowerState = null;
        ObservableBoolean viewModelThirdSwitch = null;
        ObservableField<java.lang.String> viewModelStatusText = null;
        ObservableInt viewModelCount = null;
        ObservableBoolean viewModelVisibility = null;
        java.lang.String floorTempText = null;
        boolean viewModelSecondSwitchBoolean = false;
        int viewModelTimerInt = 0;
        java.lang.String trinityTempText = null;
        int hvacModeVisibility = 0;
        boolean viewModelFirstSwitchBoolean = false;
        boolean viewModelFourthSwitchBoolean = false;
        boolean viewModelPowerStateBoolean = false;
        boolean viewModelThirdSwitchBoolean = false;
        java.lang.String viewModelStatusTextString = null;
        int viewModelCountInt = 0;
        int secondSwitchVisibility = 0;
        int thirdSwitchVisibility = 0;

        // 16383 is bits 0 to 13, every bit that mDirtyFlags can hold. When none is set, all reads
        // are skipped and the locals keep their defaults.
        if ((dirtyFlags & 16383) != 0) {

            // 12289 is bit 1 plus 4096 and 8192. Example: indoorTemp changes to 22, bit 1 is set,
            // 1 & 12289 = 1, and 22 is formatted into floor_current_temp.
            if ((dirtyFlags & 12289) != 0) {

                if (viewModel != null) {
                    // read viewModel.indoorTemp
                    viewModelFloorTemp = viewModel.indoorTemp;
                }
                // The slot is re-registered even when the value is null, so an observable from a
                // previous view model stops being watched.
                updateRegistration(0, viewModelFloorTemp);

                // A null view model or field leaves 0, so the text still shows a number.
                int viewModelFloorTempInt = 0;
                if (viewModelFloorTemp != null) {
                    // read viewModel.indoorTemp.get()
                    viewModelFloorTempInt = viewModelFloorTemp.get();
                }

                // The resource string is formatted with the int as its only argument, using
                // tvFirst's resources.
                floorTempText = tvFirst.getResources().getString(com.ixdavo.lib.bean.R.string.floor_current_temp, viewModelFloorTempInt);
            }
            // maintenanceFlag ends up only in secondSwitch's selected state; a missing field gives
            // false.
            if ((dirtyFlags & 12290) != 0) {

                if (viewModel != null) {
                    // read viewModel.maintenanceFlag
                    viewModelSecondSwitch = viewModel.maintenanceFlag;
                }
                updateRegistration(1, viewModelSecondSwitch);

                if (viewModelSecondSwitch != null) {
                    // read viewModel.maintenanceFlag.get()
                    viewModelSecondSwitchBoolean = viewModelSecondSwitch.get();
                }
            }
            if ((dirtyFlags & 12292) != 0) {

                // tempColor is read as a color int and later goes to tvSecond.setTextColor. A null
                // field passes 0, which is fully transparent.
                if (viewModel != null) {
                    // read viewModel.tempColor
                    viewModelTimer = viewModel.tempColor;
                }
                updateRegistration(2, viewModelTimer);

                if (viewModelTimer != null) {
                    // read viewModel.tempColor.get()
                    viewModelTimerInt = viewModelTimer.get();
                }
            }
            if ((dirtyFlags & 12296) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayTemp
                    viewModelTrinityTemp = viewModel.displayTemp;
                }
                updateRegistration(3, viewModelTrinityTemp);

                int viewModelTrinityTempInt = 0;
                if (viewModelTrinityTemp != null) {
                    // read viewModel.displayTemp.get()
                    viewModelTrinityTempInt = viewModelTrinityTemp.get();
                }

                // displayTemp is formatted into trinity_temp_value_unit with tvThird's resources;
                // it shows 0 when the field is missing.
                trinityTempText = tvThird.getResources().getString(com.ixdavo.lib.bean.R.string.trinity_temp_value_unit, viewModelTrinityTempInt);
            }
            if ((dirtyFlags & 12304) != 0) {

                if (viewModel != null) {
                    // read viewModel.connected
                    viewModelHvacMode = viewModel.connected;
                }
                updateRegistration(4, viewModelHvacMode);

                boolean viewModelHvacModeBoolean = false;
                if (viewModelHvacMode != null) {
                    // read viewModel.connected.get()
                    viewModelHvacModeBoolean = viewModelHvacMode.get();
                }
                // The outcome is recorded only in the local copy, as 524288 for true and 262144
                // for false. mDirtyFlags is not touched.
                if ((dirtyFlags & 12304) != 0) {
                    if (viewModelHvacModeBoolean) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }

                // read viewModel.connected.get() ? View.VISIBLE : View.GONE
                hvacModeVisibility = viewModelHvacModeBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 12320) != 0) {

                if (viewModel != null) {
                    // read viewModel.faultFlag
                    viewModelFirstSwitch = viewModel.faultFlag;
                }
                updateRegistration(5, viewModelFirstSwitch);

                if (viewModelFirstSwitch != null) {
                    // read viewModel.faultFlag.get()
                    viewModelFirstSwitchBoolean = viewModelFirstSwitch.get();
                }
            }
            // valveOpen feeds fourthSwitch's selected state alone.
            if ((dirtyFlags & 12352) != 0) {

                if (viewModel != null) {
                    // read viewModel.valveOpen
                    viewModelFourthSwitch = viewModel.valveOpen;
                }
                updateRegistration(6, viewModelFourthSwitch);

                if (viewModelFourthSwitch != null) {
                    // read viewModel.valveOpen.get()
                    viewModelFourthSwitchBoolean = viewModelFourthSwitch.get();
                }
            }
            // powerOn is the one flag that reaches three views: the progress view, selectImageView
            // and tvThird.
            if ((dirtyFlags & 12416) != 0) {

                if (viewModel != null) {
                    // read viewModel.powerOn
                    viewModelPowerState = viewModel.powerOn;
                }
                updateRegistration(7, viewModelPowerState);

                if (viewModelPowerState != null) {
                    // read viewModel.powerOn.get()
                    viewModelPowerStateBoolean = viewModelPowerState.get();
                }
            }
            if ((dirtyFlags & 12544) != 0) {

                if (viewModel != null) {
                    // read viewModel.alarmFlag
                    viewModelThirdSwitch = viewModel.alarmFlag;
                }
                updateRegistration(8, viewModelThirdSwitch);

                if (viewModelThirdSwitch != null) {
                    // read viewModel.alarmFlag.get()
                    viewModelThirdSwitchBoolean = viewModelThirdSwitch.get();
                }
            }
            // tipText becomes tvSecond's text. A null field or a null value both pass null text.
            if ((dirtyFlags & 12800) != 0) {

                if (viewModel != null) {
                    // read viewModel.tipText
                    viewModelStatusText = viewModel.tipText;
                }
                updateRegistration(9, viewModelStatusText);

                if (viewModelStatusText != null) {
                    // read viewModel.tipText.get()
                    viewModelStatusTextString = viewModelStatusText.get();
                }
            }
            // targetTemp is the progress value. Its bit, 1024, is distinct from the 8192 that sets
            // the range, so a temperature change never reapplies the range.
            if ((dirtyFlags & 13312) != 0) {

                if (viewModel != null) {
                    // read viewModel.targetTemp
                    viewModelCount = viewModel.targetTemp;
                }
                updateRegistration(10, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.targetTemp.get()
                    viewModelCountInt = viewModelCount.get();
                }
            }
            // statusOk drives two views in opposite ways: true shows secondSwitch and hides
            // thirdSwitch, and false does the reverse. This binding always gives them opposite
            // visibility values.
            if ((dirtyFlags & 14336) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusOk
                    viewModelVisibility = viewModel.statusOk;
                }
                updateRegistration(11, viewModelVisibility);

                boolean viewModelVisibilityBoolean = false;
                if (viewModelVisibility != null) {
                    // read viewModel.statusOk.get()
                    viewModelVisibilityBoolean = viewModelVisibility.get();
                }
                // The two visibility expressions each record their outcome in the local copy, as
                // 32768 or 16384, and 131072 or 65536.
                if ((dirtyFlags & 14336) != 0) {
                    if (viewModelVisibilityBoolean) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                if ((dirtyFlags & 14336) != 0) {
                    if (viewModelVisibilityBoolean) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }

                // read viewModel.statusOk.get() ? View.VISIBLE : View.GONE
                secondSwitchVisibility = viewModelVisibilityBoolean ? android.view.View.VISIBLE : android.view.View.GONE;

                // read viewModel.statusOk.get() ? View.GONE : View.VISIBLE
                thirdSwitchVisibility = viewModelVisibilityBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // powerState sets, in one step, the selected state of the progress view and the state view
        // and the enabled state of tvThird.
        if ((dirtyFlags & 12416) != 0) {

            // All three calls take the same powerOn value, so a null view model or field sends
            // false to each.
            CProgressView.applyDrag(this.progressView, viewModelPowerStateBoolean);

            this.selectImageView.setSelected(viewModelPowerStateBoolean);
            app.binding.view.ViewBinder.applyEnabled(this.tvThird, viewModelPowerStateBoolean);
        }
        // 8192 is set only by invalidateAll, so the range 5 to 35 is applied when the binding is
        // built and on later invalidateAll calls, not when the view model changes.
        if ((dirtyFlags & 8192) != 0) {

            CProgressView.applyMaxValue(this.progressView, 35);
            CProgressView.applyMinValue(this.progressView, 5);
        }
        if ((dirtyFlags & 13312) != 0) {

            // A missing targetTemp passes 0, which is below the minimum of 5 set above.
            CProgressView.applyProgress(this.progressView, viewModelCountInt);
        }
        // layout is shown only when hvacMode is true. False or a missing view model uses
        // GONE, so it takes no space.
        if ((dirtyFlags & 12304) != 0) {

            this.layout.setVisibility(hvacModeVisibility);
        }
        if ((dirtyFlags & 12320) != 0) {

            // firstSwitch's selected state follows faultFlag alone.
            this.firstSwitch.setSelected(viewModelFirstSwitchBoolean);
        }
        if ((dirtyFlags & 14336) != 0) {

            // Both visibilities come from the same statusOk read, so they are written together
            // under one mask.
            this.secondSwitch.setVisibility(secondSwitchVisibility);
            this.thirdSwitch.setVisibility(thirdSwitchVisibility);
        }
        if ((dirtyFlags & 12290) != 0) {

            // Each switch's selected state uses a separate mask, so a change to one flag touches
            // only its own switch.
            this.secondSwitch.setSelected(viewModelSecondSwitchBoolean);
        }
        if ((dirtyFlags & 12544) != 0) {

            this.thirdSwitch.setSelected(viewModelThirdSwitchBoolean);
        }
        if ((dirtyFlags & 12352) != 0) {

            this.fourthSwitch.setSelected(viewModelFourthSwitchBoolean);
        }
        if ((dirtyFlags & 12289) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, floorTempText);
        }
        if ((dirtyFlags & 12296) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, trinityTempText);
        }
        if ((dirtyFlags & 12800) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, viewModelStatusTextString);
        }
        if ((dirtyFlags & 12292) != 0) {

            // tvSecond's color comes from tempColor under bit 4, separately from its text under
            // bit 512.
            this.tvSecond.setTextColor(viewModelTimerInt);
        }
    }

    private HeatControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 12 is the number of observable slots, matching the twelve cases of onFieldChange. The
        // base class takes the views it keeps fields for.
        super(bindingComponent, view, 12, (CProgressView) bindings[2], (DeviceInfoView) bindings[11], (ImageView) bindings[13],
                (ImageView) bindings[12], (SelectImageView) bindings[10], (LinearLayout) bindings[4], (TextView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[9]);
        // Each bound view has its layout tag cleared. The root and the four switches are also kept
        // in this class's own fields.
        this.progressView.setTag(null);
        this.selectImageView.setTag(null);
        this.layout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSwitch = (SelectImageView) bindings[5];
        this.firstSwitch.setTag(null);
        this.secondSwitch = (SelectImageView) bindings[6];
        this.secondSwitch.setTag(null);
        this.thirdSwitch = (SelectImageView) bindings[7];
        this.thirdSwitch.setTag(null);
        this.fourthSwitch = (SelectImageView) bindings[8];
        this.fourthSwitch.setTag(null);
        this.tvFirst.setTag(null);
        this.tvThird.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(view);
        // The first pass is scheduled with 8192, which runs every branch, including the progress
        // range.
        invalidateAll();
    }
}
