/*
 * Binds four ItemTextView rows to an EnergyDeviceManagerViewModel. Three ObservableField<String>
 * values (freshDeviceName, airDeviceName, filterTimeText) become the right-hand text of three rows
 * through ItemViewBindings.bindRightText, and the ObservableBoolean visible shows or hides a
 * fourth. Each observable owns one dirty bit that onFieldChange sets; setViewModel and
 * invalidateAll set their own bits and request a rebind. executeBindings snapshots and clears the
 * flags, re-reads only the observables whose masks match, and writes only the affected rows.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyDeviceManagerViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;

public class EnergyDeviceManagerBinding extends AbstractEnergyDeviceManagerBinding {

    private final ScrollView scrollView;

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the four rows that no expression updates; they fill slots 5–8 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so work is pending before the first pass. Bits: 0x1
     * freshDeviceName, 0x2 airDeviceName, 0x4 filterTimeText, 0x8 visible, 0x10 new view model,
     * 0x20 full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.item_valve, 5);
        sViewsWithIds.put(R.id.item_custom_mode, 6);
        sViewsWithIds.put(R.id.item_power_version, 7);
        sViewsWithIds.put(R.id.item_filter_clean, 8);
    }

    public EnergyDeviceManagerBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the scroll view at 0, the four expression-bound rows at 1–4, and the id-mapped
        // rows at 5–8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EnergyDeviceManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one for each case of onFieldChange and each updateRegistration call
        // in executeBindings.
        super(bindingComponent, root, 4,
                (ItemTextView) bindings[1], (ItemTextView) bindings[6], (ItemTextView) bindings[8], (ItemTextView) bindings[3], (ItemTextView) bindings[2], (ItemTextView) bindings[7], (ItemTextView) bindings[4], (ItemTextView) bindings[5]);
        this.tvItem1.setTag(null);
        this.tvItem5.setTag(null);
        this.tvItem4.setTag(null);
        this.tvItem7.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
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
            // 0x20 lies inside all four masks (0x31, 0x32, 0x34, 0x38), so one call refreshes
            // every row.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 freshDeviceName (bit 0x1), 1
        // airDeviceName (0x2), 2 filterTimeText (0x4), 3 visible (0x8). A true return makes the
        // library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            case 1:
                return onValueChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            case 2:
                return onSubtitleChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            case 3:
                return onSwitchChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<String> ObservableString, int fieldId) {
        // An observable reports a newly set value with fieldId 0; any other id leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged(androidx.databinding.ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((EnergyDeviceManagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EnergyDeviceManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every mask, so a new view model re-reads all four observables and
            // rewrites all four rows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a change that arrives during the pass
            // sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> freshDeviceText = null;
        ObservableField<String> airDeviceText = null;
        ObservableField<String> filterTimeText = null;
        ObservableBoolean showItem = null;
        String freshDeviceTextGet = null;
        String airDeviceTextGet = null;
        String filterTimeTextGet = null;
        boolean showItemGet = false;
        EnergyDeviceManagerViewModel viewModel = this.viewModel;
        int itemVisibleVISIBLEItemVisibleGONE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the field's own bit 0x1 plus 0x10 and 0x20: a freshDeviceName change, a new
            // view model or invalidateAll. A null view model yields a null text.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.freshDeviceText
                if (viewModel != null) {
                    freshDeviceText = viewModel.freshDeviceName;
                } else {
                    freshDeviceText = null;
                }
                // Registering null drops the listener held by slot 0; otherwise the listener moves
                // to the current field.
                updateRegistration(0, freshDeviceText);

                freshDeviceTextGet = (freshDeviceText != null) ? freshDeviceText.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.airDeviceText
                if (viewModel != null) {
                    airDeviceText = viewModel.airDeviceName;
                } else {
                    airDeviceText = null;
                }
                updateRegistration(1, airDeviceText);

                airDeviceTextGet = (airDeviceText != null) ? airDeviceText.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.filterTimeText
                if (viewModel != null) {
                    filterTimeText = viewModel.filterTimeText;
                } else {
                    filterTimeText = null;
                }
                updateRegistration(2, filterTimeText);

                filterTimeTextGet = (filterTimeText != null) ? filterTimeText.get() : null;
            }
            // A null view model or a null field reads as false, which hides the row with GONE.
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.showItem
                if (viewModel != null) {
                    showItem = viewModel.visible;
                } else {
                    showItem = null;
                }
                updateRegistration(3, showItem);

                showItemGet = (showItem != null) ? showItem.get() : false;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (showItemGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                itemVisibleVISIBLEItemVisibleGONE = (showItemGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // Each row is written only when its own mask matches, so a lone filterTimeText change
        // (0x4) touches only tvItem5.
        if ((dirtyFlags & 0x31L) != 0) {
            ItemViewBindings.bindRightText(this.tvItem1, freshDeviceTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ItemViewBindings.bindRightText(this.tvItem5, filterTimeTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ItemViewBindings.bindRightText(this.tvItem4, airDeviceTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvItem7.setVisibility(itemVisibleVISIBLEItemVisibleGONE);
        }
    }
}
