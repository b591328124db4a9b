/*
 * Binds family members into swipeable rows that show the remark if one is set, otherwise the
 * nickname, with a manager or member label taken from the member's role flag. Swiping to the
 * unbind action is allowed only when the logged-in account's flag, set through setLoginMasterFlag,
 * is 1 and the row's member flag is not 1. Row taps go to onItemClick, and the swipe action goes
 * to onItemSettingsClick of an OnDeviceItemClickListener.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SubAccountBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.common.listener.OnDeviceItemClickListener;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.ItemTextView;

public class MemberAdapter extends SimpleItemAdapter<SubAccountBean> {

    /**
     * The shared device-item listener type is reused here; only its item and settings callbacks
     * are called.
     */
    private OnDeviceItemClickListener listener;

    // 当前登录的账户角色：1 为管理员
    private int loginMasterFlag = -1;

    public MemberAdapter() {
        super(R.layout.item_recycler_view_family_member);
    }

    @Override
    public void convert(BaseViewHolder holder, SubAccountBean bean) {
        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);  // 侧滑条目

        int masterSlaveFlag = bean.getMasterSlaveFlag();            // 账户角色：1 为管理员

        ItemTextView itvContent = holder.getView(R.id.itv_content);
        String remark = bean.getRemark();
        String name = bean.getNickname();
        // An empty or null remark falls back to the nickname.
        if (!TextUtils.isEmpty(remark)) {
            itvContent.setNameText(remark);
        } else {
            itvContent.setNameText(name);
        }
        itvContent.setRightText(getContext().getResources().getString(
                masterSlaveFlag == 1 ? com.ixdavo.lib.bean.R.string.family_manager : com.ixdavo.lib.bean.R.string.family_member));

        TextView tvDelete = holder.getView(R.id.tv_delete);

        /* 1.只有管理员用户才可对其他账户解绑 2.管理员账户不可被解绑 */
        boolean isCanModify = loginMasterFlag == 1 && masterSlaveFlag != 1;
        swipeLayout.setCanLeftSwipe(isCanModify);

        itvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe layout is looked up again from the holder at click time; states 0 and
                // 3 report the click, and other states only close the menu.
                EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
                int state = swipeLayout.getStateCache();
                //没处于划出的状态才可点击
                if (state == 3 ||
                        state == 0) {
                    if (listener != null) {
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
                EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
                int state = swipeLayout.getStateCache();
                if (state != 3 &&
                        state != 0) {
                    swipeLayout.resetStatus();
                }
                if (listener != null) {
                    // The unbind action is reported as a settings click, after the menu is closed
                    // if it was out.
                    listener.onItemSettingsClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setLoginMasterFlag(int loginMasterFlag) {
        // Only rows bound afterwards use the new flag, so rows already shown need a refresh to
        // pick up a change.
        this.loginMasterFlag = loginMasterFlag;
    }

    public void setListener(OnDeviceItemClickListener listener) {
        this.listener = listener;
    }

}
