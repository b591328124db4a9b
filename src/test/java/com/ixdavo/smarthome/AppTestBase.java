package com.ixdavo.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavo.lib.sdk.message.TcpClient;
import com.ixdavo.lib.sdk.message.UdpClient;
import com.ixdavo.smarthome.network.client.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import app.data.SmartHomePrefs;

import standin.cloud.CloudStandInServer;
import standin.gateway.GatewayStandIn;

/**
 * Base of the job tests: the cloud and gateway stand-ins run on this machine for each test, and
 * the app is pointed at them; screens are opened the way the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final CloudStandInServer cloud = new CloudStandInServer();
    protected final GatewayStandIn gateway = new GatewayStandIn();

    /**
     * The app keeps process-wide singletons; Robolectric gives each test a new application but
     * keeps the classes loaded, so each test starts them anew as a new process would.
     */
    @Before
    public void newProcess() throws Exception {
        clearStatic(SmartHomePrefs.class, "sInstance");
    }

    protected static void clearStatic(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void startStandIns() throws Exception {
        ApiClient.baseUrl = cloud.start();
        gateway.udpPort = 0;
        gateway.tcpPort = 0;
        gateway.httpPort = 0;
        gateway.start();
        UdpClient.port = gateway.udpPort;
        TcpClient.port = gateway.tcpPort;
    }

    @After
    public void stopStandIns() {
        gateway.stop();
        cloud.stop();
    }

    /** Opens the activity with the intent the app gave (or a plain one) and runs its pending work. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the given one started last, or null when it started none. */
    @SuppressWarnings("unchecked")
    protected static Activity openStarted(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        return open((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so delayed work and background answers arrive. */
    protected static void idleFor(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The visible texts (or hints of empty fields) under a view, one a line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
