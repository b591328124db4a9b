/*
 * Ties a linear-layout screen holding a tab layout and a refreshable list to a
 * PanelManagerViewModel, with no values flowing from the model into the views. mapBindings fills a
 * three-slot array: slot 0 is the root, and slots 1 and 2 are the id'd views named in
 * viewsWithIds. The private constructor passes those two slots to the parent class by type. The
 * dirtyFlags long, guarded by the instance lock, is the only state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.panel.viewmodel.PanelManagerViewModel;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;
import com.google.android.material.tabs.TabLayout;

public class PanelManagerBindingImpl extends PanelManagerBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The two ids come from two different generated resource classes, the imported library R
        // and the fully qualified app R. Both must name views that exist in this layout, or the
        // mapped slot stays null and the cast below yields null.
        viewsWithIds.put(R.id.layout_tab, 1);
        viewsWithIds.put(com.ixdavo.ifationhome.R.id.refreshListView, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public PanelManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private PanelManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields to register, so onFieldChange never has a local
        // field id to handle.
        super(bindingComponent, root, 0, (TabLayout) bindings[1],
                (RecyclerListView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // This is the only dirty bit, and executeBindings clears it and writes nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, which makes hasPendingBindings false until
            // the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Inside this method the local boolean named R hides the imported R resource class, so
        // resource ids cannot be referenced here without qualifying them.
        boolean R = false;
        if (22 == variableId) {
            setModel((PanelManagerViewModel) value);
            R = true;
        }
        return R;
    }

    /**
     * Stores the model without marking anything dirty or notifying property 22; executeBindings reads nothing
     * from it.
     */
    public void setModel(PanelManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

}
