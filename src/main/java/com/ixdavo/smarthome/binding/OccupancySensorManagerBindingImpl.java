/*
 * Shows the state of an OccupancySensorManagerViewModel in a layout of item rows, switches,
 * progress views and a text view, and keeps them current through nine observable fields. Each
 * change handler ORs one bit into mDirtyFlags under this object's lock; setViewModel sets 0x200
 * and invalidateAll sets 0x400, and both request a rebind. executeBindings snapshots and clears
 * the flags, re-registers and reads each observable whose mask matched, builds formatted strings
 * from resources, and then writes to views only for the masks that matched. The constructor ends
 * with invalidateAll, so the first pass binds every view.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.sensor.viewmodel.OccupancySensorManagerViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SwitchItemView;

/**
 * Dirty bits 0x1 to 0x100 follow local ids 0 to 8 in onFieldChange. 0x200 is viewModel and 0x400
 * full rebind. 0x800/0x1000 and 0x2000/0x4000 are branch bits set inside executeBindings.
 */
public class OccupancySensorManagerBindingImpl extends OccupancySensorManagerBinding {

    /**
     * No included layouts, so mapBindings fills slots only from tagged views and from the id map
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 12 to 20. The views are handed to the superclass, but executeBindings
     * never writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_sensitivity_progress, 12);
        sViewsWithIds.put(R.id.tv_sensitivity_min, 13);
        sViewsWithIds.put(R.id.ll_illumination_progress, 14);
        sViewsWithIds.put(R.id.tv_illumination_min, 15);
        sViewsWithIds.put(R.id.tv_illumination_max, 16);
        sViewsWithIds.put(R.id.item_no_disturb_set, 17);
        sViewsWithIds.put(R.id.ll_illumination_value_progress, 18);
        sViewsWithIds.put(R.id.tv_illumination_value_min, 19);
        sViewsWithIds.put(R.id.tv_illumination_value_max, 20);
    }
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Starts with every bit set, so the binding reports pending work from creation until the
     * constructor's invalidateAll narrows the flags to 0x400.
     */
    private long mDirtyFlags = -1L;

    public OccupancySensorManagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: root at 0, bound views 1 to 11, id-only views 12 to 20 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * The cast order decides which slot becomes which superclass field. For example, slot 9 is
     * passed first and slot 17 sixth, so reordering the casts would give a view to the wrong field
     * or throw ClassCastException.
     */
    private OccupancySensorManagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 9 observables, matching local ids 0 to 8.
        super(bindingComponent, root, 9
                , (ItemTextView) bindings[9]
                , (ItemTextView) bindings[8]
                , (com.ixdavo.smarthome.widget.SwitchItemView) bindings[7]
                , (ItemTextView) bindings[5]
                , (ItemTextView) bindings[10]
                , (ItemTextView) bindings[17]
                , (com.ixdavo.smarthome.widget.SwitchItemView) bindings[1]
                , (ItemTextView) bindings[2]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[12]
                , (ProgressView) bindings[6]
                , (ProgressView) bindings[11]
                , (ProgressView) bindings[3]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
        );
        // Each tag-located view has its binding tag cleared once it is mapped. The id-only views
        // in slots 12 to 20 are not touched here.
        this.nameItem.setTag(null);
        this.addressItem.setTag(null);
        this.enableSwitch.setTag(null);
        this.typeItem.setTag(null);
        this.timeItem.setTag(null);
        this.lightSwitch.setTag(null);
        this.sensitivityItem.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.levelProgress.setTag(null);
        this.batteryProgress.setTag(null);
        this.signalProgress.setTag(null);
        this.unitText.setTag(null);
        // Stores this binding on the root view so the view can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local id 0 is registered in executeBindings to viewModel.notDisturb, which drives
     * enableSwitch. Only fieldId 0, the whole-value change, marks the bit. Any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeEnabledState(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 is registered to viewModel.delayMinutes. Bit 0x2 makes the next pass reformat the
     * addressItem text.
     */
    private boolean onChangeDelayMinutes(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 is registered to viewModel.illuminationThreshold. Bit 0x4 updates timeItem and
     * batteryProgress.
     */
    private boolean onChangeLuxValue(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 is registered to viewModel.selectedCount. Bit 0x8 recomputes the bound-or-unbound
     * text on nameItem.
     */
    private boolean onChangeBindCount(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is registered to viewModel.illuminationDiff. Bit 0x10 updates typeItem and
     * levelProgress.
     */
    private boolean onChangeLuxThreshold(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 is registered to viewModel.sensitivity, both in the 0x620 block and again in the
     * 0x1800 block. Bit 0x20 triggers both the progress write and the text rebuild.
     */
    private boolean onChangeSensitivityValue(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 is registered to viewModel.displayMode. Bit 0x40 chooses between the two
     * sensitivity formats.
     */
    private boolean onChangeModeType(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 is registered to viewModel.maxValue. Bit 0x80 sets the max on signalProgress and
     * the unitText string.
     */
    private boolean onChangeSensitivityLevel(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 is registered to viewModel.lightOpen. Bit 0x100 updates lightSwitch.
     */
    private boolean onChangeNoDisturbState(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks only this binding's own flags; it has no contained bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all pending bits with the full-rebind bit, which every 0x6xx/0x7xx mask
                // includes.
                this.mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Each cast must match the type registered under that id in executeBindings. Ids outside 0 to
     * 8 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDelayMinutes((ObservableInt) object, fieldId);
            case 2 :
                return onChangeLuxValue((ObservableInt) object, fieldId);
            case 3 :
                return onChangeBindCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeLuxThreshold((ObservableInt) object, fieldId);
            case 5 :
                return onChangeSensitivityValue((ObservableInt) object, fieldId);
            case 6 :
                return onChangeModeType((ObservableInt) object, fieldId);
            case 7 :
                return onChangeSensitivityLevel((ObservableInt) object, fieldId);
            case 8 :
                return onChangeNoDisturbState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 22 and routes it to setViewModel. Any other id returns false, so
     * the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((OccupancySensorManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without reading it. Because 0x200 is in every inner mask, the next pass
     * re-registers all nine observables against the new model, or against null, which reads as
     * false or 0 everywhere.
     */
    public void setViewModel(@Nullable OccupancySensorManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; changes arriving mid-pass schedule a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reading the field once means every read in this pass uses the same model, even if
        // setViewModel runs meanwhile.
        OccupancySensorManagerViewModel viewModel = this.viewModel;
        // These defaults stand whenever a block is skipped. Each is used only under the same mask
        // that assigned it.
        boolean viewModelNotDisturbGet = false;
        String delayMinutesText = null;
        int illuminationThresholdGet = 0;
        String illuminationThresholdText = null;
        int selectedCountGet = 0;
        boolean hasSelected = false;
        int illuminationDiffGet = 0;
        String illuminationDiffText = null;
        ObservableInt sensitivity = null;
        int sensitivityValue = 0;
        boolean isDisplayModeOne = false;
        int maxValueGet = 0;
        String maxValueText = null;
        boolean viewModelLightOpenGet = false;

        // 0x7ff covers every observable, viewModel and full-rebind bit. Each inner mask is 0x600
        // plus one observable bit.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Mask 0x601 reads notDisturb; a null model or observable leaves false.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean viewModelNotDisturb = null;
                if (viewModel != null) {
                    viewModelNotDisturb = viewModel.notDisturb;
                }
                updateRegistration(0, viewModelNotDisturb);

                if (viewModelNotDisturb != null) {
                    viewModelNotDisturbGet = viewModelNotDisturb.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableInt delayMinutes = null;
                if (viewModel != null) {
                    delayMinutes = viewModel.delayMinutes;
                }
                updateRegistration(1, delayMinutes);

                // A null view model formats 0, e.g. minute_format with 0.
                int delayMinutesGet = delayMinutes != null ? delayMinutes.get() : 0;
                // The view's resources serve only to format the text. For example, 5 minutes
                // becomes minute_format applied to 5.
                delayMinutesText = addressItem.getResources().getString(com.ixdavo.lib.bean.R.string.minute_format, delayMinutesGet);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableInt illuminationThreshold = null;
                if (viewModel != null) {
                    illuminationThreshold = viewModel.illuminationThreshold;
                }
                updateRegistration(2, illuminationThreshold);

                if (illuminationThreshold != null) {
                    illuminationThresholdGet = illuminationThreshold.get();
                }
                // Formats the threshold through lux_format. The same raw int later becomes
                // batteryProgress's progress.
                illuminationThresholdText = timeItem.getResources().getString(com.ixdavo.lib.bean.R.string.lux_format, illuminationThresholdGet);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableInt selectedCount = null;
                if (viewModel != null) {
                    selectedCount = viewModel.selectedCount;
                }
                updateRegistration(3, selectedCount);

                if (selectedCount != null) {
                    selectedCountGet = selectedCount.get();
                }
                // Picks which text is built below: 0x4000 (count > 0) formats the count, e.g. 3
                // with sensor_bind_format. A count of 0 or a null observable gives sensor_unbind.
                hasSelected = selectedCountGet > 0;
                // The branch bits go into the local copy only. They pick which text is formatted
                // later in this pass and are never stored back into mDirtyFlags.
                if (hasSelected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableInt illuminationDiff = null;
                if (viewModel != null) {
                    illuminationDiff = viewModel.illuminationDiff;
                }
                updateRegistration(4, illuminationDiff);

                if (illuminationDiff != null) {
                    illuminationDiffGet = illuminationDiff.get();
                }
                // Uses the same lux_format as the threshold row, so both rows share one unit
                // style.
                illuminationDiffText = typeItem.getResources().getString(com.ixdavo.lib.bean.R.string.lux_format, illuminationDiffGet);
            }
            // Runs only when sensitivity itself changed. When displayMode alone changes (0x40),
            // this block skips and sensitivityValue stays 0 until the 0x1800 block re-reads it.
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    sensitivity = viewModel.sensitivity;
                }
                updateRegistration(5, sensitivity);

                if (sensitivity != null) {
                    sensitivityValue = sensitivity.get();
                }
            }
            // 0x660 covers displayMode and sensitivity, since the text below depends on both.
            if ((dirtyFlags & 0x660L) != 0) {
                ObservableInt displayMode = null;
                if (viewModel != null) {
                    displayMode = viewModel.displayMode;
                }
                updateRegistration(6, displayMode);

                // A null observable reads as 0, which takes the format-2 branch (0x800).
                isDisplayModeOne = (displayMode != null ? displayMode.get() : 0) == 1;
                // With displayMode 1, bit 0x1000 builds format 1. Any other value, including 2 or
                // 0, takes bit 0x800 and format 2.
                if (isDisplayModeOne) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableInt maxValue = null;
                if (viewModel != null) {
                    maxValue = viewModel.maxValue;
                }
                updateRegistration(7, maxValue);

                if (maxValue != null) {
                    maxValueGet = maxValue.get();
                }
                // The text shows the raw max, for example 100 becomes "100".
                maxValueText = String.valueOf(maxValueGet);
            }
            // Mask 0x700 reads lightOpen; a null model or observable leaves the switch off.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean lightOpen = null;
                if (viewModel != null) {
                    lightOpen = viewModel.lightOpen;
                }
                updateRegistration(8, lightOpen);

                if (lightOpen != null) {
                    viewModelLightOpenGet = lightOpen.get();
                }
            }
        }

        String sensitivityFormatOneText = null;
        String sensitivityFormatTwoText = null;
        // 0x800/0x1000 are set only by the displayMode block, so this runs whenever 0x660 matched.
        // It re-reads sensitivity and re-registers local id 5 for the case noted above.
        if ((dirtyFlags & 0x1800L) != 0) {
            // With a null model, sensitivity stays null and the chosen format receives 0.
            if (viewModel != null) {
                sensitivity = viewModel.sensitivity;
            }
            updateRegistration(5, sensitivity);

            if (sensitivity != null) {
                sensitivityValue = sensitivity.get();
            }
            // Only one of 0x800 and 0x1000 is set in a pass, so exactly one format string is
            // built.
            if ((dirtyFlags & 0x800L) != 0) {
                sensitivityFormatTwoText = sensitivityItem.getResources().getString(com.ixdavo.lib.bean.R.string.sensitivity_format_2, sensitivityValue);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                sensitivityFormatOneText = sensitivityItem.getResources().getString(com.ixdavo.lib.bean.R.string.sensitivity_format_1, sensitivityValue);
            }
        }

        String bindCountText = null;
        // Built only for a positive count, for example 3 formatted with sensor_bind_format.
        if ((dirtyFlags & 0x4000L) != 0) {
            bindCountText = nameItem.getResources().getString(com.ixdavo.lib.bean.R.string.sensor_bind_format, selectedCountGet);
        }

        String sensitivityText = null;
        if ((dirtyFlags & 0x660L) != 0) {
            // Chooses format 1 when displayMode is 1, else format 2. Only the branch flagged above
            // was formatted.
            sensitivityText = isDisplayModeOne ? sensitivityFormatOneText : sensitivityFormatTwoText;
        }
        String bindStateText = null;
        if ((dirtyFlags & 0x608L) != 0) {
            // Must follow the 0x4000 step: bindCountText is null unless hasSelected was true.
            bindStateText = !hasSelected ? nameItem.getResources().getString(com.ixdavo.lib.bean.R.string.sensor_unbind) : bindCountText;
        }

        // View writes come after all values are computed. Each one repeats the mask that produced
        // its value, so a view changes only when its inputs were dirty.
        if ((dirtyFlags & 0x608L) != 0) {
            ItemViewBindings.bindRightText(this.nameItem, bindStateText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ItemViewBindings.bindRightText(this.addressItem, delayMinutesText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            SwitchItemView.bindSwitched(this.enableSwitch, viewModelNotDisturbGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ItemViewBindings.bindRightText(this.typeItem, illuminationDiffText);
            // The progress takes the raw diff, with no scaling.
            ProgressView.applyProgress(this.levelProgress, illuminationDiffGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ItemViewBindings.bindRightText(this.timeItem, illuminationThresholdText);
            ProgressView.applyProgress(this.batteryProgress, illuminationThresholdGet);
        }
        // The switch state is written even when it equals the current state; the flag mask is the
        // only filter.
        if ((dirtyFlags & 0x700L) != 0) {
            SwitchItemView.bindSwitched(this.lightSwitch, viewModelLightOpenGet);
        }
        if ((dirtyFlags & 0x660L) != 0) {
            ItemViewBindings.bindRightText(this.sensitivityItem, sensitivityText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // Within one pass the max is applied before the 0x620 block sets progress on the same
            // view.
            ProgressView.applyMax(this.signalProgress, maxValueGet);
            TextViewBindingAdapter.setText(this.unitText, maxValueText);
        }
        // Progress is written only when sensitivity itself or the model changed. A change to
        // displayMode alone rewrites the row text but leaves this progress untouched.
        if ((dirtyFlags & 0x620L) != 0) {
            ProgressView.applyProgress(this.signalProgress, sensitivityValue);
        }
    }
}
