/*
 * Drives a climate-control screen for a host device that has air-conditioner, heater and auxiliary
 * sub-devices. On every resume, refreshTimeText turns the view model's linkage rules into
 * LinkageTimeBean entries, and findNextTimeText picks the earliest upcoming one as a status line.
 * Device state pushed through the event bus goes to the view model, and temperature, mode, power
 * and lock taps are forwarded to it as well. The host device comes from the arguments written by
 * newInstance and read in initHelpers, while setDeviceBeans supplies the others. Most controls
 * branch on viewModel.activeMode, where 0 selects the air conditioner and 1 the floor heating.
 */
package com.ixdavo.smarthome.ui.device.triple.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.LinkageTimeBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.TripleDevStateResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.binding.TrinityTempBinding;
import com.ixdavo.smarthome.compoment.bus.event.TripleDevStateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.device.triple.TimingTaskActivity;
import com.ixdavo.smarthome.ui.device.triple.viewmodel.TrinityTempViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.CProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrinityTempFragment extends SmartBaseFragment<TrinityTempBinding, TrinityTempViewModel> {
    /**
     * Rules last read by refreshTimeText; replaced on each resume.
     */
    private List<LinkageItemBean> linkageItems;

    /**
     * Sets iconType 0 with statusText when a timed task is found, or iconType 4 when there are no
     * rules or no usable time condition. Each rule contributes at most one bean, taken from its
     * first type-1 condition with a non-empty start time. A type-1 condition with an empty start
     * time is skipped, and the search goes on to the rule's next condition.
     */
    private void refreshTimeText() {
        linkageItems = viewModel.loadLinkageList();
        if (linkageItems != null && linkageItems.size() > 0) {
            List<LinkageTimeBean> beans = new ArrayList<>();
            LinkageItemBean itemBean;
            for (int i = 0; i < linkageItems.size(); i++) {
                itemBean = linkageItems.get(i);
                if (itemBean != null) {
                    List<LinkageConditionBean> itemBeans = itemBean.getLinkageConditionList();
                    if (itemBeans != null) {
                        for (int j = 0; j < itemBeans.size(); j++) {
                            if (itemBeans.get(j).getConditionType() == 1) {//时间
                                String startTime = itemBeans.get(j).getStartTime();
                                String endTime = itemBeans.get(j).getEndTime();
                                String cycle = itemBeans.get(j).getCycle();
                                if (!TextUtils.isEmpty(startTime)) {
                                    // The state stored here comes from the rule's tasks and later
                                    // becomes the open/close word in the status line.
                                    LinkageTimeBean bean = new LinkageTimeBean(itemBean.getLinkageNum(), itemBean.getLinkageName(), itemBean.getIsEnable(), resolvePowerState(itemBean), cycle, startTime, endTime);
                                    beans.add(bean);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Returns "" only when beans is empty, because every bean yields at least one
            // candidate time.
            String timeText = findNextTimeText(beans);
            if (TextUtils.isEmpty(timeText)) {
                viewModel.iconType.set(4);
            } else {
                viewModel.iconType.set(0);
                viewModel.statusText.set(timeText);
            }
        } else {
            viewModel.iconType.set(4);
        }
    }

    /**
     * Drops the last five characters of text that contains a colon and is longer than five
     * characters; "Lamp 07:30" becomes "Lamp ". Shorter text, text without a colon, null and empty
     * text are returned unchanged.
     */
    private String trimSeconds(String timeText) {
        if (!TextUtils.isEmpty(timeText)) {
            if (timeText.contains(":") && timeText.length() > 5) {
                return timeText.substring(0, timeText.length() - 5);
            }
        }
        return timeText;
    }

    /**
     * Works on a fresh bean so that setWeek on the copy never alters the entry in the caller's
     * list.
     */
    private LinkageTimeBean copyTimeBean(LinkageTimeBean source) {
        LinkageTimeBean target = new LinkageTimeBean();
        target.setWeek(source.getWeek());
        target.setRecentMill(source.getRecentMill());
        target.setCycle(source.getCycle());
        target.setEndTime(source.getEndTime());
        target.setLinkageName(source.getLinkageName());
        target.setLinkageNum(source.getLinkageNum());
        target.setStartTime(source.getStartTime());
        target.setState(source.getState());
        return target;
    }

    // Picks the timed task that fires next and formats it for display.
    private String findNextTimeText(List<LinkageTimeBean> beans) {
        Calendar calendar = Calendar.getInstance();
        final int curr = calendar.get(Calendar.DAY_OF_WEEK);
        // Maps Calendar's Sunday=1..Saturday=7 to a Monday-based index 0..6, the same indexing the
        // days array uses. Wednesday (4) gives 2 and Sunday gives 6.
        int week = curr == Calendar.SUNDAY ? 6 : curr - 2;
        // Fixed reference instant; any candidate earlier than this is pushed a week ahead.
        final long curTm = calendar.getTimeInMillis();
        // Filled in order from the colon-separated parts of a start time, so "08:30" sets hour and
        // minute and "08:30:15" also sets seconds. Any field that is not given keeps the clock's
        // current value.
        final int[] calendarTypes = new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        // Three groups each keep their earliest candidate time and bean, with 0 meaning none yet.
        // The groups are: later this week, no repeat day, and today or earlier in the week.
        long laterDayNext = 0;
        LinkageTimeBean laterDayBean = null;
        long noDayNext = 0;
        LinkageTimeBean noDayBean = null;
        long earlierDayNext = 0;
        LinkageTimeBean earlierDayBean = null;
        boolean noDayAheadToday = false;

        for (int i = 0; i < beans.size(); i++) {
            LinkageTimeBean bean = beans.get(i);
            String cycle = bean.getCycle();
            String[] hms = bean.getStartTime().split(":");
            // Resets to now for each bean so day shifts made for the previous bean do not carry
            // over.
            calendar.setTime(new Date());
            for (int j = 0; j < hms.length; j++) {
                calendar.set(calendarTypes[j], Integer.parseInt(hms[j]));
            }
            // Today's date at this bean's start time; every candidate for the bean is derived from
            // it.
            final long todayStart = calendar.getTimeInMillis();
            boolean[] days = CommonUtils.parseCycleDays(cycle);
            System.out.println(Arrays.toString(days));
            // With no repeat day, the task is placed at today's start time, or seven days later
            // once that time has passed. The noDayAheadToday flag records that some such task is
            // still ahead today, after which passed ones are no longer rolled forward.
            if (!hasAnyDaySelected(days)) {//无
                final long startAheadToday;
                if (noDayNext == 0) {
                    if (todayStart < curTm) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    noDayNext = calendar.getTimeInMillis();
                    noDayBean = copyTimeBean(bean);
                    // The week is set to today's index, so the text names today even when the time
                    // was moved a week ahead.
                    noDayBean.setWeek(week);
                } else if ((startAheadToday = todayStart) > curTm) {
                    if (startAheadToday < noDayNext) {
                        noDayBean = copyTimeBean(bean);
                        noDayBean.setWeek(week);
                        noDayNext = startAheadToday;
                    }
                    noDayAheadToday = true;
                } else if (!noDayAheadToday) {
                    calendar.add(Calendar.DATE, 7);
                    final long nextWeekStart = calendar.getTimeInMillis();
                    if (nextWeekStart < noDayNext) {
                        noDayBean = copyTimeBean(bean);
                        noDayBean.setWeek(week);
                        noDayNext = nextWeekStart;
                    }
                }
            }

            // Each selected day goes either to the later group (index above today) or to the
            // earlier group (today or before), where it may move into next week.
            for (int m = 0; m < days.length; m++) {
                if (!days[m]) {
                    continue;
                }
                if (m > week) {//suitable
                    calendar.setTimeInMillis(todayStart);
                    // Setting DAY_OF_WEEK to 1 moves within the calendar's current week, whose
                    // first day depends on the locale, so Sunday is reached by adding days instead.
                    if (m == 6) {
                        // Today Wednesday (week 2) with Sunday selected adds 6 - 2 = 4 days,
                        // landing on the coming Sunday at the start time.
                        calendar.add(Calendar.DATE, 6 - week);
                    } else {
                        // m = 4 sets DAY_OF_WEEK 6, Friday, which lies after today because m >
                        // week.
                        calendar.set(Calendar.DAY_OF_WEEK, m + 2);
                    }
                    final long laterDayStart = calendar.getTimeInMillis();

                    if (laterDayNext == 0) {
                        laterDayBean = copyTimeBean(bean);
                        laterDayBean.setWeek(m);
                        laterDayNext = laterDayStart;
                    } else if (laterDayStart < laterDayNext) {
                        laterDayBean = copyTimeBean(bean);
                        laterDayBean.setWeek(m);
                        laterDayNext = laterDayStart;
                    }

                } else if (m <= week) {//okNo
                    // Today's own slot lands here too. On Wednesday, a Monday task falls two days
                    // back and rolls forward to next Monday. Today's slot rolls forward only once
                    // its time has passed.
                    calendar.setTimeInMillis(todayStart);
                    if (m < 6) {
                        calendar.set(Calendar.DAY_OF_WEEK, m + 2);
                    } else {
                        // m is 6 only when week is also 6, so this targets today, a Sunday.
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    }
                    long earlierDayStart = calendar.getTimeInMillis();
                    if (earlierDayStart < curTm) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    long earlierDayNextStart = calendar.getTimeInMillis();
                    if (earlierDayNext == 0) {
                        earlierDayBean = copyTimeBean(bean);
                        earlierDayBean.setWeek(m);
                        earlierDayNext = earlierDayNextStart;
                    } else if (earlierDayNextStart < earlierDayNext) {
                        earlierDayBean = copyTimeBean(bean);
                        earlierDayBean.setWeek(m);
                        earlierDayNext = earlierDayNextStart;
                    }
                }
            }
        }
        // Returns the smallest non-zero candidate. On equal times the no-day candidate loses to
        // either day group, and the earlier-day candidate wins over the later-day one.
        if (earlierDayNext != 0 && laterDayNext != 0 && noDayNext != 0) {
            LinkageTimeBean bean;
            if (noDayNext < laterDayNext) {
                if (noDayNext < earlierDayNext) {
                    bean = noDayBean;
                } else {
                    bean = earlierDayBean;
                }
            } else {
                if (laterDayNext < earlierDayNext) {
                    bean = laterDayBean;
                } else {
                    bean = earlierDayBean;
                }
            }
            return formatTimeBean(bean);
        } else if (laterDayNext != 0 && noDayNext != 0) {
            LinkageTimeBean bean;
            if (noDayNext < laterDayNext) {
                bean = noDayBean;
            } else {
                bean = laterDayBean;
            }
            return formatTimeBean(bean);
        } else if (earlierDayNext != 0 && noDayNext != 0) {
            LinkageTimeBean bean;
            if (noDayNext < earlierDayNext) {
                bean = noDayBean;
            } else {
                bean = earlierDayBean;
            }
            return formatTimeBean(bean);
        } else if (earlierDayNext != 0 && laterDayNext != 0) {
            LinkageTimeBean bean;
            if (earlierDayNext <= laterDayNext) {
                bean = earlierDayBean;
            } else {
                bean = laterDayBean;
            }
            return formatTimeBean(bean);
        } else if (noDayNext != 0) {
            return formatTimeBean(noDayBean);
        } else if (laterDayNext != 0) {
            return formatTimeBean(laterDayBean);
        } else if (earlierDayNext != 0) {
            return formatTimeBean(earlierDayBean);
        } else {
            return "";
        }
    }

    /**
     * Scans tasks in order and returns 1 for the first matching-type task whose operation is
     * "powerOn", or 0 if it is "powerOff". Matching tasks with other operations are passed over.
     * The result is also 0 for a null item or when no task matches.
     */
    private int resolvePowerState(LinkageItemBean itemBean) {
        if (itemBean != null) {
            List<LinkageTaskBean> taskBeanList = itemBean.getLinkageTaskList();
            for (LinkageTaskBean b : taskBeanList) {
                if (b != null) {
                    String deviceType = b.getDeviceType();
                    String oper = b.getOper();
                    if (!TextUtils.isEmpty(deviceType) && (DeviceTypeUtils.isCode7401(deviceType) || DeviceTypeUtils.isPrefix41(deviceType) || DeviceTypeUtils.isPrefix43(deviceType))) {
                        if ("powerOn".equals(oper)) {
                            return 1;
                        } else if ("powerOff".equals(oper)) {
                            return 0;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private String getSwitchText(int tag) {
        // A tag of 1 selects the open string; any other value selects close.
        return getString(tag == 1 ? R.string.open : R.string.close);
    }

    /**
     * Joins week text, raw start time, open/close word and the name shortened by trimSeconds, with
     * no separators; a null bean gives "".
     */
    private String formatTimeBean(LinkageTimeBean bean) {
        if (bean != null) {
            String weekText = CommonUtils.getWeekText(bean.getWeek());
            String time = bean.getStartTime();
            return weekText + time + getSwitchText(bean.getState()) + trimSeconds(bean.getLinkageName());
        }
        return "";
    }

    /**
     * True as soon as one day is set; an empty array gives false.
     */
    private boolean hasAnyDaySelected(boolean[] days) {
        boolean result = false;
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Keeps the device in the arguments bundle, which Android restores with the fragment;
     * initHelpers reads it back under the same key.
     */
    public static TrinityTempFragment newInstance(DeviceItemBean deviceItemBean) {
        final Bundle args = new Bundle();
        final TrinityTempFragment fragment = new TrinityTempFragment();
        args.putParcelable("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dropped without effect if the view model does not exist yet, so callers have to wait until
     * it is created.
     */
    public void setDeviceBeans(DeviceItemBean hostDevice, DeviceItemBean acDevice, DeviceItemBean heaterDevice, DeviceItemBean auxDevice) {
        if (viewModel != null) {
            viewModel.hostDevice = hostDevice;
            viewModel.acDevice = acDevice;
            viewModel.heaterDevice = heaterDevice;
            viewModel.auxDevice = auxDevice;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every return to the foreground, so rules changed meanwhile are reflected.
        refreshTimeText();
        viewModel.resolveDevices();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        Bundle args = getArguments();
        if (args != null) {
            // Only the host device is restored here; the other three come solely through
            // setDeviceBeans.
            viewModel.hostDevice = args.getParcelable("KEY_DEVICE_ITEM_BEAN");
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_trinity_temp;
    }

    @Override
    public void initData() {
        super.initData();
        // Bound to the fragment's lifecycle, so events arrive only while it is active.
        liveBus.with(TripleDevStateEvent.TAG, TripleDevStateEvent.class).observe(this, new Observer<TripleDevStateEvent>() {
            @Override
            public void onChanged(TripleDevStateEvent event) {
                if (event != null) {
                    // The event's second state feeds the auxiliary slot and its third feeds the
                    // heater, matching updateState's order of ac, heater, aux.
                    TripleDevStateResponse.DeviceState acState = event.getFirstState();
                    TripleDevStateResponse.DeviceState heaterState = event.getThirdState();
                    TripleDevStateResponse.DeviceState auxState = event.getSecondState();
                    viewModel.updateState(acState, heaterState, auxState);
                }
            }
        });
        binding.rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two ids change the mode; any other checked id leaves activeMode and
                // the page as they are.
                if (checkedId == com.ixdavo.ifationhome.R.id.rb_air_condition) {//空调
                    viewModel.activeMode.set(0);
                    viewModel.refreshAcPage();
                } else if (checkedId == com.ixdavo.ifationhome.R.id.rb_heat) {//地暖
                    viewModel.activeMode.set(1);
                    viewModel.refreshHeaterPage();
                }
            }
        });
        binding.cProgress.setOnProgressChangeListener(new CProgressView.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(CProgressView progressView) {
                // Touch start only warns and never stops the drag. With the AC off and acMode 3,
                // both AC toasts are shown.
                if (!viewModel.acPanelOn.get()) {
                    showToast(getString(R.string.trinity_open));
                } else {
                    final int mode = viewModel.activeMode.get();
                    if (mode == 0) {
                        if (!viewModel.acPowerOn.get()) {
                            showToast(getString(R.string.toast_open_air_condition));
                        }
                        if (viewModel.acMode.get() == 3) {
                            showToast(getString(R.string.toast_no_set_temp));
                        }
                    } else if (mode == 1) {
                        if (!viewModel.heaterPowerOn.get()) {
                            showToast(getString(R.string.floor_heat_open));
                        }
                    }
                }
            }

            @Override
            public void onTouchArea(boolean isMax) {
            }

            @Override
            public void onStopTrackingTouch(CProgressView progressView) {
                // A value is sent only when the panel and the unit for the active mode are both
                // on; otherwise releasing the control changes nothing on the device.
                if (viewModel.acPanelOn.get()) {
                    final int temp = progressView.getProgress();
                    final int mode = viewModel.activeMode.get();
                    if (mode == 0) {
                        if (viewModel.acPowerOn.get()) {
                            viewModel.setAcTemp(temp);
                        }
                    } else if (mode == 1) {
                        if (viewModel.heaterPowerOn.get()) {
                            viewModel.setHeaterTemp(temp);
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(CProgressView progressView, int progress, boolean fromUser) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.rl_change_temp_unit://℉
                int tempUnit = viewModel.tempUnit.get();
                int tempShow = viewModel.targetTemp.get();
                // Switching to unit 1 shows targetTemp converted by toFahrenheit, with the
                // fraction cut by the cast. Switching back shows targetTemp as stored, so the
                // target itself is never converted.
                if (tempUnit == 0) {
                    viewModel.tempUnit.set(1);
                    tempShow = (int) CommonUtils.toFahrenheit(tempShow);
                } else {
                    viewModel.tempUnit.set(0);
                }
                viewModel.displayTemp.set(tempShow);
                break;
            case com.ixdavo.ifationhome.R.id.iv_switch:
                viewModel.toggleAcPower(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The panel state is read when the response arrives, and a refresh is
                        // requested only if it then reads as on.
                        if (viewModel.acPanelOn.get()) {
                            viewModel.requestRefresh();
                        }
                    }

                    @Override
                    public void onError(JSONObject response, String errorMsg, int errorCode) {
                        showToast(ErrorMessages.getErrorMessage(errorCode));
                    }
                });
                break;
            case com.ixdavo.ifationhome.R.id.iv_cut:
                // Any mode other than 0 adjusts the heater.
                if (viewModel.activeMode.get() == 0) {
                    viewModel.decreaseAcTemp();
                } else {
                    viewModel.decreaseHeaterTemp();
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_add:
                if (viewModel.activeMode.get() == 0) {
                    viewModel.increaseAcTemp();
                } else {
                    viewModel.increaseHeaterTemp();
                }
                break;
            case com.ixdavo.ifationhome.R.id.ll_child_lock:
                // The lock is toggled only when hasLinkedDevice is false; otherwise a toast is
                // shown instead.
                if (viewModel.hasLinkedDevice()) {
                    showToast(getString(R.string.toast_function_enable));
                } else {
                    viewModel.toggleAcLock();
                }
                break;
            case com.ixdavo.ifationhome.R.id.ll_timing:
                // Passes the four devices the view model currently holds.
                TimingTaskActivity.open(getActivity(), viewModel.hostDevice, viewModel.acDevice, viewModel.heaterDevice, viewModel.auxDevice);
                break;
        }
    }
}
