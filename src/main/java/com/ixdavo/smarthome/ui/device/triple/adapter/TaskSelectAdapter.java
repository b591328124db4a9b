/*
 * Binds each TimingTaskBean into a selectable row with name, parameter and state texts, marked
 * selected only when taskSelected is 1. The select icon and the row content are registered as
 * child click views, so their taps go to the adapter's child click listener instead of being
 * handled here.
 */
package com.ixdavo.smarthome.ui.device.triple.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.TimingTaskBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.widget.SelectImageView;

public class TaskSelectAdapter extends SimpleItemAdapter<TimingTaskBean> {

    public TaskSelectAdapter() {
        super(R.layout.item_recycler_view_trinity_task_select);

        addChildClickViewIds(R.id.iv_select, R.id.ll_content);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, TimingTaskBean item) {
        holder.setText(R.id.tv_item_name, item.getTaskName());
        holder.setText(R.id.tv_param, item.getTaskParamStr());
        holder.setText(R.id.tv_state, item.getTaskStateName());

        SelectImageView ivSelect = holder.getView(R.id.iv_select);
        ivSelect.setSelected(item.getTaskSelected() == 1 ? true : false);

        // Task mode 3 hides the parameter line; every other mode shows it again, which resets
        // recycled holders.
        if (3 == item.getTaskMode()) {
            //隐藏参数
            holder.setGone(R.id.tv_param, true);
        } else {
            holder.setGone(R.id.tv_param, false);
        }

    }
}
