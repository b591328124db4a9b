/*
 * Binds a layout in which four selectable image views follow four ObservableBoolean fields of the
 * view model, and a progress view gets a fixed maximum. setModel sets the model bit and requests a
 * rebind. A change in any watched boolean reaches onFieldChange, which sets that boolean's bit.
 * executeBindings snapshots and clears the flags under a lock. It then re-reads only the booleans
 * whose masks match, re-registers listeners on them, and pushes the values to the views guarded by
 * the same masks.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;

public class CurtainControllerBindingImpl extends CurtainControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without expressions appear here, at indices 6–9. mapBindings fills slots 1–5
        // from tags on the views themselves, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_view, 6);
        sViewsWithIds.put(R.id.layout_seek_bar, 7);
        sViewsWithIds.put(R.id.iv_cut, 8);
        sViewsWithIds.put(R.id.iv_add, 9);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public CurtainControllerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, tagged views at 1–5 and mapped ids at 6–9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CurtainControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count: one slot per watched ObservableBoolean. It matches
        // localFieldId 0–3 in onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 4
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[5]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[3]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixdavo.smarthome.widget.ProgressView) bindings[2]
            );
        // The tags on these bound views are cleared once the views are held in fields.
        this.selectOpen.setTag(null);
        this.selectStop.setTag(null);
        this.selectClose.setTag(null);
        this.selectPause.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);


        setRootTag(root);
        // invalidateAll sets the full-rebind bit, so the first pass reads all four booleans and
        // applies the progress maximum.
        invalidateAll();
    }

    // bits 0-3: model.closed, model.stopped, model.moving, model.opened; bit 4: model; bit 5: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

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
            // 0x20 is part of every mask in executeBindings, so after this call the next pass
            // re-reads and re-applies everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainControllerViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // 0x10 is part of all four read masks (0x31, 0x32, 0x34, 0x38), so a new model causes
            // every boolean to be read from it and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of variable 22 before scheduling the rebind. The views update later,
        // in executeBindings, not here.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the bit index each handler sets; for example, id 2 sets 0x4.
        // Returning true tells the base class a rebind is needed. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelClosed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelStopped((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelMoving((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelOpened((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelClosed(androidx.databinding.ObservableBoolean modelClosed, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableBoolean reports through set(). Any
        // other field id is ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStopped(androidx.databinding.ObservableBoolean modelStopped, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMoving(androidx.databinding.ObservableBoolean modelMoving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOpened(androidx.databinding.ObservableBoolean modelOpened, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // model.stopped
            androidx.databinding.ObservableBoolean modelStopped = null;
            // model.moving
            androidx.databinding.ObservableBoolean modelMoving = null;
            // model.closed
            androidx.databinding.ObservableBoolean modelClosed = null;
            // model
            com.ixdavo.smarthome.ui.device.curtain.viewmodel.CurtainControllerViewModel model = mViewModel;
            // model.opened
            androidx.databinding.ObservableBoolean modelOpened = null;

            boolean modelStoppedGet = false;
            boolean modelMovingGet = false;
            boolean modelClosedGet = false;
            boolean modelOpenedGet = false;

    // 0x3f covers all six bits. If none is set, every read is skipped and the booleans stay false.
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x32 combines the stopped bit 0x2, the model bit 0x10 and the full bit 0x20. After
        // setModel alone, the flags are 0x10, and 0x10 & 0x32 is non-zero, so stopped is re-read.
        if ((dirtyFlags & 0x32L) != 0) {
                    if (model != null) {
                        // read model.stopped
                        modelStopped = model.stopped;
                    }
                    // Moves the slot-1 listener to the current field, or drops it when the field
                    // is null. This keeps change callbacks for id 1 pointing at the model now
                    // held.
                    updateRegistration(1, modelStopped);
                    // A null model or null field leaves the value false, so the matching view is
                    // shown unselected.
                    if (modelStopped != null) {
                        // read model.stopped.get()
                        modelStoppedGet = modelStopped.get();
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                    if (model != null) {
                        // read model.moving
                        modelMoving = model.moving;
                    }
                    updateRegistration(2, modelMoving);
                    if (modelMoving != null) {
                        // read model.moving.get()
                        modelMovingGet = modelMoving.get();
                    }
        }
        if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.closed
                        modelClosed = model.closed;
                    }
                    updateRegistration(0, modelClosed);
                    if (modelClosed != null) {
                        // read model.closed.get()
                        modelClosedGet = modelClosed.get();
                    }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                    if (model != null) {
                        // read model.opened
                        modelOpened = model.opened;
                    }
                    updateRegistration(3, modelOpened);
                    if (modelOpened != null) {
                        // read model.opened.get()
                        modelOpenedGet = modelOpened.get();
                    }
        }
    }
    // Each view update uses the same mask as its read, so a view changes only when its boolean was
    // re-read. For example, flags of 0x4 pass only the 0x34 test, so just one view is updated.
    if ((dirtyFlags & 0x31L) != 0) {
            app.binding.view.ViewBinder.applySelected(this.selectOpen, modelClosedGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
            app.binding.view.ViewBinder.applySelected(this.selectStop, modelMovingGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
            app.binding.view.ViewBinder.applySelected(this.selectClose, modelOpenedGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
            app.binding.view.ViewBinder.applySelected(this.selectPause, modelStoppedGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // The maximum of 254 is applied only on a full rebind, from the constructor or
            // invalidateAll, and is not re-applied after setModel.
            com.ixdavo.smarthome.widget.ProgressView.applyMax(this.progressView, 254);
    }
    }
}
