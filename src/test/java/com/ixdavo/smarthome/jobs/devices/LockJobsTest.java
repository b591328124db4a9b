/*
 * Drives the lock screens end to end against the gateway model from DeviceJobBase. Each test adds
 * a lock to the gateway, opens its controller and answers the account-password prompt, usually
 * through openUnlocked. It then taps through dialogs and child screens, and checks both what the
 * gateway's lock channel now holds (its state and its lockUsers entries keyed by user number) and
 * what the UI shows. After each action it waits with idle or idleFor so queued work and requests
 * finish before the asserts. The record test also needs an account and a house on the cloud, built
 * by cloudHouse, and the weekly-limit test hands child screens' results back itself with
 * receiveResult.
 */
package com.ixdavo.smarthome.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SmartHomePrefs;
import app.util.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.LockModifyPwdBaseBinding;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.device.lock.LockControllerActivity;
import com.ixdavo.smarthome.ui.device.lock.LockDeviceActivity;
import com.ixdavo.smarthome.ui.device.lock.LockHanActivity;
import com.ixdavo.smarthome.ui.device.lock.LockModifyPwdActivity;
import com.ixdavo.smarthome.ui.device.lock.LockRecordActivity;
import com.ixdavo.smarthome.ui.device.lock.LockUserActivity;
import com.ixdavo.smarthome.ui.device.lock.LockUserDetailActivity;
import com.ixdavo.smarthome.ui.device.lock.LockUserTimeActivity;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/** Door locks: unlock, timed unlock and one-time PINs, lock users and their time limits, the lock password, unlock records. */
public class LockJobsTest extends DeviceJobBase {

    @Test
    public void lockOpensAfterTheAccountPasswordAndTheSlider() throws Exception {
        // The last argument is the lock's type code; the same code is passed to device so the
        // controller opened matches the lock added.
        int devNo = gateway.addDevice("LOCK-1", 0, "0E00");
        Activity screen = openController(device(devNo, 1, "0E00", "LOCK-1"));
        assertTrue(screen instanceof LockControllerActivity);
        // Opening the controller shows the password prompt at once, so the latest dialog is that
        // prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText("wrong");
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idle();
        // A wrong password must leave the prompt open; only the account password dismisses it.
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText(PASSWORD);
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idle();
        assertFalse(prompt.isShowing());

        View slider = screen.findViewById(R.id.unlockView);
        // Half the slider's height is the y of every event and also the starting x, so the drag
        // begins near the left edge on the knob's row.
        float y = slider.getHeight() / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, y, y);
        // Moving to the full width drags the knob to the far end, which the screen takes as a
        // finished swipe and answers with a confirmation dialog.
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation must be a new dialog, not the dismissed prompt returned again.
        assertTrue(confirm != prompt && confirm.isShowing());
        tap(confirm.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        // A second of idling lets the unlock command reach the gateway and the new state come back
        // to the screen.
        idleFor(Duration.ofSeconds(1));
        // State 1 is what the gateway holds for the channel after the unlock, and the lock icon's
        // selected state follows it.
        assertEquals(1, gateway.deviceState(devNo, 1).getIntValue("state"));
        assertTrue(screen.findViewById(R.id.iv_lock).isSelected());
    }

    @Test
    public void timedUnlockHandsOutAOneTimePinThatTheLockHolds() throws Exception {
        int devNo = gateway.addDevice("LOCK-2", 0, "0E00");
        Activity screen = openUnlocked(devNo);

        tap(screen.findViewById(R.id.iv_temporary_pwd));
        // The duration picker preselects 20 minutes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        idleFor(Duration.ofSeconds(1));
        // The one-time PIN is stored on the channel as lock user 255, so the test reads it from
        // that slot.
        JSONObject pin = gateway.model.channel(devNo, 1).lockUsers.get(255);
        String code = pin.getString("pswd");
        assertEquals(6, code.length());
        JSONObject limit = pin.getJSONArray("userLimit").getJSONObject(0);
        // The limit's times are in seconds: the preselected 20 minutes give 20 × 60 = 1200 between
        // start and end.
        assertEquals(1200, limit.getIntValue("endTime") - limit.getIntValue("startTime"));
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog must show the same six-digit code the lock holds.
        assertTrue(share.isShowing() && texts(share.getWindow().getDecorView()).contains(code));
    }

    @Test
    public void lockUserIsListedAndDisabledOnTheLock() throws Exception {
        int devNo = gateway.addDevice("LOCK-3", 0, "0E00");
        // User 5 starts enabled (userStatus 1) with no time limits.
        gateway.model.channel(devNo, 1).lockUsers.put(5, JSONObject.parseObject(
                "{\"userID\":5,\"userName\":\"\",\"userStatus\":1,\"userOp\":0,\"userLimit\":[]}"));
        Activity screen = openUnlocked(devNo);
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.lock_user_manager));
        // openStarted brings up the screen the previous tap started, here the user list.
        Activity users = openStarted(screen);
        assertTrue(users instanceof LockUserActivity);
        idleFor(Duration.ofSeconds(1));
        RecyclerView list = ((RefreshListView) users.findViewById(R.id.refreshListView)).recyclerView;
        ClimatePowerJobsTest.listed(list);
        SwitchButton enabled = list.getChildAt(0).findViewById(R.id.switch_button);
        assertTrue(enabled.isChecked());
        // Switching a user off asks for confirmation before anything is sent.
        tap(enabled);
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(1));
        // After the confirmation, the lock holds userStatus 3 for the disabled user, and the
        // switch turns off with it.
        assertEquals(3, gateway.model.channel(devNo, 1).lockUsers.get(5).getIntValue("userStatus"));
        assertFalse(enabled.isChecked());
    }

    @Test
    public void lockUserGetsAWeeklyTimeLimit() throws Exception {
        int devNo = gateway.addDevice("LOCK-4", 0, "0E00");
        // Three administrators (no time limit on them), then a family member.
        for (int user : new int[] {1, 2, 3, 5}) {
            // Each user is written enabled with an empty userLimit, so the limit saved later is
            // the only entry for user 5.
            gateway.model.channel(devNo, 1).lockUsers.put(user, JSONObject.parseObject(
                    "{\"userID\":" + user + ",\"userName\":\"\",\"userStatus\":1,\"userOp\":0,\"userLimit\":[]}"));
        }
        Activity screen = openUnlocked(devNo);
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.lock_user_manager));
        Activity users = openStarted(screen);
        idleFor(Duration.ofSeconds(1));
        RecyclerView list = ((RefreshListView) users.findViewById(R.id.refreshListView)).recyclerView;
        ClimatePowerJobsTest.listed(list);
        // The fourth row (index 3) is user 5, the family member whose limit is set.
        tap(list.getChildAt(3));
        Activity detail = openStarted(users);
        assertTrue(detail instanceof LockUserDetailActivity);

        tap(detail.findViewById(R.id.layout_time));
        // peek leaves the request in place for openStarted, and keeps the Intent so the time
        // screen's result can be handed back to the detail screen at the end.
        Intent timeRequest = shadowOf(detail).peekNextStartedActivity();
        Activity time = openStarted(detail);
        assertTrue(time instanceof LockUserTimeActivity);
        tap(time.findViewById(R.id.tv_mode));
        // First option: valid in a time zone.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(time.findViewById(R.id.tv_select_week));
        // The week picker's request is kept the same way, so its result can reach the time screen.
        Intent weekRequest = shadowOf(time).peekNextStartedActivity();
        Activity week = openStarted(time);
        RecyclerView days = week.findViewById(R.id.recycler_view_repeat);
        ClimatePowerJobsTest.listed(days);
        // Rows 1 and 2 of the repeat list are ticked.
        tap(days.getChildAt(1));
        ClimatePowerJobsTest.listed(days);
        tap(days.getChildAt(2));
        tap(week.findViewById(com.ixdavo.lib.bean.R.id.submit));
        // Robolectric does not pass one activity's result to another by itself, so the week
        // screen's result is delivered here before saving.
        shadowOf(time).receiveResult(weekRequest, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        // The end wheel's hour turned from 00 to 18.
        NumberPicker endHour = (NumberPicker) ((ViewGroup) ((ViewGroup) time.findViewById(R.id.end_time_pick)).getChildAt(0)).getChildAt(0);
        endHour.setValue(18);
        // NumberPicker.setValue does not notify listeners, so the change listener is called
        // directly with the old value 0 and the new value 18.
        shadowOf(endHour).getOnValueChangeListener().onValueChange(endHour, 0, 18);
        tap(time.findViewById(com.ixdavo.lib.bean.R.id.save));
        idleFor(Duration.ofSeconds(1));
        // The time screen finishes only once the save has gone through.
        assertTrue(time.isFinishing());

        JSONObject limit = gateway.model.channel(devNo, 1).lockUsers.get(5).getJSONArray("userLimit").getJSONObject(0);
        assertEquals("setWeekDay", limit.getString("type"));
        // 6 is binary 110, that is bits 1 and 2, matching the two ticked rows.
        assertEquals(6, limit.getIntValue("daysMask"));
        // The start hour stays 0 because only the end wheel was turned.
        assertEquals(0, limit.getIntValue("stHour"));
        assertEquals(18, limit.getIntValue("endHour"));
        // The time screen's result is passed back so the detail screen can show the new limit.
        shadowOf(detail).receiveResult(timeRequest, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        // The app shows limit times in China time (DateUtil); the wheels took the phone's own zone.
        String shown = texts(detail.getWindow().getDecorView());
        // Both expected times are built in the phone's zone and formatted through DateUtil, so the
        // expected text goes through the same conversion on any test machine.
        String start = DateUtil.formatTimestamp(startOfToday(0), "HH:mm");
        String end = DateUtil.formatTimestamp(startOfToday(18), "HH:mm");
        // The shown text is the assertion message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains(start + "~" + end));
    }

    @Test
    public void hanLockHandsOutAOneTimePin() throws Exception {
        int devNo = gateway.addDevice("LOCK-H", 0, "0E04");
        // The channel reports pinStatus 1 before the screen opens.
        gateway.model.channel(devNo, 1).state.put("pinStatus", 1);
        // Type 0E04 opens LockHanActivity instead of LockControllerActivity.
        Activity screen = openUnlocked(devNo, "0E04");
        assertTrue(screen instanceof LockHanActivity);
        tap(screen.findViewById(R.id.iv_temporary_pwd));
        // There is no duration picker here: the tap alone makes the lock hold a PIN.
        idleFor(Duration.ofSeconds(1));
        String code = gateway.model.channel(devNo, 1).lockUsers.get(255).getString("pswd");
        // The stored code is four digits followed by 00, and only those four digits need to appear
        // in the share dialog.
        assertTrue(code.matches("[0-9]{4}00"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing() && texts(share.getWindow().getDecorView()).contains(code.substring(0, 4)));
    }

    @Test
    public void hanLockShowsTheStateItsLockReports() throws Exception {
        int devNo = gateway.addDevice("LOCK-H", 0, "0E04");
        Activity screen = openUnlocked(devNo, "0E04");
        // The lock reports event 2, opened at the door.
        gateway.model.fireLockReport("cmtLockEvt", devNo, 1, 2, 5);
        idleFor(Duration.ofSeconds(1));
        // The icon turns selected from the reported event alone, with no command sent by the app.
        assertTrue(screen.findViewById(R.id.iv_lock).isSelected());
    }

    @Test
    public void lowBatteryOfAnotherLockLeavesThisLockUnmarked() throws Exception {
        int devNo = gateway.addDevice("LOCK-6", 0, "0E00");
        int other = gateway.addDevice("LOCK-7", 0, "0E00");
        Activity screen = openUnlocked(devNo);
        // Alarm 16 (low battery) from the other lock, then from this one.
        gateway.model.fireLockReport("cmtLockAlarm", other, 1, 16, 0);
        idleFor(Duration.ofSeconds(1));
        // The other lock's alarm must not mark this screen; the record icon is selected only once
        // the alarm carries this device's number.
        assertFalse(screen.findViewById(R.id.iv_record).isSelected());
        gateway.model.fireLockReport("cmtLockAlarm", devNo, 1, 16, 0);
        idleFor(Duration.ofSeconds(1));
        assertTrue(screen.findViewById(R.id.iv_record).isSelected());
    }

    @Test
    public void lockPasswordIsChangedAfterTheAccountPassword() throws Exception {
        int devNo = gateway.addDevice("LOCK-H", 0, "0E04");
        Activity screen = openUnlocked(devNo, "0E04");
        tap(screen.findViewById(com.ixdavo.lib.bean.R.id.setting));
        ClimateJobsTest.clickPopupItem(screen.getString(com.ixdavo.lib.bean.R.string.device_manager));
        Activity manager = openStarted(screen);
        assertTrue(manager instanceof LockDeviceActivity);
        // Changing the lock password first asks for the account password, as opening the
        // controller does.
        tap(manager.findViewById(R.id.lin_modify_pwd));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText(PASSWORD);
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idle();
        Activity modify = openStarted(manager);
        assertTrue(modify instanceof LockModifyPwdActivity);
        // The new password is typed into the binding's inputPassword field, and the binding is
        // found through the button it contains.
        type(((LockModifyPwdBaseBinding) DataBindingUtil.findBinding(modify.findViewById(R.id.btn_modify_pswd))).inputPassword, "654321");
        tap(modify.findViewById(R.id.btn_modify_pswd));
        idleFor(Duration.ofSeconds(1));
        JSONObject admin = gateway.model.channel(devNo, 1).lockUsers.get(255);
        // The new password lands on user 255 together with userOp 3.
        assertEquals("654321", admin.getString("pswd"));
        assertEquals(3, admin.getIntValue("userOp"));
    }

    @Test
    public void unlockRecordsOfTheLockAreListedFromTheCloud() throws Exception {
        int devNo = gateway.addDevice("LOCK-5", 0, "0E00");
        // cloudHouse must run first, because the records are filed under the house it creates.
        long houseId = cloudHouse();
        // Unlock events the cloud got from the locks: user 5 by password, on this lock and another.
        cloud.addUnlockRecord(houseId, "0E00", devNo, 1, "Front door", "Ann", 7, 5, "Password");
        // The second record is on device number devNo + 1, another lock, so the list must leave it
        // out.
        cloud.addUnlockRecord(houseId, "0E00", devNo + 1, 1, "Back door", "Bob", 7, 5, "Password");
        Activity screen = openUnlocked(devNo);
        tap(screen.findViewById(R.id.tv_record));
        Activity records = openStarted(screen);
        assertTrue(records instanceof LockRecordActivity);
        idleFor(Duration.ofSeconds(1));
        String shown = ClimatePowerJobsTest.listed(((RefreshListView) records.findViewById(R.id.refreshListView)).recyclerView);
        // The expected row comes from the same format string the screen uses, filled with the user
        // name and the unlock method.
        String unlock = records.getString(com.ixdavo.lib.bean.R.string.lock_record_unlock_format, "Ann", "Password");
        assertTrue(shown, shown.contains(unlock) && !shown.contains("Bob"));
    }

    /**
     * The user's account and house on the cloud, as registering, binding the gateway and logging in
     * make them; the login's user (session, house and gateway) is kept as LoginViewModel keeps it.
     */
    private long cloudHouse() {
        // Each call returns an observable, and blockingFirst waits for its first emission, so the
        // steps run strictly in order.
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(ACCOUNT).blockingFirst();
        // Registration uses the verify code the cloud recorded for the account in the previous
        // step.
        api.registerAccount(ACCOUNT, PASSWORD, cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        SmartHomePrefs.getInstance().setUserInfo(api.loginByPassword(ACCOUNT, PASSWORD, "", "", 0).blockingFirst().getData());
        // The gateway model's udid is used, so the account is tied to the gateway the locks are
        // on.
        api.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        long houseId = api.createHouse("Home", PASSWORD).blockingFirst().getData().getHouseId();
        // Logging in again after the house exists stores fresh user info; the first login came
        // before there was a house.
        SmartHomePrefs.getInstance().setUserInfo(api.loginByPassword(ACCOUNT, PASSWORD, "", "", 0).blockingFirst().getData());
        // The user's own house as the login's house sync stores it (the lock shows its records then).
        com.ixdavo.lib.bean.HouseItemBean house = new com.ixdavo.lib.bean.HouseItemBean();
        house.setHouseId(houseId);
        house.setMasterSlaveFlag(1);
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouse(house);
        return houseId;
    }

    private static long startOfToday(int hour) {
        // The calendar uses the default zone, and only hour and minute are set, so seconds and
        // milliseconds keep their current values, which HH:mm formatting drops.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        return day.getTimeInMillis();
    }

    /** Opens the lock's controller and answers its password prompt with the account password. */
    private Activity openUnlocked(int devNo) throws Exception {
        // The plain lock type is the default; the Han lock tests pass 0E04 to the overload.
        return openUnlocked(devNo, "0E00");
    }

    private Activity openUnlocked(int devNo, String type) throws Exception {
        Activity screen = openController(device(devNo, 1, type, "LOCK-" + devNo));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText(PASSWORD);
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        // idle lets the password check finish, so the screen is ready when it is returned.
        idle();
        return screen;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the present moment; the slider gets its events with no
        // real spacing between them.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }
}
