/*
 * Stand-in for the Android-PickerView library (not served by Maven Central): date/time wheels
 * (year, month, day, hour, minute, second as chosen by the type flags); returnData() hands the
 * chosen time to the select listener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds one NumberPicker for each enabled field. Each picker writes its value into a cloned
 * Calendar, which returnData() reports.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener,
                          boolean[] type, Calendar date, boolean cyclic, String[] labels) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            // Years here span the start year plus or minus 100, while the library defaults to 1900
            // to 2100. Day counts also stay fixed from the start month, whereas the library
            // changes them when the month changes.
            int min = i == 0 ? this.date.get(Calendar.YEAR) - 100 : this.date.getActualMinimum(field);
            int max = i == 0 ? this.date.get(Calendar.YEAR) + 100 : this.date.getActualMaximum(field);
            String label = labels == null || labels[i] == null ? "" : labels[i];
            String[] names = new String[max - min + 1];
            for (int n = 0; n < names.length; n++) {
                names[n] = (i == 1 ? min + n + 1 : min + n) + label;
            }
            final int base = min;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            picker.setValue(this.date.get(field) - min);
            picker.setWrapSelectorWheel(cyclic);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> this.date.set(field, base + newVal));
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Tells the listener which time is chosen.
     */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), customView);
        }
    }
}
