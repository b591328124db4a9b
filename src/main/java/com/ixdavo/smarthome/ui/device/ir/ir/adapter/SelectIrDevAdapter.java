/*
 * Binds device beans to the same row layout as the type list, showing each device's name and an
 * icon chosen by device type and model id. Swiping to the delete area and child-click reporting
 * both depend on the flag passed at construction.
 */
package com.ixdavo.smarthome.ui.device.ir.ir.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

public class SelectIrDevAdapter extends SimpleItemAdapter<DeviceItemBean> {
    /**
     * Stays false when the no-argument constructor is used, which keeps left swipe disabled on
     * every row.
     */
    private boolean swipeEnabled;

    @Override
    public DeviceItemBean getItem(int position) {
        return super.getItem(position);
    }

    public SelectIrDevAdapter() {
        super(R.layout.item_recycler_view_select_ir_dev);
    }

    /**
     * 绑定 Item 数据
     */
    @Override
    public void convert(BaseViewHolder holder, DeviceItemBean item) {

        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.easySwipeMenuLayout);
        // Every bound row takes the adapter-wide setting, so all rows can swipe or none can.
        swipeMenuLayout.setCanLeftSwipe(swipeEnabled);

        // 绑定图标
        ImageView ivDevice = holder.getView(R.id.iv_device);
        // Unlike the type list, the icon lookup also uses the model id, so two devices of the same
        // type can get different icons.
        ivDevice.setImageResource(DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId()));

        holder.setText(R.id.tv_device_name, item.getDeviceName());
    }

    public SelectIrDevAdapter(Boolean swipeEnabled) {
        // Runs the layout constructor first, then records the flag.
        this();
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        this.swipeEnabled = swipeEnabled;
        // Child clicks on the content and delete views are only reported when swiping is on.
        if (swipeEnabled)
            addChildClickViewIds(R.id.layout_content, R.id.tv_delete);
    }
}
