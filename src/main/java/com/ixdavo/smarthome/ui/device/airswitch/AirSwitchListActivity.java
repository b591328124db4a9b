/*
 * Lists the breaker devices loaded for one device item and lets the user open a single breaker or
 * switch all of them on or off. Every resume reloads the list through the view model, then asks it
 * for device states and redraws the rows when that reply arrives. A bulk toggle runs from the
 * button handler through a confirmation dialog into a chain that sends one switch command per row.
 * The chain starts the next command only after the previous reply, and a loading dialog stays up
 * for the whole chain.
 */
package com.ixdavo.smarthome.ui.device.airswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.AirSwitchListBinding;
import com.ixdavo.smarthome.ui.device.airswitch.adapter.AirSwitchItemAdapter;
import com.ixdavo.smarthome.ui.device.airswitch.viewmodel.AirSwitchListViewModel;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : 断路器列表
 * </pre>
 */
public class AirSwitchListActivity extends BaseControllerActivity<AirSwitchListBinding, AirSwitchListViewModel> {
    /**
     * Holds the rows; the toggle chain reads and updates its items by index.
     */
    private AirSwitchItemAdapter adapter;
    private Disposable disposable;

    /**
     * Starts this screen with the device bean stored under "KEY_DEVICE_ITEM_BEAN".
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, AirSwitchListActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_air_switch_list;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void refreshDeviceViews() {
        // Shows the current device item in the header view.
        binding.deviceInfoView.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new AirSwitchItemAdapter();
        binding.deviceRecyclerList.setAdapter(adapter);
        // Uses the activity's adapter field rather than the callback's parameter of the same name
        // to fetch the tapped bean for the controller screen.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AirSwitchControllerActivity.open(AirSwitchListActivity.this, AirSwitchListActivity.this.adapter.getItem(position));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both bulk buttons go through the same confirmation, differing only in message and
            // target state (true for open, false for close).
            case R.id.btn_all_open:
                confirmToggleAll(getString(com.ixdavo.lib.bean.R.string.dialog_open_all_air_switch_note), true);
                break;
            case R.id.btn_all_close:
                confirmToggleAll(getString(com.ixdavo.lib.bean.R.string.dialog_close_all_air_switch_note), false);
                break;
        }
    }

    private void confirmToggleAll(String message, boolean on) {
        // With no rows there is nothing to switch, so a toast is shown and no dialog opens.
        if (adapter.getData().size() == 0) {
            showToast(getString(com.ixdavo.lib.bean.R.string.smart_no_device));
            return;
        }
        // Only the negative listener is wired, so that button is the one that starts the bulk
        // toggle; the dialog is also given a five-second timeout.
        new PromptDialog(this)
                .setMessage(message)
                .setContentGravity(Gravity.CENTER)
                .setTimeoutSeconds(5)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        toggleAll(on);
                    }
                })
                .show();
    }

    private void toggleAll(boolean on) {
        // toggleFrom starts by reading item 0, so an empty list would throw without this check.
        if (adapter.getData().size() == 0) {
            return;
        }
        // Shown here and dismissed only by the last step of toggleFrom.
        showLoadingDialog();
        toggleFrom(0, on);
    }

    // Switches the devices one after another and hides the loading dialog after the last one
    private void toggleFrom(int index, boolean on) {
        // Each step registers a new observer bound to this activity's lifecycle, and the next
        // command is sent only from inside the callback, so commands go out one at a time in list
        // order.
        viewModel.switchPower(adapter.getData().get(index), on).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // On failure the row keeps its old state, but the chain still moves on to the next
                // row.
                if (isSuccess) {
                    adapter.getData().get(index).setOpen(on);
                    adapter.notifyItemChanged(index);
                }
                // The end test uses adapter.getItemCount(), so the chain stops at that count minus one even
                // if the loop started with a different list size.
                if (index >= adapter.getItemCount() - 1) {
                    // With three rows the chain handles indices 0, 1 and 2 and stops at 2, since 2
                    // >= 3 - 1.
                    dismissLoadingDialog();
                    return;
                }
                toggleFrom(index + 1, on);
            }
        });
    }

    @Override
    public void onPopupItemSelected(int id, PopupBean bean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> menuList) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
        // The flag is not read, so the rows are redrawn after any reply, success or failure.
        viewModel.queryDeviceStates().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshList() {
        // Replaces the adapter's whole data with the rows loaded for the current device item.
        List<DeviceItemBean> list = viewModel.loadDevicesByUid(viewModel.getDeviceItem());
        adapter.setList(list);
    }

}
