/*
 * Drives two ProgressView bars from a LightCalibrationViewModel's minLevelValue and maxLevelValue
 * ObservableInts. setViewModel sets bit 4, and a change in either observable sets bit 1 or bit 2.
 * executeBindings takes and clears the flags under the binding's lock. It then re-registers
 * whichever observables the flags select in slots 0 and 1 and pushes their values to the left and
 * right bars. A full invalidation (bit 8) also sets both bars' maximum to 254. Four static id
 * entries let mapBindings locate views that carry no binding expressions.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.light.viewmodel.LightCalibrationViewModel;
import com.ixdavo.smarthome.widget.ProgressView;

public class LightCalibrationBindingImpl extends LightCalibrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 6 follow the root (0) and the two progress bars (1 and 2), matching the
        // indexes used in the super call.
        sViewsWithIds.put(R.id.tv_darkest, 3);
        sViewsWithIds.put(R.id.rl_darkest, 4);
        sViewsWithIds.put(R.id.tv_lightest, 5);
        sViewsWithIds.put(R.id.tv_calibration, 6);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;

    public LightCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total number of mapped views, from slot 0 through slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LightCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves registration slot 0 for minLevelValue and slot 1 for
        // maxLevelValue.
        super(bindingComponent, root, 2
            , (com.ixdavo.smarthome.widget.ProgressView) bindings[1]
            , (com.ixdavo.smarthome.widget.ProgressView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressLeft.setTag(null);
        this.progressRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work from construction until the first
     * update clears it.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. That is harmless
                // because 0x8 falls inside both the 0xd and 0xe masks in executeBindings().
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, so slot 0 maps to the
        // min handler and slot 1 to the max handler.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMinLevelValue((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMaxLevelValue((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMinLevelValue(androidx.databinding.ObservableInt ViewModelMinLevelValue, int fieldId) {
        // ObservableInt reports a value change with field id 0, so only that id marks the bar
        // dirty; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxLevelValue(androidx.databinding.ObservableInt ViewModelMaxLevelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.ixdavo.smarthome.ui.device.light.viewmodel.LightCalibrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixdavo.smarthome.ui.device.light.viewmodel.LightCalibrationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is inside both the 0xd and 0xe masks, so a new view model refreshes both bars
            // and moves both registrations to its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMinLevelValueGet = 0;
        int viewModelMaxLevelValueGet = 0;
        LightCalibrationViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 1, 4 and 8. Example: if only maxLevelValue changed, the flags are 0x2,
            // 0x2 & 0xd is 0, and the left bar is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt viewModelMinLevelValue = null;
                if (viewModel != null) {
                    viewModelMinLevelValue = viewModel.minLevelValue;
                }

                // updateRegistration replaces whatever slot 0 was watching, so after a view-model
                // swap the old observable no longer triggers rebinds; passing null just drops the
                // registration.
                updateRegistration(0, viewModelMinLevelValue);

                // With no view model or no observable, the value stays 0 and the left bar is set
                // to 0.
                if (viewModelMinLevelValue != null) {
                    viewModelMinLevelValueGet = viewModelMinLevelValue.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt viewModelMaxLevelValue = null;
                if (viewModel != null) {
                    viewModelMaxLevelValue = viewModel.maxLevelValue;
                }

                updateRegistration(1, viewModelMaxLevelValue);

                if (viewModelMaxLevelValue != null) {
                    viewModelMaxLevelValueGet = viewModelMaxLevelValue.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The maximum is applied only on full invalidation, not on every value change.
                ProgressView.applyMax(this.progressLeft, 254);
                ProgressView.applyMax(this.progressRight, 254);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                ProgressView.applyProgress(this.progressLeft, viewModelMinLevelValueGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                ProgressView.applyProgress(this.progressRight, viewModelMaxLevelValueGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.minLevelValue
        flag 1 (0x2L): viewModel.maxLevelValue
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
