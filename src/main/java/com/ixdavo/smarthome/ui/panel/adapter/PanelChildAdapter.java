/*
 * Binds a list of panel key items to rows built in code rather than inflated from a layout. Each
 * new row is a PanelChildView created with the adapter's single panel type. convert hands each
 * row's item to that view's setBean, which decides the name, icon and visibility.
 */
package com.ixdavo.smarthome.ui.panel.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.panel.view.PanelChildView;

public class PanelChildAdapter extends SimpleItemAdapter<DeviceItemBean> {
    private Context context;
    private DeviceTypeBean deviceType;

    public PanelChildAdapter(Context context, DeviceTypeBean deviceType) {
        // Layout id 0 is passed because onCreateDefViewHolder below builds each row view directly
        // instead of inflating a resource.
        super(0);
        this.context = context;
        this.deviceType = deviceType;
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceItemBean item) {
        PanelChildView childView = (PanelChildView) helper.itemView;
        childView.setBean(item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LinearLayout relativeLayout = new PanelChildView(context, deviceType);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values, so each row takes the full
        // parent width and a height fitted to its content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
        relativeLayout.setLayoutParams(lp);
        return createBaseViewHolder(relativeLayout);
    }
}
