package com.ixdavo.smarthome.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.SetPasswordBinding;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.login.RegisterActivity;
import com.ixdavo.smarthome.ui.login.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import androidx.databinding.DataBindingUtil;

/** Register, forgot password and change password: RegisterActivity, then SetPasswordActivity. */
public class RegisterJobsTest extends AccountJobBase {

    /** Opens the login screen's link to RegisterActivity and walks it to the password screen. */
    private SetPasswordActivity codeStep(int linkId, String account) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(linkId).performClick();
        Activity register = openStarted(login);
        type(fields(register).get(0), account);
        register.findViewById(R.id.tv_get_verify_code).performClick();
        idleFor(Duration.ofMillis(500));
        type(fields(register).get(1), cloud.lastVerifyCode(account));
        register.findViewById(R.id.btn_register_next).performClick();
        idleFor(Duration.ofMillis(500));
        return (SetPasswordActivity) openStarted(register);
    }

    private static Intent setPassword(SetPasswordActivity screen, String password) {
        type(fields(screen).get(0), password);
        type(fields(screen).get(1), password);
        SetPasswordBinding form = DataBindingUtil.findBinding(fields(screen).get(0));
        if (form.agreeCheckBox.isShown()) {
            form.agreeCheckBox.performClick();
        }
        form.confirmButton.performClick();
        idleFor(Duration.ofMillis(500));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void registeringCreatesTheAccountThenLogsIn() throws Exception {
        SetPasswordActivity screen = codeStep(R.id.tv_password_register, "dan@example.com");
        Intent next = setPassword(screen, "secret123");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(cloud.account("dan@example.com"));
        LoginActivity login = open(LoginActivity.class, next);
        typeLogin(login, "dan@example.com", "secret123");
        login.findViewById(R.id.btn_login_password).performClick();
        idleFor(Duration.ofMillis(2500));
        assertEquals("com.ixdavo.smarthome.ui.home.MainActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
