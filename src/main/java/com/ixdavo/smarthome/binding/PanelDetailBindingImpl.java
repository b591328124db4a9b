/*
 * Ties a linear-layout screen holding four child views to a PanelDetailViewModel, but the binding
 * never writes anything into those views. The public constructor asks ViewDataBinding.mapBindings
 * to collect the root and the four id'd views into a five-slot array. The private constructor then
 * passes slots 1 to 4 to the parent class by type. The only state is dirtyFlags: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports whether it is nonzero, all
 * under the instance lock.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.device.common.view.DeviceInfoView;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelDetailViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

public class PanelDetailBindingImpl extends PanelDetailBinding {
    @android.annotation.SuppressLint("RestrictedApi")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @android.annotation.SuppressLint("RestrictedApi")
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // The number beside each id is that view's slot in the array mapBindings returns. Slot 0
        // is the root, so the highest slot here, 4, is why the array size passed below is 5.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.device_info_view, 1);
        viewIds.put(R.id.tv_panel_key, 2);
        viewIds.put(R.id.recyclerListView, 3);
        viewIds.put(R.id.tv_delete, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a rebind is pending from the start; the constructor's
     * invalidateAll then narrows it to the single bit 0x2.
     */
    private long dirtyFlags = -1L;

    public PanelDetailBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewIds));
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted and any other id returns false. A value of the wrong
        // type fails right here with ClassCastException.
        if (22 == variableId) {
            setViewModel((PanelDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(
            PanelDetailViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested, so the
        // views do not change as a result.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private PanelDetailBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // The casts must follow the parent constructor's parameter order: slot 1, then 3, then 4,
        // then 2. The 0 means no observable fields will be registered, which is why onFieldChange
        // always returns false.
        super(component, view, 0, (DeviceInfoView) os[1], (RecyclerListView) os[3], (TextView) os[4], (TextView) os[2]);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
