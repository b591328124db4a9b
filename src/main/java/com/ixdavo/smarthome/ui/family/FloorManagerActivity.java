/*
 * Lets the user add, rename and delete the floors of one house in an editable list, and refreshes
 * the house list before closing if anything changed. initHelpers loads the house's floors from the
 * view model, initView hands them to the adapter, and initData wires the row buttons. The title
 * bar menu puts one blank draft row at the top, tracked by addingFloor, while submittingDraft
 * blocks a repeat add request until the loading dialog is dismissed. Each add, rename or delete
 * goes to the view model, and the list is changed in the observer of the returned LiveData, which
 * also sets floorsChanged. The back arrow and the back key both leave through saveAndExit.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.FloorManagerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.manage.FloorEditAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.FloorManagerViewModel;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class FloorManagerActivity extends SmartBaseActivity<FloorManagerBinding, FloorManagerViewModel> {
    /**
     * Read from the KEY_HOUSE_ID extra and passed to every add, rename and delete request; it
     * stays 0 when the extras are missing.
     */
    private long houseId;
    /**
     * Filled in initHelpers before initView hands it to the adapter; later edits go through
     * floorAdapter.getData().
     */
    private List<FloorItemBean> floors;
    private FloorEditAdapter floorAdapter;

    /**
     * 是否正在添加楼层,添加楼层时不允许再操作其他楼层
     */
    private boolean addingFloor = false;
    /**
     * 正在提交的新增楼层草稿
     */
    private FloorItemBean submittingDraft;
    /**
     * 是否有新增、编辑或删除楼层
     */
    private boolean floorsChanged = false;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_floor_manager;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        viewModel.clearLocalData();
        floors = new ArrayList<>();
        Bundle args = getIntent().getExtras();
        if (null != args) {
            // Bundle.getLong returns 0 when the key is absent, and the houseId > 0 check then
            // skips loading, leaving an empty list.
            houseId = args.getLong("KEY_HOUSE_ID");
            viewModel.floorId.set(houseId);
            if (houseId > 0) {
                List<FloorItemBean> floorItemBeans = viewModel.getFloors(houseId);
                if (null != floorItemBeans) {
                    for (int i = 0; i < floorItemBeans.size(); i++) {
                        // Seeds the editable name with the saved name, so each row's edit field
                        // starts equal to its stored name; cancel restores updateName from
                        // floorName the same way.
                        floorItemBeans.get(i).setUpdateName(floorItemBeans.get(i).getFloorName());
                    }
                    floors.addAll(floorItemBeans);
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        floorAdapter = new FloorEditAdapter();
        binding.rvFloors.setAdapter(floorAdapter);
        floorAdapter.setList(floors);
    }

    @Override
    public void initData() {
        super.initData();
        bindItemEvents();
    }

    private void initTitleBar() {
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.setting, getString(com.ixdavo.lib.bean.R.string.family_add_floor)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one draft row may exist at a time; a second tap while a draft is open shows
                // a toast instead of adding another.
                if (!addingFloor) {
                    addingFloor = true;
                    FloorItemBean floorItemBean = new FloorItemBean();
                    floorItemBean.setFloorName("");
                    // Marks the row as the unsaved draft; cancel clears this flag again before the
                    // row is removed.
                    floorItemBean.setAddFloor(true);
                    // The draft always goes at index 0, and both the add and cancel handlers treat
                    // row 0 as the draft while addingFloor is true.
                    floorAdapter.getData().add(0, floorItemBean);
                    floorAdapter.notifyItemInserted(0);
                    // Posted so the focus request runs after the inserted row has been laid out;
                    // findViewByPosition returns null for a row that is not attached yet, hence
                    // the null checks.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View itemView = binding.rvFloors.getLayoutManager().findViewByPosition(0);
                            if (itemView != null) {
                                EditText editText = itemView.findViewById(R.id.et_floor_name);
                                if (editText != null) {
                                    editText.requestFocus();
                                }
                            }
                        }
                    });
                } else {
                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_add_floor_pre));
                }
            }
        });
        // The title bar's back arrow takes the same path as the back key, so a changed floor list
        // is always synced before the screen closes.
        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndExit();
            }
        });
    }

    /**
     * This is the row clicked last. View model callbacks use the row captured at click time, not
     * this field.
     */
    private int selectedPosition;

    /**
     * One child-click listener handles three buttons: iv_add saves a draft or a rename, iv_cancel
     * discards a draft or reverts a rename, and tv_delete removes a row. Add and cancel act only
     * when the row's swipe menu is in state 0 or 3; otherwise the tap just closes the menu.
     */
    private void bindItemEvents() {
        floorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectedPosition = position;
                int id = view.getId();
                if (id == R.id.iv_add) {
                    // The button sits in a ConstraintLayout whose parent is the row's
                    // EasySwipeMenuLayout, so this cast depends on that layout nesting.
                    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) ((ConstraintLayout) view.getParent()).getParent();
                    int swipeStateCache = swipeMenuLayout.getStateCache();
                    // 仅在侧滑状态为 3 或 0 时处理点击, 否则先收起侧滑菜单
                    if (swipeStateCache == 3 || swipeStateCache == 0) {
                        // While a draft is open, the add button on row 0 submits it as a new
                        // floor; the add button on any other row saves that row's rename.
                        if (addingFloor && selectedPosition == 0) {
                            FloorItemBean draftBean = floorAdapter.getData().get(0);
                            String floorName = draftBean.getUpdateName();
                            // TextUtils.isEmpty covers both null and "", so a draft with no typed
                            // name is never sent.
                            if (TextUtils.isEmpty(floorName)) {
                                showToast(getString(com.ixdavo.lib.bean.R.string.toast_floor_name_no_empty));
                                return;
                            }
                            // Compared by reference: the same draft already sent and not yet
                            // released by dismissLoadingDialog is ignored, so repeated taps make
                            // one request.
                            if (submittingDraft == draftBean) {
                                return;
                            }
                            submittingDraft = draftBean;
                            viewModel.addFloor(houseId, floorName)
                                    .observe(FloorManagerActivity.this, new Observer<Long>() {
                                        @Override
                                        public void onChanged(Long floorId) {
                                            addingFloor = false;
                                            floorsChanged = true;

                                            // The draft at 0 is replaced by a bean built from the
                                            // returned id and the typed name, appended at the end;
                                            // for example [draft, A, B] becomes [A, B, New].
                                            floorAdapter.getData().remove(0);
                                            floorAdapter.notifyItemRemoved(0);
                                            FloorItemBean floorItemBean = new FloorItemBean(floorId, floorName);
                                            floorAdapter.getData().add(floorItemBean);
                                            floorAdapter.notifyItemInserted(floorAdapter.getData().size() - 1);
                                        }
                                    });

                        } else {
                            FloorItemBean floorItemBean = floorAdapter.getData().get(selectedPosition);
                            if (null != floorItemBean) {
                                // updateName holds the edited text, so the new name is sent while
                                // floorName keeps the old one until the request succeeds.
                                final String floorName = floorItemBean.getUpdateName();
                                long floorId = floorItemBean.getFloorId();
                                viewModel.updateFloor(houseId, floorId, floorName)
                                        .observe(FloorManagerActivity.this, new Observer<Void>() {
                                            @Override
                                            public void onChanged(Void unused) {
                                                floorsChanged = true;

                                                floorItemBean.setFloorName(floorName);
                                                // The row is found again when the reply arrives,
                                                // because rows may have moved or been removed since
                                                // the click; if it is gone, nothing is redrawn.
                                                int renamedPosition = floorAdapter.getData().indexOf(floorItemBean);
                                                if (renamedPosition >= 0) {
                                                    floorAdapter.notifyItemChanged(renamedPosition);
                                                }
                                            }
                                        });
                            }
                        }
                        // Runs right after the request is started, not after it ends, taking focus
                        // away from the row's name field.
                        binding.rvFloors.clearFocus();
                    } else {
                        swipeMenuLayout.close();
                    }
                } else if (id == R.id.iv_cancel) {
                    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) ((ConstraintLayout) view.getParent()).getParent();
                    int swipeStateCache = swipeMenuLayout.getStateCache();
                    if (swipeStateCache == 3 || swipeStateCache == 0) {
                        // With a draft open, cancel works only on the draft at row 0; on any other
                        // row it shows the same toast as a second add.
                        if (!addingFloor || selectedPosition == 0) {
                            floorAdapter.getData().get(selectedPosition).setAddFloor(false);
                            if (addingFloor) {
                                // A draft is dropped entirely, while a saved row keeps its place
                                // and only has its edited name put back to the stored one.
                                floorAdapter.getData().remove(selectedPosition);
                                floorAdapter.notifyItemRemoved(selectedPosition);
                                addingFloor = false;
                            } else {
                                FloorItemBean floorItemBean = floorAdapter.getData().get(selectedPosition);
                                if (null != floorItemBean) {
                                    floorItemBean.setUpdateName(floorItemBean.getFloorName());
                                }
                                floorAdapter.notifyItemChanged(selectedPosition);
                            }
                            binding.rvFloors.clearFocus();
                        } else {
                            showToast(getString(com.ixdavo.lib.bean.R.string.toast_add_floor_pre));
                        }
                    } else {
                        swipeMenuLayout.close();
                    }
                } else if (id == R.id.tv_delete) {
                    // The delete button sits in a LinearLayout rather than a ConstraintLayout, so
                    // the swipe layout is reached through a different cast; the menu is closed
                    // before anything else happens.
                    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) ((LinearLayout) view.getParent()).getParent();
                    swipeMenuLayout.close();
                    final FloorItemBean deletedBean = floorAdapter.getData().get(selectedPosition);
                    Long floorId = deletedBean.getFloorId();
                    // A null id is taken to mean the row was never saved, so it is removed locally
                    // and addingFloor is cleared without any request.
                    if (null != floorId) {
                        viewModel.deleteFloor(houseId, floorId)
                                .observe(FloorManagerActivity.this, new Observer<Void>() {
                                    @Override
                                    public void onChanged(Void unused) {
                                        floorsChanged = true;

                                        // Looked up again when the reply arrives, since earlier
                                        // rows may have been added or removed while the request
                                        // was pending.
                                        int deletedPosition = floorAdapter.getData().indexOf(deletedBean);
                                        if (deletedPosition >= 0) {
                                            deletedBean.setFloorName("");
                                            floorAdapter.getData().remove(deletedPosition);
                                            floorAdapter.notifyItemRemoved(deletedPosition);
                                        }
                                    }
                                });
                    } else {
                        addingFloor = false;
                        floorAdapter.getData().get(selectedPosition).setFloorName("");
                        floorAdapter.getData().remove(selectedPosition);
                        floorAdapter.notifyItemRemoved(selectedPosition);
                    }

                    binding.rvFloors.clearFocus();
                }
            }
        });
    }

    /**
     * Starts this screen for one house; floors are loaded only when houseId is greater than 0.
     */
    public static void open(Context context, long houseId) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_HOUSE_ID", houseId);
        Intent intent = new Intent(context, FloorManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    /**
     * The view model ends every add request, success or failure, by dismissing the loading
     * dialog, so a draft whose add failed may be sent again.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        submittingDraft = null;
    }

    /**
     * 楼层有改动时先同步数据,再退出
     */
    public void saveAndExit() {
        // With no change the screen closes at once; otherwise it waits for the reloaded house
        // list, so the caller sees the new floors.
        if (floorsChanged) {
            showLoadingDialog();
            viewModel.loadHouses()
                    .observe(this, new Observer<List<HouseItemBean>>() {
                        @Override
                        public void onChanged(List<HouseItemBean> houseItemBeans) {
                            // Dismissing here also clears submittingDraft through the override
                            // above.
                            dismissLoadingDialog();
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }
}
