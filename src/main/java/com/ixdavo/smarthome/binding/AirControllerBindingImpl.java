/*
 * Drives the air controller screen from a view model with ten observables, each registered at a
 * local id from 0 to 9 and tied to one dirty bit. executeBindings snapshots and clears the bits,
 * rereads only the observables whose masks match, and pushes the values to the progress view,
 * three text views, the selectable images and the centre image. Bits 0x400 (new model) and 0x800
 * (full invalidation) are in every mask. Power and mode together decide whether the progress view
 * can be dragged. That check uses a derived bit, 0x8000, set during the same pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;

import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseAirControllerViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.hvac.viewmodel.AirControllerViewModel;
import com.ixdavo.smarthome.widget.CProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;

public class AirControllerBindingImpl extends AirControllerBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes     = null;
    /**
     * Four views come by id in slots 13 to 16; the root ScrollView is slot 0, and slots 1 to 12
     * hold the rest of the seventeen views passed to the base class.
     */
    private static final SparseIntArray                  sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.device_info_view, 13);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_cut, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.iv_add, 15);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.rl_air_mode, 16);
    }
    
    private final ScrollView rootScrollView;
    
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 0x800.
     */
    private long mDirtyFlags = -1L;
    
    public AirControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    /**
     * Local id 0 is viewModel.lastTemp; a whole-value change (id 0) sets bit 0x1, which only the
     * 0xc01 mask uses, so just the progress value is reapplied.
     */
    private boolean onSetTempChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 1 is viewModel.indoorTemp; bit 0x2 reformats the indoor temperature text in
     * textSecond.
     */
    private boolean onTempChanged(ObservableFloat object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 2 is viewModel.powerOn; bit 0x4 re-evaluates the drag setting (mask 0xc0c) and the
     * selected state of selectImage1 (mask 0xc04).
     */
    private boolean onSwitchChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 4 is viewModel.fanIcon; bit 0x10 reapplies the selected source of selectImage7.
     */
    private boolean onIndexChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 9 is viewModel.speedDefault; bit 0x200 belongs to the 0xe00 mask that sets
     * imageCenter's visibility.
     */
    private boolean onPowerChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 8 is viewModel.maxTemp; bit 0x100 reapplies the progress maximum through the 0xd00
     * mask.
     */
    private boolean onModeChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 7 is viewModel.targetTemp; bit 0x80 reformats the target temperature text in
     * textThird.
     */
    private boolean onWindChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 6 is viewModel.modeName; bit 0x40 rebinds textFirst.
     */
    private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 3 is viewModel.mode; bit 0x8 refreshes the five mode selections and, since it is
     * also in the 0xc0c mask, the drag setting.
     */
    private boolean onStateChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Local id 5 is viewModel.minTemp; bit 0x20 reapplies the progress minimum.
     */
    private boolean onFanSpeedChanged(ObservableInt object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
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
            // Bit 0x800 is in every mask below, so a full invalidation rereads all ten
            // observables; together with setModel's 0x400 it forms the shared 0xc00 part of each
            // mask.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must equal the local ids given to updateRegistration in executeBindings; an
        // id outside 0 to 9 returns false.
        switch (localFieldId) {
        case 0:
            return onSetTempChanged((ObservableInt) object, fieldId);
        case 1:
            return onTempChanged((ObservableFloat) object, fieldId);
        case 2:
            return onSwitchChanged((ObservableBoolean) object, fieldId);
        case 3:
            return onStateChanged((ObservableInt) object, fieldId);
        case 4:
            return onIndexChanged((ObservableInt) object, fieldId);
        case 5:
            return onFanSpeedChanged((ObservableInt) object, fieldId);
        case 6:
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 7:
            return onWindChanged((ObservableInt) object, fieldId);
        case 8:
            return onModeChanged((ObservableInt) object, fieldId);
        case 9:
            return onPowerChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((AirControllerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setModel(AirControllerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x400 is in every mask, so all ten registrations move to the new view model, or
            // are dropped when it is null.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long                    dirtyFlags      = 0;
        ObservableInt           tempC1          = null;
        int                     lastTemp        = 0;
        int                     mode            = 0;
        ObservableField<String> titleC1         = null;
        int                     fanIcon         = 0;
        ObservableInt           maxTempC        = null;
        String                  tempC           = null;
        ObservableFloat         tempData        = null;
        ObservableBoolean       powerC1         = null;
        String                  titleC          = null;
        int                     maxTemp         = 0;
        boolean                 speedDefault    = false;
        int                     speedVisibility = 0;
        ObservableInt           targetTempC     = null;
        int                     minTemp         = 0;
        String                  tempC2          = null;
        boolean                 power           = false;
        ObservableInt           modeC           = null;
        boolean                 modeIsZero      = false;
        boolean                 modeIsOne       = false;
        boolean                 modeIsTwo       = false;
        boolean                 modeIsThree     = false;
        boolean                 modeIsFour      = false;
        ObservableBoolean       speedDefaultC   = null;
        ObservableInt           fanIconC        = null;
        ObservableInt           minTempC        = null;
        
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseAirControllerViewModel viewModel = AirControllerBindingImpl.this.viewModel;
        // 0xfff covers the ten field bits plus 0x400 and 0x800; if none is dirty, every value
        // keeps its default and no view is touched.
        if ((dirtyFlags & 0xfffL) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    tempC1 = viewModel.lastTemp;
                }
                updateRegistration(0, tempC1);

                if (tempC1 != null) {
                    lastTemp = tempC1.get();
                }
            }

            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    tempData = viewModel.indoorTemp;
                }
                updateRegistration(1, tempData);

                float tempData1 = 0f;
                if (tempData != null) {
                    tempData1 = tempData.get();
                }

                // The float, 0 when the field or view model is null, is formatted through a string
                // resource; textSecond only supplies the Resources.
                tempC2 = textSecond.getResources()
                        .getString(com.ixdavo.lib.bean.R.string.air_condition_indoor_temp_format, tempData1);
            }

            if ((dirtyFlags & 0xc0cL) != 0) {
                if (viewModel != null) {
                    powerC1 = viewModel.powerOn;
                }
                updateRegistration(2, powerC1);

                if (powerC1 != null) {
                    power = powerC1.get();
                }
                // When power is on, bit 0x8000 makes the step after these blocks read the mode so
                // the drag setting can be worked out.
                if ((dirtyFlags & 0xc0cL) != 0) {
                    if (power) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }

            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    modeC = viewModel.mode;
                }
                updateRegistration(3, modeC);

                if (modeC != null) {
                    mode = modeC.get();
                }
                // Example: mode 4 makes only modeIsFour true, so only selectImage4 is selected; a
                // value outside 0 to 4 selects none, and a null view model reads as 0 and selects
                // selectImage6.
                modeIsThree = mode == 3;
                modeIsFour = mode == 4;
                modeIsTwo = mode == 2;
                modeIsOne = mode == 1;
                modeIsZero = mode == 0;
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    fanIconC = viewModel.fanIcon;
                }
                updateRegistration(4, fanIconC);

                if (fanIconC != null) {
                    fanIcon = fanIconC.get();
                }
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    minTempC = viewModel.minTemp;
                }
                updateRegistration(5, minTempC);

                if (minTempC != null) {
                    minTemp = minTempC.get();
                }
            }

            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    titleC1 = viewModel.modeName;
                }
                updateRegistration(6, titleC1);

                if (titleC1 != null) {
                    titleC = titleC1.get();
                }
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    targetTempC = viewModel.targetTemp;
                }
                updateRegistration(7, targetTempC);

                int targetTemp = 0;
                if (targetTempC != null) {
                    targetTemp = targetTempC.get();
                }

                // The target temperature, 0 when missing, is formatted as an int through a second
                // string resource.
                tempC = textThird.getResources()
                        .getString(com.ixdavo.lib.bean.R.string.air_condition_temp_format, targetTemp);
            }

            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    maxTempC = viewModel.maxTemp;
                }
                updateRegistration(8, maxTempC);

                if (maxTempC != null) {
                    maxTemp = maxTempC.get();
                }
            }

            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    speedDefaultC = viewModel.speedDefault;
                }
                updateRegistration(9, speedDefaultC);

                if (speedDefaultC != null) {
                    speedDefault = speedDefaultC.get();
                }
                if ((dirtyFlags & 0xe00L) != 0) {
                    if (speedDefault) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // A true speedDefault shows imageCenter (0, VISIBLE); false or missing hides it
                // (8, GONE).
                speedVisibility = speedDefault ? 0 : 8;
            }
        }

        // the control is enabled only while powered on and not in mode 3
        boolean notModeThree = false;
        // The mode is read again because a power-only change (bit 0x4) does not enter the 0xc08
        // block, which would leave mode at its default 0; registering local id 3 again points at
        // the same field.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                modeC = viewModel.mode;
            }
            updateRegistration(3, modeC);

            int indexC1 = mode;
            if (modeC != null) {
                indexC1 = modeC.get();
            }
            notModeThree = (indexC1 != 3);
        }
        boolean isControl = false;
        if ((dirtyFlags & 0xc0cL) != 0) {
            // Example: power on with mode 1 enables drag; power on with mode 3, or power off with
            // any mode, disables it, since notModeThree stays false without bit 0x8000.
            isControl = (power) && (notModeThree);
        }
        if ((dirtyFlags & 0xc0cL) != 0) {

            CProgressView.applyDrag(this.progressView, isControl);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Maximum, minimum and progress are each applied only when their own bit or a model or
            // full bit is dirty, so a lastTemp change alone leaves the range untouched.
            CProgressView.applyMaxValue(this.progressView, maxTemp);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            CProgressView.applyMinValue(this.progressView, minTemp);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            CProgressView.applyProgress(this.progressView, lastTemp);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.imageCenter.setVisibility(speedVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // selectImage1 mirrors powerOn; with no view model it is unselected.
            ViewBinder.applySelected(this.selectImage1, power);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            ViewBinder.applySelected(this.selectImage2, modeIsTwo);
            ViewBinder.applySelected(this.selectImage3, modeIsOne);
            ViewBinder.applySelected(this.selectImage4, modeIsFour);
            ViewBinder.applySelected(this.selectImage5, modeIsThree);
            ViewBinder.applySelected(this.selectImage6, modeIsZero);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // fanIcon is passed as an int straight to SelectImageView and is 0 when the field is
            // missing.
            SelectImageView.applySelectedSrc(this.selectImage7, fanIcon);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, titleC);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, tempC2);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, tempC);
        }
    }

    private AirControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching local ids 0 to 9.
        super(bindingComponent, root, 10, (CProgressView) bindings[2], (DeviceInfoView) bindings[13]
                , (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[11]
                , (SelectImageView) bindings[12], (SelectImageView) bindings[5]
                , (SelectImageView) bindings[6], (SelectImageView) bindings[7]
                , (SelectImageView) bindings[8], (SelectImageView) bindings[9]
                , (SelectImageView) bindings[10], (RelativeLayout) bindings[16]
                , (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3]
        );
        this.progressView.setTag(null);
        this.imageCenter.setTag(null);
        this.selectImage1.setTag(null);
        this.selectImage2.setTag(null);
        this.selectImage3.setTag(null);
        this.selectImage4.setTag(null);
        this.selectImage5.setTag(null);
        this.selectImage6.setTag(null);
        this.selectImage7.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
