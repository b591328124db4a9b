/*
 * Edits a sleep schedule of up to six time slots, each with a time and a temperature bar, plus a
 * repeat cycle, and returns it to the caller as JSON. initHelpers loads the incoming list and
 * cycle into the view model. initView then binds the six bars and item views into arrays and sets
 * each bar's temperature from that list, and initData wires the clicks and LiveData observers.
 * Slots five and six are shown or hidden through editableLive and removableLive. Times come from
 * an OptionPicker into viewModel.updateTime, and the cycle comes back from PickRepeatActivity over
 * LiveBus. The submit menu item builds the final list and finishes with RESULT_OK.
 */
package com.ixdavo.smarthome.ui.device.acpartner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean.SleepBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ModeExecuteTimeBinding;
import com.ixdavo.smarthome.compoment.bus.event.PositionEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.acpartner.viewmodel.ModeExecuteTimeViewModel;
import com.ixdavo.smarthome.ui.device.common.PickRepeatActivity;
import com.ixdavo.smarthome.widget.ItemTextView;
import com.ixdavo.smarthome.widget.SeekProgressBar;
import com.ixdavo.smarthome.widget.dialog.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式执行时间设置页面
 * <p>
 * 支持设置6个时间段的温度参数
 * - bar1-bar6: 6个时间段的温度滑块
 * - 时间段通过 ItemTextView 点击选择
 */
public final class ModeExecuteTimeActivity extends SmartBaseActivity<ModeExecuteTimeBinding, ModeExecuteTimeViewModel> {
    // 时间段视图数组（6个时间段）
    private final ItemTextView[] timeItemViews = new ItemTextView[6];
    // 温度滑块数组（6个滑块）
    private final SeekProgressBar[] seekBars = new SeekProgressBar[6];

    /**
     * 初始化标题栏菜单
     */
    private void initMenu() {
        // The menu listener ignores which item was tapped, so any title-bar menu click saves and
        // closes.
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.submit, getString(R.string.submit)));
        titleBar.setMenuClickListener(this::onMenuClick);
    }

    /**
     * 标题栏菜单点击事件
     */
    private void onMenuClick(View v) {
        saveAndFinish();
    }

    /**
     * 时间段1选择事件
     */
    private void onTime1Click(View v) {
        showTimePicker(getString(R.string.ac_partner_execute_time1), 0);
    }


    /**
     * Observer of editableLive; the parameter is boxed because LiveData delivers a Boolean.
     */
    private void setBar5Visible(Boolean visible) {
        binding.includeBar.fifthSeek.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBar6Visible(Boolean visible) {
        binding.includeBar.sixthSeek.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies each entry's time onto the bar at the same index; temperatures are set separately in
     * initView.
     */
    private void setSleepTemperatures(List<SleepBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            SleepBean bean = beans.get(i);
            seekBars[i].setTime(bean.getTime());
        }
    }


    /**
     * 时间段2选择事件
     */
    private void onTime2Click(View v) {
        showTimePicker(getString(R.string.ac_partner_execute_time2), 1);
    }

    /**
     * 时间段3选择事件
     */
    private void onTime3Click(View v) {
        showTimePicker(getString(R.string.ac_partner_execute_time3), 2);
    }

    /**
     * 时间段4选择事件
     */
    private void onTime4Click(View v) {
        showTimePicker(getString(R.string.ac_partner_execute_time4), 3);
    }

    /**
     * 时间段5选择事件
     */
    private void onTime5Click(View v) {
        showTimePicker(getString(R.string.ac_partner_execute_time5), 4);
    }

    /**
     * 时间段6选择事件
     */
    private void onTime6Click(View v) {
        showTimePicker(getString(R.string.ac_partner_execute_time6), 5);
    }

    private void onAddTimeClick(View v) {
        // Slots are added in order: the first tap turns on slot five, the second turns on slot
        // six, and later taps only show a toast. A null LiveData value is not FALSE, so it is
        // treated as already on. postValue updates the bars asynchronously through the observers
        // in initData.
        if (Boolean.FALSE.equals(viewModel.editableLive.getValue())) {
            viewModel.editableLive.postValue(true);
        } else if (Boolean.FALSE.equals(viewModel.removableLive.getValue())) {
            viewModel.removableLive.postValue(true);
        } else {
            showToast("仅支持添加两个时段");
        }
    }

    /**
     * Turns slot five off through editableLive and closes its swipe row; slot six keeps its own
     * state.
     */
    private void onRemoveBar5Click(View v) {
        viewModel.editableLive.postValue(false);
        binding.swipeOne.close();
    }

    private void onRemoveBar6Click(View v) {
        viewModel.removableLive.postValue(false);
        binding.swipeTwo.close();
    }

    private void onRepeatClick(View v) {
        // The current selection is handed to the picker screen, and the choice comes back through
        // the LiveBus event observed in bindRepeatEvents.
        String selectedIndex = viewModel.getSelectedIndexText();
        PickRepeatActivity.open(this, selectedIndex, false);
    }

    private void onRepeatChanged(PositionEvent event) {
        int position = event.getPosition();
        viewModel.selectIndex(position);
    }

    /**
     * Joins the chosen hour and minute labels, then turns the third character into a colon and
     * deletes the sixth. For a six-character join, characters 1–2 and 4–5 are kept around the
     * colon. The result is stored as the time of slot index.
     */
    private void setTimeValue(List<String> options1Items, List<List<String>> options2Items, int index, int options1, int options2, int options3) {
        String option1 = options1Items.get(options1);
        String option2 = options2Items.get(options1).get(options2);
        StringBuilder builder = new StringBuilder(option1 + option2);
        builder.replace(2, 3, ":");
        builder.replace(5, 6, "");
        viewModel.updateTime(builder.toString(), index);
    }

    private void bindRepeatEvents() {
        binding.itemSeven.setOnClickListener(this::onRepeatClick);
        // The observer is tied to this activity's lifecycle, so repeat events stop arriving once
        // the screen is destroyed.
        PickRepeatActivity.observePickEvent(LiveBus.getInstance()).observe(this, this::onRepeatChanged);
    }

    private void saveAndFinish() {
        // 构建返回数据：包含6个时间段的温度和时间
        List<SleepBean> sleepList = new ArrayList<>();
        // Every slot is built first, including hidden ones, so list positions match the bar
        // indices before any are dropped.
        for (int i = 0; i < 6; i++) {
            // 从seekBars[i]中获取温度，从viewModel获取时间
            SleepBean bean = new SleepBean(seekBars[i].getTemperatureStr(), viewModel.getTime(i));
            sleepList.add(bean);
        }
        // Index 5 is removed before index 4 so that removing the sixth slot does not shift the
        // fifth. With both slots off, six entries become four. With only slot six off, five
        // entries remain.
        if (Boolean.FALSE.equals(viewModel.removableLive.getValue())) {
            Log.d(className, "save: 1");
            sleepList.remove(5);
        }
        if (Boolean.FALSE.equals(viewModel.editableLive.getValue())) {
            Log.d(className, "save: 2");
            sleepList.remove(4);
        }

        Intent intent = new Intent();
        // These two keys are what ModeSettingActivity.onActivityResult reads back after request
        // code 3100.
        intent.putExtra("KEY_CYCLE", viewModel.getSelectedIndex());
        intent.putExtra("KEY_SLEEP_LIST", gson.toJson(sleepList));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 打开页面
     *
     * @param activity    上下文
     * @param sleepList   睡眠列表
     * @param cycle       执行周期
     * @param requestCode 请求码
     */
    public static void open(Activity activity, String sleepList, int cycle, int requestCode) {
        Intent intent = new Intent(activity, ModeExecuteTimeActivity.class);
        // The schedule is passed as a JSON string under this key, and initHelpers reads it back
        // under the same key.
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", sleepList);
        intent.putExtra("KEY_CYCLE", cycle);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showTimePicker(String title, int index) {
        // Hours form the first column and minutes the linked second column; options2Items holds
        // one minute list per hour.
        final List<String> options1Items = viewModel.getHours();
        final List<List<String>> options2Items = viewModel.getMinutes();

        OptionPicker<String> pvOptions = new OptionPicker<String>(this, title, 5)
                .setItemsLevel2(options1Items, options2Items)
                .setSelectedOption1(0)
                .setLinkage(true)
                .setOnSelectListener((options1, options2, options3) -> {
                    setTimeValue(options1Items, options2Items, index, options1, options2, options3);
                });

        // 弹出选项选择器
        pvOptions.show();
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        String sleepList = getIntent().getStringExtra("KEY_DEVICE_ITEM_BEAN");
        int cycle = getIntent().getIntExtra("KEY_CYCLE", 0);
        // This must run before initView, which reads getSleepList and getTemperature to position
        // the bars.
        viewModel.loadSleepList(sleepList, cycle);
    }

    @Override
    public void initView() {
        seekBars[0] = binding.includeBar.firstSeek;
        seekBars[1] = binding.includeBar.secondSeek;
        seekBars[2] = binding.includeBar.thirdSeek;
        seekBars[3] = binding.includeBar.fourthSeek;
        seekBars[4] = binding.includeBar.fifthSeek;
        seekBars[5] = binding.includeBar.sixthSeek;
        timeItemViews[0] = binding.itemOne;
        timeItemViews[1] = binding.itemTwo;
        timeItemViews[2] = binding.itemThree;
        timeItemViews[3] = binding.itemFour;
        timeItemViews[4] = binding.itemFive;
        timeItemViews[5] = binding.itemSix;

        // Every bar is draggable, including slots five and six while they are hidden.
        for (SeekProgressBar seekBar : seekBars) {
            seekBar.setDragAble(true);
        }

        // Only as many bars as there are loaded entries get a temperature; the others keep their
        // layout defaults.
        for (int i = 0; i < viewModel.getSleepList().size(); i++) {
            int temperature = viewModel.getTemperature(i);
            seekBars[i].setTemperature(temperature);
        }

        // 初始化标题栏菜单
        initMenu();
    }

    @Override
    public void initData() {
        // 绑定重复模式选择事件
        bindRepeatEvents();
        // 绑定时间段选择点击事件
        timeItemViews[0].setOnClickListener(this::onTime1Click);
        timeItemViews[1].setOnClickListener(this::onTime2Click);
        timeItemViews[2].setOnClickListener(this::onTime3Click);
        timeItemViews[3].setOnClickListener(this::onTime4Click);
        timeItemViews[4].setOnClickListener(this::onTime5Click);
        timeItemViews[5].setOnClickListener(this::onTime6Click);

        // confirmButton adds a slot, while titleText and subtitleText remove slots five and six
        // respectively.
        binding.confirmButton.setOnClickListener(this::onAddTimeClick);

        binding.titleText.setOnClickListener(this::onRemoveBar5Click);
        binding.subtitleText.setOnClickListener(this::onRemoveBar6Click);

        //监听数据变化
        viewModel.editableLive.observe(this, this::setBar5Visible);
        viewModel.removableLive.observe(this, this::setBar6Visible);
        viewModel.sleepListLive.observe(this, this::setSleepTemperatures);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_mode_execute_time;
    }
}
