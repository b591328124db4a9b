/*
 * Binds an air-conditioner control screen to a KooAirViewModel and forwards that model to four
 * included sub-bindings. Setting the model or a change in one of its ObservableInt fields sets
 * bits in mDirtyFlags, and a rebind is scheduled. executeBindings then snapshots and clears the
 * bits and re-reads only the fields whose bits are set. Each read re-registers a listener under a
 * fixed local id so later changes return through onFieldChange. The read values set the visibility
 * of the status and info views and feed two values into the control panel, after which each
 * included binding runs its own pending bindings.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrAirViewModel;
import com.ixdavo.smarthome.ui.device.ir.ir.viewmodel.IrBaseViewModel;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooAirViewModel;
import com.ixdavo.smarthome.widget.ImageStatusTextView;
import com.ixdavo.smarthome.widget.shadow.ShadowView;

public class AirControlBindingImpl extends AirControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all: the root at index 0 hosts the two study layouts at slots 6 and
        // 7, and the bottom container at index 2 hosts the koo air view and recycler layouts at
        // slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"include_ir_study_tip", "include_ir_study_title"}, new int[] {6, 7}, new int[] {R.layout.include_ir_study_tip, R.layout.include_ir_study_title});
        sIncludes.setIncludes(2, new String[] {"activity_koo_air_view", "include_ir_recycler"}, new int[] {8, 9}, new int[] {R.layout.activity_koo_air_view, R.layout.include_ir_recycler});
        // With no id map, only tagged views and the included layouts above are collected into the
        // bindings array.
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.RelativeLayout layoutBottom;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x400, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AirControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array indexed as laid out in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AirControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable ids, 0 to 7, that onFieldChange dispatches on;
        // the array slots are handed to the superclass in the order its fields expect.
        super(bindingComponent, root, 8
                , (DeviceInfoView) bindings[1]
                , (ImageStatusTextView) bindings[5]
                , (ImageStatusTextView) bindings[4]
                , (ActivityKooAirViewBinding) bindings[8]
                , (IncludeIrRecyclerBinding) bindings[9]
                , (IncludeIrStudyTipBinding) bindings[6]
                , (IncludeIrStudyTitleBinding) bindings[7]
                , (ShadowView) bindings[3]
        );
        this.infoView.setTag(null);
        this.leftStatus.setTag(null);
        this.rightStatus.setTag(null);
        // Registering the included bindings lets this binding drive their rebinds and report their
        // pending state.
        setContainedBinding(this.deviceTitle);
        setContainedBinding(this.statusPanel);
        setContainedBinding(this.controlPanel);
        setContainedBinding(this.basePanel);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutBottom = (android.widget.RelativeLayout) bindings[2];
        this.layoutBottom.setTag(null);
        this.shadowView.setTag(null);
        // Root tagging must follow the view setup, and invalidateAll comes last so the first pass
        // binds everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask tested in executeBindings, so this one bit forces a
                // complete pass.
                mDirtyFlags = 0x400L;
        }
        // The included bindings are invalidated too, so a full refresh here also refreshes their
        // own views.
        controlPanel.invalidateAll();
        basePanel.invalidateAll();
        deviceTitle.invalidateAll();
        statusPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked first, then each included binding, so a pending change
            // anywhere below counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controlPanel.hasPendingBindings()) {
            return true;
        }
        if (basePanel.hasPendingBindings()) {
            return true;
        }
        if (deviceTitle.hasPendingBindings()) {
            return true;
        }
        if (statusPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 goes to setIrAirViewModel and id 22 to setKooAirViewModel; any other id returns
        // false so the caller knows the variable was not accepted.
        if (7 == variableId) {
            setIrAirViewModel((IrAirViewModel) variable);
        }
        else if (22 == variableId) {
            setKooAirViewModel((KooAirViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIrAirViewModel(IrAirViewModel IrAirViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, and
        // executeBindings does not read this field.
        this.irAirViewModel = IrAirViewModel;
    }

    public void setKooAirViewModel(KooAirViewModel viewModel) {
        this.kooAirViewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 marks a new model; every mask in executeBindings includes it, so all four
            // fields are re-read and the model is passed again to the included bindings.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner so its LiveData-style observers follow the
        // same lifecycle.
        this.controlPanel.setLifecycleOwner(lifecycleOwner);
        this.basePanel.setLifecycleOwner(lifecycleOwner);
        this.deviceTitle.setLifecycleOwner(lifecycleOwner);
        this.statusPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10,
        // 5 to 0x20, 6 to 0x40, 7 to 0x80; a true return tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewState((ActivityKooAirViewBinding) object, fieldId);
            case 1 :
                return onChangeTitleCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeTempValue((ObservableInt) object, fieldId);
            case 3 :
                return onChangeIrStudyTip((IncludeIrRecyclerBinding) object, fieldId);
            case 4 :
                return onChangeIrStudyTitle((IncludeIrStudyTipBinding) object, fieldId);
            case 5 :
                return onChangeFanValue((ObservableInt) object, fieldId);
            case 6 :
                return onChangeIrRecycler((IncludeIrStudyTitleBinding) object, fieldId);
            case 7 :
                return onChangeModeValue((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeViewState(ActivityKooAirViewBinding binding, int fieldId) {
        // Only field id 0, the whole-object change an ObservableInt reports, marks the bit; other
        // field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleCount(ObservableInt titleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTempValue(ObservableInt tempObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIrStudyTip(IncludeIrRecyclerBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIrStudyTitle(IncludeIrStudyTipBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFanValue(ObservableInt valueObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIrRecycler(IncludeIrStudyTitleBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeValue(ObservableInt valueObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KooAirViewModel kooAirViewModel = this.kooAirViewModel;
        ObservableInt statusObservable = null;
        int statusObservableGet = 0;
        ObservableInt tempObservable = null;
        int tempObservableGet = 0;
        ObservableInt fanValueObservable = null;
        int fanValueObservableGet = 0;
        ObservableInt remoteIndexValue = null;
        int remoteIndexValueGet = 0;

        // 0x6a6 is the union of the four field masks. Example: a temperature change sets only 0x4,
        // so this test passes, only the 0x604 branch re-reads temperature, and only the info and
        // shadow views are updated.
        if ((dirtyFlags & 0x6a6L) != 0) {
                if ((dirtyFlags & 0x602L) != 0) {
                    if (kooAirViewModel != null) {
                        // read kooAirViewModel.mode
                        statusObservable = kooAirViewModel.mode;
                    }
                    // Moves the local id 1 listener onto the current mode observable; when the
                    // model is null this is null and the old listener is dropped, and the value
                    // stays 0.
                    updateRegistration(1, statusObservable);
                    if (statusObservable != null) {
                        // read kooAirViewModel.mode.get()
                        statusObservableGet = statusObservable.get();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    if (kooAirViewModel != null) {
                        // read kooAirViewModel.temperature
                        tempObservable = kooAirViewModel.temperature;
                    }
                    updateRegistration(2, tempObservable);
                    if (tempObservable != null) {
                        // read kooAirViewModel.temperature.get()
                        tempObservableGet = tempObservable.get();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (kooAirViewModel != null) {
                        // read kooAirViewModel.speed
                        fanValueObservable = kooAirViewModel.speed;
                    }
                    updateRegistration(5, fanValueObservable);
                    if (fanValueObservable != null) {
                        // read kooAirViewModel.speed.get()
                        fanValueObservableGet = fanValueObservable.get();
                    }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    if (kooAirViewModel != null) {
                        // read kooAirViewModel.remoteIndex
                        remoteIndexValue = kooAirViewModel.remoteIndex;
                    }
                    updateRegistration(7, remoteIndexValue);
                    if (remoteIndexValue != null) {
                        // read kooAirViewModel.remoteIndex.get()
                        remoteIndexValueGet = remoteIndexValue.get();
                    }
                }
        }
        // Temperature drives the visibility of the info view and the shadow view.
        if ((dirtyFlags & 0x604L) != 0) {
            IrBaseViewModel.setViewVisible(this.infoView, tempObservableGet);
            IrBaseViewModel.setViewVisible(shadowView, tempObservableGet);
        }
        // The mode value drives the visibility of both status views.
        if ((dirtyFlags & 0x602L) != 0) {
            IrBaseViewModel.setViewVisible(this.leftStatus, statusObservableGet);
            IrBaseViewModel.setViewVisible(this.rightStatus, statusObservableGet);
        }
        // The model is passed to the included bindings only on a full rebind or a new model, not
        // on a single field change.
        if ((dirtyFlags & 0x600L) != 0) {
            this.deviceTitle.setViewModel(kooAirViewModel);
            this.statusPanel.setViewModel(kooAirViewModel);
            this.controlPanel.setViewModel(kooAirViewModel);
            this.basePanel.setViewModel(kooAirViewModel);
        }
        // remoteIndex and speed are read into locals first so a null model passes 0 rather than
        // failing.
        if ((dirtyFlags & 0x680L) != 0) {
            this.controlPanel.setFirstValue(remoteIndexValueGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.controlPanel.setSecondValue(fanValueObservableGet);
        }
        // Runs after the values above are set so the included bindings see them in this same pass.
        executeBindingsOn(controlPanel);
        executeBindingsOn(basePanel);
        executeBindingsOn(deviceTitle);
        executeBindingsOn(statusPanel);
    }

}
