/*
 * Binds a device's recorded clips to list rows showing the start date, the start-to-stop clock
 * range and the length in minutes. It also tracks one selected row, whose play icon is marked
 * selected. setSelectedPosition changes the selection and rebinds the affected rows.
 */
package com.ixdavo.smarthome.ui.yingshi.adapter;

import android.content.Context;

import app.util.DateUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.videogo.openapi.bean.EZDeviceRecordFile;

public class RecordAdapter extends SimpleItemAdapter<EZDeviceRecordFile> {
    private Context context;
    /**
     * -1 means no row is selected, because no adapter position equals it.
     */
    private int selectedPosition = -1;

    public RecordAdapter(Context context) {
        super(R.layout.item_recyler_view_ys_history);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, EZDeviceRecordFile entity) {
        long startTime = entity.getStartTime().getTimeInMillis();
        long endTime = entity.getStopTime().getTimeInMillis();
        String name = DateUtil.formatTimestamp(startTime, "yyyy-MM-dd");

        // Removing the dashes gives an eight-digit yyyyMMdd name.
        name = name.replace("-", "");
        String strStartTime = DateUtil.formatTimestamp(startTime, "HH:mm");
        String strStopTime = DateUtil.formatTimestamp(endTime, "HH:mm");
        StringBuffer sbTime = new StringBuffer();
        sbTime.append(strStartTime).append("~").append(strStopTime);

        StringBuffer sbDuration = new StringBuffer();
        // Whole minutes are truncated and one is added below, so a 90 s clip shows 2 and a 30 s
        // clip shows 1.
        long between = (endTime - startTime) / 1000 / 60;
        sbDuration.append(between + 1).append(context.getString(com.ixdavo.lib.bean.R.string.date_minute));

        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_time_range, sbTime.toString());
        holder.setText(R.id.tv_duration, sbDuration.toString());
        holder.getView(R.id.iv_play).setSelected(holder.getAdapterPosition() == selectedPosition);
    }

    /**
     * Rebinding both the previous and the new position makes convert clear the old icon and mark
     * the new one.
     */
    public void setSelectedPosition(int position){
        int lastIndex = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastIndex);
        notifyItemChanged(position);

    }
}
