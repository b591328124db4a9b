/*
 * Shows a DeviceItemBean in a ConstraintLayout row: the device name goes in textView1, and the
 * floor and zone names joined by a space go in textView2. setItem stores the bean, marks bit 0x1
 * and requests a rebind. executeBindings reads the bean's getters only when the item bit or the
 * invalidate-all bit is set, then writes both texts through TextViewBindingAdapter. The device
 * icon, arrow and divider views are mapped by id only and get no bound values.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;

public class LayoutPanelChildBindingImpl extends LayoutPanelChildBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids take bindings indexes 3 to 5, after the root at 0 and the two text views at 1
        // and 2, which are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.view_line, 5);
    }

    private final ConstraintLayout rootLayout;

    public LayoutPanelChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPanelChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass arguments are not in index order: the arrow at index 4 comes before the
        // device icon at index 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields of the bean are observed, so changing the bean after setItem does not update
        // the row; only another setItem call or invalidateAll does.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 2 is accepted; any other id returns false.
            if (2 == variableId) {
                setItem((DeviceItemBean) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    @Override
    public void setItem(DeviceItemBean item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String floorNameX20ItemZoneName = null;
        java.lang.String itemDeviceName = null;
        java.lang.String itemFloorNameX20 = null;
        DeviceItemBean item = this.item;
        java.lang.String itemFloorName = null;
        java.lang.String itemZoneName = null;
        // Flags are copied and cleared under the lock so bits set by setters during this pass are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 is the item bit plus the invalidate-all bit. With floor "F1" and zone "Kitchen",
        // textView2 gets "F1 Kitchen". With a null item the getters are skipped, and string
        // concatenation of the nulls yields "null null".
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.floorName
                itemFloorName = item.getFloorName();
                // read item.zoneName
                itemZoneName = item.getZoneName();
                // read item.deviceName
                itemDeviceName = item.getDeviceName();
            }
            // read (item.floorName) + (" ")
            itemFloorNameX20 = itemFloorName + " ";
            // read ((item.floorName) + (" ")) + (item.zoneName)
            floorNameX20ItemZoneName = itemFloorNameX20 + itemZoneName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // content as the text already shown.
            TextViewBindingAdapter.setText(this.textView1, itemDeviceName);
            TextViewBindingAdapter.setText(this.textView2, floorNameX20ItemZoneName);
        }
    }
    /**
     * Starting with all bits set makes the first executeBindings pass the 0x3 check.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
