/*
 * Lists model entries, each with the same fixed light-panel icon and a label built from the
 * entry's version and model.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ir.FeibiModelBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class ModelAdapter extends SimpleItemAdapter<FeibiModelBean> {

    public ModelAdapter() {
        super(R.layout.item_recycler_view_device);
    }

    @Override
    public void convert(BaseViewHolder holder, FeibiModelBean data) {
        // The label joins version and model with an underscore, so version "A" and model "12" show
        // as "A_12". A null part appears as "null" through string concatenation.
        holder.<TextView>getView(R.id.tv_device_name).setText(data.getVersion() + "_" + data.getModel());
        holder.setImageResource(R.id.iv_device, com.ixdavo.lib.bean.R.mipmap.icon_panel_light);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
