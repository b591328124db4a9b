/*
 * Edits a countdown linkage for one device: after a chosen minutes-and-seconds delay, the device
 * is switched on or off. initHelpers reads the device and an optional existing linkage from the
 * intent. initLinkageItem then reuses that linkage or creates one, and settles its first condition
 * and first task. initView builds the time picker, seeded from the condition's stored countdown,
 * plus a completion menu item. Picker changes update countdownMillis and countdownSeconds; the
 * radio group updates viewModel.isOpen. Pressing complete reads those values, writes them into the
 * condition and task, and saves the linkage through the view model.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.LinkageCountdownBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.viewmodel.LinkageCountdownViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LinkageCountdownActivity extends SmartBaseActivity<LinkageCountdownBinding, LinkageCountdownViewModel> {

    private int deviceNum;
    private DeviceItemBean deviceItem;
    private LinkageItemBean linkageItem;
    private LinkageConditionBean condition;
    private LinkageTaskBean task;
    /**
     * countdownSeconds and countdownMillis are written by initTimePicker and the picker listener,
     * then read by the completion handler; both measure offsets from the hour-aligned picker base.
     */
    private int countdownSeconds;
    private long countdownMillis;
    private String startTime = "";

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);


    /**
     * Returns the current time with minutes and seconds cleared (milliseconds are left as they
     * are). This makes the picker's minute and second columns read directly as the countdown
     * length.
     */
    private Calendar createHourCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Uses the first existing condition, or a new one if the list is empty or missing. In both
     * cases cycle, condition type and include flag are overwritten, so stored values for these
     * fields never survive.
     */
    private void initCondition() {
        List<LinkageConditionBean> conditions = linkageItem.getLinkageConditionList();
        if (null != conditions && conditions.size() > 0) {
            condition = conditions.get(0);
        }
        if (null == condition) {
            condition = new LinkageConditionBean();
        }
        condition.setCycle("0");
        condition.setConditionType(1);
        condition.setIncludeFlag(2);
    }

    /**
     * A new linkage gets a number one above the view model's current maximum and a fresh UUID; an
     * existing one keeps both. House id and device number are always reapplied. initCondition and
     * initTaskBean both need linkageItem to be non-null, which is why they run after it.
     */
    private void initLinkageItem() {
        if (null == linkageItem) {
            linkageItem = new LinkageItemBean();
            linkageItem.setLinkageNum(viewModel.getMaxLinkageNum() + 1);
            linkageItem.setLinkageUid(CommonUtils.generateUuid());
        }

        linkageItem.setHouseId(viewModel.houseId);
        linkageItem.setIsDeviceLink(deviceNum);
        initCondition();
        initTaskBean();
    }

    /**
     * Like initCondition, this keeps only the first task. The device fields are refreshed from
     * deviceItem when one was passed, so an existing task is re-pointed at the current device.
     */
    private void initTaskBean() {
        List<LinkageTaskBean> taskBeans = linkageItem.getLinkageTaskList();
        if (null != taskBeans && taskBeans.size() > 0) {
            task = taskBeans.get(0);
        }
        if (null == task) {
            task = new LinkageTaskBean();
            task.setDelayTime(0L);
        }
        task.setTaskType(2);// 设备联动任务
        if (null != deviceItem) {
            task.setDeviceType(deviceItem.getDeviceType());
            task.setRelationUid(deviceItem.getDeviceUid());
            task.setDeviceNum(deviceItem.getDeviceNum());
            task.setDeviceChannel(deviceItem.getDeviceChannel());
            task.setCode(deviceItem.getDeviceCode());
            task.setDeviceName(deviceItem.getDeviceName());
        }
        // The returned bean replaces task, so later edits apply to whatever applyCommand produced.
        task = viewModel.applyCommand(task);
    }

    private void initTitleBar() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, getString(com.ixdavo.lib.bean.R.string.complete)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard uses the rounded-up seconds, so anything from 9.001 s upward counts as
                // 10 once ceil applies.
                if (countdownSeconds < 10) {
                    showToast("倒计时时间不少于10秒");
                    return;
                }

                // Example: pressed at 14:00:00 with 330 s chosen, time is the current epoch
                // milliseconds plus 330000 and startTime becomes "14:05:30". The displayed string
                // drops the date, so a countdown crossing midnight wraps.
                Calendar calendar = Calendar.getInstance();
                long time = calendar.getTimeInMillis() + countdownMillis;
                calendar.add(Calendar.SECOND, countdownSeconds);
                startTime = timeFormat.format(calendar.getTime());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("countdownTimestamp", time);
                jsonObject.put("countdownTime", viewModel.formatCountdown(countdownSeconds));

                condition.setExtraAttributesJson(jsonObject.toString());

                // Fresh single-element lists replace the linkage's lists, so any extra conditions
                // or tasks it had are dropped on save.
                List<LinkageConditionBean> conditions = new ArrayList<>();
                List<LinkageTaskBean> taskBeans = new ArrayList<>();

                condition.setStartTime(startTime);
                task.setDelayTime(0L);
                task.setDeviceStatus(viewModel.isOpen.get() ? 1 : 0);

                conditions.add(condition);
                taskBeans.add(task);

                linkageItem.setIsEnable(1);
                linkageItem.setLinkageConditionList(conditions);
                linkageItem.setLinkageTaskList(taskBeans);
                viewModel.saveLinkage(linkageItem);
            }
        });
    }

    /**
     * The stored countdownTime must be "mm:ss". Any other shape, or a non-number (which stops
     * parsing at that part), leaves minute and/or second at 0. Example: "05:30" adds 5 min 30 s to
     * the base, giving countdownMillis 330000 and countdownSeconds 330.
     */
    private void initTimePicker() {
        Calendar calendar = createHourCalendar();
        long baseMillis = calendar.getTimeInMillis();

        int minute = 0, second = 0;
        BaseExtraAttrBean bean = condition.getExtraAttribute();
        if (null != bean) {
            String countdownTime = bean.getCountdownTime();
            if (!TextUtils.isEmpty(countdownTime)) {
                if (countdownTime.contains(":")) {
                    String[] times = countdownTime.split(":");
                    if (times.length == 2) {//mm:ss
                        try {
                            minute = Integer.parseInt(times[0]);
                            second = Integer.parseInt(times[1]);
                        } catch (final NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        //设置默认时间
        calendar.add(Calendar.MINUTE, minute);
        calendar.add(Calendar.SECOND, second);

        countdownMillis = calendar.getTimeInMillis() - baseMillis;
        // Seeds both fields before any picker interaction, so pressing complete without touching
        // the picker uses the stored countdown.
        countdownSeconds = (int) Math.ceil(countdownMillis / 1000f);

        // Only the last two of the six columns (minute and second) are shown. Minutes step by 5,
        // and labels are blank.
        binding.timePickView.setType(new boolean[]{false, false, false, false, true, true})
                .setMinuteInterval(5)
                .setDate(calendar)
                .setLabel("", "", "", "", "", "")
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        long selectedTime = date.getTime();
                        // The difference from the fixed hour base is the new countdown length;
                        // ceil rounds any leftover milliseconds up to a whole second.
                        countdownMillis = selectedTime - baseMillis;
                        countdownSeconds = (int) Math.ceil(countdownMillis / 1000f);
                    }
                }).build();
    }

    public static void open(Context context, DeviceItemBean bean, LinkageItemBean itemBean) {
        Intent intent = new Intent(context, LinkageCountdownActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        intent.putExtra("KEY_LINKAGE_ITEM", itemBean);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        linkageItem = getIntent().getParcelableExtra("KEY_LINKAGE_ITEM");
        if (null != deviceItem) {
            deviceNum = deviceItem.getDeviceNum();
        }
        // Runs before initView, which reads condition and task; initTimePicker would fail on a
        // null condition.
        initLinkageItem();
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        // The title bar must exist before initTimePicker, though neither depends on the other's
        // values.
        initTimePicker();
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the open button sets true, and the completion handler turns this into
                // device status 1 or 0.
                viewModel.isOpen.set(checkedId == R.id.rb_plug_open);
            }
        });
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_linkage_countdown;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
