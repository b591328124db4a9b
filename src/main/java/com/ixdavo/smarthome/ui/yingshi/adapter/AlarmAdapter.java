/*
 * Binds alarm records into list rows, showing device and alarm text formatted as HTML, the house
 * name and the HH:mm part of each createTime, which must be a date and a time separated by one
 * space. A date header with day, month and weekday appears only when an item's date differs from
 * the previous item's date, so alarms of the same day must sit next to each other in the list.
 * isToday decides whether the header reads as today, and a shared Calendar supplies the weekday.
 */
package com.ixdavo.smarthome.ui.yingshi.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ThirdAlarmBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

import java.util.Calendar;

public class AlarmAdapter extends SimpleItemAdapter<ThirdAlarmBean> {

    private Context context;
    /**
     * Reused on every binding only to work out the weekday of a header date; set() overwrites its
     * fields each time.
     */
    private Calendar calendar;

    public AlarmAdapter(Context context) {
        super(R.layout.item_recycler_view_ys_alarm);
        this.context = context;
        calendar = Calendar.getInstance();
    }

    /**
     * Compares against the current moment; month is zero-based like Calendar.MONTH, so callers
     * pass the parsed month minus one.
     */
    public boolean isToday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR) == year
                && calendar.get(Calendar.MONTH) == month
                && calendar.get(Calendar.DAY_OF_MONTH) == day;
    }

    @Override
    public void convert(BaseViewHolder holder, ThirdAlarmBean entity) {
        // The format string receives the device name and then the alarm type description, and the
        // result is parsed as HTML so any markup in the resource is rendered.
        holder.setText(R.id.tv_content, Html.fromHtml(String.format(context.getString(com.ixdavo.lib.bean.R.string.ys_camera_alarm_content_format), entity.getThirdDeviceName(), entity.getThirdAlarmTypeDesc())));
        holder.setText(R.id.tv_house_name, entity.getHouseName());
        String lastTime = "";
        // The first row has no predecessor, so lastTime stays empty and that row always gets a
        // header.
        if(holder.getAdapterPosition() != 0){
            lastTime = getItem(holder.getAdapterPosition()-1).getCreateTime().split(" ")[0];
        }
        String[] time = entity.getCreateTime().split(" ");
        // Drops the last three characters, turning "12:30:45" into "12:30".
        holder.setText(R.id.tv_time, time[1].substring(0, time[1].length()-3));
        holder.setGone(R.id.layout_date, true);
        if (time[0].equals(lastTime)){		 // same day as the previous item: no date header
            holder.setGone(R.id.layout_date, true);
        }else {
            holder.setGone(R.id.layout_date, false);

            // The date part is split on dashes into year, month and day; any other layout would
            // throw while parsing.
            String[] strs = time[0].split("-");
            int year = Integer.parseInt(strs[0]);
            int month = Integer.parseInt(strs[1]);
            int day = Integer.parseInt(strs[2]);

            String strDay = context.getString(com.ixdavo.lib.bean.R.string.today);
            String strMonth = "";
            // For today only the today label shows and the month text stays empty; otherwise the
            // day number and the month label are shown.
            if (!isToday(year, month - 1, day)) {
                strDay = String.valueOf(day);
                strMonth = month + context.getString(com.ixdavo.lib.bean.R.string.month);
            }

            holder.setText(R.id.tv_day, strDay);
            holder.setText(R.id.tv_month, strMonth);

            calendar.set(year, month-1, day);
            String strWeek = "";
            // Calendar numbers Sunday as 1 and Saturday as 7, so case 1 uses week_seven and cases
            // 2 to 7 use week_one to week_six.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_seven);
                    break;
                case 2:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_one);
                    break;
                case 3:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_two);
                    break;
                case 4:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_three);
                    break;
                case 5:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_four);
                    break;
                case 6:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_five);
                    break;
                case 7:
                    strWeek = context.getString(com.ixdavo.lib.bean.R.string.week) + context.getString(com.ixdavo.lib.bean.R.string.week_six);
                    break;
            }
            holder.setText(R.id.tv_week, strWeek);
        }

    }



}
