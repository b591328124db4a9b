/*
 * Keeps the chosen time in one Calendar and builds a NumberPicker for each field switched on in
 * type, with ranges taken from that Calendar. The setters only store options, so build() or
 * setPicker() must run after them to lay out the wheels. Each wheel change writes its field into
 * the Calendar, keeps the day valid when the year or month moves, and reports the new date.
 */
package com.ixdavo.smarthome.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker of up to six wheels (year, month, day, hour, minute, second; setType chooses
 * which show). Set up by its chained setters and build(); every change of a wheel reports the
 * chosen date to both listeners.
 */
public class TimePickView extends FrameLayout {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    /**
     * Calendar fields behind the six wheels, in the order used by type, labels and pickers.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final LinearLayout wheels;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private boolean[] type = {true, true, true, true, true, true};
    private String[] labels = {"", "", "", "", "", ""};
    /**
     * The chosen time; wheels write into it and getDate() reads it.
     */
    private Calendar calendar = Calendar.getInstance();
    private boolean cyclic;
    private int minuteInterval = 1;
    private OnTimeSelectListener onTimeSelectListener;
    private OnTimeSelectChangeListener onTimeSelectChangeListener;

    public TimePickView(Context context) {
        this(context, null);
    }

    public TimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * An array whose length is not six is ignored; a copy is kept, so later changes by the caller
     * do not show.
     */
    public TimePickView setType(boolean[] type) {
        if (type != null && type.length == 6) {
            this.type = type.clone();
        }
        return this;
    }

    public TimePickView setVisibleFields(boolean[] type) {
        return setType(type);
    }

    public TimePickView setLabels(String year, String month, String day, String hour, String minute, String second) {
        labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickView setLabel(String year, String month, String day, String hour, String minute, String second) {
        return setLabels(year, month, day, hour, minute, second);
    }

    public TimePickView setDate(Calendar date) {
        if (date != null) {
            // Kept as a copy, so wheel changes never alter the caller's Calendar.
            calendar = (Calendar) date.clone();
        }
        return this;
    }

    /**
     * Moves the wheels to the given time.
     */
    public TimePickView setPicker(Calendar date) {
        setDate(date);
        return build();
    }

    public TimePickView setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickView setMinuteInterval(int minuteInterval) {
        this.minuteInterval = Math.max(1, minuteInterval);
        return this;
    }

    // Looks of the wheels: the platform picker keeps its own.
    public TimePickView setVisibleItemCount(int count) {
        return this;
    }

    public TimePickView setItemsVisibleCount(int count) {
        return this;
    }

    public TimePickView setItemVisibleCount(int count) {
        return this;
    }

    public TimePickView setItemsVisible(int count) {
        return this;
    }

    public TimePickView setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickView setLineSpacing(float multiplier) {
        return this;
    }

    public TimePickView setCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickView setTextSize(int size) {
        return this;
    }

    public TimePickView setGravity(int gravity) {
        wheels.setGravity(gravity);
        return this;
    }

    public TimePickView setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
        return this;
    }

    public TimePickView setOnTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.onTimeSelectChangeListener = listener;
        return this;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    /**
     * Lays out the wheels for the chosen fields at the set date.
     */
    public TimePickView build() {
        // Old wheels are dropped first, so calling build() again replaces them instead of adding
        // more.
        wheels.removeAllViews();
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                pickers[i] = null;
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(getContext());
            // Only the minute wheel steps by minuteInterval.
            int step = i == 4 ? minuteInterval : 1;
            int min = calendar.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? calendar.get(Calendar.YEAR) + 50 : calendar.getActualMaximum(FIELDS[i]);
            // The year has no natural range, so it spans 50 years either side of the set year, 101
            // entries in all.
            if (i == 0) {
                min = calendar.get(Calendar.YEAR) - 50;
            }
            // With an interval of 15, the minute wheel has (59 - 0) / 15 + 1 = 4 entries: 0, 15,
            // 30, 45.
            int count = (max - min) / step + 1;
            String[] names = new String[count];
            for (int n = 0; n < count; n++) {
                int value = min + n * step;
                // Calendar months count from 0, so the month wheel shows 1 to 12.
                names[n] = (i == 1 ? value + 1 : value) + labels[i];
            }
            // Wheel values are entry indexes from 0; the text shown comes from names.
            picker.setMinValue(0);
            picker.setMaxValue(count - 1);
            picker.setDisplayedValues(names);
            // A minute of 37 with an interval of 15 selects entry 2, labelled 30.
            picker.setValue(Math.min(count - 1, (calendar.get(FIELDS[i]) - min) / step));
            picker.setWrapSelectorWheel(cyclic);
            final int base = min;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                // For the year or month, the day is first set to 1 so a lenient Calendar cannot
                // roll into the following month. The old day is then clamped to the new month's
                // length: from the 31st, moving to a 30-day month gives the 30th.
                if (index < 2) {
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(FIELDS[index], base + newVal * step);
                    int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, last));
                    // The day wheel is rebuilt each time, since the month's length may have
                    // changed.
                    updateDayWheel(last);
                } else {
                    calendar.set(FIELDS[index], base + newVal * step);
                }
                notifyChanged();
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    private void updateDayWheel(int last) {
        NumberPicker day = pickers[2];
        // With no day wheel shown, only the calendar holds the clamped day.
        if (day == null) {
            return;
        }
        String[] names = new String[last];
        for (int n = 0; n < last; n++) {
            names[n] = (n + 1) + labels[2];
        }
        // The old names are cleared before the range changes, because NumberPicker checks the
        // names array against its range.
        day.setDisplayedValues(null);
        day.setMaxValue(last - 1);
        day.setDisplayedValues(names);
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void notifyChanged() {
        // The change listener hears first, then the select listener, both with the same Date.
        Date date = calendar.getTime();
        if (onTimeSelectChangeListener != null) {
            onTimeSelectChangeListener.onTimeSelectChanged(date);
        }
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(date);
        }
    }
}
