/*
 * Binds a room manager screen to a RoomManagerViewModel: the view model's subAccountEnabled flag
 * shows or hides iconView, and its floorManageCommand becomes the icon's click handler. Setting
 * the model or invalidating sets a dirty bit and requests a rebind. A change of the watched flag
 * comes back through onFieldChange under local id 0. executeBindings then clears the bits and
 * updates only the parts they cover.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.RoomManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

import app.binding.ConditionalCallback;
import app.binding.view.ViewBinder;

public class RoomManagerBindingImpl extends RoomManagerBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The tab layout and recycler are found by id at indexes 2 and 3; index 0 is the root and
        // index 1 is the icon.
        viewsWithIds.put(R.id.room_manager_tab_layout, 2);
        viewsWithIds.put(R.id.room_fragment_recycler_view, 3);
    }

    private final LinearLayout rootLayout;

    private final ImageView iconView;

    /**
     * Dirty bits are 0x1 for enabled (local field 0), 0x2 for the view model and 0x4 for a full
     * rebind from invalidateAll.
     */
    private long dirtyFlags = -1L;

    public RoomManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the mapped view array, one slot for each index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes,
                viewsWithIds));
    }

    private RoomManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of local observable fields, matching the single case in onFieldChange.
        super(bindingComponent, root, 1, (RecyclerListView) bindings[3],
                (TabLayout) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        setRootTag(root);
        // Called last so the first pass binds the icon's visibility and click after every field is
        // assigned.
        invalidateAll();
    }

    /**
     * Watches the field that executeBindings reads from enabled. Only field id 0 marks it dirty.
     */
    private boolean onChangeVisible(ObservableBoolean visible, int idx) {
        if (idx == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change made during binding leave its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int visible1View1901GONE = 0;
        ObservableBoolean visible = null;
        RoomManagerViewModel pViewModel = viewModel;
        boolean ViewModelVisibleGet = false;
        ConditionalCallback pViewModelFloorManageCommand = null;


        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a flip of the flag alone sets 0x1, which passes 0x7 but not 0x6, so the
            // visibility is reset and the click handler is left as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                {
                    if (pViewModel != null) {
                        pViewModelFloorManageCommand = pViewModel.floorManageCommand;
                    }
                }
            }
            if (pViewModel != null) {
                visible = pViewModel.subAccountEnabled;
            }
            // Renewing the registration on each pass keeps local field 0 pointed at the current
            // view model's flag; a missing view model or flag reads as false.
            updateRegistration(0, visible);
            ViewModelVisibleGet = visible != null ? visible.get() : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModelVisibleGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // False maps to GONE rather than INVISIBLE, so the icon also gives up its space in the
            // layout.
            visible1View1901GONE = ViewModelVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.iconView.setVisibility(visible1View1901GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBinder.bindClick(this.iconView, pViewModelFloorManageCommand);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean R = false;
        // Only id 22 is accepted; any other id returns false.
        if (22 == variableId) {
            setModel((RoomManagerViewModel) value);
            R = true;
        }
        return R;
    }

    public void setModel(RoomManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls inside both 0x7 and 0x6, so a new model rebinds visibility and click
            // together.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
