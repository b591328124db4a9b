/*
 * Manages one house: it takes the house id from the launching Intent, loads the house and its
 * member accounts through the view model, and reacts to string events that the view model posts,
 * such as a member list update, delete, rename, transfer, add member or set default. Each resume
 * calls refreshHouse, which caches houseItem, gatewayId and masterSlaveFlag; the member list, the
 * delete and transfer dialogs, and the owner-only actions all read these values. Results of remote
 * actions come back either through viewModel.events or through LiveData returned by the call.
 * Leaving the screen goes through handleExit, which reloads the house list first when the name was
 * changed.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.util.RegexUtil;

import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.HouseCondition;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SubAccountBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.FamilySettingBinding;
import com.ixdavo.smarthome.compoment.bus.event.HouseConditionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.listener.OnDeviceItemClickListener;
import com.ixdavo.smarthome.ui.family.manage.MemberAdapter;
import com.ixdavo.smarthome.ui.family.manage.TransferMemberAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.FamilySettingViewModel;
import com.ixdavo.smarthome.widget.dialog.AutoDismissDialog;
import com.ixdavo.smarthome.widget.refresh.RecyclerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理
 */
public class FamilySettingActivity extends SmartBaseActivity<FamilySettingBinding, FamilySettingViewModel> {

    /**
     * Id read from the KEY_HOUSE_ID extra. It stays 0 when there are no extras, and loading in
     * initView and onResume is skipped while it is not positive.
     */
    private long houseId;

    /**
     * Taken from the loaded house in refreshHouse and sent with renameHouse, so a rename made
     * before any successful load sends 0.
     */
    private long gatewayId;

    /**
     * Rows shown by memberAdapter. Adapter positions index straight into this list, so it must
     * stay in step with what the adapter shows.
     */
    private List<SubAccountBean> subAccounts;

    private MemberAdapter memberAdapter;

    /**
     * Row of the member whose deletion was last requested. EVENT_DELETE_MEMBER removes this row,
     * so a second request made before the first event arrives replaces it.
     */
    private int selectedPosition;

    /**
     * Makes refreshHouse fill the address text only on its first successful load.
     */
    private boolean firstLoad = true;

    /**
     * House loaded by refreshHouse, or lazily by refreshMemberList. It can be null when loadHouse
     * finds nothing, and every use checks for that except the transfer confirmation.
     */
    private HouseItemBean houseItem;

    /**
     * 当前家庭成员类别标识：1主控人，0从控人
     */
    private int masterSlaveFlag;

    /**
     * Logged-in user, compared by account id against member rows to tell the user's own row apart.
     */
    private UserInfoBean currentUser;

    /**
     * Dialog references are kept so that an old dialog can be dismissed before a new one is built,
     * and so that onDestroy can close them.
     */
    private PromptDialog nameDialog;
    private PromptDialog remarkDialog;
    private AutoDismissDialog sheetDialog;
    private AutoDismissDialog secondSheetDialog;
    /**
     * Member picker for transfers. It stays open until EVENT_TRANSFER_HOUSE_RESULT closes it.
     */
    private AutoDismissDialog transferDialog;

    private PromptDialog addMemberDialog;

    /**
     * Does nothing for a null dialog or one not on screen.
     */
    private void dismissDialog(PromptDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        currentUser = viewModel.getUserInfo();
        // Without extras, houseId keeps its default of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getLong("KEY_HOUSE_ID");
            // The add-member call reads the id from viewModel.houseId, so it is copied there.
            viewModel.houseId = houseId;
        }
    }

    @Override
    public void initView() {
        // The list and its click handlers are set up before the member request, so the
        // EVENT_UPDATE_SUB_ACCOUNT reply always finds an adapter.
        setupNavigation();
        initMemberList();
        if (houseId > 0) {
            // The reply arrives asynchronously as EVENT_UPDATE_SUB_ACCOUNT and is handled by
            // refreshMemberList.
            viewModel.refreshSubAccounts(houseId);
        }
    }

    private void initMemberList() {
        subAccounts = new ArrayList<>();
        memberAdapter = new MemberAdapter();
        binding.memberList.setAdapter(memberAdapter);
        // Tapping a row edits its remark. The settings control on a row asks to delete that
        // member.
        memberAdapter.setListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showRemarkDialog(position);
            }

            @Override
            public void onItemSettingsClick(View view, int position) {
                SubAccountBean accountBean = subAccounts.get(position);
                // Deletion is allowed only when the logged-in user owns the house (flag 1) and the
                // row is someone else. For example, an owner tapping their own row, or any
                // non-owner tapping any row, gets the error toast.
                if (masterSlaveFlag == 1 && currentUser != null && !currentUser.getAccountId().equals(accountBean.getSubAccountId())) {
                    selectedPosition = position;
                    /**
                     * 删除从控人
                     */
                    viewModel.deleteMember(accountBean.getSubAccountId(), houseId);
                } else {
                    showToast(getString(R.string.toast_delete_member_error));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Every branch below is driven by a string the view model posts. Strings not listed are
        // ignored.
        viewModel.events.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                switch (event) {
                    /**
                     * 家庭成员信息列表更新
                     */
                    case "EVENT_UPDATE_SUB_ACCOUNT":
                        refreshMemberList();
                        break;
                    /**
                     * 更新从控人成员
                     */
                    case "EVENT_DELETE_MEMBER":
                        // Uses the position saved when the delete was requested, not a position
                        // carried by the event.
                        memberAdapter.removeAt(selectedPosition);
                        break;
                    /**
                     * 删除当前家庭
                     */
                    case "EVENT_DELETE_HOUSE":
                        showDeleteHouseDialog();
                        break;
                    /**
                     * 设置家庭名称
                     */
                    case "EVENT_FAMILY_NAME":
                        showHouseNameDialog();
                        break;
                    /**
                     * 转让
                     */
                    case "EVENT_TRANSFER_HOUSE":
                        // Candidates are all rows whose flag is not 1, so the owner row that
                        // refreshMemberList prepends is excluded. For example, [owner(1), A(0),
                        // B(0)] gives [A, B].
                        List<SubAccountBean> transfers = new ArrayList<>();
                        if (subAccounts != null) {
                            for (int i = 0; i < subAccounts.size(); i++) {
                                SubAccountBean subAccount = subAccounts.get(i);
                                if (subAccount.getMasterSlaveFlag() != 1) {
                                    transfers.add(subAccount);
                                }
                            }
                        }
                        if (transfers.size() > 0) {
                            showTransferMemberList(transfers);
                        } else {
                            showToast(getString(R.string.toast_sub_account_null));
                        }
                        break;
                    /**
                     * 转让家庭成功
                     */
                    case "EVENT_TRANSFER_HOUSE_RESULT":
                        // After a successful transfer the picker closes and the cached house is
                        // marked as not owned (flag 0) and saved. refreshHouse then re-derives
                        // masterSlaveFlag and the owner-only switches from the house it loads.
                        if (transferDialog != null) {
                            transferDialog.dismiss();
                        }
                        if (houseItem != null) {
                            houseItem.setMasterSlaveFlag(0);
                            viewModel.saveHouse(houseItem);
                        }
                        refreshHouse(houseId);
                        break;
                    /**
                     * 添加从控人
                     */
                    case "EVENT_ADD_MEMBER":
                        showAddMemberDialog();
                        break;
                    /**
                     * 默认家庭
                     */
                    case "EVENT_DEFAULT_FAMILY":
                        // Locks the default switch as refreshHouse does, because a house that is
                        // already the default cannot be switched back from here.
                        binding.enableSwitch.setClickable(false);
                        break;
                }
            }
        });

        // Location changes come over the live bus. Only events keyed TYPE_SETTING are sent to the
        // view model for this house.
        liveBus.with(HouseConditionEvent.TAG, HouseConditionEvent.class).observe(this, new Observer<HouseConditionEvent>() {
            @Override
            public void onChanged(HouseConditionEvent event) {
                HouseCondition houseCondition = event.getHouseCondition();
                if ("TYPE_SETTING".equals(event.getKey())) {
                    /**
                     * 更新家庭中位置信息
                     */
                    viewModel.updateCondition(houseId, houseCondition);
                }
            }
        });
    }

    private void setupNavigation() {
        // The title bar arrow takes the same exit path as the back button.
        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleExit();
            }
        });
    }


    /**
     * 刷新家庭成员成员列表
     */
    private void refreshMemberList() {
        // The view model's list is taken by reference, so inserting the owner row below also
        // changes viewModel.subAccounts. A null list leaves the adapter as it was.
        subAccounts = viewModel.subAccounts;
        if (subAccounts == null) return;
        // An owner gets a row for themselves at index 0. Its remark is the house remark, or the
        // nickname when the house cannot be loaded. When masterSlaveFlag is still 0, no such row
        // is added.
        if (masterSlaveFlag == 1) {
            if (currentUser != null) {
                SubAccountBean subAccountBean = new SubAccountBean();
                subAccountBean.setMasterSlaveFlag(masterSlaveFlag);
                subAccountBean.setMobile(currentUser.getMobile());
                subAccountBean.setNickname(currentUser.getNickname());
                subAccountBean.setSubAccountId(currentUser.getAccountId());
                if (houseItem == null) {
                    houseItem = viewModel.loadHouse(houseId);
                }
                if (houseItem != null) {
                    subAccountBean.setRemark(houseItem.getRemark());
                } else {
                    subAccountBean.setRemark(currentUser.getNickname());
                }
                subAccounts.add(0, subAccountBean);
            }
        }
        // The adapter gets the owner flag along with the rows, and the whole list is redrawn.
        memberAdapter.setLoginMasterFlag(masterSlaveFlag);
        memberAdapter.setList(subAccounts);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the id under the same KEY_HOUSE_ID key that initHelpers reads back.
     */
    public static void open(Context context, long houseId) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);
        Intent intent = new Intent(context, FamilySettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_family_setting;
    }

    /**
     * When the name changed, a loading dialog covers the reload of the house list, and the screen
     * finishes on the first value that LiveData emits. Otherwise it finishes at once.
     */
    private void handleExit() {
        if (viewModel.nameChanged) {
            showLoadingDialog();
            viewModel.loadHouses().observe(FamilySettingActivity.this, new Observer<List<HouseItemBean>>() {
                @Override
                public void onChanged(List<HouseItemBean> houseItemBeans) {
                    dismissLoadingDialog();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 添加家庭成员弹窗
     */
    private void showAddMemberDialog() {
        // Any earlier add dialog is closed first, so only one is ever on screen.
        dismissDialog(addMemberDialog);
        addMemberDialog = new PromptDialog(this, 3);
        addMemberDialog.setDescription(getString(R.string.dialog_add_account))
                .cancelable(true)
                .setMessageHidden(true)
                .setInputHint(getString(R.string.family_sub_account_nick))
                .setInputMaxLength(10)
                .setSubInputHint(getString(R.string.family_sub_account_mobile))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        addMemberDialog.dismiss();
                    }
                })
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String nickname = addMemberDialog.getInputText();
                        String mobile = addMemberDialog.getSubInputText();
                        // Both the nickname and the account must be non-empty. Otherwise a toast
                        // is shown and the dialog stays open.
                        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(mobile)) {
                            // Input containing '@' is checked as an email address and anything
                            // else as a phone number. A failed check shows the matching toast and
                            // keeps the dialog open.
                            if (mobile.contains("@")) {
                                if (!RegexUtil.isEmail(mobile)) {
                                    showToast(getString(R.string.toast_email_mismatch));
                                    return;
                                }
                            } else {
                                if (!RegexUtil.isPhoneNumber(mobile)) {
                                    showToast(getString(R.string.toast_phone_mismatch));
                                    return;
                                }
                            }
                            addMemberDialog.dismiss();
                            // This uses viewModel.houseId, which initHelpers and refreshHouse
                            // keep equal to houseId.
                            viewModel.addSubAccount(mobile, nickname, viewModel.houseId);
                        } else {
                            showToast(getString(R.string.toast_input_member_account));
                        }
                    }
                })
                .show();
    }

    /**
     * 删除家庭提醒
     */
    private void showDeleteHouseDialog() {
        // Owners and members see different title and message texts. Confirming runs deleteHouse in
        // both cases.
        String content;
        String description;
        if (masterSlaveFlag == 1) {
            description = getString(R.string.dialog_title_delete_family_1);
            content = getString(R.string.dialog_msg_delete_family_1);
        } else {
            description = getString(R.string.dialog_title_delete_family_2);
            content = getString(R.string.dialog_msg_delete_family_2);
        }
        new PromptDialog(this)
                .setDescription(description)
                .setMessage(content)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        deleteHouse();
                    }
                })
                .show();
    }

    /**
     * 删除家庭，完成后关闭页面
     */
    private void deleteHouse() {
        // The screen finishes on any emitted value, whatever the result holds.
        viewModel.removeHouse(houseItem).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                finish();
            }
        });
    }

    /**
     * 更改家庭名称弹窗
     */
    private void showHouseNameDialog() {
        // The previous rename dialog is closed, and the new one is prefilled with the current
        // house name from the view model.
        dismissDialog(nameDialog);
        nameDialog = new PromptDialog(this, 2);
        nameDialog.setDescription(getString(R.string.family_change_house_name))
                .cancelable(true)
                .setMessage("")
                .setMessageHidden(true)
                .setInputMaxLength(10)
                .setInputText(viewModel.houseName.get())
                .setInputHint(getString(R.string.family_set_name))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        nameDialog.dismiss();
                    }
                })
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String name = nameDialog.getInputText();
                        // An empty name shows a toast and leaves the dialog open. A valid one is
                        // sent with houseId and the gatewayId cached by refreshHouse.
                        if (TextUtils.isEmpty(name)) {
                            showToast(getString(R.string.toast_input_family_name));
                            return;
                        }
                        nameDialog.dismiss();
                        viewModel.renameHouse(houseId, gatewayId, name);
                    }
                })
                .show();
    }

    /**
     * 返回页面时刷新家庭信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The house is reloaded on every return, so the floor and room counts and the owner flag
        // pick up changes made on other screens.
        if (houseId > 0) {
            refreshHouse(houseId);
        }
    }

    /**
     * 设置备注弹窗
     */
    public void showRemarkDialog(final int position) {
        // The dialog is prefilled with the row's current remark. Its message, which carries the
        // account id, is hidden.
        dismissDialog(remarkDialog);
        remarkDialog = new PromptDialog(this, 2);
        remarkDialog.setDescription(getString(R.string.family_change_sub_remarks))
                .cancelable(true)
                .setMessage(getString(R.string.person_info_account) + "ID：" + subAccounts.get(position).getSubAccountId())
                .setMessageHidden(true)
                .setInputText(subAccounts.get(position).getRemark())
                .setInputMaxLength(10)
                .setInputHint(getString(R.string.toast_please_input_remarks))
                .setPositiveListener(new PromptDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        remarkDialog.dismiss();
                    }
                })
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        String remark = remarkDialog.getInputText();
                        // An empty remark shows a toast and the dialog stays open.
                        if (TextUtils.isEmpty(remark)) {
                            showToast(getString(R.string.toast_please_input_remarks));
                            return;
                        }
                        String subAccountId = subAccounts.get(position).getSubAccountId();
                        // The account id must be non-empty and all digits to become a long. For
                        // example, "1024" becomes 1024L, while "" or "a1" shows the id error
                        // toast.
                        if (!TextUtils.isEmpty(subAccountId) && TextUtils.isDigitsOnly(subAccountId)) {
                            long subId = Long.parseLong(subAccountId);
                            viewModel.addMember(subId, remark).observe(FamilySettingActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean yes) {
                                    // The row and the dialog are updated only on true. On false
                                    // the dialog stays open with the typed text.
                                    if (yes) {
                                        /**
                                         * 更新从控人备注名称
                                         */
                                        subAccounts.get(position).setRemark(remark);
                                        memberAdapter.notifyItemChanged(position);
                                        /**
                                         * 当前登录用户为家庭主人
                                         */
                                        if (masterSlaveFlag == 1 && currentUser != null && subAccounts.get(position).getSubAccountId().equals(currentUser.getAccountId())) {
                                            /**
                                             * 更新家庭备注
                                             */
                                            if (houseItem != null) {
                                                // An owner's own row stands for the house, so its
                                                // remark is also saved as the house remark.
                                                houseItem.setRemark(remark);
                                                viewModel.updateHouse(houseItem);
                                            }
                                        }
                                        remarkDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            showToast(getString(R.string.toast_sub_account_id_error));
                        }
                    }
                })
                .show();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Confirming with the transfer button sends the cached house id and the chosen member's id.
     * Nothing is sent when there is no logged-in user. Success comes back as
     * EVENT_TRANSFER_HOUSE_RESULT.
     */
    private void showTransferConfirm(String description, String message, final SubAccountBean subAccount) {
        new PromptDialog(this)
                .setDescription(description)
                .setMessage(message)
                .setNegativeButton(getString(R.string.dialog_btn_transfer), new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        if (currentUser != null) {
                            /**
                             * 转让
                             */
                            viewModel.transferHouse(houseItem.getHouseId(), subAccount.getSubAccountId());
                        }
                    }
                }).show();
    }

    private void showTransferMemberList(final List<SubAccountBean> transferMembers) {
        // A picker still on screen is closed before a new one is built.
        if (transferDialog != null && transferDialog.isShowing()) {
            transferDialog.dismiss();
        }
        // Bottom sheet with its own layout. The list view is looked up only after show() so that
        // the content view exists.
        transferDialog = new AutoDismissDialog.Builder(R.style.DialogStyle)
                .setLayoutRes(com.ixdavo.ifationhome.R.layout.dialog_transfer_house_layout)
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setWindowAnimations(R.style.BottomInAndOutStyle)
                .setCancelableOutside(true)
                .setCountdown(false, 10000)
                .build(this).show();

        View contentView = transferDialog.getContentView();
        RecyclerListView recyclerView = contentView.findViewById(com.ixdavo.ifationhome.R.id.recycler_view_transfer_member);
        TransferMemberAdapter transferAdapter = new TransferMemberAdapter();
        recyclerView.setAdapter(transferAdapter);
        transferAdapter.setList(transferMembers);
        // A tap formats the member's nickname into the confirmation message and asks for
        // confirmation. The picker itself stays open.
        transferAdapter.setListener(new TransferMemberAdapter.TransferClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String description = getString(R.string.dialog_transfer_title);
                String message = getString(R.string.dialog_transfer_msg);
                SubAccountBean subAccount = transferMembers.get(position);
                message = String.format(message, subAccount.getNickname());
                showTransferConfirm(description, message, subAccount);
            }
        });
    }

    /**
     * viewModel.houseId is kept equal to the id being loaded. When loadHouse returns null, nothing
     * else changes and the previous flags and ids stay in place.
     */
    public void refreshHouse(long houseId) {
        viewModel.houseId = houseId;
        houseItem = viewModel.loadHouse(houseId);
        if (houseItem != null) {
            viewModel.house.set(houseItem);
            gatewayId = houseItem.getGatewayId();
            /**
             * 0:从创建者，1:主创建者
             */
            masterSlaveFlag = houseItem.getMasterSlaveFlag();
            // Member management is enabled only for the owner (flag 1).
            viewModel.subAccountEnabled.set(masterSlaveFlag == 1);
            viewModel.houseName.set(houseItem.getHouseName());
            int defaultFlag = houseItem.getDefaultFlag();
            /**
             * 设置默认开关
             */
            viewModel.defaultPending.set(defaultFlag == 1);
            // Clickability is only ever turned off here. A house whose default flag is 0 leaves
            // the switch as it was.
            if (defaultFlag == 1) {
                /**
                 * 设置默认按钮不可点击（已默认，不会取消默认）
                 */
                binding.enableSwitch.setClickable(false);
            }
            // The floor count is the number of floors, and the room count is the sum of the zones
            // on each floor, with a null zone list counting as 0. For example, floors with 3 and 4
            // zones give "7" rooms and "2" floors.
            List<FloorItemBean> floors = viewModel.getFloors(houseId);
            int roomNum = 0, floorNum = 0;
            if (floors != null) {
                floorNum = floors.size();
                for (int i = 0; i < floorNum; i++) {
                    FloorItemBean floorItemBean = floors.get(i);
                    List<ZoneItemBean> zones = viewModel.getZones(houseId, floorItemBean.getFloorId());
                    if (zones != null) {
                        roomNum = roomNum + zones.size();
                    }
                }
            }
            viewModel.roomManagerText.set(String.format(getString(R.string.family_manager_room_num), String.valueOf(roomNum)));
            viewModel.floorManagerText.set(String.format(getString(R.string.family_manager_floor_num), String.valueOf(floorNum)));

            // Only the first successful load fills the address text from the house's stored
            // condition.
            if (firstLoad) {
                firstLoad = false;
                HouseCondition houseCondition = houseItem.getHouseCondition();
                /**
                 * 刷新位置信息地址
                 */
                viewModel.updateAddressText(houseCondition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through handleExit instead of the default, so the house list can reload
        // after a rename before the screen closes.
        handleExit();
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing, so none is left attached to a destroyed activity.
        super.onDestroy();
        dismissDialog(nameDialog);
        dismissDialog(remarkDialog);
        dismissDialog(addMemberDialog);
        if (sheetDialog != null) {
            sheetDialog.dismiss();
        }
        if (secondSheetDialog != null) {
            secondSheetDialog.dismiss();
        }
        if (transferDialog != null && transferDialog.isShowing()) {
            transferDialog.dismiss();
        }
    }
}
