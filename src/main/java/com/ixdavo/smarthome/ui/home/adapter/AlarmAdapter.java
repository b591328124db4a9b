/*
 * Binds alarm records into list rows, each showing an HTML-formatted message, the alarm time and a
 * read or unread status label. A selection mode swaps the alarm icon for a selection marker on
 * every row. setSelectMode stores the flag and redraws all rows so that convert picks up the new
 * visibility.
 */
package com.ixdavo.smarthome.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.AlarmBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

public class AlarmAdapter extends SimpleItemAdapter<AlarmBean> {

    private Context context;
    private boolean selectMode = false;

    public AlarmAdapter(Context context) {
        super(R.layout.item_recycler_view_message);
        this.context = context;
    }

    public boolean getSelectMode() {
        return this.selectMode;
    }

    @Override
    public void convert(BaseViewHolder holder, AlarmBean alarmBean) {
        if (!TextUtils.isEmpty(alarmBean.getDeviceName())) {
            // The device name is HTML-escaped before it goes into the template, so its characters
            // show literally once Html.fromHtml parses the formatted string.
            holder.setText(R.id.tv_content, Html.fromHtml(String.format(getContext().getString(com.ixdavo.lib.bean.R.string.message_alarm_item_format), TextUtils.htmlEncode(alarmBean.getDeviceName()), alarmBean.getAlarmValue())));
        } else {
            // When the device name is null or empty, a second template that takes only the alarm
            // value is used.
            holder.setText(R.id.tv_content, Html.fromHtml(String.format(getContext().getString(com.ixdavo.lib.bean.R.string.message_alarm_item_format1), alarmBean.getAlarmValue())));
        }
        holder.setText(R.id.tv_time, alarmBean.getAlarmTime());
        // Only an isRead value of 1 counts as read; any other value selects the status view off
        // and shows the unread text.
        holder.getView(R.id.tv_status).setSelected(alarmBean.getIsRead() == 1);
        holder.setText(R.id.tv_status, alarmBean.getIsRead() == 1 ? context.getString(com.ixdavo.lib.bean.R.string.message_read) : context.getString(com.ixdavo.lib.bean.R.string.message_un_read));

        // The two icons are exclusive: in select mode the selection marker shows and the alarm
        // icon is gone, and outside it the reverse.
        holder.setGone(R.id.iv_select, !selectMode);
        holder.setGone(R.id.iv_alarm, selectMode);
        // The marker's selected state is refreshed only while it is visible.
        if (selectMode) {
            holder.getView(R.id.iv_select).setSelected(alarmBean.isSelect());
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

}
