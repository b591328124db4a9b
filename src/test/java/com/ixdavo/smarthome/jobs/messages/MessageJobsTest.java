package com.ixdavo.smarthome.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.app.AppInitManager;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.home.fragment.MessageFragment;
import com.ixdavo.smarthome.ui.message.MessageSettingActivity;
import com.ixdavo.smarthome.ui.splash.SplashActivity;
import com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity;
import com.ixdavo.smarthome.widget.SwitchButton;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.data.SmartHomePrefs;
import cn.jpush.android.api.JPushInterface;

/** Messages: the alarm list, the unread badge, notification settings, live alarms and push. */
public class MessageJobsTest extends AppTestBase {
    /**
     * Every helper uses this one account and password, so logIn can sign in again without
     * arguments.
     */
    private static final String ACCOUNT = "013900000001";
    private static final String PASSWORD = "secret123";

    /** A new user with no house yet, logged in as LoginViewModel keeps it. */
    private void newUser() {
        // Only newUser runs app init, and userWithHouse reaches it through newUser, so init always
        // precedes the first request.
        AppInitManager.init();
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(ACCOUNT).blockingFirst();
        api.registerAccount(ACCOUNT, PASSWORD, cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        logIn();
    }

    /** A user with one house, logged in as LoginViewModel keeps it; returns the house id. */
    private long userWithHouse() {
        newUser();
        ApiRequests api = new ApiRequests();
        // The gateway is looked up before the house is created. createHouse gets PASSWORD as its
        // second argument.
        api.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        long houseId = api.createHouse("Home", PASSWORD).blockingFirst().getData().getHouseId();
        // The second login replaces the user info stored by the first login, which was taken
        // before the house existed.
        logIn();
        // Runs 300 ms of posted work before the test goes on.
        idleFor(Duration.ofMillis(300));
        return houseId;
    }

    private static void logIn() {
        UserInfoBean user = new ApiRequests().loginByPassword(ACCOUNT, PASSWORD, "", "", 0).blockingFirst().getData();
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        prefs.setUsername(ACCOUNT);
        prefs.setPassword(PASSWORD);
        prefs.setUserInfo(user);
        // The login flag is set last, after the username, password and user info it relies on are
        // stored.
        prefs.setLogin(true);
    }

    private JsonArray alarms(long houseId) {
        return cloud.house(houseId).getAsJsonArray("alarms");
    }

    @Test
    public void alarmListPagesMarksReadAndDeletes() throws Exception {
        long houseId = userWithHouse();
        // 25 alarms is one more page than the first page of 20 that the list loads.
        for (int i = 1; i <= 25; i++) {
            cloud.addAlarm(houseId, "Door " + i, "0402", 1, "open");
        }
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Child 2 of the tab bar is the Messages tab, and its fragment is index 2 in the fragment
        // list read below.
        tap(((ViewGroup) main.findViewById(R.id.tabMenuView)).getChildAt(2));
        idleFor(Duration.ofMillis(800));
        MessageFragment page = (MessageFragment) main.getSupportFragmentManager().getFragments().get(2);
        RefreshListView list = page.getView().findViewById(R.id.refreshListView);
        RecyclerView rows = list.recyclerView;
        assertEquals(20, rows.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page, giving 20 + 5 = 25 rows.
        rows.scrollBy(0, 100000);
        idleFor(Duration.ofMillis(800));
        assertEquals(25, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows off screen, so the list is
        // scrolled back to the top before row 0 is tapped.
        rows.scrollToPosition(0);
        idleFor(Duration.ofMillis(100));

        // The newest alarm is read by tapping it.
        int newest = alarms(houseId).get(0).getAsJsonObject().get("alarmId").getAsInt();
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        idleFor(Duration.ofMillis(500));
        // Only the tapped alarm turns read; the next one stays at 0.
        assertEquals(1, alarms(houseId).get(0).getAsJsonObject().get("isRead").getAsInt());
        assertEquals(0, alarms(houseId).get(1).getAsJsonObject().get("isRead").getAsInt());

        // Edit mode: select the newest alarm and delete it after the prompt.
        tap(page.getView().findViewById(R.id.iv_edit));
        idleFor(Duration.ofMillis(100));
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // In edit mode the same tv_read_all button leads to a delete prompt, and tv_positive
        // confirms it.
        tap(page.getView().findViewById(R.id.tv_read_all));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        idleFor(Duration.ofMillis(500));
        // 25 - 1 = 24, both in the cloud and in the adapter. The new first alarm must have a
        // different id.
        assertEquals(24, alarms(houseId).size());
        assertTrue(alarms(houseId).get(0).getAsJsonObject().get("alarmId").getAsInt() != newest);
        assertEquals(24, rows.getAdapter().getItemCount());

        // The delete ends edit mode: "read all" then marks every alarm read.
        tap(page.getView().findViewById(R.id.tv_read_all));
        idleFor(Duration.ofMillis(500));
        // All 24 remaining alarms must be read, not only the one on screen.
        for (int i = 0; i < 24; i++) {
            assertEquals(1, alarms(houseId).get(i).getAsJsonObject().get("isRead").getAsInt());
        }
    }

    @Test
    public void readAllMarksEveryAlarmOfTheHouseRead() throws Exception {
        long houseId = userWithHouse();
        cloud.addAlarm(houseId, "Window", "0402", 1, "open");
        cloud.addAlarm(houseId, "Smoke", "0403", 1, "smoke");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(((ViewGroup) main.findViewById(R.id.tabMenuView)).getChildAt(2));
        idleFor(Duration.ofMillis(800));
        MessageFragment page = (MessageFragment) main.getSupportFragmentManager().getFragments().get(2);
        tap(page.getView().findViewById(R.id.tv_read_all));
        idleFor(Duration.ofMillis(500));
        // Both seeded alarms, at index 0 and 1, must be read after a single tap.
        for (int i = 0; i < 2; i++) {
            assertEquals(1, alarms(houseId).get(i).getAsJsonObject().get("isRead").getAsInt());
        }
    }

    @Test
    public void unreadAlarmsShowOnTheMessageTabBadge() throws Exception {
        long houseId = userWithHouse();
        cloud.addAlarm(houseId, "Window", "0402", 1, "open");
        cloud.addAlarm(houseId, "Smoke", "0403", 1, "smoke");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The badge is checked without opening the Messages tab, after 500 ms of posted work.
        idleFor(Duration.ofMillis(500));
        View messageTab = ((ViewGroup) main.findViewById(R.id.tabMenuView)).getChildAt(2);
        TextView badge = messageTab.findViewById(R.id.tv_tab_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two unread alarms seeded, so the badge shows "2".
        assertEquals("2", read(badge));
    }

    @Test
    public void notificationSettingsAreShownAndSaved() throws Exception {
        // A new user with no messages reaches the settings through the gear that Messages shows.
        newUser();
        // This stored config makes the settings screen show notify on and vibrate off, as the
        // asserts below check.
        new ApiRequests().updateNotifyConfig(1, 0, 0, 0).blockingFirst();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(((ViewGroup) main.findViewById(R.id.tabMenuView)).getChildAt(2));
        idleFor(Duration.ofMillis(500));
        View messages = main.getSupportFragmentManager().getFragments().get(2).getView();
        // Zero rows confirms the list is empty for a new user.
        assertEquals(0, ((RefreshListView) messages.findViewById(R.id.refreshListView)).recyclerView.getAdapter().getItemCount());
        tap(messages.findViewById(R.id.iv_setting));
        android.app.Activity screen = openStarted(main);
        assertEquals(MessageSettingActivity.class, screen.getClass());
        idleFor(Duration.ofMillis(500));
        assertTrue(((SwitchButton) screen.findViewById(R.id.sb_notify)).isChecked());
        assertFalse(((SwitchButton) screen.findViewById(R.id.sb_vibrate)).isChecked());

        // One tap on the vibrate switch saves at once: shockStatus becomes 1 in the cloud and in
        // the stored user info, while notifyStatus stays 1.
        tap(screen.findViewById(R.id.sb_vibrate));
        idleFor(Duration.ofMillis(500));
        assertEquals(1, cloud.account(ACCOUNT).get("notifyStatus").getAsInt());
        assertEquals(1, cloud.account(ACCOUNT).get("shockStatus").getAsInt());
        assertEquals(1, SmartHomePrefs.getInstance().getUserInfo().getShockStatus());
    }

    /** The screen a tapped JPush notification opens, as PushManager picks it. */
    private static Intent opened(String extras) {
        // Delivers a notification carrying the extras JSON, then idles so its handling runs.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), "Home", "Alarm", extras, true);
        idle();
        // getNextStartedActivity removes what it returns, so each call sees only the start caused
        // by its own notification.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tappedPushOpensTheScreenPushManagerPicks() throws Exception {
        userWithHouse();
        // An extra holding houseId opens Home, thirdDeviceId opens the camera alarm list with the
        // id passed on, and logout opens the splash screen.
        assertEquals(MainActivity.class.getName(), opened("{\"alert\":\"Door open\",\"houseId\":1}").getComponent().getClassName());
        Intent camera = opened("{\"alert\":\"Motion\",\"thirdDeviceId\":\"C123\"}");
        assertEquals(YsAlarmListActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("C123", camera.getStringExtra("KEY_EZ_DEVICE_INFO"));
        assertEquals(SplashActivity.class.getName(), opened("{\"logout\":true}").getComponent().getClassName());
    }
}
