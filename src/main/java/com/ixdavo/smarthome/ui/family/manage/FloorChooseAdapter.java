/*
 * Shows each floor's name in a plain list row for choosing a floor; it binds only the name text
 * and sets no click handling of its own.
 */
package com.ixdavo.smarthome.ui.family.manage;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

/**
 * 选择楼层
 */
public class FloorChooseAdapter extends SimpleItemAdapter<FloorItemBean> {
    private Context context;

    public FloorChooseAdapter(Context context) {
        super(R.layout.item_recycler_view_floor_choose);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, FloorItemBean item) {
        holder.setText(R.id.tv_name, item.getFloorName());
    }
}
