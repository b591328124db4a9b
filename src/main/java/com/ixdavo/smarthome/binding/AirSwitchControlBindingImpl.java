/*
 * Binds an air-switch control layout to a view model and two nullable Boolean flags, keeping the
 * views in step through one bitmask of pending changes. Setters and observable-change callbacks
 * each set a bit and request a rebind. executeBindings later takes and clears the mask, reads only
 * the inputs whose bits are set, and updates only the views that depend on them. Three item rows
 * and their dividers are shown or hidden by combining a flag with a view-model boolean; two rows
 * show view-model text, and the selected image and hint text follow the power state.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchControllerViewModel;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.SelectImageView;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

/**
 * Concrete binding; the view references and the firstFlag, secondFlag and viewModel fields it
 * fills come from the superclass.
 */
public class AirSwitchControlBindingImpl extends AirSwitchControlBinding {

    /**
     * There are no included layouts, so mapBindings resolves views only by their binding tags and
     * by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the views found by id into slots 9 through 15 of the array mapBindings returns; slots 0
     * to 8 hold the root and the views the constructor untags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.device_info_view, 9);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_dev_status_title, 10);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.recycler_view_status, 11);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.v_divide_line, 12);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.tv_ctrl_title, 13);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.item_timing, 14);
        sViewsWithIds.put(com.ixdavo.ifationhome.R.id.item_protection_setting, 15);
    }

    /**
     * Root is slot 0; the three dividers sit in slots 2, 4 and 6, next to items 1, 3 and 5, and
     * always take their item's visibility.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View dividerLine1;
    @NonNull
    private final View dividerLine2;
    @NonNull
    private final View dividerLine3;

    /**
     * Pending-work mask: 0x1 to 0x20 mark observable changes by local field id, 0x40 allowDelete,
     * 0x80 allowSwitch, 0x100 view model and 0x200 full invalidation; executeBindings adds higher
     * bits only in its local copy. It starts as -1, all bits set, until the constructor's
     * invalidateAll narrows it to 0x200.
     */
    private long dirtyFlags = -1;
    public AirSwitchControlBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each bound view, indices 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AirSwitchControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local field ids, 0 to 5, matching the cases in
        // onFieldChange and the slots passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 6
            , (DeviceInfoView) bindings[9]
            , (ItemTextView) bindings[1]
            , (ItemTextView) bindings[3]
            , (ItemTextView) bindings[5]
            , (ItemTextView) bindings[15]
            , (ItemTextView) bindings[14]
            , (SelectImageView) bindings[7]
            , (RecyclerListView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (View) bindings[12]
            );
        // Views that were found by their binding tag have the tag cleared once they are captured.
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.selectImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerLine1 = (View) bindings[2];
        this.dividerLine1.setTag(null);
        this.dividerLine2 = (View) bindings[4];
        this.dividerLine2.setTag(null);
        this.dividerLine3 = (View) bindings[6];
        this.dividerLine3.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use, so a bit set by another thread is
        // seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x200 alone is enough, because every input mask tested
            // in executeBindings includes it.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each cast matches the
        // observable type registered in that slot; returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemOneVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItemTwoVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSwitchOn((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelItemThreeVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelProtectionCurrent((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPowerLimit((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an observable reports when its whole value changes, counts; bit 0x1
     * makes item one's visibility be recomputed.
     */
    private boolean onChangeViewModelItemOneVisible(ObservableBoolean viewModelItemOneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes item two's visibility be recomputed.
     */
    private boolean onChangeViewModelItemTwoVisible(ObservableBoolean viewModelItemTwoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the selected image and the hint text.
     */
    private boolean onChangeViewModelSwitchOn(ObservableBoolean viewModelSwitchOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes item three's visibility be recomputed.
     */
    private boolean onChangeViewModelItemThreeVisible(ObservableBoolean viewModelItemThreeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes item three's right-hand text.
     */
    private boolean onChangeViewModelProtectionCurrent(ObservableField<String> viewModelProtectionCurrent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes item two's right-hand text.
     */
    private boolean onChangeViewModelPowerLimit(ObservableField<String> viewModelPowerLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic entry point used by the binding framework; each numeric id is the one its setter
     * passes to notifyPropertyChanged. Any other id returns false, and a value of the wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setAllowDelete((Boolean) variable);
        }
        else if (9 == variableId) {
            setAllowSwitch((Boolean) variable);
        }
        else if (22 == variableId) {
            setViewModel((AirSwitchControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * allowSwitch is stored as firstFlag and gates item one through bit 0x80.
     */
    @Override
    public void setAllowSwitch(@Nullable Boolean allowSwitch) {
        this.firstFlag = allowSwitch;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * allowDelete is stored as secondFlag and gates items two and three through bit 0x40.
     */
    @Override
    public void setAllowDelete(@Nullable Boolean allowDelete) {
        this.secondFlag = allowDelete;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every input mask, so a new or null view model makes every block in
     * executeBindings run again and re-read the model's observables.
     */
    public void setViewModel(@Nullable AirSwitchControllerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the mask and clears it under the lock, so a change that arrives during the rebind
        // sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the lock is released; a setter that runs meanwhile also sets
        // its bit, so its new value is applied on the next pass.
        Boolean allowDelete = secondFlag;
        Boolean allowSwitch = firstFlag;
        AirSwitchControllerViewModel viewModel = this.viewModel;
        // 0 equals View.VISIBLE; item one keeps this default unless it is hidden below.
        int itemOneVisibility = 0;

        boolean allowDeleteValue;
        // 0x34a covers the inputs of items two and three. The derived bits 0x20000 and 0x80000
        // record that allowDelete is true for item two and item three, which later decides whether
        // their view-model observables are read at all.
        if ((dirtyFlags & 0x34aL) != 0) {
            // safeUnbox turns a null flag into false, so an unset allowDelete hides items two and
            // three.
            allowDeleteValue = safeUnbox(allowDelete);
            if ((dirtyFlags & 0x342L) != 0) {
                if (allowDeleteValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x348L) != 0) {
                dirtyFlags |= allowDeleteValue ? 0x80000L : 0x40000L;
            }
        } else {
            allowDeleteValue = false;
        }

        // 0x381 covers item one: its observable, allowSwitch, the view model and full
        // invalidation; 0x2000000 records that allowSwitch is true.
        long allowSwitchMask = dirtyFlags & 0x381L;
        boolean allowSwitchValue;
        if (allowSwitchMask != 0) {
            allowSwitchValue = safeUnbox(allowSwitch);
            if (allowSwitchMask != 0) {
                if (allowSwitchValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            allowSwitchValue = false;
        }

        boolean switchOn;
        String protectionCurrent;
        boolean protectionCurrentUnset;
        String powerLimit;
        boolean powerLimitUnset;
        String hintTextText;
        // 0x334 is the union of the switch mask 0x304, the protection-current mask 0x310 and the
        // power-limit mask 0x320.
        if ((dirtyFlags & 0x334L) != 0) {
            long switchOnMask = dirtyFlags & 0x304L;
            if (switchOnMask != 0) {
                ObservableBoolean viewModelSwitchOn;
                if (viewModel != null) {
                    viewModelSwitchOn = viewModel.powerOn;
                } else {
                    viewModelSwitchOn = null;
                }
                // Registers the current powerOn observable, or none when the model is null, in
                // slot 2, so later changes reach onChangeViewModelSwitchOn.
                updateRegistration(2, viewModelSwitchOn);
                if (viewModelSwitchOn != null) {
                    switchOn = viewModelSwitchOn.get();
                } else {
                    switchOn = false;
                }
                if (switchOnMask != 0) {
                    dirtyFlags |= switchOn ? 0x8000000L : 0x4000000L;
                }
                // A null model or observable counts as off, so the close string is chosen.
                hintTextText = hintText.getResources()
                        .getString(switchOn ? com.ixdavo.lib.bean.R.string.air_switch_open
                        : com.ixdavo.lib.bean.R.string.air_switch_close);
            } else {
                hintTextText = null;
                switchOn = false;
            }

            long protectionCurrentMask = dirtyFlags & 0x310L;
            if (protectionCurrentMask != 0) {
                ObservableField<String> viewModelProtectionCurrent;
                if (viewModel != null) {
                    viewModelProtectionCurrent = viewModel.currentText;
                } else {
                    viewModelProtectionCurrent = null;
                }
                updateRegistration(4, viewModelProtectionCurrent);
                if (viewModelProtectionCurrent != null) {
                    protectionCurrent = viewModelProtectionCurrent.get();
                } else {
                    protectionCurrent = null;
                }
                // A null string, including one from a null model, counts as unset; 0x2000 marks
                // unset and 0x1000 set, and only a set value is formatted below.
                protectionCurrentUnset = protectionCurrent == null;
                if (protectionCurrentMask != 0) {
                    if (protectionCurrentUnset) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                protectionCurrent = null;
                protectionCurrentUnset = false;
            }

            long powerLimitMask = dirtyFlags & 0x320L;
            if (powerLimitMask != 0) {
                ObservableField<String> viewModelPowerLimit;
                if (viewModel != null) {
                    viewModelPowerLimit = viewModel.powerText;
                } else {
                    viewModelPowerLimit = null;
                }
                updateRegistration(5, viewModelPowerLimit);
                if (viewModelPowerLimit != null) {
                    powerLimit = viewModelPowerLimit.get();
                } else {
                    powerLimit = null;
                }
                // Same rule for powerText: 0x8000 marks unset, 0x4000 set.
                powerLimitUnset = powerLimit == null;
                if (powerLimitMask != 0) {
                    if (powerLimitUnset) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                powerLimit = null;
                powerLimitUnset = false;
            }
        } else {
            hintTextText = null;
            powerLimit = null;
            protectionCurrent = null;
            switchOn = false;
            powerLimitUnset = false;
            protectionCurrentUnset = false;
        }

        String powerLimitFormatted;
        // The format resource gets the raw powerText string as its argument; it is skipped when
        // the value is unset, because the unset string is used instead.
        if ((dirtyFlags & 0x4000L) != 0) {
            powerLimitFormatted = itemTwo.getResources().getString(com.ixdavo.lib.bean.R.string.air_switch_power_limit_format, powerLimit);
        } else {
            powerLimitFormatted = null;
        }
        String protectionCurrentText = (dirtyFlags & 0x1000L) != 0
                ? itemThree.getResources().getString(com.ixdavo.lib.bean.R.string.air_switch_protection_current_format, protectionCurrent)
                : null;

        boolean itemOneShown;
        boolean itemTwoShown;
        boolean itemThreeShown;
        // 0x20a0000 is set when either flag is true. Each visibility observable is read and
        // registered only when its own flag allows it; otherwise its item is treated as hidden
        // without touching the model.
        if ((dirtyFlags & 0x20a0000L) != 0) {
            if ((dirtyFlags & 0x2000000L) != 0) {
                ObservableBoolean viewModelItemOneVisible;
                if (viewModel != null) {
                    viewModelItemOneVisible = viewModel.overPowerEnabled;
                } else {
                    viewModelItemOneVisible = null;
                }
                updateRegistration(0, viewModelItemOneVisible);
                if (viewModelItemOneVisible != null) {
                    itemOneShown = viewModelItemOneVisible.get();
                } else {
                    itemOneShown = false;
                }
            } else {
                itemOneShown = false;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                ObservableBoolean viewModelItemTwoVisible;
                if (viewModel != null) {
                    viewModelItemTwoVisible = viewModel.overLoadEnabled;
                } else {
                    viewModelItemTwoVisible = null;
                }
                updateRegistration(1, viewModelItemTwoVisible);
                if (viewModelItemTwoVisible != null) {
                    itemTwoShown = viewModelItemTwoVisible.get();
                } else {
                    itemTwoShown = false;
                }
            } else {
                itemTwoShown = false;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                ObservableBoolean viewModelItemThreeVisible;
                if (viewModel != null) {
                    viewModelItemThreeVisible = viewModel.leakageEnabled;
                } else {
                    viewModelItemThreeVisible = null;
                }
                updateRegistration(3, viewModelItemThreeVisible);
                if (viewModelItemThreeVisible != null) {
                    itemThreeShown = viewModelItemThreeVisible.get();
                } else {
                    itemThreeShown = false;
                }
            } else {
                itemThreeShown = false;
            }
        } else {
            itemThreeShown = false;
            itemOneShown = false;
            itemTwoShown = false;
        }

        // A null currentText replaces the formatted text with the unset string. Outside the 0x310
        // mask the text is dropped, since item three's text is not updated then.
        if ((dirtyFlags & 0x310L) != 0) {
            if (protectionCurrentUnset) {
                protectionCurrentText = itemThree.getResources().getString(com.ixdavo.lib.bean.R.string.unset);
            }
        } else {
            protectionCurrentText = null;
        }
        // Same choice for item two: the unset string when powerText is null, the formatted text
        // otherwise, and null when 0x320 is clear.
        String powerLimitText = (dirtyFlags & 0x320L) != 0
                ? powerLimitUnset ? itemTwo.getResources().getString(com.ixdavo.lib.bean.R.string.unset) : powerLimitFormatted : null;

        // an item is shown only when its flag and the view model's state both allow it
        long itemTwoMask = dirtyFlags & 0x342L;
        int itemTwoVisibility;
        // The 0 in the else branch is never applied, because setVisibility for item two is guarded
        // by this same mask.
        if (itemTwoMask != 0) {
            if (!allowDeleteValue) {
                itemTwoShown = false;
            }
            if (itemTwoMask != 0) {
                dirtyFlags |= itemTwoShown ? 0x200000L : 0x100000L;
            }
            itemTwoVisibility = itemTwoShown ? View.VISIBLE : View.GONE;
        } else {
            itemTwoVisibility = 0;
        }

        // Item three uses the same allowDelete gate as item two; a hidden item is GONE, so it
        // takes no layout space.
        long itemThreeMask = dirtyFlags & 0x348L;
        int itemThreeVisibility;
        if (itemThreeMask != 0) {
            if (!allowDeleteValue) {
                itemThreeShown = false;
            }
            if (itemThreeMask != 0) {
                dirtyFlags |= itemThreeShown ? 0x800L : 0x400L;
            }
            itemThreeVisibility = itemThreeShown ? View.VISIBLE : View.GONE;
        } else {
            itemThreeVisibility = 0;
        }

        // Item one is gated by allowSwitch instead. Example: allowSwitch true with
        // overPowerEnabled false gives GONE, both true keeps the VISIBLE default, and a null
        // allowSwitch gives GONE whatever the model says.
        long itemOneMask = dirtyFlags & 0x381L;
        if (itemOneMask != 0) {
            if (!allowSwitchValue) {
                itemOneShown = false;
            }
            if (itemOneMask != 0) {
                dirtyFlags |= itemOneShown ? 0x800000L : 0x400000L;
            }
            if (!itemOneShown) {
                itemOneVisibility = View.GONE;
            }
        }

        // Each view update is guarded by the mask of its own inputs, so a change to one observable
        // touches only the views that depend on it.
        if ((dirtyFlags & 0x381L) != 0) {
            this.itemOne.setVisibility(itemOneVisibility);
            this.dividerLine1.setVisibility(itemOneVisibility);
        }
        if ((dirtyFlags & 0x342L) != 0) {
            this.itemTwo.setVisibility(itemTwoVisibility);
            this.dividerLine2.setVisibility(itemTwoVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Hands the power-limit text, possibly the unset string, to the shared helper that
            // sets item two's right-hand text.
            com.ixdavo.smarthome.widget.ItemViewBindings.bindRightText(this.itemTwo, powerLimitText);
        }
        if ((dirtyFlags & 0x348L) != 0) {
            this.itemThree.setVisibility(itemThreeVisibility);
            this.dividerLine3.setVisibility(itemThreeVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Hands the protection-current text, possibly the unset string, to the same helper for
            // item three.
            com.ixdavo.smarthome.widget.ItemViewBindings.bindRightText(this.itemThree, protectionCurrentText);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The image's selected state and the open or close hint both follow powerOn, so they
            // are refreshed together under the switch mask.
            app.binding.view.ViewBinder.applySelected(this.selectImage, switchOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintTextText);
        }
    }
}
