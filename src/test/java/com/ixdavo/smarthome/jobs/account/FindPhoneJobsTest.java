/*
 * Checks the find-my-phone job end to end against the cloud and gateway the tests run locally:
 * listing, relocating and unbinding the screens the cloud pairs with an account, and what a push
 * with a findPhone or cancelFindPhone flag does to ring volume, vibration, the alarm player and
 * the wake lock. Each test first logs an account in through loggedIn, so the cloud holds the
 * account and the app holds its session before anything else happens. Pushes are handed to the
 * push SDK's deliver call with a JSON extra, and the main looper is idled so the app's handling
 * has run before the assertions.
 */
package com.ixdavo.smarthome.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.service.NotificationService;
import com.ixdavo.smarthome.ui.mine.FindPhoneActivity;
import com.ixdavo.smarthome.util.AlarmPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Find my phone: the central screens paired with the account, and the push that rings. */
public class FindPhoneJobsTest extends AccountJobBase {

    /**
     * Reads the account's findPhones array straight from the cloud's record, so a test checks what
     * the app sent and not only what it shows.
     */
    private JsonArray screens(String account) {
        return cloud.account(account).getAsJsonArray("findPhones");
    }

    @Test
    public void screensAreListedLocatedAndRemoved() throws Exception {
        Intent main = loggedIn("max@example.com", "secret123");
        // The cloud returns the new device's id, and the list row shows the name with that id in
        // brackets: name "Hall screen" and id 7 give "Hall screen(7)".
        long id = cloud.addFindPhoneDevice("max@example.com", "Hall screen", "Home", "Pixel 8");
        FindPhoneActivity screen = (FindPhoneActivity) fromMine(main, "Find my phone");
        // The list comes from a background cloud call; half a second of looper time lets the
        // answer reach the screen before the row is looked up.
        idleFor(Duration.ofMillis(500));
        assertEquals("Hall screen(" + id + ")", read(find(screen.getWindow().getDecorView(), "Hall screen(" + id + ")")));

        // Tapping the model text climbs to its nearest clickable parent, the row, which opens the
        // location dialog that getLatestDialog then returns.
        tap(screen, "Pixel 8");
        Dialog location = ShadowDialog.getLatestDialog();
        ((EditText) location.findViewById(R.id.et_input)).setText("Kitchen");
        tap(location.findViewById(R.id.tv_positive));
        idleFor(Duration.ofMillis(500));
        // The location is checked in the cloud's record, so the dialog's text must have been sent,
        // not only shown.
        assertEquals("Kitchen", screens("max@example.com").get(0).getAsJsonObject().get("position").getAsString());

        // The Delete behind the row's swipe menu unbinds the screen, and its row goes.
        tap(screen.findViewById(R.id.tv_delete));
        idleFor(Duration.ofMillis(500));
        assertEquals(0, screens("max@example.com").size());
        // find returns null once no visible TextView shows the model text, so the row has left the
        // list.
        assertEquals(null, find(screen.getWindow().getDecorView(), "Pixel 8"));
    }

    @Test
    public void findPhonePushRingsLoudUntilCancelled() throws Exception {
        loggedIn("ned@example.com", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ring stream starts at 2 so that both the raise to maximum and the later return to 2
        // can be told apart.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // The placeholder sound in assets is taken for a 30 s track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));

        // The extra carries findPhone true, and the test expects deliver to return 1 before it
        // looks at the effects.
        assertEquals(1, JPushInterface.deliver(app, "Find phone", "Your phone is here", "{\"findPhone\":true}", false));
        idle();
        // While ringing, the ring stream sits at its maximum whatever the user had set.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(shadowOf(vibrator).isVibrating());
        // The player is read from AlarmPlayer's private mediaPlayer field; newProcess cleared the
        // singleton, so this instance was made for this test's push.
        MediaPlayer player = ReflectionHelpers.getField(AlarmPlayer.getInstance(), "mediaPlayer");
        assertTrue(player.isPlaying());

        // It rings for 10 s, then the volume is put back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After ten seconds of looper time the player has stopped and the ring volume is back at
        // the 2 set before.
        assertFalse(player.isPlaying());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));

        // A second ring is started and then cancelled with only idle(), which runs work already
        // due without moving the clock, so the cancel itself must stop vibration and restore the
        // volume.
        JPushInterface.deliver(app, "Find phone", "Your phone is here", "{\"findPhone\":true}", false);
        idle();
        JPushInterface.deliver(app, "Find phone", "Found", "{\"cancelFindPhone\":true}", false);
        idle();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void findPhoneRingWhoseSoundFailsStillEndsAndPutsTheVolumeBack() throws Exception {
        loggedIn("ida@example.com", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // No media info is given, so the sound can't be prepared.
        JPushInterface.deliver(app, "Find phone", "Your phone is here", "{\"findPhone\":true}", false);
        idle();
        // No media info provider is set in this test; even so, the ten-second end still runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(shadowOf(vibrator).isVibrating());
        // getLatestWakeLock is the last lock the app made; it must not stay held after a ring
        // whose sound failed.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void cancellingTheFindPhonePushLetsTheScreenSleep() throws Exception {
        loggedIn("ole@example.com", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(app, "Find phone", "Your phone is here", "{\"findPhone\":true}", false);
        idle();
        // The find push holds a wake lock so the screen stays on while it rings.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        JPushInterface.deliver(app, "Find phone", "Found", "{\"cancelFindPhone\":true}", false);
        idle();
        // The cancel push releases that lock without waiting out the ring time.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void grantedNotificationAccessTurnsTheListenerOn() throws Exception {
        loggedIn("sam@example.com", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        // The screen is opened directly, not from the Mine tab, since only its settings button
        // matters here.
        FindPhoneActivity screen = open(FindPhoneActivity.class, new Intent(app, FindPhoneActivity.class));
        tap(screen.findViewById(R.id.setting));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        // Confirming the prompt makes the screen ask for the system's notification-listener
        // settings for a result.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.getAction());

        ComponentName listener = new ComponentName(app, NotificationService.class);
        // Access is granted as the system would grant it, by writing the listener's flattened
        // component name into the enabled_notification_listeners secure setting, before RESULT_OK
        // is returned to the screen.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // On that result the app turns the NotificationService component on in the package
        // manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(listener));
        // Creating and destroying the service once checks that its lifecycle runs without
        // throwing.
        Robolectric.buildService(NotificationService.class).create().destroy();
    }
}
