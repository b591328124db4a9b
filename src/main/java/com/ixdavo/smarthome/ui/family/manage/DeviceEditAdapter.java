/*
 * Binds a list of devices into swipeable rows that show each device's name, an open or close label
 * and a model icon, and reports row taps and delete taps to one DeviceClickListener. Left swipe,
 * which exposes the delete view, is allowed only when both constructor flags are true. A tap on
 * the row content while the swipe menu is out closes the menu instead of reporting a click.
 * removeItem drops a row from the backing list and animates its removal.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

public class DeviceEditAdapter extends SimpleItemAdapter<DeviceItemBean> {
    private boolean canSwipe;
    private boolean canDelete;
    private DeviceClickListener listener;

    public DeviceEditAdapter(boolean canSwipe, boolean canDelete) {
        super(R.layout.item_recycler_view_room_edit_device);
        this.canSwipe = canSwipe;
        this.canDelete = canDelete;
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceItemBean bean) {
        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
        // This is set again on every bind because row views are recycled, and both flags must be
        // true for the delete menu to be reachable.
        swipeLayout.setCanLeftSwipe(canSwipe && canDelete);

        holder.setText(R.id.tv_item_device_name, "" + bean.getDeviceName());
        holder.setText(R.id.tv_open, bean.isOpen() ? getContext().getString(com.ixdavo.lib.bean.R.string.open) : getContext().getString(com.ixdavo.lib.bean.R.string.close));
        TextView tvDeviceName = holder.getView(R.id.tv_item_device_name);
        // The name view is marked selected when the device is open and unselected when it is
        // closed.
        tvDeviceName.setSelected(bean.isOpen());
        holder.setImageResource(R.id.iv_device, DeviceIconUtils.getDeviceIconForModel(bean.getDeviceType(), false, bean.getDevModleId()));

        LinearLayout contentLayout = holder.getView(R.id.layout_content);
        TextView tvDelete = holder.getView(R.id.tv_delete);

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 0 and 3 count as the menu not being out; in any other state the tap only
                // closes the menu.
                int state = swipeLayout.getStateCache();
                if (state == 3 ||
                        state == 0) {
                    if (listener != null) {
                        // The position is read at tap time rather than at bind time, so it stays
                        // correct after earlier rows are removed.
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                } else {
                    swipeLayout.resetStatus();
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // The menu is closed first if it is out, and the delete is then reported whatever
                // the state was.
                if (state != 3 &&
                        state != 0) {
                    swipeLayout.resetStatus();
                }
                if (listener != null) {
                    listener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });

    }

    public void removeItem(int position) {
        // Out-of-range positions, including the -1 that RecyclerView uses for no position, are
        // ignored, so nothing is removed or notified.
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    public interface DeviceClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
