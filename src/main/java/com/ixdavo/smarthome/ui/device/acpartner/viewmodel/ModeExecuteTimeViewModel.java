/*
 * Backs the editing of a mode's timed stages and its repeat setting for an AC partner.
 * loadSleepList parses the stage list from JSON, applies the repeat index, pads the list to six
 * stages and publishes it to sleepListLive. updateTime then changes one stage's time and publishes
 * the list again. Hour and minute labels are built for a two-level time picker, and getTemperature
 * reads each stage's temperature out of its value string.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean.SleepBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.util.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ModeExecuteTimeViewModel extends SmartBaseViewModel { // 编辑模式的执行时间
    public final MutableLiveData<String> selectedTimeText = new MutableLiveData<>();  // 编辑模式的执行时间_回显文本
    public final MutableLiveData<Boolean> editableLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> removableLive = new MutableLiveData<>();
    public final MutableLiveData<List<SleepBean>> sleepListLive = new MutableLiveData<>();  // 睡眠列表

    /**
     * Repeat index set by selectIndex and exposed as text through getSelectedIndexText.
     */
    private int selectedIndex;
    private List<SleepBean> sleepList;  // 睡眠列表

    public ModeExecuteTimeViewModel(Application application) {
        super(application);
        editableLive.setValue(false);
        removableLive.setValue(false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedIndexText() {
        return String.valueOf(selectedIndex);
    }

    public ArrayList<String> getHours() { // 获取小时列表
        ArrayList<String> hours = new ArrayList<>();
        // Produces 24 labels in total, 00时 through 23时, so a label's list position equals its
        // hour.
        for (int i = 0; i <= 9; i++) { // 0~9 补零
            String hour = "0" + i + "时";
            hours.add(hour);
        }
        for (int i = 10; i <= 23; i++) {
            String hour = i + "时";
            hours.add(hour);
        }
        return hours;
    }

    public ArrayList<List<String>> getMinutes() { // 获取分钟列表
        ArrayList<List<String>> minutes = new ArrayList<>();
        List<String> minuteSub = new ArrayList<>();
        for (int i = 0; i <= 9; i++) { // 0~9 补零
            String minute = "0" + i + "分";
            minuteSub.add(minute);
        }
        for (int i = 10; i <= 59; i++) {
            String minute = i + "分";
            minuteSub.add(minute);
        }
        // 每个小时对应同一分钟列表
        for (int i = 0; i <= 23; i++) {
            // The same 60-entry list object is added 24 times, so a change to one hour's minutes
            // shows up in every hour.
            minutes.add(minuteSub);
        }
        return minutes;
    }

    public List<ExtraAttrAcPartnerBean.SleepBean> getSleepList() {
        return sleepList;
    }

    public String getTime(int position) {
        return sleepList.get(position).getTime();
    }

    public void normalizeSleepList() { // 补齐为6个阶段
        // The flags follow the stage count before padding: 5 stages turn off removing only, 4 turn
        // off both, and any other count, including 0 or 6, turns both on.
        if (sleepList.size() == 5) {
            removableLive.postValue(false);
        } else if (sleepList.size() == 4) {
            editableLive.postValue(false);
            removableLive.postValue(false);
        } else {
            editableLive.setValue(true);
            removableLive.setValue(true);
        }

        // 补齐数据
        while (sleepList.size() < 6) {
            SleepBean sleep = new SleepBean("0-0-10-0-0-0", "00:00");
            sleepList.add(sleep);
        }
        sleepListLive.postValue(sleepList);
    }

    /**
     * index is the repeat cycle (a week mask from PickRepeatActivity). selectedIndex is stored
     * immediately, but its text for the repeat row is posted and reaches observers later.
     */
    public void selectIndex(int index) {
        selectedIndex = index;
        // The index is converted to its decimal string before CommonUtils builds the description.
        selectedTimeText.postValue(CommonUtils.getRepeatDescription(getSelectedIndexText()));
    }

    public void loadSleepList(String sleepListStr, int index) {
        // The string must be a JSON array of SleepBean; the repeat index is applied next, and
        // normalizeSleepList then sees the parsed length before any padding.
        sleepList = gson.fromJson(sleepListStr, new TypeToken<List<SleepBean>>() {}.getType());
        selectIndex(index);
        normalizeSleepList();
    }

    public void updateTime(String time, int i) {
        // i must be a valid stage index; the same list object is posted again after the change.
        sleepList.get(i).setTime(time);
        sleepListLive.postValue(sleepList);
    }

    public int getTemperature(int position) { // ir_air_value 第3段加16为温度
        // The third dash-separated field plus 16 gives the temperature, so the padded default
        // "0-0-10-0-0-0" gives 10 + 16 = 26.
        String tempStr = sleepList.get(position).getIrAirValue().split("-")[2];
        return Integer.parseInt(tempStr) + 16;
    }
}
