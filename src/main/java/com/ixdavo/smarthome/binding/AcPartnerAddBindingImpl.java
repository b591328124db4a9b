/*
 * Binds an AcPartnerAddViewModel to the add-device form: the model's locationText LiveData fills
 * hintText, and inputText is capped at 10 characters. Changes set bits in mDirtyFlags, and
 * executeBindings clears them under the lock and updates only what the bits select.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.AcPartnerAddViewModel;

public class AcPartnerAddBindingImpl extends AcPartnerAddBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts; views 3 to 7 are found by id here, and slots 0 to 2 are found by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags;

    public AcPartnerAddBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 0, which executeBindings registers on locationText; only field id 0 sets
     * bit 1.
     */
    private boolean onChangeViewModelName(SingleLiveEvent<String> changedVal, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        sViewsWithIds.put(R.id.tv_icon_title, 3);
        sViewsWithIds.put(R.id.tv_dev_name, 4);
        sViewsWithIds.put(R.id.iv_device, 5);
        sViewsWithIds.put(R.id.tv_zone_title, 6);
        sViewsWithIds.put(R.id.layout_select_zone, 7);
    }

    private AcPartnerAddBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts follow the slots: 1 inputText, 2 hintText, 0 the root, and 3 to 7 the views put in
        // the static block.
        super(bindingComponent, view, 1, (EditText) objArr[1], (ImageView) objArr[5], (LinearLayout) objArr[7], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[6]);
        // All bits are set here, but the invalidateAll() call below replaces the value with 4.
        this.mDirtyFlags = -1;
        this.inputText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 requests a full rebind. It replaces pending bits instead of adding to them,
            // but mask 7 in executeBindings() still covers everything they would have refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only one local field exists, so any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelName((SingleLiveEvent) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 22 is accepted; any other id returns false.
        if (22 != variableId) {
            return false;
        }
        setViewModel((AcPartnerAddViewModel) obj);
        return true;
    }

    public void setViewModel(AcPartnerAddViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies in mask 7, so a new model re-reads locationText on the next pass.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AcPartnerAddViewModel acPartnerAddViewModel = this.viewModel;
        String str = null;
        // Mask 7 covers all three bits: a locationText change (1), a new model (2) or a full
        // rebind (4) each re-read the text.
        long j2 = j & 7;
        if (j2 != 0) {
            LiveData locationText;
            if (acPartnerAddViewModel != null) {
                locationText = acPartnerAddViewModel.locationText;
            } else {
                locationText = null;
            }
            // Re-points local field 0 at the current LiveData; with no model it gets null and
            // hintText is set to null.
            updateLiveDataRegistration(0, locationText);
            if (locationText != null) {
                str = (String) locationText.getValue();
            }
        }
        // The 10-character limit is constant, so it is applied only on a full rebind; for example,
        // dirty bits 1 give 1 & 4 = 0 and skip it.
        if ((j & 4) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.inputText, 10);
        }
        if (j2 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, str);
        }
    }
}
