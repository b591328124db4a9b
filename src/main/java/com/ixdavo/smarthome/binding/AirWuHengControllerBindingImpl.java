/*
 * Binds an air-conditioner control screen to its view model. Nine observables, local fields 0 to
 * 8, drive a CProgressView's progress, bounds and drag flag, three image resources, a selected
 * state and two formatted texts. A change in field N sets bit 1 << N in mDirtyFlags, while
 * setModel sets 0x200 and invalidateAll sets 0x400, and each setter schedules a rebind.
 * executeBindings takes and clears the flags under the lock, re-registers and reads only the
 * observables whose bit or a whole-rebind bit is set, then pushes just those values to the views
 * through static binder helpers.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.image.ImageBinder;
import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirWuHengControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

/**
 * Ten views from sViewsWithIds are passed to the base class but get no expressions here. Only the
 * views at slots 0 to 7 are updated.
 */
public class AirWuHengControllerBindingImpl extends AirWuHengControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to slots 8 to 17 of the bindings
     * array, so mapBindings finds them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.device_info_view, 8);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_mode, 9);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_cut, 10);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_add, 11);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_model, 12);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_model_top, 13);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_loop, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_loop_top, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_wind_level, 16);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.layout_wind_level_top, 17);
    }

    // bits 0x1..0x100 track the observable fields, 0x200 the view model, 0x400 a full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public AirWuHengControllerBindingImpl(
            androidx.databinding.DataBindingComponent component, View view) {
        // 18 slots in total: 0 to 7 for bound views and 8 to 17 for the id-only views listed
        // above.
        this(
                component,
                view,
                ViewDataBinding.mapBindings(
                        component,
                        view,
                        18,
                        sIncludes,
                        sViewsWithIds));
    }

    private AirWuHengControllerBindingImpl(
            androidx.databinding.DataBindingComponent component,
            View view,
            Object[] bindings) {
        // 9 is the count of observable local fields, ids 0 to 8, matching the cases of
        // onFieldChange.
        super(
                component,
                view,
                9,
                (CProgressView) bindings[2],
                (DeviceInfoView) bindings[8],
                (ImageView) bindings[11],
                (ImageView) bindings[10],
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (SelectImageView) bindings[7],
                (ImageView) bindings[6],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[17],
                (TextView) bindings[9],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        // Tags are cleared only on the bound views at slots 0 to 7.
        this.progressView.setTag(null);
        this.powerImage.setTag(null);
        this.modeImage.setTag(null);
        this.selectImage.setTag(null);
        this.refreshImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        // 0x400 is in every mask executeBindings tests, so the first pass registers and applies
        // every field.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true while any field or request bit is waiting for executeBindings to
            // clear it.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any field bits, which are redundant since 0x400 already makes
            // every block run.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int index, Object object, int fieldId) {
        // index is the slot used with updateRegistration; for example, slot 5 holds model.minTemp
        // and slot 8 holds model.maxTemp. Unknown slots return false, so no rebind is scheduled.
        switch (index) {
            case 0:
                return onChangeModelCurrentTemp((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeModelTargetTemp((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeModelTemperature((androidx.databinding.ObservableFloat) object, fieldId);
            case 3:
                return onChangeModelSwing((androidx.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeModelWindLevel((androidx.databinding.ObservableInt) object, fieldId);
            case 5:
                return onChangeModelMode((androidx.databinding.ObservableInt) object, fieldId);
            case 6:
                return onChangeModelPower((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeModelLoop((androidx.databinding.ObservableInt) object, fieldId);
            case 8:
                return onChangeModelFanSpeed((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, model.lastTemp: the whole-value change, id 0, sets 0x1 so the next pass reapplies
     * the progress. Other ids return false and schedule nothing.
     */
    private boolean onChangeModelCurrentTemp(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1, model.modeIcon, sets 0x2, which reapplies powerImage's resource.
     */
    private boolean onChangeModelTargetTemp(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2, model.indoorTemp, sets 0x4, which reformats statusText.
     */
    private boolean onChangeModelTemperature(
            ObservableFloat modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3, model.loopIcon, sets 0x8, which reapplies modeImage's resource.
     */
    private boolean onChangeModelSwing(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4, model.fanIcon, sets 0x10, which reapplies refreshImage's resource.
     */
    private boolean onChangeModelWindLevel(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5, model.minTemp, sets 0x20, which reapplies the progress view's minimum.
     */
    private boolean onChangeModelMode(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6, model.powerOn, sets 0x40, which updates the drag flag and selectImage's selected
     * state.
     */
    private boolean onChangeModelPower(
            ObservableBoolean modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 7, model.targetTemp, sets 0x80, which reformats hintText.
     */
    private boolean onChangeModelLoop(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 8, model.maxTemp, sets 0x100, which reapplies the progress view's maximum.
     */
    private boolean onChangeModelFanSpeed(
            ObservableInt modelField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 22 is the view-model variable id, and any other id returns false.
            case 22:
                setModel((AirWuHengControllerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(AirWuHengControllerViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // 0x200 is in every mask, so the next pass re-registers all nine observables against
            // the new model.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets bits set during the pass start another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirWuHengControllerViewModel model = viewModel;
        boolean modelPowerOnGet = false;
        int modelLastTempGet = 0;
        int modelTargetTempGet = 0;
        java.lang.String indoorTempText = null;
        int modelSwingGet = 0;
        int modelFanIconGet = 0;
        int modelModeGet = 0;
        java.lang.String temperatureText = null;
        int modelSpeedDefaultGet = 0;

        // 0x7ff covers the nine field bits plus 0x200 and 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x601 = 0x400 + 0x200 + 0x1, meaning field 0 changed, the model was replaced, or a
            // full rebind was requested. The other masks follow the same pattern.
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.databinding.ObservableInt modelLastTemp = null;
                if (model != null) {
                    modelLastTemp = model.lastTemp;
                }
                // With no model, null is registered, which drops the slot's old listener, and the
                // value keeps its default of 0.
                updateRegistration(0, modelLastTemp);
                if (modelLastTemp != null) {
                    modelLastTempGet = modelLastTemp.get();
                }
            }

            if ((dirtyFlags & 0x602L) != 0) {
                androidx.databinding.ObservableInt modelTargetTemp = null;
                if (model != null) {
                    modelTargetTemp = model.modeIcon;
                }
                updateRegistration(1, modelTargetTemp);
                if (modelTargetTemp != null) {
                    modelTargetTempGet = modelTargetTemp.get();
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {
                androidx.databinding.ObservableFloat modelIndoorTemp = null;
                if (model != null) {
                    modelIndoorTemp = model.indoorTemp;
                }
                updateRegistration(2, modelIndoorTemp);
                float modelIndoorTempGet = 0f;
                if (modelIndoorTemp != null) {
                    modelIndoorTempGet = modelIndoorTemp.get();
                }
                // The float is boxed into the format arguments. With a null model or field the
                // resource formats 0f, so the text is never null once this block runs.
                indoorTempText = this.statusText.getResources().getString(
                        com.ixdavo.lib.bean.R.string.air_condition_indoor_temp_format,
                        Float.valueOf(modelIndoorTempGet));
            }

            if ((dirtyFlags & 0x608L) != 0) {
                androidx.databinding.ObservableInt modelSwing = null;
                if (model != null) {
                    modelSwing = model.loopIcon;
                }
                updateRegistration(3, modelSwing);
                if (modelSwing != null) {
                    modelSwingGet = modelSwing.get();
                }
            }

            if ((dirtyFlags & 0x610L) != 0) {
                androidx.databinding.ObservableInt modelFanIcon = null;
                if (model != null) {
                    modelFanIcon = model.fanIcon;
                }
                updateRegistration(4, modelFanIcon);
                if (modelFanIcon != null) {
                    modelFanIconGet = modelFanIcon.get();
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                androidx.databinding.ObservableInt modelMode = null;
                if (model != null) {
                    modelMode = model.minTemp;
                }
                updateRegistration(5, modelMode);
                if (modelMode != null) {
                    modelModeGet = modelMode.get();
                }
            }

            if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.ObservableBoolean modelPowerOn = null;
                if (model != null) {
                    modelPowerOn = model.powerOn;
                }
                updateRegistration(6, modelPowerOn);
                if (modelPowerOn != null) {
                    modelPowerOnGet = modelPowerOn.get();
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {
                androidx.databinding.ObservableInt modelTemperature = null;
                if (model != null) {
                    modelTemperature = model.targetTemp;
                }
                updateRegistration(7, modelTemperature);
                int modelTemperatureGet = 0;
                if (modelTemperature != null) {
                    modelTemperatureGet = modelTemperature.get();
                }
                // With no model the target temperature formats as 0, using hintText's resources.
                temperatureText = this.hintText.getResources().getString(
                        com.ixdavo.lib.bean.R.string.air_condition_temp_format,
                        Integer.valueOf(modelTemperatureGet));
            }

            if ((dirtyFlags & 0x700L) != 0) {
                androidx.databinding.ObservableInt modelSpeedDefault = null;
                if (model != null) {
                    modelSpeedDefault = model.maxTemp;
                }
                updateRegistration(8, modelSpeedDefault);
                if (modelSpeedDefault != null) {
                    modelSpeedDefaultGet = modelSpeedDefault.get();
                }
            }
        }

        // Values are applied under the same masks they were computed under, so a default from a
        // skipped block never reaches a view. For example, flags of 0x40 alone update only the
        // drag flag and selectImage.
        if ((dirtyFlags & 0x640L) != 0) {
            CProgressView.applyDrag(this.progressView, modelPowerOnGet);
            ViewBinder.applySelected(this.selectImage, modelPowerOnGet);
        }
        // Within one pass the maximum is applied before the minimum, and both before the progress
        // value.
        if ((dirtyFlags & 0x700L) != 0) {
            CProgressView.applyMaxValue(this.progressView, modelSpeedDefaultGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            CProgressView.applyMinValue(this.progressView, modelModeGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            CProgressView.applyProgress(this.progressView, modelLastTempGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // This image resource id comes from slot 1, model.modeIcon, and 0 is passed when the
            // model is null.
            ImageBinder.applyImageResource(this.powerImage, modelTargetTempGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ImageBinder.applyImageResource(this.modeImage, modelSwingGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ImageBinder.applyImageResource(this.refreshImage, modelFanIconGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, indoorTempText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, temperatureText);
        }
    }
}
