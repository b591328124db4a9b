/*
 * Shows the alarm message list with paged loading: the list's refresh and load-more callbacks call
 * loadAlarms, which observes the view model's LiveData and hands each page to the list.
 * toggleEditMode switches between two modes. In normal mode a tap marks one alarm read and the
 * header action reads all. In select mode a tap toggles one alarm's selection and the header
 * action asks for confirmation, then deletes. Selection lives in three places: each AlarmBean's
 * select flag, the bound selectAll observable, and allSelected, which makes later pages arrive
 * pre-selected. onPause leaves select mode, so selection never survives leaving the screen.
 */
package com.ixdavo.smarthome.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;

import app.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.AlarmBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.MessageFragmentBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.home.adapter.AlarmAdapter;
import com.ixdavo.smarthome.ui.home.viewmodel.MessageFragmentViewModel;
import com.ixdavo.smarthome.ui.message.MessageSettingActivity;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends SmartBaseFragment<MessageFragmentBinding, MessageFragmentViewModel> {
    /**
     * Created in initView; every method that touches it assumes initView has already run.
     */
    private AlarmAdapter adapter;
    /**
     * Public so the layout, bound via setFragment, can show the select-all state; when true,
     * deleteSelected deletes by passing null instead of ids.
     */
    public ObservableBoolean selectAll = new ObservableBoolean(false);
    /**
     * Read by loadAlarms so pages loaded after select-all also come in selected.
     */
    private boolean allSelected = false;

    /**
     * Called after a single item is toggled; deselecting clears both select-all flags, while
     * selecting sets them only if, past the size check, every loaded item is now selected.
     */
    private void updateSelectAllState(boolean selected) {
        if (selected) {
            int pageSize = binding.messageList.getPageSize();
            if (adapter.getData().size() % pageSize == 0) return;
            for (AlarmBean item : adapter.getData()) {
                if (!item.isSelect()) {
                    selectAll.set(false);
                    return;
                }
            }
            selectAll.set(true);
            allSelected = true;
        } else {
            selectAll.set(false);
            allSelected = false;
        }
    }

    /**
     * Two paths: with selectAll set it sends null and empties the whole list on success; otherwise
     * it sends the selected ids and removes just those items. Success also leaves select mode; a
     * false result changes nothing locally.
     */
    private void deleteSelected() {
        if (selectAll.get()) {
            // Observed with this fragment as lifecycle owner, so the callback stops once the
            // fragment is destroyed.
            viewModel.deleteAlarms(null).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean data) {
                    if (data) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        toggleEditMode();
                    }
                }
            });
        } else {
            // Kept final so the observer can remove exactly these objects once the delete
            // succeeds.
            final List<AlarmBean> removedAlarms = new ArrayList<>();
            List<Integer> markedAlarmIds = new ArrayList<>();
            for (AlarmBean item : adapter.getData()) {
                if (item.isSelect()) {
                    removedAlarms.add(item);
                    markedAlarmIds.add(item.getAlarmId());
                }
            }
            viewModel.deleteAlarms(markedAlarmIds).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean data) {
                    if (data) {
                        adapter.getData().removeAll(removedAlarms);
                        adapter.notifyDataSetChanged();
                        toggleEditMode();
                    }
                }
            });
        }
    }

    /**
     * Asks the view model to mark alarms read, then marks every loaded item read locally at once,
     * without waiting for a result.
     */
    private void readAll() {
        viewModel.markAlarmsRead("");
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setIsRead(1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only touches items already loaded and does not notify the adapter; callers redraw.
     */
    private void selectAllItems(boolean selected) {
        for (AlarmBean item : adapter.getData()) {
            item.setSelect(selected);
        }
    }

    /**
     * Flips the adapter's select mode and swaps header views; timeText becomes the red delete
     * action in select mode and the blue read-all action otherwise. Leaving select mode clears
     * every item's flag and both select-all flags, so the next entry starts with nothing selected.
     */
    private void toggleEditMode() {
        boolean editMode = !adapter.isSelectMode();
        adapter.setSelectMode(editMode);
        if (editMode) {
            binding.listHeader.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.emptyIcon.setVisibility(View.GONE);
            binding.clearIcon.setVisibility(View.GONE);

            binding.timeText.setText(getString(R.string.delete));
            binding.timeText.setTextColor(getResources().getColor(R.color.color_red_FF5F53));
        } else {
            binding.listHeader.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.clearIcon.setVisibility(View.VISIBLE);

            binding.timeText.setText(getString(R.string.message_read_all));
            binding.timeText.setTextColor(getResources().getColor(R.color.color_blue_3A94FA));

            selectAllItems(false);
            this.selectAll.set(false);
            this.allSelected = false;
        }
    }

    /**
     * Flips both flags, applies the new selectAll value to every loaded item and redraws the list.
     */
    private void toggleSelectAll() {
        this.allSelected = !this.allSelected;
        this.selectAll.set(!this.selectAll.get());
        selectAllItems(this.selectAll.get());
        this.adapter.notifyDataSetChanged();
    }

    private void showDeleteDialog() {
        // The dialog's negative listener is the one that runs deleteSelected.
        new PromptDialog(getContext()).setMessage(getString(R.string.message_delete_tip)).setNegativeListener(new PromptDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                deleteSelected();
            }
        }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen exits select mode, which also clears all selection.
        if (adapter.isSelectMode()) {
            toggleEditMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes view model state and loading flag, then reloads the list each time the
        // fragment returns.
        viewModel.refreshState();
        binding.setLoading(viewModel.isLoading());
        binding.messageList.refresh();
    }

    @Override
    public void initView() {
        super.initView();
        binding.setFragment(this);

        this.adapter = new AlarmAdapter(getContext());
        // Top padding equal to the status bar height so content starts below it.
        binding.rootLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        binding.messageList.setAdapter(adapter);
        // One listener handles taps plus both paging callbacks; refresh and load-more both go
        // through loadAlarms with the page and size supplied by the list.
        binding.messageList.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                // In select mode a tap flips only this item, redraws it and rechecks whether
                // everything is now selected.
                if (MessageFragment.this.adapter.isSelectMode()) {
                    AlarmBean alarm = MessageFragment.this.adapter.getItem(position);
                    boolean newSelect = !alarm.isSelect();
                    alarm.setSelect(newSelect);
                    MessageFragment.this.adapter.notifyItemChanged(position);
                    updateSelectAllState(newSelect);
                } else {
                    // In normal mode an unread alarm is marked read locally and only its id is
                    // sent; taps on read alarms do nothing.
                    AlarmBean alarm = MessageFragment.this.adapter.getData().get(position);
                    if (alarm.getIsRead() != 1) {
                        alarm.setIsRead(1);
                        MessageFragment.this.adapter.notifyItemChanged(position);
                        viewModel.markAlarmsRead("" + alarm.getAlarmId());
                    }
                }
            }

            @Override
            public void onRefresh(int page, int size) {
                loadAlarms(page, size);
            }

            @Override
            public void onLoadMore(int page, int size) {
                loadAlarms(page, size);
            }
        });

        binding.messageList.refresh();
    }

    public void loadAlarms(int page, int size) {
        viewModel.getAlarms(page, size).observe(this, new Observer<List<AlarmBean>>() {
            @Override
            public void onChanged(List<AlarmBean> data) {
                // While select-all is active, each newly loaded page is marked selected before it
                // is shown.
                if (MessageFragment.this.allSelected && data != null) {
                    for (AlarmBean item : data) {
                        item.setSelect(true);
                    }
                }
                binding.messageList.setPageData(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // iv_edit and tv_cancel share one branch; switching mode is refused with a toast while the
        // list is empty. tv_read_all deletes in select mode and reads all otherwise.
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.iv_edit:
            case com.ixdavo.ifationhome.R.id.tv_cancel:
                if (adapter.getData().size() > 0) {
                    toggleEditMode();
                } else {
                    showToast(getString(R.string.message_empty_tip));
                }
                break;
            case com.ixdavo.ifationhome.R.id.iv_setting:
                MessageSettingActivity.open(getContext());
                break;
            case com.ixdavo.ifationhome.R.id.ll_select_all:
                toggleSelectAll();
                break;
            case com.ixdavo.ifationhome.R.id.tv_read_all:
                if (adapter.isSelectMode()) {
                    showDeleteDialog();
                } else {
                    readAll();
                }
                break;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.fragment_message;
    }
}
