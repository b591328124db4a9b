/*
 * Binds a family's houses into swipeable rows with the house name, a default label on the default
 * house, and set-default and delete actions in the swipe menu. The set-default action is hidden
 * for the default house, while delete stays visible on every row. Taps go to one
 * HouseClickListener, and each menu action closes the swipe menu before it is reported.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.ItemTextView;

public class HouseAdapter extends SimpleItemAdapter<HouseItemBean> {

    private HouseClickListener listener;

    public HouseAdapter() {
        super(R.layout.item_recycler_view_family_manager);
    }

    @Override
    public void convert(BaseViewHolder holder, HouseItemBean bean) {
        // Only a flag of exactly 1 counts as default; any other value, including 0, shows the
        // set-default action.
        boolean isDefault = bean.getDefaultFlag() == 1;
        ItemTextView tvContent = holder.getView(R.id.itv_content);
        tvContent.setNameText(bean.getHouseName());
        tvContent.setRightText(isDefault ? getContext().getResources().getString(com.ixdavo.lib.bean.R.string.family_default) : "");

        TextView tvDefault = holder.getView(R.id.tv_default);
        TextView tvDelete = holder.getView(R.id.tv_delete);

        if (isDefault) {
            tvDefault.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }
        tvDefault.setText(getContext().getResources().getString(com.ixdavo.lib.bean.R.string.family_set_default));

        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.es);
        tvContent.setOnClickListener(v -> {
            // States 0 and 3 are reported as item clicks; in any other state the tap only closes
            // the menu.
            int state = swipeLayout.getStateCache();
            if (state == 3 ||
                    state == 0) {  //没划出时才有效
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            } else {
                swipeLayout.resetStatus();
            }
        });
        tvDefault.setOnClickListener(v -> {
            // The menu is closed only when a listener is set, so without one the tap leaves the
            // menu out.
            if (listener != null) {
                swipeLayout.resetStatus();
                listener.onSetDefaultClick(v, holder.getAdapterPosition());
            }
        });

        tvDelete.setOnClickListener(v -> {
            // Delete follows the same rule: no listener means the menu stays open and nothing is
            // reported.
            if (listener != null) {
                swipeLayout.resetStatus();
                listener.onDeleteClick(v, holder.getAdapterPosition());
            }
        });
    }

    public void setListener(HouseClickListener listener) {
        this.listener = listener;
    }

    public interface HouseClickListener {
        void onItemClick(View view, int position);

        void onSetDefaultClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
