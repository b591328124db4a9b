/*
 * Keeps one lock user being edited, along with the device that owns it and that user's position in
 * the device's stored user list. Edits arrive through updateUserData, which marks the model
 * changed. saveIfChanged then writes the user back into the device's list, persists the device and
 * broadcasts an update event. setUserData only loads a user and marks nothing. setDevice,
 * setUserIndex and setUserData must all run before saving, because saveUser reads all three.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.List;

public class LockUserDetailViewModel extends SmartBaseViewModel {
    private DeviceItemBean device;
    private ExtraAttributeBean.UserDataBean userData;
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean expanded = new ObservableBoolean(false);
    /**
     * Position of userData in the device's user list; saveUser replaces the element at this index,
     * so the index must lie inside the list.
     */
    private int userIndex;

    private boolean changed = false;

    public LockUserDetailViewModel(Application application) {
        super(application);
    }

    public DeviceItemBean getDevice() {
        return device;
    }

    public ExtraAttributeBean.UserDataBean getUserData() {
        return userData;
    }

    /**
     * Reads cy of the given user's first limit as a seven-bit day mask, with bit 0 as Sunday. It
     * returns one shared label for all seven days, for Monday to Friday, or for Saturday plus
     * Sunday. Otherwise it returns the per-day labels, each prefixed by week1. Example: cy 62 is
     * 0111110, so bits 1 to 5 are set and the workday text is returned.
     */
    public String describeWeekLimit(ExtraAttributeBean.UserDataBean userData) {
        try {
            String binary = Integer.toBinaryString(userData.getUserLimit().get(0).getCy());
            // Left-pads to seven digits so each string position matches a bit; a mask wider than
            // seven bits makes the length negative and lands in the catch.
            binary = "0000000".substring(0, 7 - binary.length()) + binary;
            // After reversing, index 0 is Sunday and index 1..6 are Monday..Saturday
            binary = new StringBuilder(binary).reverse().toString();

            boolean m = false, tu = false, wed = false, thurs = false, fr = false, sat = false, sun = false;

            StringBuilder limit = new StringBuilder();
            for (int i = 0; i < binary.length(); i++) {
                if (binary.startsWith("1", i)) {
                    switch (i) {
                        case 0:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_seven)).append(" ");
                            sun = true;
                            break;
                        case 1:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_one)).append(" ");
                            m = true;
                            break;
                        case 2:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_two)).append(" ");
                            tu = true;
                            break;
                        case 3:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_three)).append(" ");
                            wed = true;
                            break;
                        case 4:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_four)).append(" ");
                            thurs = true;
                            break;
                        case 5:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_five)).append(" ");
                            fr = true;
                            break;
                        case 6:
                            limit.append(getString(R.string.week1)).append(getString(R.string.week_six)).append(" ");
                            sat = true;
                            break;
                    }
                }
            }

            if (m && tu && wed && thurs && fr && sat && sun) {
                return getString(R.string.everyday);
            } else if (m && tu && wed && thurs && fr && !sat && !sun) {
                return getString(R.string.workday);
            } else if (!m && !tu && !wed && !thurs && !fr && sat && sun) {
                return getString(R.string.weekend);
            } else {
                return limit.toString();
            }
        } catch (Exception ignored) {
            return "";
        }
    }

    public void saveIfChanged() {
        if (changed) {
            saveUser();
        }
    }

    /**
     * Removing and reinserting at userIndex keeps the other users in their order; an index outside
     * the list throws. The device is then persisted through the model, and a DeviceItemUpdateEvent
     * tells other screens to refresh.
     */
    public void saveUser() {
        ExtraAttributeBean extraAttributeBean = device.getExtraAttribute();
        List<ExtraAttributeBean.UserDataBean> userDataBeans = extraAttributeBean.getUserData();
        userDataBeans.remove(userIndex);
        userDataBeans.add(userIndex, userData);

        device.setExtraAttribute(extraAttributeBean);
        model.updateDeviceIfExists(device);

        liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
    }

    public void markChanged() {
        this.changed = true;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setUserData(ExtraAttributeBean.UserDataBean userData) {
        this.userData = userData;
    }

    /**
     * Unlike setUserData, this marks the model changed, so the next saveIfChanged writes the user.
     */
    public void updateUserData(ExtraAttributeBean.UserDataBean userData) {
        this.userData = userData;
        markChanged();
    }
}
