/*
 * Binds a family-add layout to a FamilyAddViewModel: the name field shows viewModel.familyName and
 * writes edits back into it, and an item row shows viewModel.address. A change to an observable
 * field, a new view model or invalidateAll each sets bits in mDirtyFlags and leads to a rebind.
 * executeBindings takes and clears those bits under the lock and refreshes only the views whose
 * masks match. The bits are 0x1 for familyName, 0x2 for address, 0x4 for the view model and 0x8
 * for a full rebind. The constructor ends with invalidateAll, so the first pass binds every view
 * and attaches the text listener.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilyAddViewModel;
import com.ixdavo.smarthome.widget.ItemEditTextView;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.ItemViewBindings;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class FamilyAddBindingImpl extends FamilyAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes     = null;
    /**
     * Views found only by id, each mapped to a slot in the bindings array; the private constructor
     * reads slots 3, 4 and 5.
     */
    private static final SparseIntArray                  sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_line2, 3);
        sViewsWithIds.put(R.id.tv_room_set, 4);
        sViewsWithIds.put(R.id.recycler_view_room, 5);
    }

    private final LinearLayout    rootLayout;
    private final ItemEditTextView nameEdit;

    // writes the edited name back into the view model
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This is the reverse side of the two-way name binding: the current text is copied
            // into viewModel.familyName, and nothing is written when the view model or its field
            // is null.
            String name = ItemViewBindings.getEditTextValue(nameEdit);
            FamilyAddViewModel  viewModel     = FamilyAddBindingImpl.this.viewModel;
            boolean             field         = false;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> familyName = viewModel.familyName;

                field = familyName != null;
                if (field) {
                    familyName.set(name);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FamilyAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 0, registered to familyName, and sets bit 0x1; only the fieldId 0
     * notification counts, and any other id returns false.
     */
    private boolean onNameChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers to viewModel.address rather than to
     * any room field, and sets bit 0x2.
     */
    private boolean onRoomNameChanged(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onNameChanged((ObservableField<String>) object, fieldId);
        case 1:
            return onRoomNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (22 == variableId) {
            setModel((FamilyAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(FamilyAddViewModel model) {
        viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long                dirtyFlags = 0;
        ObservableField<String> field2     = null;
        String              titleC     = null;
        ObservableField<String> field1     = null;
        String              name    = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FamilyAddViewModel  viewModel  = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8, so the name is re-read when familyName, the view model or
            // everything changed. Example: a familyName change sets only 0x1; 0x1 & 0xd is nonzero
            // but 0x1 & 0xe is zero, so only the edit text is rebound.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    field1 = viewModel.familyName;
                }
                // Registering the current field, or null when there is no view model, replaces the
                // earlier registration under id 0, so a replaced view model's field stops
                // triggering rebinds.
                updateRegistration(0, field1);

                if (field1 != null) {
                    name = field1.get();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    field2 = viewModel.address;
                }
                updateRegistration(1, field2);

                if (field2 != null) {
                    titleC = field2.get();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            ItemViewBindings.bindItemName(this.itemText, titleC);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ItemViewBindings.bindEditText(this.nameEdit, name);
        }
        // Only a full rebind sets bit 0x8, so the listener is attached once instead of on every
        // text change.
        if ((dirtyFlags & 0x8L) != 0) {

            ItemViewBindings.bindTextChanged(this.nameEdit, null, this.textWatcher);
        }
    }

    private FamilyAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, ids 0 and 1, that onFieldChange routes.
        super(bindingComponent, root, 2, (ItemTextView) bindings[2]
                , (RecyclerListView) bindings[5], (TextView) bindings[4], (View) bindings[3]);
        this.itemText.setTag(null);
        this.rootLayout        = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameEdit = (ItemEditTextView) bindings[1];
        this.nameEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
