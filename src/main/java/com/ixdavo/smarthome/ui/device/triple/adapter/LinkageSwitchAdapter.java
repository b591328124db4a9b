/*
 * Binds each LinkageItemBean into a swipeable row that shows its name, the first timed condition's
 * start time and weekday cycle, and an enable switch. Row taps, delete taps and switch changes are
 * not handled here. They are forwarded, with the holder's adapter position, to the single
 * OnItemOperateListener; while no listener is set they are dropped. leftSwipeEnabled both allows
 * the swipe delete menu and enables the switch, so a list built with false offers neither.
 * removeItem lets the owner drop a row locally with an animation.
 */
package com.ixdavo.smarthome.ui.device.triple.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import app.util.DateUtil;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

import java.util.List;

public class LinkageSwitchAdapter extends SimpleItemAdapter<LinkageItemBean> {
    private OnItemOperateListener itemListener;
    /**
     * Applies to every row: it controls both the swipe menu and whether the switch can be toggled.
     */
    private boolean leftSwipeEnabled;

    public LinkageSwitchAdapter(boolean leftSwipeEnabled) {
        super(R.layout.item_recycler_view_switch_layout);
        this.leftSwipeEnabled = leftSwipeEnabled;
    }

    public void removeItem(int position) {
        // Out-of-range positions, including -1 from a detached holder, are ignored.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        getData().remove(position);
        // An item-level notify keeps the remove animation instead of rebinding the whole list.
        notifyItemRemoved(position);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final LinkageItemBean item) {

        holder.setText(R.id.tv_item_name, item.getLinkageName());
        final EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
        swipeLayout.setCanLeftSwipe(leftSwipeEnabled);
        //设置时间
        List<LinkageConditionBean> linkageConditionList = item.getLinkageConditionList();
        // Both texts are cleared up front because holders are recycled; without this, a row with
        // no timed condition would show a previous row's time.
        holder.setText(R.id.tv_item_center, "");
        holder.setText(R.id.tv_switch_name, "");
        if (linkageConditionList != null && linkageConditionList.size() > 0) {
            // Only the first condition with a non-empty start time is shown, and the break stops
            // the scan there; for example, a start time of 07:30:00 is displayed as 07:30.
            for (int i = 0; i < linkageConditionList.size(); i++) {
                String startTimeStr = linkageConditionList.get(i).getStartTime();
                String cycle = linkageConditionList.get(i).getCycle();
                if (!TextUtils.isEmpty(startTimeStr)) {
                    String startTime = ((DateUtil) null).
                            convertDateFormat(startTimeStr, "HH:mm:ss", "HH:mm");
                    boolean[] weekBits = CommonUtils.parseWeekBits(cycle);

                    // The weekday text is set only when the cycle parses; otherwise the centre
                    // text stays empty.
                    if (weekBits != null) {
                        holder.setText(R.id.tv_item_center, CommonUtils.describeWeekDays(weekBits));
                    }
                    holder.setText(R.id.tv_switch_name, startTime);
                    break;
                }
            }
        }
        //点击事件
        RelativeLayout content = holder.getView(R.id.ll_content);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // Only states 0 and 3 pass the tap to the listener; in any other state the tap
                // only closes the menu.
                if (state == 0 || state == 3) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, holder.getAdapterPosition());
                    }
                } else {
                    swipeLayout.closeMenu();
                }
            }
        });
        //删除
        TextView tvDelete = holder.getView(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = swipeLayout.getStateCache();
                // The menu is closed first when needed, but the delete is reported in every state.
                if (state != 3 && state != 0) {
                    swipeLayout.closeMenu();
                }

                if (itemListener != null) {
                    itemListener.onItemDelete(v, holder.getAdapterPosition());
                }
            }
        });

        //开关
        final SwitchButton SB = holder.getView(R.id.switch_button);
        SB.setEnabled(true);
        // The switch shows on only when isEnable equals 1; any other value shows it off.
        SB.setChecked(item.getIsEnable() == 1);
        // The enabled state is then taken from leftSwipeEnabled, so rows in a non-swipe list
        // cannot be toggled.
        SB.setEnabled(leftSwipeEnabled);
        SB.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton v, boolean checked) {
                if (itemListener != null) {
                    // The position is read at change time rather than bind time, so it stays
                    // correct after rows above this one are removed.
                    itemListener.onItemSwitch(holder.getAdapterPosition(),checked);
                }
            }
        });

    }

    public void setOnItemOperateListener(OnItemOperateListener listener) {
        this.itemListener = listener;
    }

    /**
     * Callbacks for a row tap, a delete tap and a switch change; every position passed is an
     * adapter position.
     */
    public interface OnItemOperateListener {
        void onItemClick(View v, int position);

        void onItemDelete(View v, int position);

        void onItemSwitch(int position,boolean isChecked);
    }
}
