/*
 * Binds the sound-and-light alarm controller layout. mapBindings collects the root, a device info
 * view and a close text view, and the last two go to the superclass. setVariable routes variable
 * id 22 to setViewModel. executeBindings reads nothing from the view model; it only clears the
 * dirty flag that invalidateAll set under the instance lock.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;

public class SoundLightAlarmControllerBindingImpl extends SoundLightAlarmControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.device_info_view, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
    }

    // views
    private final ConstraintLayout mRootLayout;

    public SoundLightAlarmControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, device_info_view at 1 and tv_close at 2, which match the
        // indexes cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SoundLightAlarmControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DeviceInfoView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 22 is accepted, and its value is cast to the alarm controller view model, so an
        // object of another type throws ClassCastException; every other id returns false.
        switch(variableId) {
            case 22 :
                setViewModel((com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmControllerViewModel) variable);
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(com.ixdavo.smarthome.ui.device.security.viewmodel.SoundLightAlarmControllerViewModel ViewModel) {
        // Stores the field only; it neither sets a dirty flag nor calls requestRebind.
        this.viewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
