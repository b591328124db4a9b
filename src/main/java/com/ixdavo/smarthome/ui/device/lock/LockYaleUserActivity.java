/*
 * Manages the user list of one lock device. It shows the view model's users in a swipeable list
 * and lets each user be deleted or opened for details. A user is added by pairing a name from a
 * dialog with the next lock event from the same device. Submitting the dialog stores the pending
 * values, starts a 30-second timer and raises the waiting flag. The lock-event listener acts only
 * while that flag is set, and then either appends a new user or offers to replace the one with the
 * same ID. Every list change is written back through saveUsers, and closing the screen goes
 * through saveIfChanged.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.lib.bean.AlarmMessageBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.RecyclerListViewBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.adapter.LockYaleUserAdapter;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockYaleUserViewModel;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.dialog.AddUserDialog;

import app.util.Logger;

/**
 * 耶鲁锁用户管理界面，添加用户时等待门锁事件，判断用户是否已经存在，如果已经存在，则弹出替换提示
 */

public class LockYaleUserActivity extends SmartBaseActivity<RecyclerListViewBinding, LockYaleUserViewModel> {
    private LockYaleUserAdapter adapter;
    /**
     * Name typed in the add dialog. It is held until a matching lock event uses it, or until the
     * timeout resets it to an empty string.
     */
    private String pendingUserName;        //用户名
    private String pendingLinkSubAct;

    //标记是否正在等待门锁事件
    private volatile boolean waitingForLockEvent;

    /**
     * Created lazily by startTimeout and reused afterwards. The lock-event handler cancels it
     * without a null check, which works because the waiting flag is only raised in onSubmit right
     * after startTimeout has run.
     */
    private CountDownTimer timeoutTimer;  //加用户倒计时

    /**
     * The device travels as a parcelable extra under KEY_DEVICE_ITEM_BEAN, the same key
     * initHelpers reads back.
     */
    public static void open(Context context, DeviceItemBean deviceBean) {
        Intent intent = new Intent(context, LockYaleUserActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_lock_yale_user;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }


    @Override
    public void finish() {
        // Saving before super.finish persists changes flagged by markChanged in the device-update
        // observer on every way of closing the screen.
        viewModel.saveIfChanged();

        super.finish();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        // 绑定智能设备
        DeviceItemBean device = getIntent().getParcelableExtra("KEY_DEVICE_ITEM_BEAN");
        // The adapter's list, the detail screen and the lock-event device-number check all read
        // the device through the view model, so it has to be set here.
        viewModel.setDevice(device);
    }


    @Override
    public void initView() {
        super.initView();

        initMenu();

        adapter = new LockYaleUserAdapter(this);
        binding.recyclerListView.setAdapter(adapter);

        adapter.setList(viewModel.getUserData());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case com.ixdavo.ifationhome.R.id.tv_delete:
                        showDeleteConfirm(LockYaleUserActivity.this.adapter.getItem(position));
                        break;
                    case com.ixdavo.ifationhome.R.id.layout_content:
                        EasySwipeMenuLayout layout = (EasySwipeMenuLayout) view.getParent();
                        // When the swipe layout reports state 2, a tap on the content only closes
                        // the open menu; in any other state the tap opens that position's user
                        // details.
                        if (layout.getStateCache() == 2) {
                            layout.closeMenu();
                        } else {
                            // 打开用户详情（项）
                            LockUserDetailActivity.open(LockYaleUserActivity.this, position, viewModel.getDevice(), true);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // A device update replaces the view model's device and marks it changed so that finish
        // will save it, then reloads the list from the new user data.
        liveBus.with(DeviceItemUpdateEvent.TAG, DeviceItemUpdateEvent.class)
                .observe(this, new Observer<DeviceItemUpdateEvent>() {
                    @Override
                    public void onChanged(DeviceItemUpdateEvent event) {
                        viewModel.setDevice(event.getDeviceItem());
                        viewModel.markChanged();

                        adapter.setList(viewModel.getUserData());
                    }
                });

        DeviceMessage.create().register(LockYaleUserActivity.this, MessageType.TYPE_OF_LOCK_EVENT, new MessageListener() {
            @Override
            public void onMessage(JSONObject message) {
                // Events arriving while no add is pending are dropped. An event from another
                // device number leaves the flag set, so waiting continues until a match arrives or
                // the timer ends.
                if (waitingForLockEvent) {
                    AlarmMessageBean alarmMessageBean = message.toJavaObject(AlarmMessageBean.class);
                    if (alarmMessageBean != null) {
                        if (alarmMessageBean.getDevNo() == viewModel.getDevice().getDeviceNum().intValue()) {
                            //只处理一次事件
                            waitingForLockEvent = false;
                            // Cancelling stops the timeout toast from appearing after the event
                            // has already been handled.
                            timeoutTimer.cancel();

                            // 判断用户是否已经存在
                            int index = findUserIndex(alarmMessageBean);
                            if (index != -1) {
                                //存在
                                showReplaceConfirm(index);
                            } else {
                                //不存在
                                addUserFromAlarm(alarmMessageBean);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 添加用户
     */
    private void addUserFromAlarm(AlarmMessageBean bean) {
        // Integer.parseInt throws NumberFormatException for a non-numeric user ID. An ID of 255
        // adds nothing, and because the flag was already cleared, no wait stays active.
        int userID = Integer.parseInt(bean.getUserID());

        if (userID == 255) {
            return;
        }

        ExtraAttributeBean.UserDataBean model = new ExtraAttributeBean.UserDataBean();
        model.setUserName(pendingUserName);
        model.setLinkSubAct(pendingLinkSubAct);
        model.setUserID(userID);
        model.setUserOp(bean.getUserOp());
        model.setUserStatus(bean.getUserStatus());
        // The row is appended before saving, so the adapter's data, including the new user, is
        // exactly the list passed to saveUsers.
        adapter.addData(model);

        viewModel.saveUsers(adapter.getData());
    }

    /**
     * Linear scan in which the first entry with the event's user ID wins. For example, with stored
     * IDs [1, 3] and an event ID of 3, the result is 1. An ID of 255 never matches, so the result
     * is -1 and addUserFromAlarm then ignores that ID.
     */
    private int findUserIndex(AlarmMessageBean bean) {
        int index = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            ExtraAttributeBean.UserDataBean model = adapter.getItem(i);
            int userID = Integer.parseInt(bean.getUserID());
            if (model.getUserID() == userID && userID != 255) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void startTimeout() {
        if (timeoutTimer == null) {
            // Runs for 30 seconds with 1-second ticks, each tick logging the remaining whole
            // seconds. On finish it ends the wait, clears both pending fields and shows the
            // timeout toast.
            timeoutTimer = new CountDownTimer(30000L, 1000L) {
                @Override
                public void onTick(long l) {
                    Logger.logInfo("time = " + l / 1000);
                }

                @Override
                public void onFinish() {
                    //超时清空临时缓存
                    waitingForLockEvent = false;
                    pendingUserName = "";
                    pendingLinkSubAct = "";
                    LockYaleUserActivity.this.showToast(getString(R.string.request_time_out));
                }
            };
        }
        // Cancelling before starting restarts a full 30 seconds when another add is submitted
        // while one is still pending.
        timeoutTimer.cancel();
        timeoutTimer.start();

    }

    private void initMenu() {
        // Clearing first keeps repeated calls from stacking duplicate Add items.
        titleBar.clearMenu();
        titleBar.addMenu(new TitleBarMenuItem(R.id.add, getString(R.string.add)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    private void showAddDialog() {
        AddUserDialog dialog = new AddUserDialog(this);
        dialog.setOnSubmitListener(new AddUserDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String name, String fingerprint) {
                //开始计时
                startTimeout();
                //要加的用户信息
                pendingUserName = name;
                // The volatile flag is written after both pending fields, so any thread that reads
                // it as true also sees the new values.
                pendingLinkSubAct = fingerprint;
                //设置等待标志位
                waitingForLockEvent = true;
            }
        });
        dialog.show();
    }

    /**
     * 删除用户
     */
    private void showDeleteConfirm(final ExtraAttributeBean.UserDataBean userData) {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage(getString(R.string.lock_user_delete_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The negative button's listener performs the removal and then saves the
                        // adapter's remaining list.
                        adapter.remove(userData);
                        viewModel.saveUsers(adapter.getData());
                    }
                }).show();
    }

    /**
     * 替换已存在的用户信息
     */
    private void showReplaceConfirm(final int index) {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage(getString(R.string.lock_user_replace_tip))
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // Replacing keeps the existing entry's ID, operation and status and
                        // overwrites only the name and the second pending field. notifyItemChanged
                        // then redraws just that row.
                        ExtraAttributeBean.UserDataBean userData = adapter.getItem(index);
                        userData.setUserName(pendingUserName);
                        userData.setLinkSubAct(pendingLinkSubAct);
                        adapter.notifyItemChanged(index);
                        viewModel.saveUsers(adapter.getData());
                    }
                }).show();
    }
}
