/*
 * Binds rooms into swipeable rows with the room and floor names, a room-type icon and the count of
 * shown non-security devices in that room. The count is fetched from SmartHomeRepository on every
 * bind using the room's house, floor and zone ids. Left swipe to the delete action is enabled only
 * when the owner flag given at construction is 1. Taps and deletes are passed to a
 * RoomClickListener together with this adapter, and removeItem drops a row and animates its
 * removal.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

import java.util.List;

public class RoomManagerAdapter extends SimpleItemAdapter<ZoneItemBean> {

    // 当前登录的账户角色：1 为管理员
    private int ownerFlag;

    private RoomClickListener listener;

    public RoomManagerAdapter(int ownerFlag) {
        super(R.layout.item_recycler_view_room_manager);
        this.ownerFlag = ownerFlag;
    }

    @Override
    public void convert(BaseViewHolder holder, ZoneItemBean bean) {
        holder.setText(R.id.tv_room_name, "" + bean.getZoneName());
        holder.setText(R.id.tv_floor, "" + bean.getFloorName());
        List<DeviceItemBean> devices = SmartHomeRepository
                .newInstance().getShownNonSecurityDevices(bean.getHouseId(), bean.getFloorId(), bean.getZoneId());
        // The count is written only when the repository returns a list; its size fills the format,
        // so an empty list shows zero.
        if (devices != null) {
            holder.setText(R.id.tv_device_num, String.format(getContext().getString(com.ixdavo.lib.bean.R.string.device_count_format), devices.size()));
        }
        holder.setImageResource(R.id.iv_room_type, DeviceIconUtils.getRoomTypeIcon(bean.getImgType(), false));

        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
        // The flag is fixed per adapter, so either every row can swipe or none can.
        swipeLayout.setCanLeftSwipe(ownerFlag == 1);
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in states 0 or 3 are reported as item clicks; in any other state they only
                // close the menu.
                int state = swipeLayout.getStateCache();
                if (state == 3 ||
                        state == 0) {
                    if (listener != null) {
                        listener.onItemClick(RoomManagerAdapter.this, v, holder.getAdapterPosition());
                    }
                } else {
                    swipeLayout.resetStatus();
                }
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the content tap, delete always closes the menu first and then reports,
                // whatever the state.
                swipeLayout.resetStatus();
                if (listener != null) {
                    listener.onDeleteClick(RoomManagerAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, and no change is notified.
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setListener(RoomClickListener listener) {
        this.listener = listener;
    }

    public interface RoomClickListener {
        /**
         * Each callback also receives the adapter, so the host can read the room from the
         * adapter's data at that position.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        void onDeleteClick(BaseQuickAdapter adapter, View view, int position);
    }
}
