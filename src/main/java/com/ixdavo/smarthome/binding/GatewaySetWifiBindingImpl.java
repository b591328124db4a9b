/*
 * Fills wifiNoteText with the bind_gateway_wifi_note string, formatted with the view model's ssid,
 * and keeps it current as ssid or the view model changes. The dirty bits are 1 for ssid, 2 for a
 * new view model and 4 for full invalidation. executeBindings clears them, registers ssid again as
 * local field 0, and rewrites the text whenever any bit is set.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.gateway.viewmodel.GatewaySetWifiViewModel;

public class GatewaySetWifiBindingImpl extends GatewaySetWifiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // btn_set_wifi has an id but no expression. It takes slot 2, the Button passed to the
        // superclass.
        sViewsWithIds.put(R.id.btn_set_wifi, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView wifiNoteText;

    public GatewaySetWifiBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 is wifiNoteText and 2 is the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GatewaySetWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wifiNoteText = (TextView) bindings[1];
        this.wifiNoteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * This is declared after the constructor, but instance initializers run before the constructor
     * body, so invalidateAll still replaces this all-ones value with 4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
                // Bit 4 alone satisfies the 0x7 mask and forces the note text to be rebuilt.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onWifiNameChanged(ObservableField<String> observableField, int id) {
        if (id == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWifiNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is handled; setViewModel notifies the same id.
        if (22 == variableId) {
            setViewModel((GatewaySetWifiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GatewaySetWifiViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 passes the 0x7 mask, so a new view model registers its ssid and rebuilds the
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GatewaySetWifiViewModel viewModel = this.viewModel;
        java.lang.String stringFormatWifiNoteText = null;
        androidx.databinding.ObservableField<java.lang.String> androidxDatabindingOservableFieldsObservableStringsViewModelWifiName = null;


        // Every bit lies inside 0x7, and the text is the only value bound, so any change rebuilds
        // it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.wifiName
                    androidxDatabindingOservableFieldsObservableStringsViewModelWifiName = viewModel.ssid;
                }

                // Moves the listener to the current view model's ssid, or drops it when there is
                // none.
                updateRegistration(0, androidxDatabindingOservableFieldsObservableStringsViewModelWifiName);


                // When the view model or ssid is null, null is still passed as the format argument
                // and the text is still set.
                if (androidxDatabindingOservableFieldsObservableStringsViewModelWifiName != null) {
                    // read viewModel.wifiName.get()
                    stringFormatWifiNoteText = androidxDatabindingOservableFieldsObservableStringsViewModelWifiName.get();
                }


                // format bind_gateway_wifi_note with viewModel.wifiName.get()
                stringFormatWifiNoteText = wifiNoteText.getResources().getString(com.ixdavo.lib.bean.R.string.bind_gateway_wifi_note, stringFormatWifiNoteText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.wifiNoteText, stringFormatWifiNoteText);
        }
    }

}
