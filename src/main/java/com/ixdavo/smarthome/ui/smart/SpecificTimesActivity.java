/*
 * Android screen for editing a time-of-day linkage condition, either one specific time or a start
 * and end pair, together with a repeat cycle. initHelpers reads the launch extras set by open and
 * then calls initTimes, which fills the hour and minute fields either from the passed condition or
 * from the current clock. initTimePickers starts its wheels from those fields, so it depends on
 * initHelpers having run first. The pickers, the type popup and the repeat result from
 * PickRepeatActivity all write back into the shared linkageCondition bean and the fields. Tapping
 * the title bar's complete item checks the fields against the optional filter range before handing
 * them to viewModel.saveTimeCondition.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.SpecificTimesBinding;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.PickRepeatActivity;
import com.ixdavo.smarthome.ui.smart.viewmodel.SpecificTimesViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.popup.PopupList;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

import app.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpecificTimesActivity extends SmartBaseActivity<SpecificTimesBinding, SpecificTimesViewModel> {
    /**
     * Request code passed to PickRepeatActivity; onActivityResult only accepts a result carrying
     * this same value.
     */
    private final int requestCode = 110;
    /**
     * Condition being edited: passed in through the extras, or created by initTimes when none was
     * given. Every picker and popup listener writes into it, so it must be non-null before any of
     * them fire.
     */
    private LinkageConditionBean linkageCondition;
    /**
     * Position passed through to saveTimeCondition. It stays -1 unless the extras carry KEY_INDEX,
     * and the open overloads that take no index send -1 as well.
     */
    private int index = -1;
    /**
     * Repeat cycle stored as a string. It stays "0" until it is read from the bean or returned by
     * PickRepeatActivity.
     */
    private String cycle = "0";
    private int specificHour = 0, specificMinute = 0;
    private int startHour = 0, startMinute = 0;
    private int endHour = 0, endMinute = 0;
    private SimpleDateFormat hourFormat, minuteFormat;

    /**
     * Set only by parseFilterTimes when both filter times parse into a forward or equal range;
     * while false, the complete button skips every filter check.
     */
    private boolean hasFilterRange = false;
    private int filterStartHour, filterStartMinute;
    private int filterEndHour, filterEndMinute;
    private boolean isSelectable = true;

    /**
     * Gives callers the LiveBus channel on which LinkageConditionEvent is posted under its TAG.
     */
    public static LiveData<LinkageConditionEvent> observeEvent(LiveBus eventBus) {
        return eventBus.with(LinkageConditionEvent.TAG, LinkageConditionEvent.class);
    }

    /**
     * Called from initHelpers after the extras are read, because it branches on whether
     * linkageCondition arrived in them.
     */
    private void initTimes() {
        Date date = new Date();
        // All three time pairs start at the current clock time, so any value the stored condition
        // lacks keeps showing "now".
        specificHour = Integer.parseInt(hourFormat.format(date));
        specificMinute = Integer.parseInt(minuteFormat.format(date));

        startHour = specificHour;
        startMinute = specificMinute;
        endHour = specificHour;
        endMinute = specificMinute;

        if (linkageCondition == null) {
            linkageCondition = new LinkageConditionBean();
            linkageCondition.setConditionType(1);
            linkageCondition.setCycle(cycle);
            int timeTypeIndex = viewModel.timeTypeIndex.get();
            linkageCondition.setIncludeFlag(timeTypeIndex);

            // Flag 2 is a single specific time, the others a start-end range
            if (timeTypeIndex == 2) {
                // Times are written as unpadded hour:minute, so 08:05 is stored as "8:5".
                linkageCondition.setStartTime(specificHour + ":" + specificMinute);
                linkageCondition.setEndTime("");
            } else {
                linkageCondition.setStartTime(startHour + ":" + startMinute);
                linkageCondition.setEndTime(endHour + ":" + endMinute);
            }
        } else {
            cycle = linkageCondition.getCycle();
            linkageCondition.setConditionType(1);
            // For an existing condition, the bean's include flag overrides any preset flag that
            // initHelpers already put into the view model.
            int timeTypeIndex = linkageCondition.getIncludeFlag();

            viewModel.timeTypeIndex.set(timeTypeIndex);
            String startTime = linkageCondition.getStartTime();
            String endTime = linkageCondition.getEndTime();
            // Stored times are assumed to be in HH:mm:ss form and are cut down to HH:mm before
            // splitting.
            startTime = DateUtil.convertDateFormat(startTime, "HH:mm:ss", "HH:mm");
            endTime = DateUtil.convertDateFormat(endTime, "HH:mm:ss", "HH:mm");

            if (!TextUtils.isEmpty(startTime) && startTime.contains(":")) {
                String[] startList = startTime.split(":");
                try {
                    // A stored start time fills both the specific pair and the start pair, so it
                    // is reused whichever type is shown. If parsing fails, both pairs keep the
                    // clock values.
                    specificHour = Integer.parseInt(startList[0]);
                    specificMinute = Integer.parseInt(startList[1]);

                    startHour = specificHour;
                    startMinute = specificMinute;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(endTime) && endTime.contains(":")) {
                String[] endList = endTime.split(":");
                try {
                    endHour = Integer.parseInt(endList[0]);
                    endMinute = Integer.parseInt(endList[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        viewModel.timeRangeText.set(CommonUtils.getRepeatDescription(cycle));
        viewModel.timeTypeLabel.set(viewModel.getTypeLabel(viewModel.timeTypeIndex.get()));

        // Despite its name, this is true when the end is at or after the start. For example, start
        // 22:00 and end 06:00 gives false, so timeEnabled becomes true.
        boolean enabled = endHour >= startHour && (endHour != startHour || endMinute >= startMinute);
        // timeEnabled is true only when the end is earlier than the start and the type is not 2.
        // This matches the check in the picker listeners.
        viewModel.timeEnabled.set(!enabled && viewModel.timeTypeIndex.get() != 2);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_specific_times;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        hourFormat = new SimpleDateFormat("HH", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without KEY_INCLUDE_FLAG
            // counts as a preset flag of 0 and locks the selection.
            int type = bundle.getInt("KEY_TYPE");
            viewModel.timeType = type;
            index = bundle.getInt("KEY_INDEX");
            int preIncludeFlag = bundle.getInt("KEY_INCLUDE_FLAG");
            linkageCondition = bundle.getParcelable("KEY_LINKAGE_CONDITION");
            // A preset include flag locks the time type selection
            if (preIncludeFlag != -1) {
                isSelectable = false;
                viewModel.timeTypeIndex.set(preIncludeFlag);
                binding.endLabel.setCompoundDrawables(null, null, null, null);
            }

            // The filter range must be parsed here, because the complete button's listener reads
            // hasFilterRange and the four filter fields.
            parseFilterTimes(bundle);
        }

        // Runs last, so that linkageCondition and any preset type index are already in place.
        initTimes();
    }

    @Override
    public void initView() {
        super.initView();

        initMenu();
        initTimePickers();
    }

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting,
                getString(com.ixdavo.lib.bean.R.string.complete)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject times that clash with the allowed filter range
                if (hasFilterRange) {
                    // A single Calendar carries today's date and the current seconds into every
                    // instant it builds. Each comparison below therefore differs only in hour and
                    // minute.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.set(Calendar.HOUR_OF_DAY, filterStartHour);
                    calendar.set(Calendar.MINUTE, filterStartMinute);
                    long filterStart = calendar.getTimeInMillis();

                    calendar.set(Calendar.HOUR_OF_DAY, filterEndHour);
                    calendar.set(Calendar.MINUTE, filterEndMinute);
                    long filterEnd = calendar.getTimeInMillis();

                    if (viewModel.timeTypeIndex.get() == 2) {
                        calendar.set(Calendar.HOUR_OF_DAY, specificHour);
                        calendar.set(Calendar.MINUTE, specificMinute);
                        long specificTime = calendar.getTimeInMillis();
                        // A specific time on or between the filter bounds is refused. With a
                        // filter of 12:00-14:00, a time of 14:00 is rejected and 14:01 passes.
                        if (specificTime >= filterStart && specificTime <= filterEnd) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_start_end_time_repeat));
                            return;
                        }
                    } else if (viewModel.timeTypeIndex.get() == 0) {
                        calendar.set(Calendar.HOUR_OF_DAY, startHour);
                        calendar.set(Calendar.MINUTE, startMinute);
                        long startTime = calendar.getTimeInMillis();

                        calendar.set(Calendar.HOUR_OF_DAY, endHour);
                        calendar.set(Calendar.MINUTE, endMinute);
                        long endTime = calendar.getTimeInMillis();

                        // A reversed range is refused before the overlap test.
                        if (startTime > endTime) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_start_end_time_error));
                            return;
                        }
                        // The range is rejected if it touches the filter at any point. With a
                        // filter of 12:00-14:00, a range of 13:00-15:00 is rejected and
                        // 14:01-15:00 passes.
                        if (startTime <= filterEnd && endTime >= filterStart) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_start_end_time_repeat));
                            return;
                        }
                    } else if (viewModel.timeTypeIndex.get() == 1) {
                        calendar.set(Calendar.HOUR_OF_DAY, startHour);
                        calendar.set(Calendar.MINUTE, startMinute);
                        long startTime = calendar.getTimeInMillis();

                        calendar.set(Calendar.HOUR_OF_DAY, endHour);
                        calendar.set(Calendar.MINUTE, endMinute);
                        long endTime = calendar.getTimeInMillis();

                        if (startTime > endTime) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_start_end_time_error));
                            return;
                        }
                        // This range must lie strictly inside the filter. With a filter of
                        // 08:00-20:00, a range of 09:00-19:00 passes, while 08:00-19:00 is
                        // rejected because its start equals the filter start.
                        if (startTime <= filterStart || endTime >= filterEnd) {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_start_end_time_repeat));
                            return;
                        }
                    }
                }

                // Reached when there is no filter range, when every check for the current type
                // passes, or when the type is not 0, 1 or 2. All three pairs are passed, whichever
                // type is chosen.
                viewModel.saveTimeCondition(linkageCondition,
                        specificHour, specificMinute,
                        startHour, startMinute,
                        endHour, endMinute, index);
            }
        });
    }

    /**
     * One Calendar is reused: its hour and minute are set again before each picker's setDate, so
     * every wheel opens on its own pair.
     */
    private void initTimePickers() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, specificHour);
        calendar.set(Calendar.MINUTE, specificMinute);
        // Only two of the six type flags are switched on, and the listener reads just the hour and
        // minute back from the picked Date.
        binding.intervalPicker.setType(new boolean[]{false, false, false, true, true, false})
                .setItemVisibleCount(5)
                .setDate(calendar)
                .setLabel("", "", "", "", "", "")
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        specificHour = Integer.parseInt(hourFormat.format(date));
                        specificMinute = Integer.parseInt(minuteFormat.format(date));

                        // Picking a specific time always clears the end time in the bean.
                        linkageCondition.setStartTime(specificHour + ":" + specificMinute);
                        linkageCondition.setEndTime("");
                    }
                })
                .build();

        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        // This picker opens on the start pair, and its listener updates startHour and startMinute.
        binding.endPicker.setType(new boolean[]{false, false, false, true, true, false})
                .setItemVisibleCount(5)
                .setDate(calendar)
                .setLabel("", "", "", "", "", "")
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startHour = Integer.parseInt(hourFormat.format(date));
                        startMinute = Integer.parseInt(minuteFormat.format(date));

                        linkageCondition.setStartTime(startHour + ":" + startMinute);

                        boolean enabled = endHour < startHour || (endHour == startHour && endMinute < startMinute);
                        // Stays in step with initTimes: timeEnabled becomes true when the end is
                        // now before the start and the type is not 2.
                        viewModel.timeEnabled.set(enabled && viewModel.timeTypeIndex.get() != 2);
                    }
                })
                .build();

        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMinute);
        // This picker opens on the end pair, and its listener updates endHour and endMinute.
        binding.startPicker.setType(new boolean[]{false, false, false, true, true, false})
                .setItemVisibleCount(5)
                .setDate(calendar)
                .setLabel("", "", "", "", "", "")
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endHour = Integer.parseInt(hourFormat.format(date));
                        endMinute = Integer.parseInt(minuteFormat.format(date));
                        linkageCondition.setEndTime(endHour + ":" + endMinute);

                        // A change of either the start or the end time refreshes timeEnabled.
                        boolean enabled = endHour < startHour || (endHour == startHour && endMinute < startMinute);
                        viewModel.timeEnabled.set(enabled && viewModel.timeTypeIndex.get() != 2);
                    }
                })
                .build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixdavo.ifationhome.R.id.itv_repeat) {
            // The current cycle is handed over, and the chosen one comes back in onActivityResult
            // under the same request code.
            PickRepeatActivity.open(this, cycle, false, requestCode);
        } else if (id == com.ixdavo.ifationhome.R.id.tv_specific_time) {
            if (isSelectable) {
                showSpecificTimePopup(v);
            }
        }
    }

    /**
     * Builds a popup from viewModel.typeLabels, relying on typeValues having the same order so a
     * tapped position maps to its flag.
     */
    public void showSpecificTimePopup(View anchor) {
        List<PopupBean> list = new ArrayList<>();
        for (String label : viewModel.typeLabels) {
            list.add(new PopupBean(label));
        }

        new PopupList(this)
                .setItems(list)
                .setOnItemClickListener(new PopupList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, PopupBean item) {
                        // The flag is written both to the bean and to the view model, so the saved
                        // condition and the displayed label stay in sync.
                        linkageCondition.setIncludeFlag(viewModel.typeValues.get(position));
                        viewModel.timeTypeIndex.set(viewModel.typeValues.get(position));
                        viewModel.timeTypeLabel.set(viewModel.getTypeLabel(viewModel.typeValues.get(position)));
                    }
                })
                .show(anchor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The returned cycle arrives as an int extra, defaulting to 0, and is kept as its
            // decimal string. Here the label is built through parseWeekBits and describeWeekDays,
            // while initTimes uses getRepeatDescription.
            cycle = String.valueOf(data.getIntExtra("KEY_CYCLE", 0));
            String result = CommonUtils.describeWeekDays(CommonUtils.parseWeekBits(cycle));

            viewModel.timeRangeText.set(result);
            // linkageCondition must already exist here; initTimes guarantees this once initHelpers
            // has run.
            linkageCondition.setCycle(cycle);
        }
    }

    public static void open(Context context, int preIncludeFlag) {
        // Starts a new condition with no filter and index -1. A preIncludeFlag other than -1 locks
        // the type selection.
        open(context, null, preIncludeFlag, -1);
    }

    public static void open(Context context, LinkageConditionBean linkageConditionBean, int index) {
        // Edits an existing condition. The flag -1 leaves the type popup available.
        open(context, linkageConditionBean, -1, index);
    }

    public static void open(Context context, LinkageConditionBean linkageConditionBean, int preIncludeFlag, int index) {
        // Empty filter strings make parseFilterTimes skip its work, so no filter range applies,
        // and the time type defaults to 0.
        open(context, linkageConditionBean, "", "", preIncludeFlag, index, 0);
    }

    public static void open(Context context,
                            LinkageConditionBean linkageConditionBean,
                            String filterStartTime,
                            String filterEndTime,
                            int preIncludeFlag,
                            int index,
                            int timeType) {
        // Every key set here is read back in initHelpers or parseFilterTimes.
        Intent intent = new Intent(context, SpecificTimesActivity.class);
        intent.putExtra("KEY_LINKAGE_CONDITION", linkageConditionBean);
        intent.putExtra("KEY_INCLUDE_FLAG", preIncludeFlag);
        intent.putExtra("KEY_FILTER_START_TIME", filterStartTime);
        intent.putExtra("KEY_FILTER_END_TIME", filterEndTime);
        intent.putExtra("KEY_INDEX", index);
        intent.putExtra("KEY_TYPE", timeType);

        context.startActivity(intent);
    }

    // Reads the "HH:mm" filter range; it only applies when valid and not reversed
    private void parseFilterTimes(Bundle bundle) {
        String filterStartTime = bundle.getString("KEY_FILTER_START_TIME");
        String filterEndTime = bundle.getString("KEY_FILTER_END_TIME");

        if (!TextUtils.isEmpty(filterStartTime) && !TextUtils.isEmpty(filterEndTime)) {
            try {
                String[] startList, endList;
                // A time without ":" leaves hasFilterRange false. If a part is not a number, the
                // catch below leaves it false too.
                if (filterStartTime.contains(":")) {
                    startList = filterStartTime.split(":");
                    filterStartHour = Integer.parseInt(startList[0]);
                    filterStartMinute = Integer.parseInt(startList[1]);

                    if (filterEndTime.contains(":")) {
                        endList = filterEndTime.split(":");
                        filterEndHour = Integer.parseInt(endList[0]);
                        filterEndMinute = Integer.parseInt(endList[1]);

                        // Hours at or above 24 or minutes at or above 60 leave the filter off,
                        // though the parsed values stay in the fields.
                        if (filterStartHour < 24 && filterEndHour < 24
                                && filterStartMinute < 60 && filterEndMinute < 60) {
                            // Equal strings count as a one-minute range. For example, "10:00" and
                            // "10:00" enable the filter, while "22:00" to "06:00" is reversed and
                            // leaves it off.
                            if (filterStartTime.equalsIgnoreCase(filterEndTime)) {
                                hasFilterRange = true;
                            } else if (filterStartHour < filterEndHour
                                    || (filterStartHour == filterEndHour && filterStartMinute < filterEndMinute)) {
                                hasFilterRange = true;
                            }
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
