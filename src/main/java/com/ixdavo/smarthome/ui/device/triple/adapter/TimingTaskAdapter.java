/*
 * Binds each TimingTaskBean into a swipeable row with name, parameter and state texts. Row taps
 * and delete taps are forwarded, with the adapter position, to an optional OnTaskOperateListener.
 * leftSwipeEnabled decides for all rows whether the delete menu can be swiped open, and removeItem
 * takes a row out of the backing list with an item-level animation.
 */
package com.ixdavo.smarthome.ui.device.triple.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.TimingTaskBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

public class TimingTaskAdapter extends SimpleItemAdapter<TimingTaskBean> {

    private OnTaskOperateListener itemListener;
    private boolean leftSwipeEnabled;

    public TimingTaskAdapter(boolean leftSwipeEnabled) {
        super(R.layout.item_recycler_view_timing_task);
        this.leftSwipeEnabled = leftSwipeEnabled;
    }

    @Override
    public void bindItem(final BaseViewHolder holder, TimingTaskBean item) {
        TimingTaskBean timingTaskBean = getData().get(holder.getAdapterPosition());
        holder.setText(R.id.tv_task_name, timingTaskBean.getTaskName());
        // Mode 3 shows an empty parameter; the text is set in both branches so a recycled row
        // carries nothing over.
        if (item.getTaskMode() == 3) {
            holder.setText(R.id.tv_task_param, "");
        } else {
            holder.setText(R.id.tv_task_param, timingTaskBean.getTaskParamStr());
        }
        holder.setText(R.id.tv_task_state, timingTaskBean.getTaskStateName());

        final EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
        swipeLayout.setCanLeftSwipe(leftSwipeEnabled);

        RelativeLayout content = holder.getView(R.id.rl_content);
        TextView tvDelete = holder.getView(R.id.tv_delete);

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // States 0 and 3 forward the tap; any other state only closes the swipe menu.
                if (state == 0 || state == 3) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, holder.getAdapterPosition());
                    }
                } else {
                    swipeLayout.closeMenu();
                }
            }
        });


        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // The delete is always reported, after closing the menu whenever the state is
                // anything other than 0 or 3.
                if (state != 3 && state != 0) {
                    swipeLayout.closeMenu();
                }

                if (itemListener != null) {
                    itemListener.onItemDelete(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void removeItem(int position) {
        // Positions outside the list, such as -1, are ignored, so a stale position cannot throw.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        getData().remove(position);
        notifyItemRemoved(position);
    }

    public void setOnTaskOperateListener(OnTaskOperateListener listener) {
        this.itemListener = listener;
    }

    /**
     * Positions are read from the holder at click time, not at bind time.
     */
    public interface OnTaskOperateListener {
        void onItemClick(View v, int position);

        void onItemDelete(View v, int position);
    }
}
