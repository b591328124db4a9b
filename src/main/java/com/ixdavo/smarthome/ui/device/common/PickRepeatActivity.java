/*
 * Lets the user pick a repeat cycle, held as an int bitmask from 0 to 0x7f, starting from a value
 * passed in as a decimal string. initHelpers reads the intent extras. initView then adds the
 * submit item, builds the list, loads the items from the view model and checks those matching the
 * starting mask; this order matters because applyCycleSelection walks the adapter's data. Each tap
 * rewrites the checked states and the shared cycle field. submit hands cycle back as an activity
 * result or as a PositionEvent on the live bus, depending on how the screen was opened.
 */
package com.ixdavo.smarthome.ui.device.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.PickRepeatBinding;
import com.ixdavo.smarthome.compoment.bus.event.PositionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.common.viewmodel.PickRepeatViewModel;
import com.ixdavo.smarthome.ui.smart.adapter.RepeatCycleAdapter;

import java.util.List;

public class PickRepeatActivity extends SmartBaseActivity<PickRepeatBinding, PickRepeatViewModel> {

    /**
     * Current selection mask; stays 0 when the extra is missing, empty or not all digits.
     */
    private int cycle = 0;

    private boolean isSingle = false;

    private boolean forResult = false;

    private RepeatCycleAdapter pickAdapter;

    /**
     * Opens without a result; the chosen cycle arrives through the bus stream returned by
     * observePickEvent.
     */
    public static void open(Activity activity, String repeat, boolean isSingle) {
        Intent intent = new Intent(activity, PickRepeatActivity.class);
        intent.putExtra("KEY_CYCLE", repeat);
        intent.putExtra("KEY_BOOLEAN_IS_SINGLE", isSingle);
        intent.putExtra("KEY_FOR_RESULT", false);
        activity.startActivity(intent);
    }

    /**
     * Opens for a result; the cycle goes in as a string but comes back as an int extra under
     * KEY_CYCLE.
     */
    public static void open(Activity activity, String repeat, boolean isSingle, int requestCode) {
        Intent intent = new Intent(activity, PickRepeatActivity.class);
        intent.putExtra("KEY_CYCLE", repeat);
        intent.putExtra("KEY_BOOLEAN_IS_SINGLE", isSingle);
        intent.putExtra("KEY_FOR_RESULT", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static LiveData<PositionEvent> observePickEvent(LiveBus bus) {
        return bus.with(PositionEvent.TAG, PositionEvent.class);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_pick_repeat;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        String cycleText = getIntent().getStringExtra("KEY_CYCLE");
        // A signed value such as "-3" fails isDigitsOnly, so cycle keeps 0.
        if (!TextUtils.isEmpty(cycleText) && TextUtils.isDigitsOnly(cycleText)) {
            cycle = Integer.parseInt(cycleText);
        }
        isSingle = getIntent().getBooleanExtra("KEY_BOOLEAN_IS_SINGLE", isSingle);
        forResult = getIntent().getBooleanExtra("KEY_FOR_RESULT", forResult);
    }

    @Override
    public void initView() {
        super.initView();
        setupMenu();
        setupAdapter();
        loadItems();
        applyCycleSelection();
    }

    private void setupMenu() {
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));
        titleBar.setMenuClickListener(view -> submit(forResult));
    }

    private void loadItems() {
        List<ItemSelectBean> items = viewModel.getRepeatItems(isSingle);
        pickAdapter.setList(items);
    }

    private void applyCycleSelection() {
        // Out-of-range input becomes 0 and no item is checked.
        if (cycle < 0 || cycle > 0x7f) {
            cycle = 0;
            return;
        }
        // With the full mask, multi mode checks only the item whose own value is 0x7f, while
        // single mode checks every item.
        if (cycle == 0x7f) {
            if (!isSingle) {
                for (ItemSelectBean item : pickAdapter.getData()) {
                    if (item.getCycle() == cycle) {
                        item.setStateValue(1);
                        break;
                    }
                }
            } else {
                for (ItemSelectBean item : pickAdapter.getData()) {
                    item.setStateValue(1);
                }
            }
        } else {
            // An item is checked when all its bits are set in cycle: for cycle 5, items valued 1
            // and 4 are checked, 2 is not, and 3 fails because 5 & 3 is 1. The item valued 0 is
            // checked only when cycle is 0; otherwise it keeps its loaded state.
            for (ItemSelectBean item : pickAdapter.getData()) {
                int value = item.getCycle();
                int and = cycle & value;
                if (value != 0) {
                    item.setStateValue(and == value ? 1 : 0);
                } else if (cycle == value) {
                    item.setStateValue(1);
                }
            }
        }

        pickAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        pickAdapter = new RepeatCycleAdapter();
        binding.repeatList.setAdapter(pickAdapter);
        pickAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            ItemSelectBean bean = pickAdapter.getItem(position);
            int value = bean.getCycle();
            int state = bean.getStateValue();
            // Single mode keeps at most one item checked; tapping the checked item clears
            // everything and leaves cycle 0.
            if (isSingle) {
                clearSelection();
                bean.setStateValue(state == 1 ? 0 : 1);
                if (bean.getStateValue() == 1) {
                    cycle = value;
                } else {
                    cycle = 0;
                }
            } else {
                // In multi mode the 0 and 0x7f items are exclusive choices: picking one unchecks
                // all others and sets cycle to exactly that value.
                if (value == 0 || value == 0x7f) {
                    clearSelection();
                    cycle = value;
                    selectCycle(cycle);
                } else {
                    // Tapping an ordinary item first drops the 0 or 0x7f item if that was the
                    // current choice, then toggles the item and rebuilds cycle from the checked
                    // items.
                    if (cycle == 0x7f || cycle == 0) {
                        deselectCycle(cycle);
                    }
                    bean.setStateValue(state == 1 ? 0 : 1);
                    cycle = computeCycleSum();
                    // When the checked items add up to 0x7f, or to 0 after the last is unchecked,
                    // they are swapped for the one item carrying that value; checking 1, 2, 4, 8,
                    // 16, 32 and 64 ends with only the 0x7f item checked.
                    if (cycle == 0x7f || cycle == 0) {
                        selectCycle(cycle);
                    }
                }
            }
            pickAdapter.notifyDataSetChanged();
        });
    }

    // Sum of the cycle values of all checked items.
    private int computeCycleSum() {
        // Values are added, not ORed, so the sum matches the mask only while checked values share
        // no bits; 1 and 4 give 5.
        List<ItemSelectBean> items = pickAdapter.getData();
        int sum = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStateValue() == 1) {
                sum += items.get(i).getCycle();
            }
        }
        return sum;
    }

    /**
     * Either way the screen closes after delivering cycle, including when it is 0.
     */
    private void submit(boolean forResult) {
        if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("KEY_CYCLE", cycle);
            setResult(RESULT_OK, intent);
        } else {
            liveBus.post(PositionEvent.TAG, new PositionEvent(cycle));
        }
        finish();
    }

    private void clearSelection() {
        for (ItemSelectBean item : pickAdapter.getData()) {
            item.setStateValue(0);
        }
    }

    /**
     * Unlike deselectCycle, this rewrites every item: only exact matches stay checked.
     */
    private void selectCycle(int bitmask) {
        for (ItemSelectBean item : pickAdapter.getData()) {
            if (item.getCycle() == bitmask) {
                item.setStateValue(1);
            } else {
                item.setStateValue(0);
            }
        }
    }

    private void deselectCycle(int bitmask) {
        for (ItemSelectBean item : pickAdapter.getData()) {
            if (item.getCycle() == bitmask) {
                item.setStateValue(0);
            }
        }
    }
}
