/*
 * Draws unlock records as a timeline grouped by day. Each alarm time is expected to start with a
 * ten-character date, followed by one separator character and the time. Only neighbouring rows are
 * compared, so records of one day form a single group only when they sit next to each other in the
 * list. The date label shows "today" or "yesterday" when it matches, and the content text is built
 * from a format string for one kind of record.
 */
package com.ixdavo.smarthome.ui.device.lock.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.UnlockRecordBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

import app.util.DateUtil;

public class UnlockRecordAdapter extends SimpleItemAdapter<UnlockRecordBean> {
    private Context context;

    public UnlockRecordAdapter(Context context) {
        super(R.layout.item_recycler_view_unock_record_view);
        this.context = context;
    }

    /**
     * 锁记录日期格式化
     * 返回今天、昨天的显示文字
     * "yyyy-MM-dd"：日期
     */
    private String formatRecordDate(String date) {
        String toDay = date;
        long nowTime = System.currentTimeMillis();
        // Yesterday is taken as exactly 86,400,000 ms before now. Both values are formatted as
        // yyyy-MM-dd, so a label is replaced only when the record's date string uses that same
        // pattern.
        long yesTime = System.currentTimeMillis() - 1000 * 60 * 60 * 24;
        String nowDate = DateUtil.formatTimestamp(nowTime, "yyyy-MM-dd");
        String yesDate = DateUtil.formatTimestamp(yesTime, "yyyy-MM-dd");

        if (toDay.equals(nowDate)) {
            toDay = context.getString(com.ixdavo.lib.bean.R.string.today);
        } else if (toDay.equals(yesDate)) {
            toDay = context.getString(com.ixdavo.lib.bean.R.string.yesterday);
        }
        return toDay;
    }

    @Override
    public void bindItem(BaseViewHolder helper, UnlockRecordBean item) {
        UnlockRecordBean model;
        UnlockRecordBean nextModel;
        UnlockRecordBean lastModel;
        int position = helper.getAdapterPosition();
        // For a value shaped like "yyyy-MM-dd HH:mm:ss", day becomes "yyyy-MM-dd" and the time
        // becomes "HH:mm:ss", with index 10 skipped. A value shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        String day = item.getAlarmTime().substring(0, 10);  //年月日
        String nowTime = item.getAlarmTime().substring(11);   //时间

        // Position 0 is checked first, so a one-record list takes this branch and keeps its bottom
        // line hidden. The first row always shows the dot and the date.
        if (position == 0) {
            //第一条
            helper.setGone(R.id.circle_view, false);
            helper.setGone(R.id.tv_date, false);
            helper.setGone(R.id.line_bottom, true);
            if (getData().size() > 1) {
                //如果有下一条
                nextModel = getItem(position + 1);
                String nextDay = nextModel.getAlarmTime().substring(0, 10);
                if (day.equals(nextDay)) {
                    //如果下一条和当前是同一天
                    helper.setGone(R.id.line_bottom, false);
                } else {
                    helper.setGone(R.id.line_bottom, true);
                }
            }
        } else if (position == getData().size() - 1) {
            //最后一条
            helper.setVisible(R.id.line_bottom, false);
            //上一条
            model = getItem(position - 1);
            // The last row never shows the bottom line. It hides its dot and date only when the
            // previous record has the same day.
            String lastDay = model.getAlarmTime().substring(0, 10);
            if (day.equals(lastDay)) {
                //如果上一条和当前是同一天
                helper.setGone(R.id.circle_view, true);
                helper.setGone(R.id.tv_date, true);
            } else {
                helper.setGone(R.id.circle_view, false);
                helper.setGone(R.id.tv_date, false);
            }
        } else {
            //不是第一条，也不是最后一条
            helper.setGone(R.id.circle_view, false);
            // Defaults are reset before the comparisons because a recycled view may still carry
            // the visibility from an earlier row.
            helper.setGone(R.id.tv_date, false);
            helper.setGone(R.id.line_bottom, true);

            //当前条目的上一条和下一条
            model = getItem(position - 1);
            // Example: if the previous, current and next rows share one day, the dot and date are
            // hidden and the bottom line is shown, continuing the group in both directions.
            nextModel = getItem(position + 1);
            lastModel = model;
            String lastDay = lastModel.getAlarmTime().substring(0, 10);
            String nextDay = nextModel.getAlarmTime().substring(0, 10);
            if (day.equals(lastDay)) {
                //上一条和当前是同一天
                helper.setGone(R.id.circle_view, true);
                helper.setGone(R.id.tv_date, true);
            }
            if (day.equals(nextDay)) {
                //下一条和当前是同一天
                helper.setGone(R.id.line_bottom, false);
            }
        }
        //日期：今天、昨天或对应的日期
        helper.setText(R.id.tv_date, formatRecordDate(day));
        helper.setText(R.id.tv_time, nowTime);

        // Only records with a non-zero initial value and alarm type 7 use a format string. It
        // includes the user's name when one is present and otherwise only the alarm value; every
        // other record shows the raw alarm value.
        if (item.getAlarmInitValue() != 0 && item.getAlarmType() == 7) {
            if (!TextUtils.isEmpty(item.getUserName())) {
                String unlock = String.format(context.getString(com.ixdavo.lib.bean.R.string.lock_record_unlock_format), item.getUserName(), item.getAlarmValue());
                helper.setText(R.id.tv_content, unlock);
            } else {
                String unlock = String.format(context.getString(com.ixdavo.lib.bean.R.string.lock_record_unlock_format1), item.getAlarmValue());
                helper.setText(R.id.tv_content, unlock);
            }
        } else {
            helper.setText(R.id.tv_content, item.getAlarmValue());
        }

    }

}
