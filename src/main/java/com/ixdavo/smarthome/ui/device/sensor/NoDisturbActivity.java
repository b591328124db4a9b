/*
 * Shows a device's no-disturb periods as a list with a switch on each row, and saves edits through
 * the view model. The device arrives as an intent extra and is stored on the view model. initView
 * turns the loaded extras into task beans for the adapter. Tapping a row opens
 * SpecificTimesActivity with that row's period and the other row's times, and the edited condition
 * comes back as a live bus event. Both switch toggles and returned conditions go through
 * saveAndRefresh, which redraws the list only after the view model reports a successful send.
 */
package com.ixdavo.smarthome.ui.device.sensor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.NoDisturbExtraBean;
import com.ixdavo.lib.bean.NoDisturbTaskBean;
import com.ixdavo.smarthome.binding.NoDisturbBinding;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.sensor.adapter.NoDisturbTaskAdapter;
import com.ixdavo.smarthome.ui.device.sensor.viewmodel.NoDisturbViewModel;
import com.ixdavo.smarthome.ui.smart.SpecificTimesActivity;

import java.util.List;

public class NoDisturbActivity extends SmartBaseActivity<NoDisturbBinding, NoDisturbViewModel> {
    private NoDisturbTaskAdapter taskAdapter;

    public static void open(Context context, DeviceItemBean device) {
        Intent intent = new Intent(context, NoDisturbActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", device);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Reads the device under the same key that open writes; if the extra is missing, device is
        // left null.
        viewModel.device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_no_disturb;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        setupTaskList();

        List<NoDisturbExtraBean> extras = viewModel.loadExtras(true);
        // The first fill uses the loaded extras directly, with no send.
        refreshTaskList(extras);
    }

    private void setupTaskList() {
        taskAdapter = new NoDisturbTaskAdapter(true);
        binding.list.setAdapter(taskAdapter);
        taskAdapter.setItemListener(new NoDisturbTaskAdapter.NoDisturbItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds a condition from the tapped task; the task's numeric cycle is turned into
                // a string for the condition bean.
                NoDisturbTaskBean task = taskAdapter.getItem(position);
                LinkageConditionBean condition = new LinkageConditionBean();
                condition.setCycle(String.valueOf(task.getCycle()));
                condition.setStartTime(task.getStartTime());
                condition.setEndTime(task.getEndTime());

                // the other of the two periods, passed along as its bounds
                NoDisturbTaskBean anotherTask = taskAdapter.getItem(position == 0 ? 1 : 0);
                // The tapped position is passed along with the other period's start and end times.
                SpecificTimesActivity.open(NoDisturbActivity.this, condition,
                        anotherTask.getStartTime(), anotherTask.getEndTime(),
                        0, position, 1);
            }

            @Override
            public void onSwitchChanged(int position, boolean checked) {
                // setEnabledAt returns the full extras list with this row's flag changed, and that
                // whole list is sent.
                List<NoDisturbExtraBean> extras = viewModel.setEnabledAt(checked, position);
                saveAndRefresh(extras);
            }
        });
    }

    private void refreshTaskList(List<NoDisturbExtraBean> extras) {
        List<NoDisturbTaskBean> taskBeans = viewModel.toTaskBeans(extras);
        taskAdapter.setList(taskBeans);
    }

    /**
     * Redraws from the same extras it sent, and only when the returned LiveData emits true; on
     * false the list keeps its previous state. Each call adds a new observer bound to this
     * activity's lifecycle.
     */
    private void saveAndRefresh(List<NoDisturbExtraBean> extras) {
        viewModel.sendExtras(extras).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    refreshTaskList(extras);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Events whose condition is null are dropped; for the others, the cycle, times and event
        // type go to updateItem, and the result is saved like a switch toggle.
        SpecificTimesActivity.observeEvent(liveBus).observe(this, new Observer<LinkageConditionEvent>() {
            @Override
            public void onChanged(LinkageConditionEvent event) {
                LinkageConditionBean condition = event.getCondition();
                if (condition != null) {
                    List<NoDisturbExtraBean> extras = viewModel.updateItem(true,
                            condition.getCycle(), condition.getStartTime(), condition.getEndTime(),
                            event.getType());
                    saveAndRefresh(extras);
                }
            }
        });
    }

}
