/*
 * Lists family members as rows that show each member's remark, or the nickname when the remark is
 * empty. A row tap is reported with its current position to one TransferClickListener. Rows have
 * no swipe menu, so every tap is forwarded whenever a listener is set.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SubAccountBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.widget.ItemTextView;

public class TransferMemberAdapter extends SimpleItemAdapter<SubAccountBean> {

    private TransferClickListener listener;

    public TransferMemberAdapter() {
        super(R.layout.item_recycler_view_transfer_member);
    }

    @Override
    public void convert(BaseViewHolder holder, SubAccountBean bean) {
        ItemTextView itvContent = holder.getView(R.id.itv_member);
        String name = bean.getNickname();
        itvContent.setNameText(name);
        String remark = bean.getRemark();
        // The remark takes priority, so the nickname shows only when the remark is null or empty.
        if (!TextUtils.isEmpty(remark)) {
            itvContent.setNameText(remark);
        } else {
            itvContent.setNameText(name);
        }
        itvContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public void setListener(TransferClickListener listener) {
        this.listener = listener;
    }

    public interface TransferClickListener {
        void onItemClick(View view, int position);
    }
}
