/*
 * Tests session handling across restarts: automatic login from the splash screen, the services
 * that start with it, and the ways a session ends, namely a login on another device, an expired
 * token, a lost gateway link, or a logout push. Each test logs an account in and usually consumes
 * the pending started activity with nextScreen, so later checks see only what the tested step
 * starts. It then relaunches the app or triggers the event and asserts the next screen, the toast
 * and the stored prefs.
 */
package com.ixdavo.smarthome.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.aliyun.alink.linkkit.api.LinkKit;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.service.SyncService;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.mine.MyFeedbackActivity;
import com.ixdavo.smarthome.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.SmartHomePrefs;
import cn.jpush.android.api.JPushInterface;

/** The session: automatic login at start, forced logout, and the services the start runs. */
public class SessionJobsTest extends AccountJobBase {

    /** Starts the app again from the launcher; the agreement was accepted at the first start. */
    private static SplashActivity launch() {
        // Marks the agreement as accepted before the splash opens, to match a relaunch after the
        // first start.
        SmartHomePrefs.getInstance().setAgreement(true);
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager's launch intent, so the splash opens the way
        // the launcher would open it.
        return open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Pops the next activity started anywhere in the application and returns its class name, or
     * null if none is queued. Each call consumes one entry.
     */
    private static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void storedAccountLogsInAgainAtStartAndRunsTheServices() throws Exception {
        loggedIn("oli@example.com", "secret123");
        // Discards the screen the login started, so the assertion after launch sees only what the
        // splash starts.
        nextScreen();
        startedServices();
        // The token is captured before relaunch so the check below can prove that the automatic
        // login got a new one.
        String firstToken = SmartHomePrefs.getInstance().getUserInfo().getToken();
        gateway.stop();
        launch();
        // The idle time lets the splash screen finish its start work and its login before the next
        // screen is read.
        idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertNotEquals(firstToken, SmartHomePrefs.getInstance().getUserInfo().getToken());

        // Robolectric only records started services and does not run them. The splash start must
        // have queued IotService, and the test then creates and starts it itself.
        Intent iot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IotService.class.getName(), iot.getComponent().getClassName());
        ServiceController<IotService> iotService = Robolectric.buildService(IotService.class, iot).create().startCommand(0, 1);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity starts SyncService, so that service is read from the activity's shadow
        // rather than from the application's.
        Intent sync = shadowOf(main).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        ServiceController<SyncService> syncService = Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        // Both services run for three seconds and are then destroyed, so their work and teardown
        // stay inside this test.
        idleFor(Duration.ofSeconds(3));
        syncService.destroy();
        iotService.destroy();
    }

    @Test
    public void aPhoneNumberTypedWithItsHiddenZeroLogsInAgainAtStart() throws Exception {
        // The account logs in with a leading zero on the number; after relaunch the stored mobile
        // must lack it.
        loggedIn("013800000011", "secret123");
        nextScreen();
        launch();
        idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals("13800000011", SmartHomePrefs.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void startGoesToLoginWhenTheSessionWasTakenElsewhere() throws Exception {
        loggedIn("pia@example.com", "secret123");
        nextScreen();
        // A second password login through the repository acts as the login on another device, so
        // the session this device stored is no longer the current one.
        SmartHomeRepository.newInstance().loginByPassword("pia@example.com", "secret123", "", "", 2).blockingFirst();
        launch();
        idleFor(Duration.ofMillis(2500));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // The splash must both route to login and explain why with this toast.
        assertEquals("Your account has logged in on another device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLostGatewayLinkChecksTheSessionAndLogsOutWhenItWasTakenElsewhere() throws Exception {
        loggedIn("una@example.com", "secret123");
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        // The account gets a gateway and a house before IotService starts.
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        repo.registerHouse("Home", "").blockingFirst();
        logIn("una@example.com", "secret123");
        gateway.setIotName("gw_" + gateway.model.udid);
        // Clears IotManager's static instance so the service builds a new one rather than reusing
        // one from an earlier test.
        clearStatic(IotManager.class, "instance");
        ServiceController<IotService> iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        idleFor(Duration.ofMillis(1500));

        // The account logs in on another phone, then this phone's IoT link drops.
        repo.loginByPassword("una@example.com", "secret123", "", "", 2).blockingFirst();
        // The dropped link is what triggers the session check. The assertions then require cleared
        // user info, the logged-out state and the service stopping itself.
        LinkKit.getInstance().dropConnection();
        idleFor(Duration.ofMillis(500));
        assertEquals(null, SmartHomePrefs.getInstance().getUserInfo());
        assertTrue(!SmartHomePrefs.getInstance().isLogin());
        assertTrue(shadowOf(iot.get()).isStoppedBySelf());
        iot.destroy();
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() throws Exception {
        loggedIn("quy@example.com", "secret123");
        nextScreen();
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        // The stored token is overwritten, so the next request sent from MyFeedbackActivity
        // carries a token the session check treats as expired.
        user.setToken("expired");
        SmartHomePrefs.getInstance().setUserInfo(user);
        open(MyFeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFeedbackActivity.class));
        idleFor(Duration.ofMillis(500));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertEquals("Login has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertTrue(!SmartHomePrefs.getInstance().isLogin());
    }

    @Test
    public void logoutPushClearsTheSessionAndOpensLogin() throws Exception {
        loggedIn("val@example.com", "secret123");
        nextScreen();
        // Delivers a push whose JSON extra carries logout true and an alert text. The app must
        // show that text as a toast, clear the user info and open login.
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), "Account", "Signed out by the server", "{\"logout\":true,\"alert\":\"Signed out by the server\"}", false);
        // idle runs the queued main-looper work so the push handling completes before the checks.
        idle();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertEquals(null, SmartHomePrefs.getInstance().getUserInfo());
        assertEquals("Signed out by the server", ShadowToast.getTextOfLatestToast());
    }
}
