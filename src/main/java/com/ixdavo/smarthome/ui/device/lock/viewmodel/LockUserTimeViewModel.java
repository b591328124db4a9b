/*
 * Edits the time limit of one lock user and sends it to the lock. submitLimit picks the path.
 * While enabled is true, it deletes every stored schedule on the lock and then empties the local
 * limits. Otherwise it validates the chosen days and times, replaces the local limits with one
 * entry and sends it as schedule 0. Both paths answer through a SingleLiveEvent that gets the
 * updated user on success and null on a lock error. getWeekBits, describeWeekLimit and
 * describeDays convert between the stored day mask, a seven-flag array and display text.
 */
package com.ixdavo.smarthome.ui.device.lock.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import app.util.DateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LockUserTimeViewModel extends SmartBaseViewModel {
    private DeviceItemBean device;
    private ExtraAttributeBean.UserDataBean userData;
    /**
     * Starts true, so submitLimit takes the clearing path until this is set false.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);
    /**
     * Counts successful deletes in sendClear; clearAndFinish runs once it reaches the size of the
     * limit list.
     */
    private volatile int finished;
    /**
     * Parsed device-type code set by setDevice, passed as the first argument of both lock commands
     * sent here.
     */
    private int userIndex;

    public LockUserTimeViewModel(Application application) {
        super(application);
    }

    /**
     * Runs after the final needed delete succeeds: it empties the local limits so the posted user
     * has none, and ends the loading indicator.
     */
    private void clearAndFinish(SingleLiveEvent<ExtraAttributeBean.UserDataBean> result) {
        userData.getUserLimit().clear();
        dismissLoading();
        result.postValue(userData);
    }

    /**
     * Sends one delete per stored schedule and clears the local list only after every delete has
     * succeeded. The result is posted at that point. A failed delete is never counted; it
     * dismisses the loading, shows the error and posts null.
     */
    private SingleLiveEvent<ExtraAttributeBean.UserDataBean> sendClear() {
        SingleLiveEvent<ExtraAttributeBean.UserDataBean> result = new SingleLiveEvent<>();
        // With nothing to delete it calls finish, and the returned event is never posted.
        if (userData.getUserLimit() == null || userData.getUserLimit().size() <= 0) {
            finish();
        } else {
            showDefaultLoading();
            for (ExtraAttributeBean.UserLimitBean item : userData.getUserLimit()) {
                synchronized (this) {
                    DeviceMessage.create().deleteLockUserSchedule(this, userIndex, device.getDeviceNum(), device.getDeviceChannel(), item.getSchdID(), userData.getUserID(), new JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            finished++;
                            // Compares against the live list size, which stays intact until
                            // clearAndFinish empties it; with three schedules, the third success
                            // triggers the clear.
                            if (finished >= userData.getUserLimit().size()) {
                                clearAndFinish(result);
                            }
                        }

                        @Override
                        public void onError(JSONObject data, String errorMsg, int errorCode) {
                            dismissLoading();
                            showToast(ErrorMessages.getErrorMessage(errorCode));
                            result.postValue(null);
                        }
                    });
                }
            }
        }
        return result;
    }

    /**
     * ignored holds one flag per day, with index 0 as Sunday. A missing or all-false array shows
     * the week tip, and a start not before end shows the time tip. In both cases the returned
     * event is never posted.
     */
    private SingleLiveEvent<ExtraAttributeBean.UserDataBean> saveLimitToDevice(boolean[] ignored, Date start, Date end) {
        SingleLiveEvent<ExtraAttributeBean.UserDataBean> result = new SingleLiveEvent<>();

        boolean hasDays = false;
        if (ignored != null) {
            for (boolean b : ignored) {
                if (b) {
                    hasDays = true;
                    break;
                }
            }
        }
        if (!hasDays) {
            showToast(getString(R.string.lock_user_time_week_tip));
            return result;
        }

        // Compares full timestamps, so the dates inside start and end count as well as the time of
        // day.
        if (start.getTime() >= end.getTime()) {
            showToast(getString(R.string.lock_user_time_error_tip));
            return result;
        }

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(start);
        // The command takes hours and minutes as separate fields, read through a Calendar in the
        // default time zone.
        int sHour = calendarStart.get(Calendar.HOUR_OF_DAY);
        int sMinute = calendarStart.get(Calendar.MINUTE);
        calendarStart.setTime(end);
        int eHour = calendarStart.get(Calendar.HOUR_OF_DAY);
        int eMinute = calendarStart.get(Calendar.MINUTE);

        // Pack the selected days into a bit mask, day 0 in the lowest bit
        StringBuilder cy = new StringBuilder();
        for (int i = ignored.length - 1; i >= 0; i--) {
            cy.append(ignored[i] ? 1 : 0);
        }
        // Reads the string as base two: days 0 and 6 give 1000001, which is 65. Seven flags keep
        // the value at most 127.
        int css = Integer.parseInt(new BigInteger(cy.toString(), 2).toString());

        ExtraAttributeBean.UserLimitBean dataBean = new ExtraAttributeBean.UserLimitBean();
        dataBean.setSt(DateUtil.formatTimestamp(start.getTime(), "HH:mm"));
        dataBean.setEt(DateUtil.formatTimestamp(end.getTime(), "HH:mm"));
        dataBean.setCy(css);

        // Earlier limits are replaced by this single entry before the request goes out, and the
        // object posted on success is this same user.
        userData.setUserLimit(new ArrayList<>());
        userData.getUserLimit().add(dataBean);

        showDefaultLoading();
        // Addresses schedule id 0 and sends the mask and the four time fields.
        DeviceMessage.create().setSchedule(this, userIndex, device.getDeviceNum(), device.getDeviceChannel(), 0, userData.getUserID(), css, sHour, sMinute, eHour, eMinute, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoading();
                result.postValue(userData);
            }

            @Override
            public void onError(JSONObject data, String errorMsg, int errorCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));
                result.postValue(null);
            }
        });
        return result;
    }

    /**
     * Expects "HH:mm" and returns today's date at that time with seconds and milliseconds zeroed,
     * so "08:30" gives today at 08:30:00.000. A string without a colon or with non-numeric parts
     * throws.
     */
    public Calendar parseTime(String time) {
        String[] tmp = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tmp[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(tmp[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public ExtraAttributeBean.UserDataBean getUserData() {
        return userData;
    }

    /**
     * Same mask decoding as getWeekBits, but it returns text. cy 65 (1000001) sets only Sunday and
     * Saturday, which gives the weekend label. A missing user or limit, or a mask wider than seven
     * bits, returns an empty string.
     */
    public String describeWeekLimit() {
        try {
            String binary = Integer.toBinaryString(userData.getUserLimit().get(0).getCy());
            binary = "0000000".substring(0, 7 - binary.length()) + binary;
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

    /**
     * Labels a flag array indexed like the mask, Sunday first; index 0 reaches the default branch.
     * All false gives the never label, and trim drops the trailing space of the per-day list.
     */
    public String describeDays(boolean[] days) {
        boolean m = false, tu = false, wed = false, thurs = false, fr = false, sat = false, sun = false;
        StringBuilder limit = new StringBuilder();

        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                switch (i) {
                    default:
                        limit.append(getString(R.string.sunday)).append(" ");
                        sun = true;
                        break;
                    case 1:
                        limit.append(getString(R.string.monday)).append(" ");
                        m = true;
                        break;
                    case 2:
                        limit.append(getString(R.string.tuesday)).append(" ");
                        tu = true;
                        break;
                    case 3:
                        limit.append(getString(R.string.wednesday)).append(" ");
                        wed = true;
                        break;
                    case 4:
                        limit.append(getString(R.string.thursday)).append(" ");
                        thurs = true;
                        break;
                    case 5:
                        limit.append(getString(R.string.friday)).append(" ");
                        fr = true;
                        break;
                    case 6:
                        limit.append(getString(R.string.saturday)).append(" ");
                        sat = true;
                        break;
                }
            }
        }

        String result;
        if (m && tu && wed && thurs && fr && sat && sun) {
            result = getString(R.string.everyday);
        } else if (m && tu && wed && thurs && fr && !sat && !sun) {
            result = getString(R.string.workday);
        } else if (!m && !tu && !wed && !thurs && !fr && sat && sun) {
            result = getString(R.string.weekend);
        } else if (!m && !tu && !wed && !thurs && !fr && !sat && !sun) {
            result = getString(R.string.never);
        } else {
            result = limit.toString();
        }
        return result.trim();
    }

    /**
     * Inverse of the packing in saveLimitToDevice: bit i of cy becomes weekBits[i], so 62 sets
     * Monday to Friday. There is no catch, so the user must have at least one limit.
     */
    public boolean[] getWeekBits() {
        boolean[] weekBits = new boolean[7];
        String binary = Integer.toBinaryString(userData.getUserLimit().get(0).getCy());
        binary = "0000000".substring(0, 7 - binary.length()) + binary;
        binary = new StringBuilder(binary).reverse().toString();

        for (int i = 0; i < binary.length(); i++) {
            if (binary.startsWith("1", i)) {
                weekBits[i] = true;
            } else {
                weekBits[i] = false;
            }
        }
        return weekBits;
    }

    /**
     * Returns whichever event the chosen path posts to; sendClear and saveLimitToDevice each have
     * cases that leave it unposted.
     */
    public SingleLiveEvent<ExtraAttributeBean.UserDataBean> submitLimit(boolean[] weekBits, Date start, Date end) {
        if (enabled.get()) {
            return sendClear();
        }

        return saveLimitToDevice(weekBits, start, end);
    }

    public void setDevice(DeviceItemBean device) {
        this.device = device;
        userIndex = DeviceTypeUtils.parseHexCode(device.getDeviceType());
    }

    public void setUserData(ExtraAttributeBean.UserDataBean userData) {
        this.userData = userData;
    }
}
