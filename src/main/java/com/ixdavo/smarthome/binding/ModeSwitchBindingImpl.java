/*
 * Binds a screen with two switch rows and two included mode layouts, each a SeekProgressBinding.
 * Each included root is shown or hidden by an ObservableBoolean on a ModeSwitchViewModel:
 * firstEnabled drives modeOneView and secondEnabled drives modeTwoView. setViewModel sets bit 16,
 * and invalidateAll sets 32 and also invalidates both included bindings. The two observables are
 * registered as local fields 1 and 3 and set bits 2 and 8 when they change. executeBindings
 * recomputes only the affected visibility and then runs both included bindings; hasPendingBindings
 * and setLifecycleOwner also forward to them.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeSwitchViewModel;
import com.ixdavo.smarthome.widget.SwitchItemView;

public class ModeSwitchBindingImpl extends ModeSwitchBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includes = includedLayouts;
        // The root, index 0, includes the same item layout twice, at binding indexes 1 and 2, and
        // the constructor passes these in as the two SeekProgressBinding children.
        includedLayouts.setIncludes(0, new String[]{"layout_item_ac_partner_mode", "layout_item_ac_partner_mode"}, new int[]{1, 2}, new int[]{R.layout.layout_item_ac_partner_mode, R.layout.layout_item_ac_partner_mode});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The switches and their descriptions are found by id at indexes 3 to 6. Together with the
        // root and the two includes this makes the seven bindings passed to mapBindings.
        sparseIntArray.put(R.id.switch_sleep_mode, 3);
        viewIdMap.put(R.id.sleep_mode_des, 4);
        viewIdMap.put(R.id.switch_cold_mode, 5);
        viewIdMap.put(R.id.cold_mode_des, 6);
    }

    public ModeSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private ModeSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field slots that onFieldChange routes.
        super(bindingComponent, root, 4, (TextView) bindings[6], (SeekProgressBinding) bindings[2], (SeekProgressBinding) bindings[1], (TextView) bindings[4], (SwitchItemView) bindings[5], (SwitchItemView) bindings[3]);
        this.dirtyFlags = -1L;
        // Registering the included bindings as contained ties their rebinds to this binding.
        setContainedBinding(this.modeTwoView);
        setContainedBinding(this.modeOneView);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in both visibility masks, so both included roots get their visibility set on
            // the next pass. The children are invalidated separately because this field does not
            // hold their flags.
            this.dirtyFlags = 32L;
        }
        this.modeOneView.invalidateAll();
        this.modeTwoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts, because executeBindings runs them as
        // well.
        if (this.modeOneView.hasPendingBindings()) {
            return true;
        }
        return this.modeTwoView.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 3 are the firstEnabled and secondEnabled observables registered in
        // executeBindings. Slots 0 and 2 go to the SeekProgressBinding handlers, and any other
        // slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onSleepEnabledChanged((ObservableBoolean) object, fieldId);
                }
                return onColdItemChanged((SeekProgressBinding) object, fieldId);
            }
            return onColdEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return onSleepItemChanged((SeekProgressBinding) object, fieldId);
    }

    private boolean onSleepItemChanged(SeekProgressBinding seekProgressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onColdEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onColdItemChanged(SeekProgressBinding seekProgressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onSleepEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.modeOneView.setLifecycleOwner(lifecycleOwner);
        this.modeTwoView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 22 is the id setViewModel notifies; any other id returns false.
        if (22 == variableId) {
            setViewModel((ModeSwitchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ModeSwitchViewModel modeSwitchViewModel) {
        this.viewModel = modeSwitchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ModeSwitchViewModel modeSwitchViewModel = this.viewModel;
        int sleepVisibility = 0;
        int coldVisibility;
        // 58 = 32 + 16 + 8 + 2, which covers invalidate, a new model or a change of either
        // observable.
        if ((flags & 58) != 0) {
            ObservableBoolean sleepEnabled = null;
            // 50 = 32 + 16 + 2, which covers invalidate, a new model or a firstEnabled change, and
            // it drives modeOneView.
            long coldFlags = flags & 50;
            if (coldFlags != 0) {
                ObservableBoolean coldEnabled = modeSwitchViewModel != null ? modeSwitchViewModel.firstEnabled : null;
                updateRegistration(1, coldEnabled);
                // A null model or observable counts as disabled, which hides the layout.
                boolean isColdEnabled = coldEnabled != null ? coldEnabled.get() : false;
                if (coldFlags != 0) {
                    flags = isColdEnabled ? flags | 128 : flags | 64;
                }
                // 8 is View.GONE
                coldVisibility = isColdEnabled ? 0 : 8;
            } else {
                coldVisibility = 0;
            }
            // 56 = 32 + 16 + 8 adds bit 8 for secondEnabled and drives modeTwoView. Example:
            // secondEnabled turns false and flags become 8; 58 & 8 and 56 & 8 are nonzero but 50 &
            // 8 is zero, so only modeTwoView is set to GONE (8).
            long sleepFlags = flags & 56;
            if (sleepFlags != 0) {
                if (modeSwitchViewModel != null) {
                    sleepEnabled = modeSwitchViewModel.secondEnabled;
                }
                updateRegistration(3, sleepEnabled);
                boolean isSleepEnabled = sleepEnabled != null ? sleepEnabled.get() : false;
                if (sleepFlags != 0) {
                    flags = isSleepEnabled ? flags | 512 : flags | 256;
                }
                if (!isSleepEnabled) {
                    sleepVisibility = 8;
                }
            }
        } else {
            coldVisibility = 0;
        }
        if ((flags & 56) != 0) {
            this.modeTwoView.getRoot().setVisibility(sleepVisibility);
        }
        if ((flags & 50) != 0) {
            this.modeOneView.getRoot().setVisibility(coldVisibility);
        }
        // The included layouts are run on every pass, even when none of this binding's own bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.modeOneView);
        ViewDataBinding.executeBindingsOn(this.modeTwoView);
    }
}
