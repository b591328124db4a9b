/*
 * Shows a paged list of alarms for one device, whose serial arrives in the intent extra
 * "KEY_EZ_DEVICE_INFO" and is handed to the view model. The refresh list widget reports a page and
 * page size on both pull-to-refresh and load-more, and both go to loadAlarms. loadAlarms observes
 * the view model's result and passes each list to setPageData. A flag read from "KEY_IS_FROM_PUSH"
 * makes finish open the main screen before closing. There are two static open overloads: one for
 * normal navigation and one for push entry, which also sets FLAG_ACTIVITY_NEW_TASK.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.ThirdAlarmBean;
import com.ixdavo.smarthome.binding.YsAlarmListBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.yingshi.adapter.AlarmAdapter;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAlarmListViewModel;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

public class YsAlarmListActivity extends SmartBaseActivity<YsAlarmListBinding, YsAlarmListViewModel> {
    private AlarmAdapter adapter;
    private boolean fromPush;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_ys_alarm_list;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // getStringExtra returns null when the extra is absent, so a caller that skips it leaves
        // the view model with a null serial.
        String serial = getIntent().getStringExtra("KEY_EZ_DEVICE_INFO");
        // Defaults to false, so the two-argument open leaves finish behaving normally.
        fromPush = getIntent().getBooleanExtra("KEY_IS_FROM_PUSH", false);
        viewModel.setDeviceSerial(serial);
    }

    @Override
    public void initView() {
        super.initView();
        // The list widget holds this adapter, and setPageData fills it with ThirdAlarmBean items.
        adapter = new AlarmAdapter( this);
        binding.refreshList.setAdapter(adapter);
        binding.refreshList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                loadAlarms(page, pageSize);
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadAlarms(page, pageSize);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }
        });
        binding.refreshList.startRefresh();
    }

    private void loadAlarms(int page, int pageSize) {
        // The observer is bound to this activity's lifecycle, so results that arrive after the
        // screen is destroyed are not delivered.
        viewModel.loadAlarms(page, pageSize).observe(this, new Observer<List<ThirdAlarmBean>>() {
            @Override
            public void onChanged(List<ThirdAlarmBean> thirdAlarmBeans) {
                binding.refreshList.setPageData(thirdAlarmBeans);
            }
        });
    }

    @Override
    public void finish() {
        // When opened from a push notification there is no main screen behind this one
        if (fromPush) {
            MainActivity.open(this);
        }
        super.finish();
    }

    public static void open(Context context, String ezDeviceInfo) {
        Intent intent = new Intent(context, YsAlarmListActivity.class);
        intent.putExtra("KEY_EZ_DEVICE_INFO", ezDeviceInfo);
        context.startActivity(intent);
    }

    public static void open(Context context, String ezDeviceInfo, boolean isFromPush) {
        Intent intent = new Intent(context, YsAlarmListActivity.class);
        // Needed when the caller is not an activity, such as a notification handler, because
        // Android requires a new task for starts from other contexts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_EZ_DEVICE_INFO", ezDeviceInfo);
        intent.putExtra("KEY_IS_FROM_PUSH", isFromPush);
        context.startActivity(intent);
    }
}
