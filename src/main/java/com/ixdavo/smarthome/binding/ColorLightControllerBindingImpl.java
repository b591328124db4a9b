/*
 * Drives the color-light controller screen's bindings. The panel layout is shown or hidden from
 * the view model's colorTempEnabled flag, and the brightness progress view gets its maximum set
 * only on a full rebind. A change to that flag, a new view model or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * acts only on the masks they hit. The activity variable is stored but starts no binding pass.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.light.ColorLightControllerActivity;
import com.ixdavo.smarthome.ui.device.light.view.ColorPickView;
import com.ixdavo.smarthome.ui.device.light.viewmodel.ColorLightControllerViewModel;
import com.ixdavo.smarthome.widget.ProgressView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.TabImageView;

public class ColorLightControllerBindingImpl extends ColorLightControllerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags;

    public ColorLightControllerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 16 slots. sViewsWithIds places thirteen ids at slots 3 to 15, and the
        // constructor reads slots 0 to 2 as the root and the two views it clears tags on.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelIsOn(ObservableBoolean changedVal, int i) {
        // Only field id 0, the observable's own value, counts. A flag change gives 1 & 13 = 1, so
        // panel visibility is reapplied, but 1 & 8 = 0, so the brightness maximum is not.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        sViewsWithIds.put(R.id.device_info_view, 3);
        sViewsWithIds.put(R.id.tv_light_check_tip, 4);
        sViewsWithIds.put(R.id.colorPickView, 5);
        sViewsWithIds.put(R.id.layout_seek_bar, 6);
        sViewsWithIds.put(R.id.iv_cut, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
        sViewsWithIds.put(R.id.seekbar_color_temp, 9);
        sViewsWithIds.put(R.id.tab_reception, 10);
        sViewsWithIds.put(R.id.tab_read, 11);
        sViewsWithIds.put(R.id.tab_warm, 12);
        sViewsWithIds.put(R.id.tab_rest, 13);
        sViewsWithIds.put(R.id.iv_switch, 14);
        sViewsWithIds.put(R.id.tab_random, 15);
    }

    private ColorLightControllerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 is the single observable slot, the one used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, view, 1, (ColorPickView) objArr[5], (DeviceInfoView) objArr[3], (ImageView) objArr[8], (ImageView) objArr[7], (SelectImageView) objArr[14], (RelativeLayout) objArr[2], (RelativeLayout) objArr[6], (ProgressView) objArr[1], (ProgressView) objArr[9], (TabImageView) objArr[15], (TabImageView) objArr[11], (TabImageView) objArr[10], (TabImageView) objArr[13], (TabImageView) objArr[12], (TextView) objArr[4]);
        // All bits start set, so hasPendingBindings is true until invalidateAll narrows them to 8.
        this.mDirtyFlags = -1;
        this.panelLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.brightnessProgress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 requests a full rebind and is part of both masks in executeBindings().
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelIsOn((ObservableBoolean) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // 1 is the activity variable's id and 22 the view model's. Other ids return false without
        // storing anything.
        if (1 == variableId) {
            setActivity((ColorLightControllerActivity) obj);
        } else if (22 != variableId) {
            return false;
        } else {
            setViewModel((ColorLightControllerViewModel) obj);
        }
        return true;
    }

    public void setActivity(ColorLightControllerActivity activity) {
        // Unlike setViewModel, this sets no dirty bit and requests no rebind.
        this.activity = activity;
    }

    public void setViewModel(ColorLightControllerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 4 & 13 = 4 but 4 & 8 = 0, so a new view model updates panel visibility without
            // reapplying the brightness maximum.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int i;
        ObservableBoolean observableBoolean;
        long j;
        long j2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ColorLightControllerViewModel colorLightControllerViewModel = this.viewModel;
        // 13 is 1 | 4 | 8, so a flag change or a new view model also rereads colorTempEnabled.
        long j5 = j & 13;
        if (j5 != 0) {
            if (colorLightControllerViewModel != null) {
                observableBoolean = colorLightControllerViewModel.colorTempEnabled;
            } else {
                observableBoolean = null;
            }
            // Moves the slot-0 listener to the current model's colorTempEnabled. With a null model
            // or field, no observable is registered and z reads false.
            updateRegistration(0, observableBoolean);
            boolean z = observableBoolean != null ? observableBoolean.get() : false;
            if (j5 != 0) {
                j |= z ? 32 : 16;
            }
            // 0 and 8 are the values of View.VISIBLE and View.GONE. An enabled flag shows
            // panelLayout, and a false or missing flag removes it from layout.
            if (z) {
                j2 = (long) 0;
            } else {
                j2 = (long) 8;
            }
            i = (int) j2;
        } else {
            i = 0;
        }
        if ((13 & j) != 0) {
            this.panelLayout.setVisibility(i);
        }
        // Only bit 8 applies the maximum of 254 to brightnessProgress. That bit is set by
        // invalidateAll, including the call in the constructor.
        if ((8 & j) != 0) {
            ProgressView.applyMax(this.brightnessProgress, 254);
        }
    }
}
