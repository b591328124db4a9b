/*
 * Covers the ways the login screen leads into the app, by password and by one-time code, and the
 * error shown for a wrong password, each against an account that loggedIn has first registered in
 * the cloud. Success is judged by the MainActivity intent the login screen starts and by the
 * session kept in SmartHomePrefs.
 */
package com.ixdavo.smarthome.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.LoginBinding;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.SmartHomePrefs;

/** Logging in: with account and password, with a one-time code, and automatically at start. */
public class LoginJobsTest extends AccountJobBase {

    @Test
    public void passwordLoginSavesTheSessionAndOpensMain() throws Exception {
        Intent main = loggedIn("ann@example.com", "secret123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        assertEquals("ann@example.com", prefs.getUserInfo().getEmail());
        // The stored email and the login flag show that the session was saved, not only that the
        // screen changed.
        assertEquals(true, prefs.isLogin());
        // The gateway link starts after this log-in as after the automatic one at start.
        assertTrue(startedServices().contains(IotService.class.getName()));
    }

    @Test
    public void wrongPasswordShowsTheCloudsError() throws Exception {
        loggedIn("bob@example.com", "secret123");
        // The account exists already; a fresh login screen is opened to try it again with a wrong
        // password.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        typeLogin(login, "bob@example.com", "wrong123");
        tap(login.findViewById(R.id.btn_login_password));
        // Two seconds of looper time let the cloud's refusal come back; the toast shows the
        // cloud's message and no screen is started.
        idleFor(Duration.ofMillis(2000));
        assertEquals("Account or password is wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void oneTimeCodeLoginOpensMain() throws Exception {
        loggedIn("cat@example.com", "secret123");
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LoginBinding form = androidx.databinding.DataBindingUtil.findBinding(login.findViewById(R.id.btn_login_phone));
        // tv_login_phone switches the form to code login; the code is then asked from the cloud
        // for the account typed into itemConfirm.
        tap(login.findViewById(R.id.tv_login_phone));
        type(form.itemConfirm, "cat@example.com");
        tap(login.findViewById(R.id.tv_get_verify_code));
        idleFor(Duration.ofMillis(500));
        // lastVerifyCode reads the code the cloud issued, as a person would read it from the
        // message.
        type(form.itemCode, cloud.lastVerifyCode("cat@example.com"));
        tap(form.cbAgreement);
        tap(login.findViewById(R.id.btn_login_phone));
        idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A code login keeps no password, so the stored password is empty.
        assertEquals("", SmartHomePrefs.getInstance().getPassword());
    }
}
