/*
 * Binds a lock control layout to two Boolean variables, lockOn and unlockOn, and to a
 * LockControllerViewModel whose observable alarmTriggered flag selects one view. Each setter, and
 * the observable's change callback, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then recomputes only the outputs whose input bits are set. lockOn alone shows or
 * hides the first icon and label, while lockOn and not unlockOn together show or hide the second
 * pair; alarmTriggered sets the selected state of secondSelect. Null Booleans unbox to false, and
 * a null view model or observable counts as not triggered.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockControllerViewModel;
import app.binding.view.ViewBinder;

public class LockControllerBindingImpl extends LockControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions, in slots 6 to 9 of the ten binding slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_info_view, 6);
        sViewsWithIds.put(R.id.layout_lock, 7);
        sViewsWithIds.put(R.id.iv_lock, 8);
        sViewsWithIds.put(R.id.unlockView, 9);
    }
    private final LinearLayout mboundView0;

    // dirty flags: 0x1 alarmTriggered, 0x2 unlockOn, 0x4 lockOn, 0x8 view model, 0x10 initial values
    private long mDirtyFlags = -1L;
    public LockControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LockControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, 0, for alarmTriggered.
        super(bindingComponent, root, 1
            , (com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView) bindings[6]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[8]
            , (com.ixdavo.smarthome.widget.SelectImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.ixdavo.smarthome.ui.device.lock.view.UnlockView) bindings[9]
            );
        this.mDirtyFlags = -1L;
        this.secondSelect.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the initial bit 0x10, which is in every mask executeBindings tests,
                // so the next pass recomputes every output.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 12, 9 and 22 route to unlockOn, lockOn and the view model; any other id returns
        // false and changes nothing.
        if (12 == variableId) {
            setUnlockOn((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setLockOn((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setLockViewModel((com.ixdavo.smarthome.ui.device.lock.viewmodel.LockControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockOn(java.lang.Boolean LockOn) {
        this.lockOn = LockOn;
        synchronized(this) {
            // 0x4 is in masks 0x16 and 0x14, so a lockOn change refreshes both icon and label
            // pairs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setUnlockOn(java.lang.Boolean UnlockOn) {
        this.unlockOn = UnlockOn;
        synchronized(this) {
            // 0x2 is only in mask 0x16, so an unlockOn change refreshes just the second pair.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setLockViewModel(com.ixdavo.smarthome.ui.device.lock.viewmodel.LockControllerViewModel LockViewModel) {
        this.lockControllerViewModel = LockViewModel;
        synchronized(this) {
            // 0x8 is only in mask 0x19, so a new view model re-reads alarmTriggered and moves its
            // listener without touching visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLockViewModelAlarmTriggered((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLockViewModelAlarmTriggered(androidx.databinding.ObservableBoolean LockViewModelAlarmTriggered, int fieldId) {
        // Only field id 0 sets the bit; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during this pass sets a new bit and
            // causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean unlockOn = this.unlockOn;
        boolean lockOnGet = false;
        java.lang.Boolean lockOn = this.lockOn;
        LockControllerViewModel lockViewModel = lockControllerViewModel;
        int lockOnViewVISIBLEViewGONE = 0;
        int unlockOnViewGONEUnlockOnViewVISIBLE = 0;
        ObservableBoolean lockViewModelAlarmTriggered = null;
        boolean lockViewModelAlarmTriggeredGet = false;
        boolean lockOnAndNotUnlockOn = false;

        // 0x16 covers the initial, unlockOn and lockOn bits: everything the second pair depends
        // on, and a superset of what the first pair needs.
        if ((dirtyFlags & 0x16L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(lockOn)
            lockOnGet = safeUnbox(lockOn);
            if((dirtyFlags & 0x16L) != 0) {
                if(lockOnGet) {
                        // Bits above 0x10 exist only on the local copy; 0x40 records that lockOn
                        // is true, and it is what lets the unlockOn read below happen.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(lockOnGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x14L) != 0) {
                // read safeUnbox(lockOn) ? View.VISIBLE : View.GONE
                lockOnViewVISIBLEViewGONE = ((lockOnGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (lockViewModel != null) {
                    // read lockViewModel.alarmTriggered
                    lockViewModelAlarmTriggered = lockViewModel.alarmTriggered;
                }
                // Moves the local id 0 listener to the current alarmTriggered observable, or
                // removes it when that is null.
                updateRegistration(0, lockViewModelAlarmTriggered);


                if (lockViewModelAlarmTriggered != null) {
                    // read lockViewModel.alarmTriggered.get()
                    lockViewModelAlarmTriggeredGet = lockViewModelAlarmTriggered.get();
                }
        }
        // unlockOn is unboxed only when lockOn is true, giving the short-circuit form of lockOn &&
        // !unlockOn.
        if ((dirtyFlags & 0x40L) != 0) {
            // read !safeUnbox(unlockOn)
            lockOnAndNotUnlockOn = !safeUnbox(unlockOn);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // second row is shown only while locked and not unlocking
            if (!lockOnGet) {
                lockOnAndNotUnlockOn = false;
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(lockOnAndNotUnlockOn) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: lockOn true and unlockOn null gives !safeUnbox(null) = true, so the second
            // pair is VISIBLE; lockOn null unboxes to false and hides both pairs whatever unlockOn
            // is.
            unlockOnViewGONEUnlockOnViewVISIBLE = ((lockOnAndNotUnlockOn) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.firstIcon.setVisibility(lockOnViewVISIBLEViewGONE);
            this.firstLabel.setVisibility(lockOnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.secondIcon.setVisibility(unlockOnViewGONEUnlockOnViewVISIBLE);
            this.secondLabel.setVisibility(unlockOnViewGONEUnlockOnViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The selected state follows alarmTriggered; with no view model or observable it is
            // set to false.
            ViewBinder.applySelected(this.secondSelect, lockViewModelAlarmTriggeredGet);
        }
    }
}
