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
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.jobs.devices.DeviceJobBase;
import com.ixdavo.smarthome.ui.message.AlarmMessageActivity;
import com.ixdavo.smarthome.util.AlarmPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.data.SmartHomePrefs;

/** A live alarm that the gateway reports while IotService runs. */
public class LiveAlarmJobsTest extends DeviceJobBase {

    @Test
    public void plugOverCurrentOpensTheAlarmScreenAndVibrates() throws Exception {
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        user.setVoiceStatus(1);
        user.setShockStatus(1);
        SmartHomePrefs.getInstance().setUserInfo(user);
        int devNo = gateway.addDevice("SKT-1", 0, "0F01");
        DeviceItemBean plug = device(devNo, 1, "0F01", "SKT-1");
        plug.setDeviceName("Kettle plug");
        SmartHomeRepository.newInstance().saveDeviceLocal(plug);

        // The phone talks to the gateway first (the plug's screen asks for its state), then the alarm comes.
        openController(plug);
        idleFor(Duration.ofMillis(500));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        gateway.fireAlarm(devNo, 1, 22, 20);
        idleFor(Duration.ofMillis(1000));
        Context app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmMessageActivity.class.getName(), started.getComponent().getClassName());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity screen = open(AlarmMessageActivity.class, started);
        assertTrue(read(screen.findViewById(com.ixdavo.ifationhome.R.id.tv_message)).contains("Kettle plug"));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue("the alarm sound plays", ReflectionHelpers.<MediaPlayer>getField(AlarmPlayer.getInstance(), "mediaPlayer").isPlaying());
    }
}
