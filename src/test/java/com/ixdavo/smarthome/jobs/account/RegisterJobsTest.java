/*
 * Drives the register, forgotten-password and profile password-change flows through the UI, then
 * checks both the screen that opens next and the account record the cloud keeps. Each test reaches
 * RegisterActivity from a different link. codeStep carries the flow through requesting and
 * entering the verify code and returns the SetPasswordActivity that follows. setPassword then
 * fills that screen and returns the intent it started. codeStep must run first, since only it
 * yields the screen setPassword works on.
 */
package com.ixdavo.smarthome.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.ActivityPersonInfoBinding;
import com.ixdavo.smarthome.binding.SetPasswordBinding;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.login.RegisterActivity;
import com.ixdavo.smarthome.ui.login.SetPasswordActivity;
import com.ixdavo.smarthome.ui.mine.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import androidx.databinding.DataBindingUtil;

/** Register, forgot password and change password: RegisterActivity, then SetPasswordActivity. */
public class RegisterJobsTest extends AccountJobBase {

    /** Follows a link to RegisterActivity and walks it with the account's code to the password screen. */
    private SetPasswordActivity codeStep(Activity from, View link, String account) throws Exception {
        // The link's click starts RegisterActivity from the given screen, and openStarted opens
        // that started activity so its fields can be filled.
        tap(link);
        Activity register = openStarted(from);
        type(fields(register).get(0), account);
        tap(register.findViewById(R.id.tv_get_verify_code));
        // The wait lets the code request finish, so the cloud holds a code for this account when
        // the next line reads it.
        idleFor(Duration.ofMillis(500));
        // The second field takes the code the cloud last issued for this account, so the request
        // above must have completed first.
        type(fields(register).get(1), cloud.lastVerifyCode(account));
        tap(register.findViewById(R.id.btn_register_next));
        idleFor(Duration.ofMillis(500));
        // The cast holds only if the next button started SetPasswordActivity; any other screen
        // fails the test here with a ClassCastException.
        return (SetPasswordActivity) openStarted(register);
    }

    private static LoginActivity openLogin() {
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Returns the intent of the activity the confirm button started, or null if none was started,
     * in which case the callers' getComponent call fails.
     */
    private static Intent setPassword(SetPasswordActivity screen, String password) {
        type(fields(screen).get(0), password);
        type(fields(screen).get(1), password);
        // The binding is looked up from a field view, because the activity itself is not asked for
        // it.
        SetPasswordBinding form = DataBindingUtil.findBinding(fields(screen).get(0));
        // The agreement box is tapped only when it is shown, so the same helper also works on
        // screens that hide it.
        if (form.agreeCheckBox.isShown()) {
            tap(form.agreeCheckBox);
        }
        tap(form.confirmButton);
        idleFor(Duration.ofMillis(500));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void registeringCreatesTheAccountThenLogsIn() throws Exception {
        LoginActivity start = openLogin();
        SetPasswordActivity screen = codeStep(start, start.findViewById(R.id.tv_password_register), "dan@example.com");
        Intent next = setPassword(screen, "secret123");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(cloud.account("dan@example.com"));
        // Logging in with the new password proves the account works, not just that the cloud has a
        // record for it.
        logIn("dan@example.com", "secret123");
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCode() throws Exception {
        // The account must exist before the reset, so it is created and logged in first.
        loggedIn("eve@example.com", "secret123");
        LoginActivity start = openLogin();
        SetPasswordActivity screen = codeStep(start, start.findViewById(R.id.tv_forget_password), "eve@example.com");
        Intent next = setPassword(screen, "fresh456");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fresh456", cloud.account("eve@example.com").get("password").getAsString());
    }

    @Test
    public void changingThePasswordFromTheProfileEndsTheSession() throws Exception {
        loggedIn("fay@example.com", "secret123");
        PersonInfoActivity profile = open(PersonInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class));
        ActivityPersonInfoBinding rows = DataBindingUtil.findBinding(profile.findViewById(R.id.itv_person_head));
        // thirdItem is the profile row that leads into the code step for a password change.
        SetPasswordActivity screen = codeStep(profile, rows.thirdItem, "fay@example.com");
        Intent next = setPassword(screen, "fresh456");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fresh456", cloud.account("fay@example.com").get("password").getAsString());
        // The cloud's loggedIn flag must be false after the change, which shows the session ended.
        assertEquals(false, cloud.account("fay@example.com").get("loggedIn").getAsBoolean());
    }
}
