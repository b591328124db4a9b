/*
 * List adapter for find-phone entries in swipeable rows; each row shows the phone model plus a
 * label built from the device name and account id. Taps on the row, or on the action revealed by
 * swiping, go to the listener set through setItemListener along with the row's current position.
 */
package com.ixdavo.smarthome.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FindPhoneBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.common.listener.OnDeviceItemClickListener;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.ItemTextView;

public class FindPhoneAdapter extends SimpleItemAdapter<FindPhoneBean> {
    private OnDeviceItemClickListener itemListener;

    public FindPhoneAdapter() {
        super(R.layout.item_recycler_view_find_phone);
    }

    @Override
    public void convert(BaseViewHolder holder, FindPhoneBean item) {
        ItemTextView itemTextView = holder.getView(R.id.itv_content);
        itemTextView.setNameText(item.getPhoneModel());
        String deviceName = item.getDeviceName();
        // A null or empty device name falls back to a fixed label. For example, the name "Hall"
        // with account id 12 gives "Hall(12)".
        itemTextView.setRightText((TextUtils.isEmpty(deviceName) ? "智慧中控屏" : deviceName) + "(" + item.getDeviceAccountId() + ")");
        EasySwipeMenuLayout swipeMenu = holder.getView(R.id.es);
        TextView deleteText = holder.getView(R.id.tv_delete);
        // Listeners are set again on every bind and read the position at click time, so a recycled
        // or moved row reports where it is now. With no listener set, clicks do nothing and the
        // swipe menu stays as it is. With one, the menu is closed before the event is passed on.
        itemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    swipeMenu.closeMenu();
                    itemListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    swipeMenu.closeMenu();
                    // The delete action reports through onItemSettingsClick rather than through a
                    // separate callback.
                    itemListener.onItemSettingsClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setItemListener(OnDeviceItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
