/*
 * Renders each top-level device category as a titled section holding its own nested grid of
 * subtypes. On every bind a new DeviceAdapter is created for the grid and given the activity, so
 * taps on tiles reach it. The grid is filled with only the subtypes whose show flag equals 1.
 */
package com.ixdavo.smarthome.ui.device.add.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.add.DeviceSortActivity;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends SimpleItemAdapter<DeviceTypeBean> {
    private DeviceSortActivity sortActivity;

    public CategoryAdapter(DeviceSortActivity sortActivity) {
        super(R.layout.item_recycler_view_device_category);
        this.sortActivity = sortActivity;
    }

    @Override
    public void bindItem(BaseViewHolder holder, DeviceTypeBean item) {
        holder.setText(R.id.tv_category, item.getDeviceTypeName());
        RecyclerListView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setSpanCount(3);
        recyclerView.setLayoutManager(2);
        // A fresh inner adapter on each bind means a recycled row never keeps the tiles of the
        // category it showed before.
        BaseQuickAdapter<DeviceTypeBean, BaseViewHolder> adapter = new DeviceAdapter(sortActivity);
        recyclerView.setAdapter(adapter);
        List<DeviceTypeBean> list = new ArrayList<>();
        List<DeviceTypeBean> subTypes = item.getSubType();
        for (DeviceTypeBean bean : subTypes) {
            // Subtypes with any other flag value, including 0, are dropped; if none pass, the grid
            // stays empty.
            if (bean.getIsShow() == 1)
                list.add(bean);
        }
        adapter.setList(list);
    }

}
