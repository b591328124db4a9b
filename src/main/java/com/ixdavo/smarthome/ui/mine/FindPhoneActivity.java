/*
 * Lists find-phone devices and lets the user set a device's location or unbind it. initView builds
 * the adapter, attaches it to the list and starts observing the device list. Pull-to-refresh and a
 * finished unbind both observe the view model's list again. Tapping a row opens an input dialog
 * whose confirm button sends the new location to the view model, and the row's settings action
 * calls setRingMode. The title-bar menu leads to notification-access settings, and
 * onActivityResult passes each result to NotificationAccessHelper.
 */
package com.ixdavo.smarthome.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.FindPhoneBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.FindPhoneBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.listener.OnDeviceItemClickListener;
import com.ixdavo.smarthome.ui.mine.adapter.FindPhoneAdapter;
import com.ixdavo.smarthome.ui.mine.viewmodel.FindPhoneViewModel;
import com.ixdavo.smarthome.util.NotificationAccessHelper;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.List;

/**
 * 寻找手机
 */
public class FindPhoneActivity extends SmartBaseActivity<FindPhoneBinding, FindPhoneViewModel> {

    /**
     * Created in initView and used by the listener that initData attaches, so initView has to run
     * before initData or that call meets a null adapter.
     */
    private FindPhoneAdapter deviceAdapter;
    /**
     * Holds the location dialog so its button callbacks can read the input and dismiss it; it is
     * replaced each time the dialog opens.
     */
    private PromptDialog promptDialog;

    private void initMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.setting, R.mipmap.icon_menu_setting));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.dialog_title_note);
                String message = getString(R.string.dialog_to_set_notify_service);
                showConfirmDialog(title, message, new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // A true result from the helper leads to the service-open toast. On false
                        // no toast is shown here, and the result that comes back from settings is
                        // handled in onActivityResult.
                        if (NotificationAccessHelper.checkOrRequestAccess(FindPhoneActivity.this)) {
                            showToast(getString(R.string.toast_notify_service_open));
                        }
                    }
                });
            }
        });
    }

    /**
     * Each call asks the view model for the list and adds a new observer to the LiveData it
     * returns. Every emitted list goes straight to the list view.
     */
    private void observeDeviceList() {
        viewModel.loadFindPhoneList().observe(this, new Observer<List<FindPhoneBean>>() {
            @Override
            public void onChanged(List<FindPhoneBean> devices) {
                binding.listView.setData(devices);
            }
        });
    }

    /**
     * The location text is capped at 16 characters and prefilled with the row's current value. The
     * negative button saves: an empty entry keeps the dialog open and shows a toast. Otherwise the
     * dialog closes, and the row's device account id, as a string, is bound to the typed location.
     * The positive button only closes the dialog.
     */
    private void showLocationInputDialog(int position, String location) {
        // 2: dialog with an input field
        promptDialog = new PromptDialog(this, 2)
                .setDescription("设置设备位置")
                .setInputHint("请输入设备位置")
                .cancelable(true)
                .setMessage("").setMessageHidden(true)
                .setInputMaxLength(16).setInputText(location)
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        promptDialog.dismiss();
                    }
                }).setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // This local name shadows the method's location parameter, so the typed
                        // text is used and the prefilled one is not.
                        String location = promptDialog.getInputText();
                        if (TextUtils.isEmpty(location)) {
                            showToast("请输入设备位置");
                            return;
                        }
                        promptDialog.dismiss();
                        // The row is looked up again by the position captured when the dialog
                        // opened, so the list must not have changed in between.
                        viewModel.bindFindPhone(String.valueOf(deviceAdapter.getItem(position).getDeviceAccountId()), location)
                                .observe(FindPhoneActivity.this, new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean aBoolean) {
                                    }
                                });
                    }
                });
        promptDialog.show();
    }

    /**
     * Shared confirm dialog with centred text. The caller's negative listener is the action taken
     * on confirm.
     */
    private void showConfirmDialog(String title, String message, PromptDialog.NegativeListener listener) {
        new PromptDialog(this).setDescription(title)
                .setMessage(message).setContentGravity(Gravity.CENTER)
                .setNegativeListener(listener).show();
    }

    /**
     * setRingMode unbinds the row's device account (cloud unbindDeviceAccount); once it answers,
     * the list is loaded again, so the removed device's row goes.
     */
    private void ringDevice(int position) {
        // The observer reloads the list on every emitted value, whatever the ring mode, and each
        // call to ringDevice adds one more observer.
        viewModel.setRingMode(position, String.valueOf(deviceAdapter.getItem(position).getDeviceAccountId()))
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer ringMode) {
                        observeDeviceList();
                    }
                });
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, FindPhoneActivity.class));
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    @Override
    public void initView() {
        super.initView();
        initMenu();
        deviceAdapter = new FindPhoneAdapter();
        binding.listView.setAdapter(deviceAdapter);
        observeDeviceList();
    }

    @Override
    public void initData() {
        super.initData();
        // Refresh ignores page and pageSize and reloads the whole list. Load-more and list item
        // clicks do nothing here; row taps come through the adapter listener below.
        binding.listView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                observeDeviceList();
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }
        });
        deviceAdapter.setItemListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's getPosition value is passed as the location that prefills the dialog.
                showLocationInputDialog(position, deviceAdapter.getItem(position).getPosition());
            }

            @Override
            public void onItemSettingsClick(View view, int position) {
                ringDevice(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the helper with its request code, whatever the result
        // code is.
        NotificationAccessHelper.handleSettingsResult(requestCode, this);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_find_phone;
    }
}
