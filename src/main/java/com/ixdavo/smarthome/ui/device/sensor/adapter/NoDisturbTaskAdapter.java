/*
 * Binds each no-disturb task to a swipe-row layout that shows its time range and weekday summary,
 * plus a switch for its enabled state. Row clicks and switch toggles go to one listener set
 * through setItemListener; while none is set, they do nothing. The constructor's flag decides for
 * every row whether the switch accepts input.
 */
package com.ixdavo.smarthome.ui.device.sensor.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.NoDisturbTaskBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

public class NoDisturbTaskAdapter extends SimpleItemAdapter<NoDisturbTaskBean> {
    /**
     * Receiver for row and switch events; it may stay null, so each callback checks it first.
     */
    private NoDisturbItemListener listener;
    /**
     * Applied to every switch in bindItem and fixed at construction.
     */
    private boolean enabled;

    public NoDisturbTaskAdapter(boolean enabled) {
        super(R.layout.item_recycler_view_switch_layout);
        this.enabled = enabled;
    }

    @Override
    public void bindItem(BaseViewHolder helper, NoDisturbTaskBean item) {
        ((EasySwipeMenuLayout) helper.getView(R.id.es)).setCanLeftSwipe(false);
        // The title joins the start and end texts with a dash, e.g. "22:00" and "06:00" give
        // "22:00-06:00".
        helper.setText(R.id.tv_item_name, item.getStartTime() + "-" + item.getEndTime());
        // The cycle integer is turned into its decimal text before being parsed as weekday bits.
        boolean[] weekdays = CommonUtils.parseWeekBits(String.valueOf(item.getCycle()));
        // The centre text is blank when the cycle does not parse to weekday bits.
        if ((weekdays != null)) {
            helper.setText(R.id.tv_item_center, CommonUtils.describeWeekDays(weekdays));
        } else {
            helper.setText(R.id.tv_item_center, "");
        }
        helper.setText(R.id.tv_switch_name, "");
        ((RelativeLayout) helper.getView(R.id.ll_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens, so it follows rows that moved
                    // after binding.
                    listener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
        SwitchButton switchButton = helper.getView(R.id.switch_button);
        switchButton.setEnabled(true);
        switchButton.setChecked(item.isEnable());
        // The checked state is applied while the switch is enabled, and only then is the
        // adapter-wide flag set.
        switchButton.setEnabled(enabled);
        // Unlike the row click, the switch reports the position captured at bind time.
        final int adapterPosition = helper.getAdapterPosition();
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (((listener != null))) {
                    listener.onSwitchChanged(adapterPosition, isChecked);
                }
            }
        });
    }

    public void setItemListener(NoDisturbItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position of the bound row.
     */
    public static interface NoDisturbItemListener {
        void onItemClick(View v, int pos);

        void onSwitchChanged(int pos, boolean isChecked);
    }
}
