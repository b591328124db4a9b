/*
 * Lets the user toggle weekday items and returns the choice to the calling activity. loadWeekItems
 * fills the adapter from CommonUtils.getWeekDaySelectList, and a tap flips an item's state value
 * between 1 and 0. The Submit menu turns the states into a boolean array and returns it under
 * KEY_LIST with RESULT_OK. The click listener set in initData uses the adapter created in
 * initView, so initView has to run first.
 */
package com.ixdavo.smarthome.ui.device.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivityPickWeekBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.lock.adapter.ItemSelectAdapter;
import com.ixdavo.smarthome.ui.device.lock.viewmodel.PickWeekViewModel;
import com.ixdavo.smarthome.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PickWeekActivity extends SmartBaseActivity<ActivityPickWeekBinding, PickWeekViewModel> {
    private ItemSelectAdapter adapter;

    /**
     * Started for a result, so the caller receives the KEY_LIST array in onActivityResult together
     * with the given request code.
     */
    public static void open(Activity activity, int request) {
        Intent intent = new Intent(activity, PickWeekActivity.class);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_pick_week;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        initTitleBar();
        initAdapter();
        loadWeekItems();
    }

    @Override
    public void initData() {
        super.initData();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 按下项双向切换
                ItemSelectBean model = PickWeekActivity.this.adapter.getData().get(position);
                int stateCache = model.getStateValue();
                // A state of 1 becomes 0, and any other value becomes 1. A value of 2, for
                // example, turns into 1, which counts as selected.
                model.setStateValue(stateCache == 1 ? 0 : 1);

                PickWeekActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.addMenu(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array has one slot per list item in list order. Slot i is true exactly when
                // item i has state 1; with seven items and the first and last selected, the result
                // is [true, false, false, false, false, false, true].
                boolean[] selections = getWeekSelection(adapter.getData().size());
                Intent intent = new Intent();
                intent.putExtra("KEY_LIST", selections);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initAdapter() {
        adapter = new ItemSelectAdapter();
        binding.recyclerWeek.setAdapter(adapter);
    }

    /**
     * 返回选择结果
     */
    private boolean[] getWeekSelection(int size) {
        boolean[] selection = new boolean[size];

        for (int i = 0; i < adapter.getData().size(); i++) {
            ItemSelectBean bean = adapter.getData().get(i);
            selection[i] = bean.getStateValue() == 1;
        }
        return selection;
    }

    private void loadWeekItems() {
        // The items are copied into a new ArrayList, so the adapter's list is separate from the
        // one the utility returns.
        List<ItemSelectBean> datas = new ArrayList<>();
        datas.addAll(CommonUtils.getWeekDaySelectList());
        adapter.setList(datas);
    }
}
