/*
 * Runs the whole app under Robolectric through helpers from AppTestBase. It starts the launcher
 * activity and checks that accepting the first-run agreement stores consent and leads to the login
 * screen. It also checks that cancelling stores nothing and closes the splash, and that the about
 * screen shows the expected SDK version text.
 */
package com.ixdavo.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.app.App;
import com.ixdavo.smarthome.ui.login.LoginActivity;
import com.ixdavo.smarthome.ui.mine.AboutActivity;
import com.ixdavo.smarthome.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.data.SmartHomePrefs;

/** The app as one whole: its start from the launcher, the agreement, and a data-binding screen. */
public class AppJoinTest extends AppTestBase {

    private SplashActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        // The launcher intent comes from the manifest, so this also checks that SplashActivity is
        // the declared entry point.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return open(SplashActivity.class, intent);
    }

    @Test
    public void acceptingTheAgreementMovesOnToLogin() throws Exception {
        SplashActivity splash = launch();
        // The agreement is the latest dialog shown while the splash was being opened.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        tap(agreement.findViewById(R.id.tv_dialog_submit));
        assertTrue(SmartHomePrefs.getInstance().isAgreement());
        // Advancing 3 s of looper time lets the splash start its next activity before that
        // activity is taken.
        idleFor(Duration.ofSeconds(3));
        Activity next = openStarted(splash);
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void cancellingTheAgreementClosesTheApp() throws Exception {
        SplashActivity splash = launch();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertFalse(SmartHomePrefs.getInstance().isAgreement());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aboutScreenShowsItsViewModelsVersion() {
        AboutActivity about = open(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // Compares the full text of the SDK version field.
        assertEquals("2.1.41.20251209", read(about.findViewById(R.id.tv_about_sdk_version)));
    }
}
