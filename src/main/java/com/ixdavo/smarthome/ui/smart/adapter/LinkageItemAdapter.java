/*
 * Binds one row per linkage with its name, an enable switch, and a strip of icons. The strip holds
 * at most one condition icon, up to three task icons, and a "more" marker when there are over
 * three tasks. A linkage with no tasks shows a no-task tip in place of the strip. The checkEnable
 * flag, set through setCheckEnable, decides whether any switch accepts user toggles. Toggles are
 * reported with the switch, the checked state and the position.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.SwitchButton;

import java.util.List;

public class LinkageItemAdapter extends SimpleItemAdapter<LinkageItemBean> {

    private boolean checkEnable;
    /**
     * Optional; the switch callback checks for null before calling it.
     */
    public OnItemCheckedListener checkedListener;

    public LinkageItemAdapter() {
        super(R.layout.item_recycler_view_linkage);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, LinkageItemBean itemBean) {
        // Captured once at bind time and reused by the switch listener below. A move that does not
        // rebind the row is not reflected in the reported position.
        final int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_linkage_name, itemBean.getLinkageName());
        final SwitchButton switchButton = holder.getView(R.id.switch_button);
        switchButton.setEnabled(true);
        // The switch is checked only when isEnable equals 1.
        switchButton.updateChecked(false, itemBean.getIsEnable() == 1);
        List<LinkageTaskBean> linkageTaskBeanList = itemBean.getLinkageTaskList();
        // A null or empty task list shows the tip and hides the whole icon strip, including the
        // condition icon.
        boolean showNoTaskTip = linkageTaskBeanList == null || linkageTaskBeanList.size() <= 0;
        holder.setGone(R.id.tv_no_device_tip, !showNoTaskTip);
        holder.setGone(R.id.layout_linkage_image, showNoTaskTip);
        // Every icon slot and the "more" marker start hidden so recycled rows do not keep icons
        // from another linkage.
        holder.setGone(R.id.iv_condition_1, true);
        holder.setGone(R.id.iv_condition_2, true);
        holder.setGone(R.id.iv_condition_3, true);
        holder.setGone(R.id.iv_task_1, true);
        holder.setGone(R.id.iv_task_2, true);
        holder.setGone(R.id.iv_task_3, true);
        holder.setGone(R.id.tv_more, true);
        if (!showNoTaskTip) {
            List<LinkageConditionBean> linkageConditionBeanList = itemBean.getLinkageConditionList();
            if (linkageConditionBeanList != null) {
                // 只显示第一个条件
                int count = Math.min(1, linkageConditionBeanList.size());
                for (int ii = 0; ii < count; ii++) {
                                switch (ii) {
                                    case 0:
                                        holder.setImageResource(R.id.iv_condition_1, com.ixdavo.lib.bean.R.mipmap.icon_auto_execute);
                                        holder.setGone(R.id.iv_condition_1, false);
                                        break;
                                    case 1:
                                        holder.setImageResource(R.id.iv_condition_2, com.ixdavo.lib.bean.R.mipmap.icon_auto_execute);
                                        holder.setGone(R.id.iv_condition_2, false);
                                        break;
                                    default:
                                        holder.setImageResource(R.id.iv_condition_3, com.ixdavo.lib.bean.R.mipmap.icon_auto_execute);
                                        holder.setGone(R.id.iv_condition_3, false);
                                        break;
                                }
                }
            }
            // The list is non-null here because showNoTaskTip is false. With 5 tasks, 3 icons are
            // shown and the check below reveals "more".
            int taskCount = Math.min(3, linkageTaskBeanList.size());
            for (int i = 0; i < taskCount; i++) {
                LinkageTaskBean taskBean = linkageTaskBeanList.get(i);
                int iconResId = DeviceIconUtils.getLinkageTaskIcon(taskBean);
                if (i == 0) {
                    holder.setImageResource(R.id.iv_task_1, iconResId);
                    holder.setGone(R.id.iv_task_1, false);
                } else if (i == 1) {
                    holder.setImageResource(R.id.iv_task_2, iconResId);
                    holder.setGone(R.id.iv_task_2, false);
                } else if (i == 2) {
                    holder.setImageResource(R.id.iv_task_3, iconResId);
                    holder.setGone(R.id.iv_task_3, false);
                }
            }
            if (linkageTaskBeanList.size() > 3) {
                holder.setGone(R.id.tv_more, false);
            }
        }
        // checkEnable is read at toggle time, so a later setCheckEnable also affects rows that are
        // already bound.
        switchButton.setOnCheckEnableListener(new SwitchButton.OnCheckEnableListener() {
            @Override
            public boolean isCheckEnable() {
                return checkEnable;
            }
        });
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
                if (LinkageItemAdapter.this.checkedListener != null) {
                    LinkageItemAdapter.this.checkedListener.onItemChecked(switchButton, checked, position);
                }
            }
        });
    }

    public void setCheckEnable(boolean enable) {
        checkEnable = enable;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.checkedListener = listener;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(SwitchButton switchButton, boolean checked, int position);
    }
}
