package com.ixdavo.smarthome.ui.family.manage;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ShareBean;
import com.ixdavo.smarthome.ui.base.adapter.ContextListAdapter;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

import java.util.List;

/**
 * Share list with two row types. Type 1 shows refuse and accept buttons. Type 2 shows the message
 * and the status text.
 */
public class ShareFamilyAdapter extends ContextListAdapter<ShareBean> {

    private int viewerRole = 0; //0：不可左滑撤销申请；其他值：待同意的申请可左滑撤销

    public ShareFamilyAdapter(Context context, List<ShareBean> data) {
        super(context,data);
        bindChildClickIds();
    }

    /**
     * Maps status codes "1" to "5" to localized text. Any other code is shown unchanged.
     */
    private String statusToText(String status) {
        String text = status;
        switch (status) {
            case "1":
                text = getContext().getString(R.string.family_share_wait_agree);
                break;
            case "2":
                text = getContext().getString(R.string.family_share_is_agree);
                break;
            case "3":
                text = getContext().getString(R.string.family_share_is_refuse);
                break;
            case "4":
                text = getContext().getString(R.string.family_share_is_revoke);
                break;
            case "5":
                text = getContext().getString(R.string.family_share_is_cancel);
                break;
        }
        return text;
    }

    @Override
    public void initItems(Context context, List<ShareBean> data) {
        // Types 1 and 2 registered here must match the cases handled in convert.
        this.addItemType(1, com.ixdavo.ifationhome.R.layout.item_recycler_view_share_family_1);
        this.addItemType(2, com.ixdavo.ifationhome.R.layout.item_recycler_view_share_family_2);
    }

    public void bindChildClickIds() {
        this.addChildClickViewIds(com.ixdavo.ifationhome.R.id.btn_refuse, com.ixdavo.ifationhome.R.id.btn_agree,
                com.ixdavo.ifationhome.R.id.tv_remove_apply);
    }

    @Override
    public void convert(BaseViewHolder holder, ShareBean item) {
        int itemTempType = holder.getItemViewType();
        switch (itemTempType) {
            case 2:
                holder.setText(com.ixdavo.ifationhome.R.id.tv_message, item.getMessage());
                holder.setText(com.ixdavo.ifationhome.R.id.tv_status, statusToText(item.getShareStatus()));
                //左滑申请状态需要可以被撤销
                EasySwipeMenuLayout layout = holder.getView(com.ixdavo.ifationhome.R.id.easy_swipe_layout);
                // The status is compared with "1".equals(...), so a null status disables the swipe
                // instead of throwing.
                if(viewerRole == 0) {
                    layout.setCanLeftSwipe(false);
                } else {
                    layout.setCanLeftSwipe("1".equals(item.getShareStatus()));
                }
                break;
            case 1:
                holder.setText(com.ixdavo.ifationhome.R.id.tv_message, item.getMessage());
                holder.setText(com.ixdavo.ifationhome.R.id.btn_refuse, getContext().getResources().getString(R.string.refuse));
                holder.setText(com.ixdavo.ifationhome.R.id.btn_agree, getContext().getResources().getString(R.string.accept));
                break;
        }
    }

    /**
     * 设置查看者的角色
     */
    public void setViewerRole(int viewerRole) {
        // Takes effect only for rows bound after the call.
        this.viewerRole = viewerRole;
    }
}
