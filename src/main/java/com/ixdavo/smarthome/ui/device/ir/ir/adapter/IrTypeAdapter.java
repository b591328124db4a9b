/*
 * Binds each IR type to a list row showing its name and an icon looked up from its device type,
 * with the swipe menu turned off.
 */
package com.ixdavo.smarthome.ui.device.ir.ir.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

public class IrTypeAdapter extends SimpleItemAdapter<IrConstant.IrType> {

    public IrTypeAdapter() {
        super(R.layout.item_recycler_view_select_ir_dev);
        // Taps on these two views reach the listener set with setOnItemChildClickListener, which
        // the selection screen uses to open a remote flow.
        addChildClickViewIds(R.id.layout_content, R.id.tv_delete);
    }

    /**
     * 绑定 Item 数据
     */
    @Override
    public void convert(BaseViewHolder holder, IrConstant.IrType item) {

        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.easySwipeMenuLayout);
        // Left swipe is off, so the delete area cannot be swiped open on these rows.
        swipeMenuLayout.setCanLeftSwipe(false);

        holder.setText(R.id.tv_device_name, item.getImgName());
        // 绑定图标
        ImageView ivDevice = holder.getView(R.id.iv_device);

        // The icon comes from the type's devType with the flag passed as false.
        ivDevice.setImageResource(DeviceIconUtils.getDeviceIcon(item.getDevType(),false));
    }

}
