/*
 * Builds a time condition for a linkage, either a single time point or a start and end range, from
 * picker values. The user's type choice sits in timeTypeIndex, with labels and values from
 * initTypes and getTypeLabel. saveTimeCondition formats the times, rejects an end before the
 * start, posts the result as a LinkageConditionEvent on liveBus and finishes the screen.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.DateUtil;

import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;

import java.util.ArrayList;
import java.util.List;

public class SpecificTimesViewModel extends SmartBaseViewModel {

    /**
     * When 1, saved times get a ":00" seconds suffix; any other value keeps the HH:mm text.
     */
    public int timeType = 0;

    public ObservableInt timeTypeIndex = new ObservableInt(2); //时间:0-时间段内,1-时间段外,2-时间点
    /**
     * Field initializers run after super(application), so getString is already usable here.
     */
    public ObservableField<String> timeTypeLabel = new ObservableField<>(getTypeLabel(2));
    public ObservableField<String> timeRangeText = new ObservableField<>();
    public ObservableBoolean timeEnabled = new ObservableBoolean(false);

    public List<String> typeLabels = new ArrayList<>();
    public List<Integer> typeValues = new ArrayList<>();

    public SpecificTimesViewModel(Application application) {
        super(application);
        initTypes();
    }

    /**
     * Labels and values are matched by position: out maps to 1, in to 0, point to 2, so
     * typeValues.get(i) is the index getTypeLabel turns back into the same label. Both lists are
     * cleared first, so repeated calls don't duplicate entries.
     */
    public void initTypes() {
        typeLabels.clear();
        typeLabels.add(getString(R.string.smart_linkage_time_out));
        typeLabels.add(getString(R.string.smart_linkage_time_in));
        typeLabels.add(getString(R.string.smart_linkage_time_point));
        typeValues.clear();
        typeValues.add(1);
        typeValues.add(0);
        typeValues.add(2);
    }

    /**
     * Any index other than 0 or 1 gives the time-point label.
     */
    public String getTypeLabel(int index) {
        String label = getString(R.string.smart_linkage_time_point);
        switch (index) {
            case 0:
                label = getString(R.string.smart_linkage_time_in);
                break;
            case 1:
                label = getString(R.string.smart_linkage_time_out);
                break;
            case 2:
            default:
                label = getString(R.string.smart_linkage_time_point);
                break;
        }
        return label;
    }

    /**
     * A time point uses only the picker hour and minute and leaves end empty. A range needs start
     * at or before end, with equal times allowed; for example 22:00 to 06:00 shows an error toast
     * and returns without posting or finishing, so the screen stays open.
     */
    public void saveTimeCondition(LinkageConditionBean conditionBean,
                                  int timePickerHour, int timePickerMinute,
                                  int rangeStartHour, int rangeStartMinute,
                                  int rangeEndHour, int rangeEndMinute, int mode) {
        String start = "";
        String end = "";
        if (timeTypeIndex.get() == 2) { //时间点
            // Passes the joined text through DateUtil.convertDateFormat with HH:mm as both the
            // input and the output pattern.
            start = DateUtil.convertDateFormat(timePickerHour + ":" + timePickerMinute, "HH:mm", "HH:mm");
            start = start + (timeType == 1 ? ":00" : "");
        } else { //时间段
            String startDate = rangeStartHour + ":" + rangeStartMinute;
            String endDate = rangeEndHour + ":" + rangeEndMinute;
            if (rangeStartHour > rangeEndHour || (rangeStartHour == rangeEndHour && rangeStartMinute > rangeEndMinute)) {
                showToast(getString(R.string.toast_start_end_time_error));
                return;
            }
            start = DateUtil.convertDateFormat(startDate, "HH:mm", "HH:mm");
            start = start + (timeType == 1 ? ":00" : "");
            end = DateUtil.convertDateFormat(endDate, "HH:mm", "HH:mm");
            end = end + (timeType == 1 ? ":00" : "");
        }
        // The chosen type index is passed on with the texts, and mode is sent back unchanged in
        // the event for the receiver.
        LinkageConditionBean newCondition = BeanConverter.buildTimeCondition(conditionBean, timeTypeIndex.get(), start, end);
        liveBus.post(LinkageConditionEvent.TAG, new LinkageConditionEvent(newCondition, mode));
        // Closes the screen only after the event has been posted.
        finish();
    }
}
