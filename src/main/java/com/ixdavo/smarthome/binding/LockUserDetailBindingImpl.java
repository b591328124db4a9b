/*
 * Keeps three status rows of the lock user detail layout in step with three ObservableBoolean
 * fields of a LockUserDetailViewModel: enabled, expanded and selected. Each field is watched in
 * its own local slot, and a change sets one dirty bit through onFieldChange; setViewModel and
 * invalidateAll set wider bits. executeBindings snapshots and clears the bits under the lock and
 * recomputes only the fields whose masks match. It then writes each affected row's selected state
 * and its added or not-added text. A null model reads every field as false.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBinder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserDetailViewModel;

public class LockUserDetailBindingImpl extends LockUserDetailBinding {
    @android.annotation.SuppressLint("RestrictedApi")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 7 to 15 come from view ids. Slots 0 to 6 are not listed here, so mapBindings fills
     * them from the layout's binding tags, and 16 is the slot count.
     */
    @android.annotation.SuppressLint("RestrictedApi")
    private static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layout_name, 7);
        viewIds.put(R.id.tv_name, 8);
        viewIds.put(R.id.layout_phone, 9);
        viewIds.put(R.id.tv_phone, 10);
        viewIds.put(R.id.layout_time, 11);
        viewIds.put(R.id.tv_time, 12);
        viewIds.put(R.id.layout_password, 13);
        viewIds.put(R.id.layout_fingerprint, 14);
        viewIds.put(R.id.layout_door_card, 15);
    }

    private final LinearLayout rootLayout;
    private final TextView tvNameState;
    private final TextView tvPhoneState;
    private final TextView tvTimeState;

    /**
     * Bits are 0x1 for enabled, 0x2 for expanded, 0x4 for selected, 0x8 for a replaced view model
     * and 0x10 for a full rebind. The constructor's invalidateAll replaces the initial all-ones
     * value with 0x10.
     */
    private long dirtyFlags = -1L;

    public LockUserDetailBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is enabled, 1 is
        // expanded and 2 is selected. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onNameAddedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onPhoneAddedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onFingerprintAddedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onPhoneAddedChanged(
            ObservableBoolean observable_expanded, int fieldId) {
        // An ObservableBoolean reports value changes with field id 0. Any other id leaves the
        // flags alone and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFingerprintAddedChanged(
            ObservableBoolean observable_selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameAddedChanged(
            ObservableBoolean observable_enabled, int fieldId) {
        // Local slot 0 holds enabled, so this sets the bit that the 0x19 mask in executeBindings
        // tests.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((LockUserDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(
            LockUserDetailViewModel ViewModel) {
        // Sets 0x8, which every field mask includes, so all three rows are recomputed from the new
        // model. notifyPropertyChanged(22) informs property listeners, and requestRebind schedules
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // new bits that this pass does not clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStatusText = null;
        java.lang.String viewModelStatusText1 = null;
        boolean viewModelExpanded = false;
        java.lang.String viewModelStatusText2 = null;
        boolean viewModelSelected = false;
        LockUserDetailViewModel viewModel = this.mViewModel;
        boolean viewModelEnabled = false;
        androidx.databinding.ObservableBoolean observableViewModelEnabled = null;
        androidx.databinding.ObservableBoolean observableViewModelExpanded = null;
        androidx.databinding.ObservableBoolean observableViewModelSelected = null;

        // 0x1f is the union of the five input bits, and each inner mask is 0x18 plus one field
        // bit. For example, flags 0x2 from an expanded change skip the enabled block (0x2 & 0x19 =
        // 0) and run only the expanded block (0x2 & 0x1a = 0x2).
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    observableViewModelEnabled = viewModel.enabled;
                }
                // Moves the slot 0 listener to the current model's enabled field. Registering
                // null, when there is no model, drops the listener on the previous model's field.
                updateRegistration(0, observableViewModelEnabled);

                viewModelEnabled = observableViewModelEnabled != null ? observableViewModelEnabled.get() : false;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelEnabled) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Resolves the text through tvValue4's resources: lock_user_added when enabled is
                // true, lock_user_un_add otherwise, including when the model is null.
                viewModelStatusText = tvValue4.getResources().getString(viewModelEnabled ? com.ixdavo.lib.bean.R.string.lock_user_added : com.ixdavo.lib.bean.R.string.lock_user_un_add);
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    observableViewModelExpanded = viewModel.expanded;
                }
                updateRegistration(1, observableViewModelExpanded);

                viewModelExpanded = observableViewModelExpanded != null ? observableViewModelExpanded.get() : false;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelExpanded) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                viewModelStatusText1 = tvValue1.getResources().getString(viewModelExpanded ? com.ixdavo.lib.bean.R.string.lock_user_added : com.ixdavo.lib.bean.R.string.lock_user_un_add);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    observableViewModelSelected = viewModel.selected;
                }
                updateRegistration(2, observableViewModelSelected);

                viewModelSelected = observableViewModelSelected != null ? observableViewModelSelected.get() : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelSelected) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                viewModelStatusText2 = tvValue2.getResources().getString(viewModelSelected ? com.ixdavo.lib.bean.R.string.lock_user_added : com.ixdavo.lib.bean.R.string.lock_user_un_add);
            }
        }

        // enabled drives tvNameState and tvValue4, selected drives tvPhoneState and tvValue2, and
        // expanded drives tvTimeState and tvValue1. Each row is written only under the same mask
        // that computed its values above, so it never receives the default false and null.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBinder.applySelected(this.tvNameState, viewModelEnabled);
            ViewBinder.applySelected(this.tvValue4, viewModelEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue4, viewModelStatusText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBinder.applySelected(this.tvPhoneState, viewModelSelected);
            ViewBinder.applySelected(this.tvValue2, viewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, viewModelStatusText2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBinder.applySelected(this.tvTimeState, viewModelExpanded);
            ViewBinder.applySelected(this.tvValue1, viewModelExpanded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelStatusText1);
        }
    }

    private LockUserDetailBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // Passes 3 as the number of observable slots used by updateRegistration. The state views
        // at slots 1, 3 and 5 are held in this class, and clearing their tags removes the binding
        // tags that mapBindings read.
        super(component, view, 3, (LinearLayout) os[15], (LinearLayout) os[14], (LinearLayout) os[7], (LinearLayout) os[13], (LinearLayout) os[9], (LinearLayout) os[11], (TextView) os[6], (TextView) os[4], (TextView) os[8], (TextView) os[2], (TextView) os[10], (TextView) os[12]);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.tvNameState = (TextView) os[1];
        this.tvNameState.setTag(null);
        this.tvPhoneState = (TextView) os[3];
        this.tvPhoneState.setTag(null);
        this.tvTimeState = (TextView) os[5];
        this.tvTimeState.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue4.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
