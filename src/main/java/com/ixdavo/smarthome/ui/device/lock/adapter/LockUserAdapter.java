/*
 * Lists lock users, each with a switch that enables or disables that user through
 * LockUserViewModel. Turning a switch on calls updateUserStatus directly, while turning it off
 * first asks for confirmation. The returned LiveData then either reverts the switch on failure or
 * reloads the users via fetchUsers on success. setViewModel must be called before any switch
 * changes, because bindUserStatus uses the view model directly.
 */
package com.ixdavo.smarthome.ui.device.lock.adapter;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.LockUserViewModel;
import com.ixdavo.smarthome.widget.SwitchButton;

/**
 * 门锁用户管理界面适配器
 */
public class LockUserAdapter extends SimpleItemAdapter<ExtraAttributeBean.UserDataBean> {
    private LockUserViewModel viewModel;
    private SmartBaseActivity activity;
    private final int columnCount = 2;

    public LockUserAdapter(SmartBaseActivity activity) {
        super(R.layout.item_recycler_view_lock_user);
        this.activity = activity;
    }

    public void setViewModel(LockUserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void bindItem(BaseViewHolder helper, ExtraAttributeBean.UserDataBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        SwitchButton switchButton = helper.getView(R.id.switch_button);
        // A status of 1 shows the switch as on, and any other status shows it as off.
        switchButton.setChecked(item.getUserStatus() == 1);
        helper.getAdapterPosition();

        //用户ID不大于2时不显示开关
        switchButton.setVisibility(item.getUserID() > 2 ? View.VISIBLE : View.GONE);

        // Each bind installs a fresh listener, so a recycled switch always acts on the item
        // currently bound to it.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    bindUserStatus(switchButton, isChecked, item);
                } else {
                    showBanConfirm(switchButton, isChecked, item);
                }
            }
        });
    }

    /**
     * 锁禁用用户的时候进行对话框提示
     */
    private void showBanConfirm(final SwitchButton switchButton, final boolean isChecked, final ExtraAttributeBean.UserDataBean item) {
        PromptDialog dialog = new PromptDialog(activity);
        // The positive button undoes the toggle by putting the switch back in its previous
        // position. Only the negative button goes on to apply the ban.
        dialog.setMessage(activity.getString(com.ixdavo.lib.bean.R.string.lock_ban_user_tip)).setPositiveListener(new PromptDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                switchButton.setChecked(!isChecked);
            }
        }).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                bindUserStatus(switchButton, isChecked, item);
            }
        }).show();
    }

    /**
     * 更新用户状态
     */
    private void bindUserStatus(final SwitchButton switchButton, final boolean isChecked, ExtraAttributeBean.UserDataBean userData) {
        // Every toggle observes a new LiveData with the activity as owner. On false the switch
        // returns to its previous position; on true the adapter's current list is passed to
        // fetchUsers.
        final LiveData<Boolean> result = viewModel.updateUserStatus(isChecked, userData);
        result.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ok) {
                if (!ok) {
                    switchButton.setChecked(!isChecked);
                } else {
                    viewModel.fetchUsers(LockUserAdapter.this.getData());
                }
            }
        });
    }
}
