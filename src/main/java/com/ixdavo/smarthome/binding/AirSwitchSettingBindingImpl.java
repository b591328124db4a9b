/*
 * Binds an air switch settings screen to its view model. Six ItemTextView rows, each paired with a
 * divider, take their right-hand text from string fields of the model and their visibility from
 * its boolean fields. Twelve observables are tracked as local fields 0 to 11, and a change in
 * field N sets bit 1 << N in mDirtyFlags. setViewModel sets 4096 and invalidateAll sets 8192, and
 * both only schedule a rebind. executeBindings then takes the flags and clears them under the
 * lock, re-registers and reads only the observables whose bit or a whole-rebind bit is set, and
 * touches only the matching views.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchSettingViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

/**
 * The root layout and six dividers are kept here as final fields. Each divider's visibility is
 * always set together with the row it accompanies.
 */
public class AirSwitchSettingBindingImpl extends AirSwitchSettingBinding {

    /**
     * Both are null because the layout declares no included layouts and no id-only views, so all
     * 13 slots mapBindings fills are bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRootLayout;
    private final View mDividerTop;
    private final View mDividerBottom;
    private final View mDividerLeft;
    private final View mDividerRight;
    private final View mDividerCenter;
    private final View mDividerBase;
    /**
     * Starts with every bit set, so a pending rebind is reported even before the constructor's
     * invalidateAll replaces the value with 8192. Every read and write happens inside synchronized
     * (this), so a handler setting a bit cannot interleave with the take-and-clear in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AirSwitchSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of view slots, indexes 0 to 12, that mapBindings fills into the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AirSwitchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable local fields, ids 0 to 11, matching the cases in
        // onFieldChange. The rows sit at the odd slots 1 to 11, the dividers at the even slots 2
        // to 12, and the root at slot 0.
        super(bindingComponent, root, 12, (ItemTextView) bindings[9], (ItemTextView) bindings[3], (ItemTextView) bindings[7], (ItemTextView) bindings[1], (ItemTextView) bindings[11], (ItemTextView) bindings[5]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once its reference has been taken from the array.
        this.mRootLayout.setTag(null);
        this.mDividerTop = (View) bindings[10];
        this.mDividerTop.setTag(null);
        this.mDividerBottom = (View) bindings[12];
        this.mDividerBottom.setTag(null);
        this.mDividerLeft = (View) bindings[2];
        this.mDividerLeft.setTag(null);
        this.mDividerRight = (View) bindings[4];
        this.mDividerRight.setTag(null);
        this.mDividerCenter = (View) bindings[6];
        this.mDividerCenter.setTag(null);
        this.mDividerBase = (View) bindings[8];
        this.mDividerBase.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.sixthItem.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Forces a full first pass, since 8192 is part of every mask executeBindings tests.
        this.invalidateAll();
    }

    /**
     * Reached for slot 7, which executeBindings registers to overLoadProtectEnabled. Id 0 is the
     * whole-value change and sets bit 128, so the next pass updates firstItem's visibility and the
     * top divider. Returning true tells the binding base to schedule a rebind, while any other id
     * returns false and schedules nothing.
     */
    private boolean onPowerStateChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, switchEnabled, sets bit 2, which drives the visibility of fourthItem and the left
     * divider.
     */
    private boolean onAutoModeChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, lowVolProtectEnabled, sets bit 512, which drives secondItem and the right divider.
     */
    private boolean onTimerChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 512;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, leakageProtectEnabled, sets bit 256, which drives thirdItem and the base divider.
     */
    private boolean onLockChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, overPowerProtectEnabled, sets bit 2048, which drives fifthItem and the bottom
     * divider.
     */
    private boolean onRelayChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, higVolProtectEnabled, sets bit 16, which drives sixthItem and the center divider.
     */
    private boolean onNightModeChanged(ObservableBoolean localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, overLoadProtectText, sets bit 8, so only firstItem's right text is rebound.
     */
    private boolean onTitleChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, higTempProtectText, sets bit 64, which rebinds fourthItem's text.
     */
    private boolean onSubtitleChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, lowVolProtectText, sets bit 32, which rebinds secondItem's text.
     */
    private boolean onHintChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, leakageProtectText, sets bit 4, which rebinds thirdItem's text.
     */
    private boolean onValueChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, overPowerProtectText, sets bit 1, which rebinds fifthItem's text.
     */
    private boolean onNameChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, higVolProtectText, sets bit 1024, which rebinds sixthItem's text.
     */
    private boolean onUnitChanged(ObservableField<String> localizeddata1, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any bit is waiting, including the 4096 and 8192 request bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 8192 alone already makes every block run and
            // leftover field bits add nothing.
            mDirtyFlags = 8192;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; for example,
        // slot 7 holds overLoadProtectEnabled. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, i);
            case 1:
                return onAutoModeChanged((ObservableBoolean) object, i);
            case 2:
                return onValueChanged((ObservableField<String>) object, i);
            case 3:
                return onTitleChanged((ObservableField<String>) object, i);
            case 4:
                return onNightModeChanged((ObservableBoolean) object, i);
            case 5:
                return onHintChanged((ObservableField<String>) object, i);
            case 6:
                return onSubtitleChanged((ObservableField<String>) object, i);
            case 7:
                return onPowerStateChanged((ObservableBoolean) object, i);
            case 8:
                return onLockChanged((ObservableBoolean) object, i);
            case 9:
                return onTimerChanged((ObservableBoolean) object, i);
            case 10:
                return onUnitChanged((ObservableField<String>) object, i);
            case 11:
                return onRelayChanged((ObservableBoolean) object, i);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the view-model variable id, and any other id is rejected with false so the caller
        // knows nothing was applied.
        if (22 == variableId) {
            setViewModel((AirSwitchSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AirSwitchSettingViewModel ViewModel) {
        this.airSwitchViewModel = ViewModel;
        synchronized (this) {
            // Bit 4096 is in every mask, so the next pass re-registers all twelve observables
            // against the new model and rereads them.
            mDirtyFlags |= 4096;
        }
        // Notifies listeners on this binding that the view-model variable changed.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String higHumText;
        int humProtectSwitchVisibility;
        String higTempProtectText;
        String lowTempProtectText;
        String LowTempText;
        int powerSwitchVisibility;
        int overPwsVisibility;
        int timerVisibility;
        String leakageProtectText;
        int leakageVisibility;
        String overLoadText;
        int powerVisibility;
        // Each bit of mDirtyFlags marks an observable whose views must be rebound
        synchronized (this) {
            // Copying and zeroing under the lock means changes flagged during the pass set fresh
            // bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirSwitchSettingViewModel viewModel = this.airSwitchViewModel;
        // 16383 covers bits 0 to 13, which are all the field, view-model and full-rebind bits.
        if ((16383 & dirtyFlags) != 0) {
            // 12289 = 4096 + 8192 + 1, so the block runs when field 0 changed, the model was
            // replaced or everything was invalidated. Each later mask follows the same pattern
            // with its own field bit.
            if ((dirtyFlags & 12289) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.overPowerProtectText : null;
                // Points slot 0's listener at the current observable. With a null model it gets
                // null, the previous listener is dropped and the text falls back to null.
                updateRegistration(0, OF);
                LowTempText = OF != null ? OF.get() : null;
            } else {
                LowTempText = null;
            }
            if ((dirtyFlags & 12290) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.switchEnabled : null;
                updateRegistration(1, OB);
                boolean leakageSwitch = OB != null ? OB.get() : false;
                if ((dirtyFlags & 12290) != 0) {
                    dirtyFlags |= leakageSwitch ? 32768 : 16384;
                }
                // A missing model or field reads as false, so the row and its divider become GONE.
                leakageVisibility = leakageSwitch ? View.VISIBLE : View.GONE;
            } else {
                leakageVisibility = 0;
            }
            if ((dirtyFlags & 12292) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.leakageProtectText : null;
                updateRegistration(2, OF);
                leakageProtectText = OF != null ? OF.get() : null;
            } else {
                leakageProtectText = null;
            }
            if ((dirtyFlags & 12296) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.overLoadProtectText : null;
                updateRegistration(3, OF);
                overLoadText = OF != null ? OF.get() : null;
            } else {
                overLoadText = null;
            }
            if ((dirtyFlags & 12304) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.higVolProtectEnabled : null;
                updateRegistration(4, OB);
                boolean lowTempProtectSwitch = OB != null ? OB.get() : false;
                if ((dirtyFlags & 12304) != 0) {
                    dirtyFlags |= lowTempProtectSwitch ? 524288 : 262144;
                }
                timerVisibility = lowTempProtectSwitch ? View.VISIBLE : View.GONE;
            } else {
                timerVisibility = 0;
            }
            if ((dirtyFlags & 12320) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.lowVolProtectText : null;
                updateRegistration(5, OF);
                lowTempProtectText = OF != null ? OF.get() : null;
            } else {
                lowTempProtectText = null;
            }
            if ((dirtyFlags & 12352) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.higTempProtectText : null;
                updateRegistration(6, OF);
                higTempProtectText = OF != null ? OF.get() : null;
            } else {
                higTempProtectText = null;
            }
            if ((dirtyFlags & 12416) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.overLoadProtectEnabled : null;
                updateRegistration(7, OB);
                boolean higTemperatureSwitch = OB != null ? OB.get() : false;
                if ((dirtyFlags & 12416) != 0) {
                    dirtyFlags |= higTemperatureSwitch ? 131072 : 65536;
                }
                powerSwitchVisibility = higTemperatureSwitch ? View.VISIBLE : View.GONE;
            } else {
                powerSwitchVisibility = 0;
            }
            if ((dirtyFlags & 12544) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.leakageProtectEnabled : null;
                updateRegistration(8, OB);
                boolean lowTemperatureSwitch = OB != null ? OB.get() : false;
                if ((dirtyFlags & 12544) != 0) {
                    dirtyFlags |= lowTemperatureSwitch ? 33554432 : 16777216;
                }
                humProtectSwitchVisibility = lowTemperatureSwitch ? View.VISIBLE : View.GONE;
            } else {
                humProtectSwitchVisibility = 0;
            }
            if ((dirtyFlags & 12800) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.lowVolProtectEnabled : null;
                updateRegistration(9, OB);
                boolean lockSwitch = OB != null ? OB.get() : false;
                if ((dirtyFlags & 12800) != 0) {
                    dirtyFlags |= lockSwitch ? 2097152 : 1048576;
                }
                powerVisibility = lockSwitch ? View.VISIBLE : View.GONE;
            } else {
                powerVisibility = 0;
            }
            if ((dirtyFlags & 13312) != 0) {
                ObservableField<String> OF = viewModel != null ? viewModel.higVolProtectText : null;
                updateRegistration(10, OF);
                higHumText = OF != null ? OF.get() : null;
            } else {
                higHumText = null;
            }
            if ((dirtyFlags & 14336) != 0) {
                ObservableBoolean OB = viewModel != null ? viewModel.overPowerProtectEnabled : null;
                updateRegistration(11, OB);
                boolean overPowerSwitch = OB != null ? OB.get() : false;
                if ((dirtyFlags & 14336) != 0) {
                    dirtyFlags |= overPowerSwitch ? 8388608 : 4194304;
                }
                overPwsVisibility = overPowerSwitch ? View.VISIBLE : View.GONE;
            } else {
                overPwsVisibility = 0;
            }
        } else {
            // These defaults only satisfy definite assignment: every later mask lies within 16383,
            // so no view update below runs on this path.
            LowTempText = higHumText = higTempProtectText = lowTempProtectText =
                    overLoadText = leakageProtectText = null;
            powerVisibility = humProtectSwitchVisibility = powerSwitchVisibility = timerVisibility =
                    leakageVisibility = overPwsVisibility = 0;
        }
        // Each visibility is applied under the same mask it was computed under, so the 0
        // placeholder from a skipped block never reaches a view. For example, flags equal to 128
        // match only 12416 here, touching firstItem and mDividerTop.
        if ((dirtyFlags & 12416) != 0) {
            this.mDividerTop.setVisibility(powerSwitchVisibility);
            this.firstItem.setVisibility(powerSwitchVisibility);
        }
        if ((dirtyFlags & 14336) != 0) {
            this.mDividerBottom.setVisibility(overPwsVisibility);
            this.fifthItem.setVisibility(overPwsVisibility);
        }
        if ((dirtyFlags & 12290) != 0) {
            this.mDividerLeft.setVisibility(leakageVisibility);
            this.fourthItem.setVisibility(leakageVisibility);
        }
        if ((dirtyFlags & 12800) != 0) {
            this.mDividerRight.setVisibility(powerVisibility);
            this.secondItem.setVisibility(powerVisibility);
        }
        if ((dirtyFlags & 12304) != 0) {
            this.mDividerCenter.setVisibility(timerVisibility);
            this.sixthItem.setVisibility(timerVisibility);
        }
        if ((dirtyFlags & 12544) != 0) {
            this.mDividerBase.setVisibility(humProtectSwitchVisibility);
            this.thirdItem.setVisibility(humProtectSwitchVisibility);
        }

        // Row texts are set apart from visibility, so a hidden row keeps its latest text.
        // firstItem takes slot 3's text while its visibility follows slot 7.
        if ((dirtyFlags & 12296) != 0) {
            ItemViewBindings.bindRightText(this.firstItem, overLoadText);
        }
        if ((dirtyFlags & 12320) != 0) {
            ItemViewBindings.bindRightText(this.secondItem, lowTempProtectText);
        }
        if ((dirtyFlags & 12292) != 0) {
            ItemViewBindings.bindRightText(this.thirdItem, leakageProtectText);
        }
        if ((dirtyFlags & 12352) != 0) {
            ItemViewBindings.bindRightText(this.fourthItem, higTempProtectText);
        }
        if ((dirtyFlags & 12289) != 0) {
            ItemViewBindings.bindRightText(this.fifthItem, LowTempText);
        }
        if ((dirtyFlags & 13312) != 0) {
            ItemViewBindings.bindRightText(this.sixthItem, higHumText);
        }
    }
}
