/*
 * Fills an input and two labels from three LiveData on the view model and sends a click on
 * ssidLabel to viewModel.finishAdd. nameLiveData (slot 0, bit 0x1) feeds ssidInput,
 * locationLiveData (slot 1, bit 0x2) feeds statusLabel, and typeLiveData (slot 2, bit 0x4) feeds
 * hintLabel. A new view model sets 0x8 and a full invalidate sets 0x10. executeBindings rereads a
 * LiveData only when its mask overlaps the bits taken, and attaches the click listener only on a
 * full invalidate.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.voice.viewmodel.WifiVoiceControllerViewModel;

public class WifiVoiceControllerBindingImpl extends WifiVoiceControllerBinding implements com.ixdavo.smarthome.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression take slots 5 to 9; slots 1 to 4 are the bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_title, 5);
        sViewsWithIds.put(R.id.tv_zone_title, 6);
        sViewsWithIds.put(R.id.layout_select_zone, 7);
        sViewsWithIds.put(R.id.tv_wifi_connect, 8);
        sViewsWithIds.put(R.id.layout_wifi_select, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public WifiVoiceControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WifiVoiceControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots registered through updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.ssidInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ssidLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.statusLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixdavo.smarthome.listener.PositionClickListener(this, 1);
        // Only bit 0x10 attaches mCallback2 to ssidLabel, so the listener is set once and is not
        // rebound when the view model changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask as well as the listener check, so the first pass binds
                // everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted, the same id notifyPropertyChanged sends in setViewModel.
        if (22 == variableId) {
            setViewModel((WifiVoiceControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WifiVoiceControllerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in all three LiveData masks, so a new view model rereads and re-registers
            // each one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot used at registration: 0 is nameLiveData, 1 is locationLiveData
        // and 2 is typeLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSsid((com.ixdavo.lib.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTitle((com.ixdavo.lib.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPassword((com.ixdavo.lib.base.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSsid(com.ixdavo.lib.base.SingleLiveEvent<java.lang.String> ModelSsid, int fieldId) {
        // A LiveData update reports fieldId 0, and bit 0x1 makes the next pass rewrite ssidInput
        // only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(com.ixdavo.lib.base.SingleLiveEvent<java.lang.String> ModelTitle, int fieldId) {
        // Bit 0x2 meets only mask 0x1a, so the next pass rewrites statusLabel from
        // locationLiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(com.ixdavo.lib.base.SingleLiveEvent<java.lang.String> ModelPassword, int fieldId) {
        // Bit 0x4 meets only mask 0x1c, so the next pass rewrites hintLabel from typeLiveData.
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
            // The flags are snapshotted and cleared under the lock, so updates during binding
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelSsid = null;
        java.lang.String viewModelSsidGet = null;
        com.ixdavo.smarthome.ui.device.voice.viewmodel.WifiVoiceControllerViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelPasswordGet = null;
        LiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelTitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With no view model, null is registered, which drops the old observer, and
                    // the input gets null text.
                    if (viewModel != null) {
                        // read viewModel.nameLiveData
                        viewModelSsid = viewModel.nameLiveData;
                    }
                    // LiveData is only observed while a lifecycle owner is set on this binding.
                    // Without one, later values never reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelSsid);

                    // getValue returns null until a value is posted, and null then goes to the
                    // input.
                    if (viewModelSsid != null) {
                        // read viewModel.nameLiveData.getValue()
                        viewModelSsidGet = viewModelSsid.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationLiveData
                        viewModelPassword = viewModel.locationLiveData;
                    }
                    updateLiveDataRegistration(1, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.locationLiveData.getValue()
                        viewModelPasswordGet = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeLiveData
                        viewModelTitle = viewModel.typeLiveData;
                    }
                    updateLiveDataRegistration(2, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.typeLiveData.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.ssidInput, viewModelSsidGet);
        }
        // Only a full invalidate attaches the listener; mCallback2 is final, so it never needs
        // rebinding.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ssidLabel.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.hintLabel, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.statusLabel, viewModelPasswordGet);
        }
    }
    // callback impl
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // localize variables for thread safety
        // viewModel
        com.ixdavo.smarthome.ui.device.voice.viewmodel.WifiVoiceControllerViewModel viewModel = this.viewModel;
        // The view model is read at click time, not at bind time. A click goes to whichever view
        // model is set then, and does nothing if none is set.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The position and clicked view are ignored, and every click on ssidLabel just calls
            // finishAdd.
            viewModel.finishAdd();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameLiveData
        flag 1 (0x2L): viewModel.locationLiveData
        flag 2 (0x4L): viewModel.typeLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
