package com.ixdavo.smarthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdavo.lib.sdk.message.TcpClient;
import com.ixdavo.lib.sdk.message.UdpClient;
import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.network.client.ApiClient;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The crash-report service can't be reached from here: its SDK stays off in tests.
        com.tencent.bugly.crashreport.CrashReport.enableBugly(false);
        clearStatic(SmartHomePrefs.class, "sInstance");
        clearStatic(app.util.ActivityStack.class, "instance");
        clearStatic(app.util.ActivityStack.class, "activities");
        clearStatic(com.ixdavo.smarthome.push.PushManager.class, "instance");
        clearStatic(com.ixdavo.smarthome.util.AlarmPlayer.class, "instance");
        clearStatic(com.ixdavo.smarthome.util.VolumeHelper.class, "instance");
        clearStatic(com.ixdavo.smarthome.util.ScreenWakeLock.class, "instance");
        clearStatic(com.ixdavo.lib.compoment.bus.LiveBus.class, "instance");
        emptyDatabase();
    }

    /**
     * database.SmartHomeRepository keeps the DAOs of the first test's database for the whole JVM,
     * so each test starts with every table of that database empty, as a new install would.
     */
    private static void emptyDatabase() throws ReflectiveOperationException {
        Field session = com.ixdavo.smarthome.database.SmartHomeRepository.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        for (org.greenrobot.greendao.AbstractDao<?, ?> dao : ((com.ixdavo.lib.bean.DaoSession) session.get(null)).getAllDaos()) {
            dao.deleteAll();
        }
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

    /**
     * An account that exists and is logged in: it is registered through the app's own cloud calls
     * (a verify code is sent, then the account is created with the code the cloud handed out), then
     * the user logs in on LoginActivity with account and password, ticking the agreement. Returns
     * the intent of the screen the login opened (MainActivity), for open(..) when a test wants it.
     */
    protected Intent loggedIn(String account, String password) throws Exception {
        SmartHomeRepository repository = SmartHomeRepository.newInstance();
        repository.requestVerifyCode(account).blockingFirst();
        repository.registerAccount(account, password, cloud.lastVerifyCode(account)).blockingFirst();
        return logIn(account, password);
    }

    /** Logs an existing account in on LoginActivity; returns the MainActivity intent the login started. */
    protected static Intent logIn(String account, String password) {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen =
                Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity login = screen.get();
        idle();
        typeLogin(login, account, password);
        tap(login.findViewById(R.id.btn_login_password));
        // The login waits 1 s on the looper's clock for the SDKs that AppInitManager starts on a
        // thread of their own (the push id it sends): that second passes in real time too, as on a phone.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idleFor(Duration.ofMillis(2500));
        if (login.isFinishing()) {
            screen.pause().stop().destroy();
        }
        Intent started = shadowOf(login).getNextStartedActivity();
        if (started == null || !MainActivity.class.getName().equals(started.getComponent().getClassName())) {
            throw new IllegalStateException("login did not reach MainActivity: " + started);
        }
        return started;
    }

    /** Types account and password into the login screen's password form and ticks the agreement. */
    protected static void typeLogin(LoginActivity login, String account, String password) {
        com.ixdavo.smarthome.binding.LoginBinding form = androidx.databinding.DataBindingUtil.findBinding(login.findViewById(R.id.btn_login_password));
        type(form.itemAccount, account);
        type(form.itemPassword, password);
        tap(form.cbAgreement);
    }

    /** Types into an ItemEditTextView's field. */
    protected static void type(View item, String text) {
        ((EditText) item.findViewById(R.id.et_edit_text)).setText(text);
    }

    /** Taps a view as a person would, then lets the app answer; fails when a person could not see it. */
    protected static void tap(View view) {
        seen(view, "tap");
        view.performClick();
        idle();
    }

    /** Reads a view as a person would: its text (or "" for a view that shows an image or a state); fails when unseen. */
    protected static String read(View view) {
        seen(view, "read");
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /**
     * Fails when a person could not see the view: hidden, no size, outside the window and any
     * scrolling parent, or a text, button or image that shows nothing.
     */
    private static void seen(View view, String what) {
        idle();
        String why = null;
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown()) {
            why = "hidden";
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            why = "no size " + view.getWidth() + "x" + view.getHeight();
        } else if (!view.getGlobalVisibleRect(shown) && !inScroller(view)) {
            why = "outside the window";
        } else if (view instanceof TextView && ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() == null
                && view.getBackground() == null && !hasDrawable((TextView) view)) {
            why = "no word";
        } else if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() == null
                && view.getBackground() == null) {
            why = "no image";
        }
        if (why != null) {
            String name = view.getClass().getSimpleName();
            if (view.getId() != View.NO_ID) {
                try {
                    name = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException generated) {
                    // an id made in code has no name: the class names the view
                }
            }
            throw new AssertionError("a person can't " + what + " #" + name + " on " + view.getContext().getClass().getSimpleName() + ": " + why);
        }
    }

    private static boolean hasDrawable(TextView text) {
        for (android.graphics.drawable.Drawable drawable : text.getCompoundDrawables()) {
            if (drawable != null) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScroller(View view) {
        for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof android.widget.ScrollView || parent instanceof androidx.core.widget.NestedScrollView
                    || parent instanceof androidx.recyclerview.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The visible texts (or hints of empty fields) under a view, one a line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The TextView showing exactly this text, searched through visible views only, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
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
