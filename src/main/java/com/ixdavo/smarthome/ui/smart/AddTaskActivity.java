/*
 * Opens an editor for a linkage's action list, seeded from the task beans passed in the launch
 * intent. initHelpers splits those tasks: scene tasks put their scene numbers into sceneNums, and
 * other tasks become pre-selected device items. onClick sends the user to the device picker or
 * scene picker with that state. Any LinkageTaskEvent on the live bus closes this screen.
 */
package com.ixdavo.smarthome.ui.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.smarthome.binding.AddTaskBinding;
import com.ixdavo.smarthome.compoment.bus.event.LinkageTaskEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.ui.smart.viewmodel.AddTaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddTaskActivity extends SmartBaseActivity<AddTaskBinding, AddTaskViewModel> {
    /**
     * Same length as the incoming task list, indexed by task position, so slots belonging to
     * non-scene tasks keep the default 0.
     */
    private long[] sceneNums;
    private List<DeviceItemBean> deviceItems;

    public static void open(Context context, List<LinkageTaskBean> taskBeans) {
        Intent intent = new Intent(context, AddTaskActivity.class);
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("KEY_LINKAGE_TASK_LIST", (ArrayList<? extends Parcelable>) taskBeans);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        List<LinkageTaskBean> taskBeans = getIntent().getParcelableArrayListExtra("KEY_LINKAGE_TASK_LIST");
        // When the intent carries no list, both sceneNums and deviceItems stay null and are handed
        // on as null by onClick.
        if (null != taskBeans) {
            deviceItems = new ArrayList<>();
            sceneNums = new long[taskBeans.size()];
            for (int i = 0; i < taskBeans.size(); i++) {
                LinkageTaskBean taskBean = taskBeans.get(i);
                // Task type 1 is handled as a scene task; every other type is converted into a
                // device item marked selected before conversion.
                if (taskBean.getTaskType() == 1) {
                    sceneNums[i] = taskBean.getSceneNum();
                } else {
                    DeviceItemBean item = new DeviceItemBean();
                    item.setSelected(true);
                    deviceItems.add(BeanConverter.taskToDevice(item, taskBean));
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        binding.openAutoItem.setVisibility(View.GONE);
        binding.doAutoItem.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        // Any event on this tag finishes the activity, whatever its payload, so the pickers opened
        // below can close it by posting one.
        liveBus.with(LinkageTaskEvent.TAG, LinkageTaskEvent.class).observe(this, new Observer<LinkageTaskEvent>() {
            @Override
            public void onChanged(LinkageTaskEvent o) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_task;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_view_smart_device) {
            // The selected device list goes through appManager rather than the intent, so it must
            // be set before LinkageDeviceActivity opens.
            appManager.setSelectDevice(deviceItems);
            LinkageDeviceActivity.open(this, 2);
        } else if (v.getId() == R.id.item_view_open_auto) {
            showToast(getString(com.ixdavo.lib.bean.R.string.toast_module_developing));
        } else if (v.getId() == R.id.item_view_do_scene) {
            SelectSceneActivity.open(this, sceneNums);
        } else if (v.getId() == R.id.item_view_do_auto) {
            showToast(getString(com.ixdavo.lib.bean.R.string.toast_module_developing));
        }
    }
}
