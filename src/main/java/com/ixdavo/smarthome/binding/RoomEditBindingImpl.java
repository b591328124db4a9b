/*
 * Keeps a room-edit layout in step with a RoomEditViewModel: the zoneName text goes to itemName,
 * the floorName text goes to the right text of itemTextView, and the edit and delete commands
 * become click handlers on those two views. Each source of change sets its own bit in dirtyFlags
 * and asks for a rebind. executeBindings later takes and clears the bits and updates only the
 * views those bits reach. The two observable fields are watched under local ids 0 and 1, and each
 * pass that reads them renews those registrations.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomEditViewModel;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import app.binding.ConditionalCallback;
import app.binding.view.ViewBinder;

public class RoomEditBindingImpl extends RoomEditBinding {
    @android.annotation.SuppressLint("RestrictedApi")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @android.annotation.SuppressLint("RestrictedApi")
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // The recycler is found by its id and stored at index 3 of the mapped view array; indexes
        // 0 to 2 hold the root, itemName and itemTextView.
        viewIds.put(R.id.recycler_view_device, 3);
    }

    private final LinearLayout rootLayout;
    private final ItemTextView itemTextView;

    /**
     * Bits are 0x1 for zoneName (local field 0), 0x2 for floorName (local field 1), 0x4 for the
     * view model and 0x8 for a full rebind; -1 keeps every bit set until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public RoomEditBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIds));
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // executeBindings registers zoneName as local field 0, so this handler marks the
                // zone name bit despite its name.
                return onTitleTextChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onNameTextChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameTextChanged(
            ObservableField<String> observable_floorName, int fieldId) {
        // Only field id 0 marks the field dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleTextChanged(
            ObservableField<String> observable_zoneName, int fieldId) {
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
        // Any other variable id is left alone, and false tells the caller it was not taken.
        if (22 == variableId) {
            setViewModel((RoomEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(
            RoomEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // All three masks in executeBindings include 0x4, so a new view model rebinds every
            // view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being set adds a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelFloorNameGet = null;
        ConditionalCallback viewModelEditCommand = null;
        ConditionalCallback viewModelDeleteCommand = null;
        java.lang.String viewModelZoneNameGet = null;
        RoomEditViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> observableViewModelFloorNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> observableViewModelZoneNameGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers zoneName, view model or full rebind; 0xc covers only view model or full
            // rebind; 0xe covers floorName, view model or full rebind. Example: a floorName change
            // sets just 0x2, which passes only 0xe, so only the right text is rebound.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    observableViewModelZoneNameGet = viewModel.zoneName;
                }
                // Registering on each pass moves the listener to whichever field the current view
                // model holds; with no view model, null is registered and the name binds as null.
                updateRegistration(0, observableViewModelZoneNameGet);

                viewModelZoneNameGet = observableViewModelZoneNameGet != null ? observableViewModelZoneNameGet.get() : null;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelEditCommand = viewModel.editCommand;
                }

                if (viewModel != null) {
                    viewModelDeleteCommand = viewModel.deleteCommand;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    observableViewModelFloorNameGet = viewModel.floorName;
                }
                updateRegistration(1, observableViewModelFloorNameGet);

                viewModelFloorNameGet = observableViewModelFloorNameGet != null ? observableViewModelFloorNameGet.get() : null;
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ItemViewBindings.bindItemName(this.itemName, viewModelZoneNameGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.bindClick(this.itemName, viewModelEditCommand);
            ViewBinder.bindClick(this.itemTextView, viewModelDeleteCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ItemViewBindings.bindRightText(this.itemTextView, viewModelFloorNameGet);
        }
    }

    private RoomEditBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // 2 is the number of local observable fields; index 1 is itemName and index 3 the
        // recycler.
        super(component, view, 2, (ItemTextView) os[1], (RecyclerListView) os[3]);
        this.itemName.setTag(null);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.itemTextView = (ItemTextView) os[2];
        this.itemTextView.setTag(null);
        setRootTag(view);
        // Runs last so that the first pass binds every view after all fields are assigned.
        invalidateAll();
    }

}
