/*
 * Drives the visibility of three views from two ObservableInt fields of the view model: stateC
 * feeds deviceInfo and shadowView, and stateA feeds stepLayout, each through
 * IrBaseViewModel.setViewVisible. onFieldChange sets the changed field's bit; setViewModel and
 * invalidateAll set their own bits and request a rebind. executeBindings snapshots and clears the
 * flags, re-reads the matching observables and applies the values.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.widget.PointIndexView;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class FeibiTvBinding extends AbstractFeibiTvBinding {

    private final LinearLayout rootLayout;
    private final RelativeLayout stepLayout;

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the four views that no expression updates, placed in slots 4–7 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 stateC changed, 0x2 stateA changed, 0x4 new view model, 0x8 full invalidation. The
     * initial all-ones value keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.view_circle_1, 4);
        sViewsWithIds.put(R.id.tv_step1, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.point_view, 7);
    }

    public FeibiTvBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, the three views whose visibility is bound at 1–3, and the
        // id-mapped views at 4–7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeibiTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for stateC and 1 for stateA, matching the cases of onFieldChange.
        super(bindingComponent, root, 2,
                (DeviceInfoView) bindings[1], (PointIndexView) bindings[7], (ShadowView) bindings[3], (TextView) bindings[5], (View) bindings[4], (SmartViewPager) bindings[6]);
        this.deviceInfo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepLayout = (RelativeLayout) bindings[2];
        this.stepLayout.setTag(null);
        this.shadowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks (0xd and 0xe), so invalidateAll re-reads both states.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is stateC (bit 0x1) and slot 1 is stateA (bit 0x2); only fieldId 0, sent when the
        // int is set, marks a bit.
        switch (localFieldId) {
            case 0:
                return onCurrentIndexChanged((androidx.databinding.ObservableInt) observable, fieldId);
            case 1:
                return onProgressChanged((androidx.databinding.ObservableInt) observable, fieldId);
        }
        return false;
    }

    private boolean onCurrentIndexChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((FeibiTvViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeibiTvViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt stateC = null;
        int stateCGet = 0;
        ObservableInt stateA = null;
        int stateAGet = 0;
        // Read through IrBaseViewModel, the type on which stateA, stateC and setViewVisible are
        // reached.
        IrBaseViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers a stateC change, a new view model and invalidateAll; a stateA change
            // alone skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateC
                        stateC = viewModel.stateC;
                    }
                    // With a null view model, stateC stays null, registering null drops the slot's
                    // listener, and stateCGet stays 0.
                    updateRegistration(0, stateC);


                    if (stateC != null) {
                        // read viewModel.stateC.get()
                        stateCGet = stateC.get();
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateA
                        stateA = viewModel.stateA;
                    }
                    updateRegistration(1, stateA);


                    if (stateA != null) {
                        // read viewModel.stateA.get()
                        stateAGet = stateA.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // deviceInfo and shadowView always receive the same value, both taken from stateC.
            IrBaseViewModel.setViewVisible(this.deviceInfo, stateCGet);
            IrBaseViewModel.setViewVisible(this.shadowView, stateCGet);
        }
        // stepLayout gets stateA's value, or 0 when the view model or the field is null; a stateC
        // change (0x1) alone leaves it untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            IrBaseViewModel.setViewVisible(this.stepLayout, stateAGet);
        }
    }
}
