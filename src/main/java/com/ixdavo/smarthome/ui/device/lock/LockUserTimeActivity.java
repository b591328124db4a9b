/*
 * Edits the time limit of one lock user: a mode choice, a set of weekdays, and a start and end
 * time of day. The device and user arrive as intent extras. initView adds a save menu item and
 * builds two hour-and-minute wheel pickers set to midnight today, then overwrites them from the
 * user's first limit if one exists. Weekdays come back from PickWeekActivity as a boolean array.
 * The save item passes the days and times to the view model, and once that yields a non-null user,
 * it returns the user to the caller as the activity result.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.LockUserTimeBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserTimeViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;
import com.ixdavo.smarthome.widget.wheel.TimePickView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LockUserTimeActivity extends SmartBaseActivity<LockUserTimeBinding, LockUserTimeViewModel> {
    /**
     * Used to launch PickWeekActivity and to recognise its result in onActivityResult.
     */
    private final int requestCode = 272;

    /**
     * Weekday selection passed to submitLimit. It stays null until a limit is loaded or
     * PickWeekActivity returns.
     */
    private boolean[] weekBits;
    /**
     * Time of day chosen on the wheels. Both this and endTime start at today's midnight.
     */
    private Date startTime;
    private Date endTime;

    public static void open(Activity activity, DeviceItemBean deviceItem, ExtraAttributeBean.UserDataBean userDataBean, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LockUserTimeActivity.class)
                .putExtra("KEY_DEVICE_ITEM_BEAN", deviceItem)
                .putExtra("KEY_USER_DATA", userDataBean), requestCode);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        DeviceItemBean deviceItem = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        ExtraAttributeBean.UserDataBean userDataBean = getIntent().getParcelableExtra("KEY_USER_DATA");

        viewModel.setDevice(deviceItem);
        viewModel.setUserData(userDataBean);
    }

    @Override
    public void initView() {
        super.initView();

        initMenu();
        initTimePickers();
        loadUserLimit();
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_lock_user_time;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Replaces the whole weekday array with the picker's result and redraws its
            // description in textLabel6.
            weekBits = data.getBooleanArrayExtra("KEY_LIST");

            String info = viewModel.describeDays(weekBits);
            binding.textLabel6.setText(info);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();

        if (id == R.id.tv_mode) {
            showModeDialog();
        } else if (id == R.id.tv_select_week) {
            PickWeekActivity.open(this, requestCode);
        }
    }

    private void initTimePickers() {
        // Today's date, with hour, minute and second set to zero, seeds both wheels, so an
        // untouched picker reports 00:00. Milliseconds are not cleared.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        startTime = selectedDate.getTime();
        endTime = selectedDate.getTime();

        // Only hour and minute columns are shown
        binding.timePickEnd.setVisibleItemCount(5)
                .setLineSpacing(2.2f)
                .setTextSize(20)
                .setCyclic(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(selectedDate)
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A selection on the timePickEnd view is stored as startTime, and
                        // loadUserLimit seeds this same view from the limit's start value, so this
                        // view carries the start time.
                        startTime = date;
                    }
                })
                .build();
        binding.timePickStart.setVisibleItemCount(5)
                .setLineSpacing(2.2f)
                .setTextSize(20)
                .setCyclic(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(selectedDate)
                .setOnTimeSelectListener(new TimePickView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Likewise, the timePickStart view writes endTime and is seeded from the
                        // limit's end value.
                        endTime = date;
                    }
                })
                .build();
    }

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap observes a new LiveData from submitLimit. weekBits can still be null
                // here if neither a loaded limit nor a week pick set it.
                viewModel.submitLimit(weekBits, startTime, endTime)
                        .observe(LockUserTimeActivity.this, new Observer<ExtraAttributeBean.UserDataBean>() {
                            @Override
                            public void onChanged(ExtraAttributeBean.UserDataBean userDataBean) {
                                // A null result keeps the screen open. A non-null one is sent back
                                // under "KEY_USER_DATA", the key the detail screen reads in
                                // onActivityResult.
                                if (userDataBean != null) {
                                    Intent data = new Intent();

                                    data.putExtra("KEY_USER_DATA", userDataBean);

                                    setResult(Activity.RESULT_OK, data);
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    private void showModeDialog() {
        List<String> options = new ArrayList<>();

        options.add(getString(com.ixdavo.lib.bean.R.string.lock_user_time_zone_effective));
        options.add(getString(com.ixdavo.lib.bean.R.string.lock_user_time_forever_effective));

        PickerDialog<String> dialog = new PickerDialog<>(this, getString(com.ixdavo.lib.bean.R.string.lock_user_time_set_title));

        dialog.setOptions(options)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        // Index 1 is the forever-effective entry, so choosing it sets enabled to
                        // true. This matches loadUserLimit, which sets true when the user has no
                        // limits.
                        viewModel.enabled.set(options1 == 1);
                    }
                })
                .show();
    }

    private void loadUserLimit() {
        String info = viewModel.describeWeekLimit();

        binding.textLabel6.setText(info);

        // A null or empty limit list selects forever mode and leaves the wheels at midnight.
        // Otherwise the first limit's st and et are parsed into the wheels, and the week bits are
        // taken from the view model.
        if (viewModel.getUserData().getUserLimit() == null || viewModel.getUserData().getUserLimit().size() <= 0) {
            viewModel.enabled.set(true);
        } else {
            viewModel.enabled.set(false);

            ExtraAttributeBean.UserLimitBean userLimitBean = viewModel.getUserData().getUserLimit().get(0);
            Calendar calendar;

            // parseTime turns the stored start string into a Calendar. Its time also becomes
            // startTime, so saving without touching the wheels keeps the loaded values.
            calendar = viewModel.parseTime(userLimitBean.getSt());
            startTime = calendar.getTime();
            binding.timePickEnd.setPicker(calendar);
            calendar = viewModel.parseTime(userLimitBean.getEt());
            endTime = calendar.getTime();
            binding.timePickStart.setPicker(calendar);
            weekBits = viewModel.getWeekBits();
        }
    }
}
