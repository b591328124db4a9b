/*
 * Points the app's API client and its UDP and TCP clients at servers on this machine, then opens
 * the launcher activity. It accepts the agreement dialog if one shows, then follows up to five
 * screens. A screen hop is found by idling the main looper in one-second steps and reading the
 * next started activity. Each screen is built and resumed through Robolectric before its texts are
 * printed.
 */
package com.ixdavo.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.sdk.message.TcpClient;
import com.ixdavo.lib.sdk.message.UdpClient;
import com.ixdavo.smarthome.network.client.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.cloud.CloudStandInServer;
import standin.gateway.GatewayStandIn;

/**
 * The start: runs the app in Robolectric, its host, from the manifest's launcher activity, with
 * the stand-ins on this machine, and prints each screen it reaches (activity class and visible
 * texts). Not a test of its own: run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final CloudStandInServer cloud = new CloudStandInServer();
    private final GatewayStandIn gateway = new GatewayStandIn();

    /**
     * Runs even when start fails part way, so the servers' ports are freed.
     */
    @After
    public void stopStandIns() {
        gateway.stop();
        cloud.stop();
    }

    @Test
    public void start() throws Exception {
        // The crash-report service can't be reached from here: its SDK stays off.
        com.tencent.bugly.crashreport.CrashReport.enableBugly(false);
        // The cloud server's start returns the base URL the API client then uses.
        ApiClient.baseUrl = cloud.start();
        // Port 0 asks for free ports. The ports are read back only after start, so the clients get
        // whatever values the gateway holds once started.
        gateway.udpPort = 0;
        gateway.tcpPort = 0;
        gateway.httpPort = 0;
        gateway.start();
        UdpClient.port = gateway.udpPort;
        TcpClient.port = gateway.tcpPort;
        System.out.println("cloud stand-in: " + ApiClient.baseUrl + ", gateway stand-in: " + gateway.webUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = open(launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            print("agreement dialog of SplashActivity", agreement.getWindow().getDecorView());
            // Accepting the agreement lets the splash move on instead of staying on the dialog.
            agreement.findViewById(R.id.tv_dialog_submit).performClick();
        }
        // At most five hops, stopping early when a screen starts nothing.
        for (int i = 0; i < 5 && screen != null; i++) {
            screen = next(screen);
        }
    }

    /** The screen the given one starts, once its timers have run; null when it starts none. */
    private Activity next(Activity from) throws Exception {
        // Up to 10 one-second steps of main-looper time, and the first started intent found is
        // opened. A screen that starts its next one after more than 10 s counts as a dead end.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return open(started);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The activity class comes from the intent's explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity and makes it visible. The idle that
        // follows runs what it posted before printing.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(type.getName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                // An empty TextView, such as an input field, is shown by its hint instead.
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
