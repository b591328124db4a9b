/*
 * Keeps one device card in step with a DeviceItemBean by showing the device name, a combined
 * floor-and-zone label and a coloured status dot. Setting the item through setVariable or setItem
 * marks bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2. executeBindings later
 * snapshots and clears those bits under the object's lock, reads the bean once, and derives text,
 * colour and visibility. It then writes those values to the views. After construction only bits
 * 0x1 and 0x2 ever reach mDirtyFlags; the higher bits live only inside one executeBindings run.
 */
package com.ixdavo.smarthome.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.widget.CircleView;

public class DeviceItemCardBindingImpl extends DeviceItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the device icon, switch and arrow to binding slots 4 to 6; slots 0 to
     * 3 are not listed here and are located through the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 4);
        sViewsWithIds.put(R.id.switch_button, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public DeviceItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the ShadowView at 0, two TextViews at 1 and 2, the CircleView at 3, and the
        // id-mapped views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.ixdavo.smarthome.widget.CircleView) bindings[3]
            , (com.ixdavo.smarthome.widget.shadow.ShadowView) bindings[0]
            , (com.ixdavo.smarthome.widget.SwitchButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags mapBindings relied on, so each view's tag is free for other use
        // once the views are located.
        this.circleView.setTag(null);
        this.shadowView.setTag(null);
        this.nameText.setTag(null);
        this.zoneText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the card is filled with its null-item state even if no
        // item is ever set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending 0x1 is absorbed, since 0x2 alone already
                // makes every 0x3 test in executeBindings pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 2 is the item variable; a value of another type fails the cast with
            // ClassCastException, and any other id returns false so the caller knows nothing was
            // stored.
            if (2 == variableId) {
                setItem((com.ixdavo.lib.bean.DeviceItemBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(com.ixdavo.lib.bean.DeviceItemBean Item) {
        // Order: store the bean, mark 0x1 under the lock, notify listeners of property 2, then
        // request a rebind so executeBindings picks up the new item.
        this.deviceItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int circleViewVisibility = 0;
        boolean deviceItemStatusZero = false;
        boolean deviceItemStatusMinusOne = false;
        String deviceItemFloorNameJavaLangStringDeviceItemZoneName = null;
        int circleViewColor = 0;
        java.lang.String deviceItemDeviceName = null;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setItem that arrives during
            // this run sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdavo.lib.bean.DeviceItemBean deviceItem = this.deviceItem;
        java.lang.String deviceItemZoneName = null;
        String deviceItemFloorName = null;
        int zoneTextVisibility = 0;
        boolean circleViewGoneIntDeviceItemFloorNameEmpty = false;
        boolean deviceItemZoneNameEmpty = false;
        int deviceItemDeviceStatus = 0;
        int deviceItemDeviceStatus1 = 0;

        // With a null item every read is skipped, so the name stays null and both status locals
        // stay 0. The dot therefore turns red and stays visible, and the zone label is hidden
        // because the floor name counts as empty.
        if ((dirtyFlags & 0x3L) != 0) {
                if (deviceItem != null) {
                    // read deviceItem.floorName
                    deviceItemFloorName = deviceItem.getFloorName();
                    // read deviceItem.deviceName
                    deviceItemDeviceName = deviceItem.getDeviceName();
                    // read deviceItem.deviceStatus
                    deviceItemDeviceStatus = deviceItem.getDeviceStatus();
                    // read deviceItem.zoneName
                    deviceItemZoneName = deviceItem.getZoneName();
                    // read deviceItem.deviceStatus
                    deviceItemDeviceStatus1 = deviceItem.getDeviceStatus();
                }
                // read deviceItem.floorName + " "
                deviceItemFloorNameJavaLangStringDeviceItemZoneName = deviceItemFloorName + " ";

                // read TextUtils.isEmpty(deviceItem.floorName)
                circleViewGoneIntDeviceItemFloorNameEmpty = android.text.TextUtils.isEmpty(deviceItemFloorName);

                // read deviceItem.deviceStatus == 0
                deviceItemStatusZero = deviceItemDeviceStatus == 0;
                // read deviceItem.deviceStatus == -1
                deviceItemStatusMinusOne = deviceItemDeviceStatus1 == -1;
            // Records in the local copy whether the floor name is empty (0x80) or not (0x40); only
            // the 0x40 case goes on to test the zone name further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(circleViewGoneIntDeviceItemFloorNameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(deviceItemStatusZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(deviceItemStatusMinusOne) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }

                // read deviceItem.floorName + " " + deviceItem.zoneName
                deviceItemFloorNameJavaLangStringDeviceItemZoneName = deviceItemFloorNameJavaLangStringDeviceItemZoneName + deviceItemZoneName;

                // read deviceItem.deviceStatus == 0 ? R.color.color_red_FF0000 : R.color.color_green_40ED12
                circleViewColor = getColorFromResource(this.circleView, deviceItemStatusZero ? com.ixdavo.lib.bean.R.color.color_red_FF0000 : com.ixdavo.lib.bean.R.color.color_green_40ED12);
                // read deviceItem.deviceStatus == -1 ? View.GONE : View.VISIBLE
                circleViewVisibility = deviceItemStatusMinusOne ? View.GONE : View.VISIBLE;
        }
        // Reached only when the floor name is non-empty; with an empty floor the zone check is
        // skipped and the label is hidden anyway.
        if ((dirtyFlags & 0x40L) != 0) {

                // read TextUtils.isEmpty(deviceItem.zoneName)
                deviceItemZoneNameEmpty = android.text.TextUtils.isEmpty(deviceItemZoneName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // zone text is hidden when the floor name or the zone name is empty
                boolean zoneTextGone = circleViewGoneIntDeviceItemFloorNameEmpty ? true : deviceItemZoneNameEmpty;
                if(zoneTextGone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                zoneTextVisibility = zoneTextGone ? View.GONE : View.VISIBLE;
        }
        // All view writes happen together after every value is computed; with a null item the name
        // text still receives null rather than being skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.circleView.setVisibility(circleViewVisibility);
            // Receives the resolved colour int, not the resource id.
            CircleView.applyCircleColor(this.circleView, circleViewColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, deviceItemDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zoneText, deviceItemFloorNameJavaLangStringDeviceItemZoneName);
            this.zoneText.setVisibility(zoneTextVisibility);
        }
    }
}
