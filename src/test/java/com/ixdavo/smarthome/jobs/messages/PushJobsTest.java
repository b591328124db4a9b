/*
 * Robolectric tests of push handling. Each test sets the build brand and logs a user in. It then
 * checks the push channel and push id that the login recorded on the cloud account, and delivers
 * messages through the MiPush or HMS client. Effects are read after the main looper idles: a
 * FlagEvent on LiveBus, the next started activity and its extras, the notification shade, or
 * AlarmPlayer's private MediaPlayer. The brand is set before login, and recorded starts are
 * cleared before each delivery whose start is checked.
 */
package com.ixdavo.smarthome.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.compoment.bus.event.FlagEvent;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.message.AlarmMessageActivity;
import com.ixdavo.smarthome.ui.yingshi.YsAlarmListActivity;
import com.ixdavo.smarthome.util.AlarmPlayer;
import com.huawei.hms.push.HmsMessaging;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.SmartHomePrefs;

/** Push on Xiaomi and Huawei phones: the app's push id reaches the cloud, and messages reach PushManager. */
public class PushJobsTest extends AppTestBase {

    /** A logged-in user whose default house has the stand-in gateway; returns the house id. */
    private long userWithHouse(String account) throws Exception {
        // Each request blocks on its first result. The house is created after the gateway info is
        // fetched and before the second login, so that login happens with the house already on the
        // account.
        loggedIn(account, "secret123");
        ApiRequests api = new ApiRequests();
        api.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        long houseId = api.createHouse("Home", "secret123").blockingFirst().getData().getHouseId();
        logIn(account, "secret123");
        return houseId;
    }

    /**
     * Idling first runs queued looper work, so that starts made while handling a message are
     * recorded. getNextStartedActivity removes and returns the oldest start, or null when there is
     * none.
     */
    private static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void miPushRegistersAndItsMessagesUpdateTheGatewayAndOpenCameraAlarms() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        long houseId = userWithHouse("mia@example.com");
        Context app = RuntimeEnvironment.getApplication();
        // The login, made after the brand was set, recorded the matching channel and the MiPush
        // registration id.
        assertEquals("xiaomi", cloud.account("mia@example.com").get("pushChannel").getAsString());
        assertEquals(MiPushClient.getRegId(app), cloud.account("mia@example.com").get("pushId").getAsString());

        // A pass-through message: the gateway of the user's house went offline.
        List<Boolean> gatewayOnline = new ArrayList<>();
        // observeForever has no lifecycle owner, so every FlagEvent posted for the rest of the
        // test is appended in order.
        LiveBus.getInstance().with(FlagEvent.TAG, FlagEvent.class).observeForever(event -> gatewayOnline.add(event.getFlag()));
        Map<String, String> offline = new HashMap<>();
        offline.put("alert", "Gateway offline");
        offline.put("houseId", String.valueOf(houseId));
        offline.put("gatewayStatus", "0");
        // The test expects deliver to return 1, and a gatewayStatus of "0" for this house to post
        // exactly one flag, false.
        assertEquals(1, MiPushClient.deliver(app, "Gateway offline", offline, true, false));
        idle();
        assertEquals(List.of(false), gatewayOnline);

        // A tapped camera alarm notification opens the camera's alarm list.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Map<String, String> camera = new HashMap<>();
        camera.put("alert", "Motion");
        camera.put("thirdDeviceId", "C123");
        MiPushClient.deliver(app, "Motion", camera, false, true);
        Intent opened = nextStarted();
        assertEquals(YsAlarmListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("C123", opened.getStringExtra("KEY_EZ_DEVICE_INFO"));
    }

    @Test
    public void hmsPushShowsCameraAlarmsAndItsNotificationOpensTheAlarmList() throws Exception {
        ShadowBuild.setBrand("HUAWEI");
        loggedIn("hugo@example.com", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("huawei", cloud.account("hugo@example.com").get("pushChannel").getAsString());
        assertEquals(SmartHomePrefs.getInstance().getHwPushId(), cloud.account("hugo@example.com").get("pushId").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The HMS payload is a JSON string with the keys MiPush gets as a map.
        assertEquals(1, HmsMessaging.getInstance(app).deliver("{\"alert\":\"Motion at the door\",\"thirdDeviceId\":\"C123\"}"));
        Intent alarm = nextStarted();
        assertEquals(AlarmMessageActivity.class.getName(), alarm.getComponent().getClassName());

        // The message also stands in the notification shade; tapping it opens the camera's alarms.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Motion at the door", shadowOf(shown.get(0)).getContentText().toString());
        // Sending the PendingIntent replays the tap; advancing the clock by 200 ms lets delayed
        // work run first.
        shown.get(0).contentIntent.send();
        idleFor(Duration.ofMillis(200));
        Intent opened = nextStarted();
        assertEquals(YsAlarmListActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("KEY_IS_FROM_PUSH", false));
    }

    @Test
    public void alarmSoundThatFailedPlaysWhenTheAlarmScreenComesBack() throws Exception {
        ShadowBuild.setBrand("HUAWEI");
        loggedIn("hanna@example.com", "secret123");
        // Alarm sound on, as the message settings leave it.
        SmartHomeRepository.newInstance().updateNotifyConfig(1, 1, 0, 0).blockingFirst();
        logIn("hanna@example.com", "secret123");
        Context app = RuntimeEnvironment.getApplication();

        // No media info is given yet, so the alarm's sound can't be prepared the first time.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HmsMessaging.getInstance(app).deliver("{\"alert\":\"Motion at the door\",\"thirdDeviceId\":\"C123\"}");
        // setup runs create, start and resume while ShadowMediaPlayer has no media info, so
        // preparing the sound fails on this pass.
        ActivityController<AlarmMessageActivity> screen = Robolectric.buildActivity(AlarmMessageActivity.class, nextStarted()).setup();
        // From here every source reports 30000 ms of duration and a preparation delay of 0 ms, so
        // preparing succeeds at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // No new message is delivered; only the pause and resume make the screen try the sound
        // again.
        screen.pause().resume();
        // mediaPlayer is a private field, so it is read by reflection.
        assertTrue("the alarm sound plays", ReflectionHelpers.<MediaPlayer>getField(AlarmPlayer.getInstance(), "mediaPlayer").isPlaying());
    }
}
