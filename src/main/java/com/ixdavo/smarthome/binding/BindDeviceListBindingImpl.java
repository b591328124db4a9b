/*
 * Binds a device-list screen's view model to the visibility of four views. The count text and
 * group list follow the model's hasBindableDevices flag, and the status text and device list
 * follow its hasOtherDevices flag. Setting the model, calling invalidateAll, or a change in either
 * watched ObservableBoolean ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose mask the bits
 * hit.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.add.viewmodel.BindDeviceListViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class BindDeviceListBindingImpl extends BindDeviceListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView statusText;
    /**
     * Bits are 0x1 for a change in observable slot 0, 0x2 for slot 1, 0x4 for a new model and 0x8
     * for a full rebind. All bits start set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btn_bind_more, 5);
    }

    public BindDeviceListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private BindDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[5]
                , (RecyclerListView) bindings[4]
                , (RecyclerListView) bindings[2]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.deviceList.setTag(null);
        this.groupList.setTag(null);
        setRootTag(root);
        // Leaves only 0x8, which lies in both masks 0xd and 0xe, so the first pass sets all four
        // visibilities.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings puts hasOtherDevices in slot 0 and hasBindableDevices in slot 1, so the
        // case names don't tell which flag changed. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelHasMore((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmpty(ObservableBoolean Modelempty, int fieldId) {
        // Only field id 0, the observable's own value, marks the binding dirty. Returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 & 0xd = 1 but 0x1 & 0xe = 0, so this refreshes statusText and deviceList
                    // only.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasMore(ObservableBoolean ModelhasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in mask 0xe, so this refreshes countText and groupList only.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the model variable's id; other ids are not stored and return false.
        if (22 == variableId) {
            setModel((com.ixdavo.smarthome.ui.device.add.viewmodel.BindDeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setModel(@Nullable com.ixdavo.smarthome.ui.device.add.viewmodel.BindDeviceListViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // A new model gives 0x4 & 0xd = 4 and 0x4 & 0xe = 4, so both flags are reread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set while this pass runs triggers a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasMoreGet = false;
        boolean modelEmptyGet = false;
        int androidVisibilityModelHasMoreGetVISIBLEGONE = 0;
        androidx.databinding.ObservableBoolean modelHasMoreGet1 = null;
        androidx.databinding.ObservableBoolean modelEmptyGet1 = null;
        com.ixdavo.smarthome.ui.device.add.viewmodel.BindDeviceListViewModel model = viewModel;
        int androidVisibilityModelEmptyGetViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.hasOtherDevices
                            modelHasMoreGet1 = model.hasOtherDevices;
                        }
                        // Rebinding slot 0 each pass moves the listener to the current model's
                        // observable. With a null model the value stays false, hiding statusText
                        // and deviceList.
                        updateRegistration(0, modelHasMoreGet1);


                        if (modelHasMoreGet1 != null) {
                            // read model.hasOtherDevices.get()
                            modelHasMoreGet = modelHasMoreGet1.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(modelHasMoreGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read model.hasOtherDevices.get() ? View.VISIBLE : View.GONE
                    androidVisibilityModelHasMoreGetVISIBLEGONE = ((modelHasMoreGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (model != null) {
                            // read model.hasBindableDevices
                            modelEmptyGet1 = model.hasBindableDevices;
                        }
                        // The same applies to slot 1. A null model or field leaves the value
                        // false, so countText and groupList become GONE.
                        updateRegistration(1, modelEmptyGet1);


                        if (modelEmptyGet1 != null) {
                            // read model.hasBindableDevices.get()
                            modelEmptyGet = modelEmptyGet1.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(modelEmptyGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read model.hasBindableDevices.get() ? View.VISIBLE : View.GONE
                    androidVisibilityModelEmptyGetViewVISIBLEViewGONE = ((modelEmptyGet) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            this.countText.setVisibility(androidVisibilityModelEmptyGetViewVISIBLEViewGONE);
            this.groupList.setVisibility(androidVisibilityModelEmptyGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.statusText.setVisibility(androidVisibilityModelHasMoreGetVISIBLEGONE);
            this.deviceList.setVisibility(androidVisibilityModelHasMoreGetVISIBLEGONE);
        }
    }
}
