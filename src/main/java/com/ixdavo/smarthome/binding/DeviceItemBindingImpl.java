/*
 * Fills one device row. It caches the row's views and keeps a single DeviceItemBean. On each
 * rebind it shows the device name, a floor-and-zone line and a colored status circle. setItem and
 * invalidateAll only mark the row dirty and request a rebind. executeBindings then reads and
 * clears the dirty flags under a lock; if the item bit (0x1) or the invalidate bit (0x2) was set,
 * it derives text, color and visibility from the bean and pushes them to the views. onFieldChange
 * ignores every change, so edits to a bean already set show only after setItem or invalidateAll is
 * called again.
 */
package com.ixdavo.smarthome.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.SwitchButton;

public class DeviceItemBindingImpl extends DeviceItemBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to their slots in the bindings array; slot 0 is the root and slots 1 to 3
     * are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.switch_button, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the row counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 8 views into one array: the root, three bound views and four id-only views. It
        // then delegates to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick views by slot, so the argument order must match the superclass
        // constructor and the slot numbers above; a mismatch throws ClassCastException or wires
        // the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[4],
                (CircleView) bindings[3], (SwitchButton) bindings[6], (TextView) bindings[1], (TextView) bindings[2],
                (View) bindings[7]);
        // Clearing the tags on the bound views and the root removes the binding markers that
        // mapBindings used to find them.
        this.statusCircle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // Schedules a first pass even before any item is set. With a null item the name is empty,
        // the status line is hidden and the circle shows red, because the status defaults to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a rebind is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags: bit 0x2 alone is enough because executeBindings
            // tests the 0x3 mask and recomputes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count is 0),
        // so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id that setItem announces; any other id returns
        // false to signal it was not handled, and a value of another type throws
        // ClassCastException.
        if (2 == variableId) {
            setItem((DeviceItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(DeviceItemBean Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed; it is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 2 so listeners on this binding see the change, then requests a rebind;
        // executeBindings runs later, not inside this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one synchronized block means a setItem arriving mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceItemBean item = this.item;
        java.lang.String itemFloorName = null;
        java.lang.String itemZoneName = null;
        int statusViewVisibility = 0;
        // The 0x3 mask covers both the item bit and the invalidate bit, so either one triggers a
        // full recompute.
        long dirtyItem = dirtyFlags & 0x3L;
        boolean isEmptyItemFloorName = false;
        int statusCircleColor = 0;
        int statusCircleVisibility = 0;
        java.lang.String statusViewText = null;
        java.lang.String nameViewDeviceName = null;

        if (dirtyItem != 0) {
            int itemDeviceStatus = 0;
            int itemDeviceStatus1 = 0;

            // With a null item every read keeps its default: null strings and status 0.
            if (item != null) {
                // read item.floorName
                itemFloorName = item.getFloorName();
                // read item.deviceName
                nameViewDeviceName = item.getDeviceName();
                // read item.deviceStatus
                itemDeviceStatus = item.getDeviceStatus();
                // read item.zoneName
                itemZoneName = item.getZoneName();
                // read item.deviceStatus
                itemDeviceStatus1 = item.getDeviceStatus();
            }
            // read item.floorName + " "
            java.lang.String floorNameWithSpace = itemFloorName + " ";
            // read TextUtils.isEmpty(item.floorName)
            isEmptyItemFloorName = TextUtils.isEmpty(itemFloorName);
            // Status 0 selects the red color; every other value, including -1, selects green.
            boolean deviceStatusIsZero = itemDeviceStatus == 0;
            // Status -1 hides the circle entirely, whatever color was picked.
            boolean deviceStatusIsMinusOne = itemDeviceStatus1 == -1;
            // Of the bits set in these blocks, only 0x40 (floor name present) is read again below,
            // where it gates the zone-name check.
            if (dirtyItem != 0) {
                if (isEmptyItemFloorName) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceStatusIsZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceStatusIsMinusOne) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read item.floorName + " " + item.zoneName
            statusViewText = floorNameWithSpace + itemZoneName;
            // Example: status 0 gives a visible red circle, status 1 a visible green one, and
            // status -1 a hidden circle whose color still resolves to green.
            statusCircleColor
                    = deviceStatusIsZero
                    ? ViewDataBinding.getColorFromResource(this.statusCircle, com.ixdavo.lib.bean.R.color.color_red_FF0000)
                    : ViewDataBinding.getColorFromResource(this.statusCircle, com.ixdavo.lib.bean.R.color.color_green_40ED12);
            statusCircleVisibility = deviceStatusIsMinusOne ? View.GONE : View.VISIBLE;
        }

        // the zone name is only checked when the floor name is present
        boolean hideStatusView = (dirtyFlags & 0x40L) != 0 ? TextUtils.isEmpty(itemZoneName) : false;
        // The same 0x3 mask; when neither bit is set, hideStatusView stays false and no view is
        // touched.
        long dirtyStatus = dirtyFlags & 0x3L;
        if (dirtyStatus != 0) {
            // An empty floor name hides the line outright; otherwise it hides only on an empty
            // zone name. Example: floor "F2" and zone "Hall" show "F2 Hall", while floor "F2" with
            // zone "", or floor "", hides it.
            if (isEmptyItemFloorName) {
                hideStatusView = true;
            }
            if (dirtyStatus != 0) {
                if (hideStatusView) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // statusViewVisibility defaults to 0, which is View.VISIBLE, so only the hidden case
            // needs an assignment.
            if (hideStatusView) {
                statusViewVisibility = View.GONE;
            }
        }
        // The five view updates run together and only on an item or invalidate pass, so a pass
        // with no dirty bits leaves the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            this.statusCircle.setVisibility(statusCircleVisibility);
            CircleView.applyCircleColor(this.statusCircle, statusCircleColor);
            TextViewBindingAdapter.setText(this.nameView, nameViewDeviceName);
            TextViewBindingAdapter.setText(this.statusView, statusViewText);
            this.statusView.setVisibility(statusViewVisibility);
        }
    }

}
