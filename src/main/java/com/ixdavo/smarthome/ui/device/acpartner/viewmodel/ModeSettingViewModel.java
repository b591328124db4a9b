/*
 * Holds the editing state for an air-conditioner partner sleep schedule. It keeps a base bean from
 * setAcBean, an optional edited sleep list from setSleepListJson, and the mode, fan speed, wind
 * level and sleep-end choices made through updateOption. Each choice is an index into one of four
 * option lists, picked by a type code from "0" to "3"; updateOption and getOptionsByType use the
 * same codes. Sleep entries carry an irAirValue of six dash-separated fields, which
 * buildIrAirValue writes from the current choices and refreshLabels reads back into the bound
 * labels.
 */
package com.ixdavo.smarthome.ui.device.acpartner.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ixdavo.lib.bean.extra.ExtraAttrAcPartnerBean;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ModeSettingViewModel extends SmartBaseViewModel {
    public final ObservableField<String> titleLabel = new ObservableField<>();
    public final ObservableField<String> modeLabel = new ObservableField<>();
    public final ObservableField<String> fanSpeedLabel = new ObservableField<>();
    public final ObservableField<String> windLevelLabel = new ObservableField<>();
    public final ObservableField<String> sleepEndLabel = new ObservableField<>();

    /**
     * Base bean that the getters fall back to when no edited list or cycle is set, so setAcBean
     * must run before them.
     */
    private ExtraAttrAcPartnerBean acBean;
    private List<ExtraAttrAcPartnerBean.SleepBean> sleepList;
    private int mode;
    /**
     * Zero means no cycle was given, and getCycle then returns the bean's own cycle.
     */
    private int cycle;
    private int fanSpeed;
    private int windLevel;
    /**
     * Sleep-end index chosen through updateOption. Only getSleepEndBean reads it; getSleepEndCount
     * and refreshLabels use the bean's stored count instead.
     */
    private int sleepEndCount;

    public ModeSettingViewModel(Application app) {
        super(app);
    }

    /**
     * Each incoming irAirValue must be a bare integer temperature, or Integer.parseInt throws
     * NumberFormatException. For example, "26" with mode 1, fan speed 2 and wind level 0 becomes
     * "0-1-26-2-0-0".
     */
    private void normalizeSleepList() {
        for (ExtraAttrAcPartnerBean.SleepBean sleep : sleepList) {
            sleep.setIrAirValue(buildIrAirValueFromString(sleep.getIrAirValue(), 0));
        }
    }

    private ArrayList<String> getWindLevelOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("自动");
        options.add("风向1");
        options.add("风向2");
        options.add("风向3");
        options.add("风向4");
        return options;
    }

    private ArrayList<String> getModeOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("自动");
        options.add("制冷");
        options.add("除湿");
        options.add("送风");
        options.add("制热");
        return options;
    }

    private ArrayList<String> getFanSpeedOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("自动");
        options.add("风速1");
        options.add("风速2");
        options.add("风速3");
        return options;
    }

    /**
     * Index 0 keeps the current state and index 1 switches off. Each index i from 2 to 61 switches
     * off after i minus 1 minutes, giving 62 entries in all.
     */
    private ArrayList<String> getSleepEndOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("保持现状");
        options.add("关闭空调");
        for (int i = 1; i <= 60; i++) {
            options.add(i + "分钟后关闭空调");
        }
        return options;
    }

    public ExtraAttrAcPartnerBean getAcBean() {
        return acBean;
    }

    public int getCycle() {
        return cycle == 0 ? acBean.getCycle() : cycle;
    }

    /**
     * An unknown type code yields an empty list rather than null.
     */
    public ArrayList<String> getOptionsByType(String type) {
        switch (type) {
            case "0":
                return getModeOptions();
            case "1":
                return getFanSpeedOptions();
            case "2":
                return getWindLevelOptions();
            case "3":
                return getSleepEndOptions();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Reads the base bean's list, not the edited one, and needs at least one entry.
     */
    public String getFirstIrAirValue() {
        return acBean.getSleepList().get(0).getIrAirValue();
    }

    // Format: 0-mode-temperature-fanSpeed-windLevel-sleepEnd
    public String buildIrAirValue(int temperature, int sleepEndValue) {
        return "0-" + mode + "-" + temperature + "-" + fanSpeed + "-" + windLevel + "-" + sleepEndValue;
    }

    public String buildIrAirValueFromString(String value, int sleepEndValue) {
        return buildIrAirValue(Integer.parseInt(value), sleepEndValue);
    }

    public List<ExtraAttrAcPartnerBean.SleepBean> getSleepList() {
        return sleepList == null ? acBean.getSleepList() : sleepList;
    }

    public String getSleepListJson() {
        return sleepList == null ? gson.toJson(acBean.getSleepList()) : gson.toJson(sleepList);
    }

    public int getSleepEndCount() {
        return acBean.getSleepEnd().getCount();
    }

    /**
     * Needs a non-empty list, or lastIndex is -1 and get throws. Only the temperature of the last
     * entry is kept: "0-4-22-1-3-0" with current mode 1, fan 0 and wind 2 gives "0-1-22-0-2-0".
     */
    public ExtraAttrAcPartnerBean.SleepEndBean getSleepEndBean() {
        int lastIndex = getSleepList().size() - 1;
        String irAirValue = getSleepList().get(lastIndex).getIrAirValue();
        String temperature = buildIrAirValueFromString(irAirValue.split("-")[2], 0);
        return new ExtraAttrAcPartnerBean.SleepEndBean(sleepEndCount, temperature);
    }

    /**
     * Fields 1, 3 and 4 of the first entry are used as indexes. "0-1-26-2-0-0" selects mode index
     * 1, fan index 2 and wind index 0, and an index past a list's end throws
     * IndexOutOfBoundsException.
     */
    public void refreshLabels() {
        String[] values = getFirstIrAirValue().split("-");
        modeLabel.set(getModeOptions().get(Integer.parseInt(values[1])));
        fanSpeedLabel.set(getFanSpeedOptions().get(Integer.parseInt(values[3])));
        windLevelLabel.set(getWindLevelOptions().get(Integer.parseInt(values[4])));
        sleepEndLabel.set(getSleepEndOptions().get(getSleepEndCount()));
    }

    public void setAcBean(ExtraAttrAcPartnerBean acBean) {
        this.acBean = acBean;
    }

    /**
     * normalizeSleepList bakes in mode, fanSpeed and windLevel as they stand now, so later
     * updateOption calls leave the stored entries unchanged.
     */
    public void setSleepListJson(int cycle, String json) {
        this.cycle = cycle;
        this.sleepList = gson.fromJson(json, new TypeToken<List<ExtraAttrAcPartnerBean.SleepBean>>() {
        }.getType());
        normalizeSleepList();
    }

    /**
     * value is the chosen index in the list that getOptionsByType returns for the same type;
     * unknown types are ignored.
     */
    public void updateOption(String label, int value, String type) {
        switch (type) {
            case "0":
                modeLabel.set(label);
                mode = value;
                break;
            case "1":
                fanSpeedLabel.set(label);
                fanSpeed = value;
                break;
            case "2":
                windLevelLabel.set(label);
                windLevel = value;
                break;
            case "3":
                sleepEndLabel.set(label);
                sleepEndCount = value;
                break;
            default:
                break;
        }
    }
}
