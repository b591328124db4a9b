/*
 * Wraps the pickerview library's TimePickerBuilder in a picker with a custom title and submit
 * button, and converts the chosen Date into a Calendar for the caller. The constructor creates the
 * builder so that every chained setter can forward to it at once. show() builds the view from the
 * builder's current state, so a setter has to run before show() to have any effect on it.
 */
package com.ixdavo.smarthome.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;

import java.util.Calendar;
import java.util.Date;

public class TimePicker {
    private OnTimeSelectListener listener;
    private Context context;
    private String title;
    /**
     * Flags for the year, month, day, hour, minute and second wheels; the default shows only the
     * three date wheels.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private com.bigkoo.pickerview.builder.TimePickerBuilder builder;
    private com.bigkoo.pickerview.view.TimePickerView pickerView;

    public TimePicker(Context context, String title) {
        this.context = context;
        this.title = title;
        initPicker();
    }

    private void initPicker() {
        builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (null != listener) {
                    // A fresh Calendar in the default time zone is set from the picked Date, so
                    // the listener reads local fields for that instant.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    listener.onTimeSelect(calendar);
                }
            }

        }).setLayoutRes(R.layout.dailog_time_picker_layout, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvPickerTitle = (TextView) v.findViewById(R.id.tv_picker_title);

                tvPickerTitle.setText(title);
                v.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // show() assigns pickerView before the picker appears, so the field is set
                        // when submit is pressed; returnData fires onTimeSelect above, then the
                        // picker closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }

        }).setDividerColor(0)
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setTitleText(title)
                .setContentTextSize(20)
                .setType(type)
                .isDialog(false);
    }

    public TimePicker setCyclic(boolean cyclic) {
        builder.setCyclic(cyclic);
        return this;
    }

    public TimePicker setDate(Calendar date) {
        builder.setDate(date);
        return this;
    }

    public TimePicker setItemsVisibleCount(int count) {
        builder.setItemVisibleCount(count);
        return this;
    }

    /**
     * 设置标签显示
     */
    public TimePicker setLabels(String year, String month, String day, String hour, String min, String sec) {
        builder.setLabel(year, month, day, hour, min, sec);
        return this;
    }

    /**
     * 设置时间选中事件
     */
    public TimePicker setOnTimeSelectListener(OnTimeSelectListener listener) {
        // Read only when a time is returned, so the listener can be set or replaced even after
        // show().
        this.listener = listener;
        return this;
    }

    /**
     * 设置日期格式
     */
    public TimePicker setType(boolean[] type) {
        builder.setType(type);
        return this;
    }

    /**
     * 显示控件
     */
    public void show() {
        // Every call builds a new view from the builder, so setters called between two show()
        // calls are reflected.
        pickerView = builder.build();
        pickerView.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Calendar calendar);
    }
}
