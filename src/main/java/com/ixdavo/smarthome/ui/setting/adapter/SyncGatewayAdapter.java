/*
 * Lists gateway data entries as an indented tree, shifting each name right by 16 dp for every
 * level.
 */
package com.ixdavo.smarthome.ui.setting.adapter;

import android.content.Context;
import android.widget.TextView;

import app.util.DensityUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.GatewayDataLevelBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class SyncGatewayAdapter extends SimpleItemAdapter<GatewayDataLevelBean> {

    private Context context;
    private int indentPx;

    public SyncGatewayAdapter(Context context) {
        super(R.layout.item_recycler_view_sync_gateway);
        this.context = context;
        // The dp value is converted to pixels once here rather than on every bind.
        this.indentPx = DensityUtils.dp2px(context, 16.0F);
    }

    @Override
    public void convert(BaseViewHolder holder, GatewayDataLevelBean model) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(model.getName());
        // Level 2 gives twice the 16 dp indent as left padding, and level 0 gives none; right
        // padding is forced to 0 while top and bottom keep their layout values.
        tvName.setPadding(indentPx * model.getLevel(), tvName.getPaddingTop(), 0, tvName.getPaddingBottom());
    }
}
