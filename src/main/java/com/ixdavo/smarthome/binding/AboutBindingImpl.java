/*
 * Binds an about screen: three text labels show the string values of a view model's three
 * ObservableFields, and four other views are only looked up by id. A model set through setModel or
 * setVariable marks dirty bits, and the fields fire onFieldChange callbacks that mark more bits. A
 * later executeBindings pass reads only the fields whose bits are set and writes their labels.
 * Every flag write happens under the instance lock, and executeBindings takes the bits and clears
 * them in one step.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.mine.viewmodel.AboutViewModel;

public class AboutBindingImpl extends AboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the icon, two plain texts and the update button to binding slots 4 to 7, so
     * mapBindings can place these views in the array even though no expression is bound to them.
     * Slots 0 to 3 hold the root and the three bound labels.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_about, 4);
        sViewsWithIds.put(R.id.tv_app, 5);
        sViewsWithIds.put(R.id.tv_test, 6);
        sViewsWithIds.put(R.id.btn_check_update, 7);
    }
    private final LinearLayout mboundView0;

    /**
     * One bit per input, as listed in the flag mapping at the end of the class. It starts as all
     * bits set, and the constructor's invalidateAll narrows it to 0x10 straight away.
     */
    private long mDirtyFlags = -1L;

    public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array: the root plus the seven views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots; it must match the local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[7]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the bound views keeps them from being
        // matched again.
        this.mboundView0.setTag(null);
        this.tvLabel3.setTag(null);
        this.tvLabel1.setTag(null);
        this.tvLabel2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the labels are filled even if no field ever changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits instead of OR-ing them. 0x10 is part of every mask in
                // executeBindings, so that bit alone makes the next pass re-read all three fields.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 is the only variable id this layout takes. Any other id returns false, so the caller
        // can tell the variable is not declared here.
        if (22 == variableId) {
            setModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setModel(AboutViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // 0x8 is part of the 0x19, 0x1a and 0x1c masks, so a new model makes the next pass
            // re-read all three fields and move their listeners to the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is coorVersion, 1 is sdkVersion
        // and 2 is versionName. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeField1((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeField2((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(ObservableField<String> ModelCoorVersion, int fieldId) {
        // ObservableField.set notifies with property id 0. Returning true makes the base class
        // request a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(ObservableField<String> ModelSdkVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(ObservableField<String> ModelVersionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits, which the next pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelCoorVersionGet = null;
        String modelSdkVersionGet = null;
        AboutViewModel Model = viewModel;
        String modelVersionNameGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: coorVersion.set("x") sets 0x1, so 0x1 & 0x19 is non-zero but 0x1 & 0x1a and
            // 0x1 & 0x1c are zero. Only this block runs and only tvLabel3 is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read Model.coorVersion
                    androidx.databinding.ObservableField<String> modelCoorVersion = null;
                    if (Model != null) {
                        modelCoorVersion = Model.coorVersion;
                    }
                    // If Model is null, registering null on slot 0 drops the listener on the old
                    // model's field, so that field no longer triggers rebinds.
                    updateRegistration(0, modelCoorVersion);


                    if (modelCoorVersion != null) {
                        // read Model.coorVersion.get()
                        modelCoorVersionGet = modelCoorVersion.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read Model.sdkVersion
                    androidx.databinding.ObservableField<String> modelSdkVersion = null;
                    if (Model != null) {
                        modelSdkVersion = Model.sdkVersion;
                    }
                    updateRegistration(1, modelSdkVersion);


                    if (modelSdkVersion != null) {
                        // read Model.sdkVersion.get()
                        modelSdkVersionGet = modelSdkVersion.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read Model.versionName
                    androidx.databinding.ObservableField<String> modelVersionName = null;
                    if (Model != null) {
                        modelVersionName = Model.versionName;
                    }
                    updateRegistration(2, modelVersionName);


                    if (modelVersionName != null) {
                        // read Model.versionName.get()
                        modelVersionNameGet = modelVersionName.get();
                    }
            }
        }
        // When the model or its field is null the value stays null, and the label gets null text.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvLabel1, modelSdkVersionGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvLabel2, modelVersionNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvLabel3, modelCoorVersionGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Model.coorVersion
        flag 1 (0x2L): Model.sdkVersion
        flag 2 (0x4L): Model.versionName
        flag 3 (0x8L): Model
        flag 4 (0x10L): invalidate all
        flag mapping end*/
}
