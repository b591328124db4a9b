package com.ixdavo.smarthome.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.message.AlarmMessageActivity;
import com.ixdavo.smarthome.util.AlarmPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import app.data.SmartHomePrefs;

/** A live alarm that the gateway reports while IotService runs. */
public class LiveAlarmJobsTest extends AppTestBase {

    @Test
    public void plugOverCurrentOpensTheAlarmScreenAndVibrates() throws Exception {
        // Resets IotManager's static instance so this test does not start with one left from an
        // earlier test in the same process.
        clearStatic(IotManager.class, "instance");
        // The account's house holds the gateway and a plug, as registering, binding and adding it leave the cloud.
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.requestVerifyCode("alarm@example.com").blockingFirst();
        repo.registerAccount("alarm@example.com", "secret123", cloud.lastVerifyCode("alarm@example.com")).blockingFirst();
        // The logged-in user info is stored before the gateway, house and device calls below,
        // which run as that user.
        SmartHomePrefs.getInstance().setUserInfo(repo.loginByPassword("alarm@example.com", "secret123", "", "", 0).blockingFirst().getData());
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        long houseId = repo.registerHouse("Home", "").blockingFirst().getData().getHouseId();
        // The gateway's IoT name is "gw_" followed by its udid, so udid "A1" gives "gw_A1".
        gateway.setIotName("gw_" + gateway.model.udid);
        // The returned device number serves below as the plug's local row id and as its device
        // number.
        int devNo = gateway.addDevice("SKT-1", 0, "0F01");
        DeviceItemBean plug = new DeviceItemBean();
        // The app uploads its devices with their local row ids.
        plug.setDeviceId((long) devNo);
        plug.setHouseId(houseId);
        plug.setDeviceNum(devNo);
        plug.setDeviceChannel(1);
        plug.setDeviceType("0F01");
        plug.setDevModleId("SKT-1");
        plug.setDeviceName("Kettle plug");
        plug.setIsShow(1);
        repo.syncDevices(houseId, 1, Collections.singletonList(plug)).blockingFirst();
        // Alarm sound and vibration on, as the message settings leave them.
        repo.updateNotifyConfig(1, 1, 1, 0).blockingFirst();

        // The user logs in on the login screen, which starts the gateway link, and Home opens; then the alarm comes.
        Context app = RuntimeEnvironment.getApplication();
        Intent main = logIn("alarm@example.com", "secret123");
        // Robolectric only records service starts, so the intent that logIn queued is taken and
        // IotService's create and start are run here by hand.
        ServiceController<IotService> iot = Robolectric.buildService(IotService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        open(MainActivity.class, main);
        idleFor(Duration.ofMillis(1500));
        // Clears activity starts made while Home opened, so the next started activity read after
        // the alarm is the one the alarm caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        gateway.fireAlarm(devNo, 1, 22, 20);
        idleFor(Duration.ofMillis(1000));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmMessageActivity.class.getName(), started.getComponent().getClassName());
        // ShadowMediaPlayer needs media info for a data source before it can prepare. This gives
        // every source a 30000 ms length and no preparation delay, and it must be set before the
        // alarm screen opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity screen = open(AlarmMessageActivity.class, started);
        assertTrue(read(screen.findViewById(com.ixdavo.ifationhome.R.id.tv_message)).contains("Kettle plug"));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Reads AlarmPlayer's private mediaPlayer field, because the sound is only visible through
        // that player.
        assertTrue("the alarm sound plays", ReflectionHelpers.<MediaPlayer>getField(AlarmPlayer.getInstance(), "mediaPlayer").isPlaying());
        // Destroys the service started above so it does not run past this test.
        iot.destroy();
    }
}
