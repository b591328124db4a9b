package com.ixdavo.smarthome.jobs.smart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.smart.adapter.SceneAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Smart tab as a logged-in user reaches it, and what its job tests look up on the screen. */
abstract class SmartScreens extends AppTestBase {
    long houseId;
    /** The main screen's lifecycle, for a return to it (pause, then resume) as the system drives it. */
    org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    MainActivity openSmartTab() {
        return openSmartTab(() -> { });
    }

    /** Logs in, stores what the house already holds (afterLogin), and opens the Smart tab. */
    MainActivity openSmartTab(Runnable afterLogin) {
        houseId = SmartSession.logIn(cloud, gateway).houseId;
        afterLogin.run();
        // The gateway connection the app starts with a stored login (SplashActivity -> IotService).
        Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        idleFor(Duration.ofSeconds(1));
        mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        idle();
        MainActivity main = mainScreen.get();
        ViewGroup tabs = main.findViewById(R.id.tabMenuView);
        tap(tabs.getChildAt(1));
        idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Runs the services the app asked to start (SyncService from MainActivity), as the system would. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(type, started).create().startCommand(0, 1);
        }
    }

    /** A light stored for the house, as a gateway import stores it. */
    DeviceItemBean storeLight(int devNo, String name) {
        DeviceItemBean light = new DeviceItemBean();
        light.setHouseId(houseId);
        light.setDeviceName(name);
        light.setDeviceUid(name + "-uid");
        light.setDeviceNum(devNo);
        light.setDeviceChannel(1);
        light.setDeviceType("0102");
        light.setIsShow(1);
        SmartHomeRepository.newInstance().saveDeviceLocal(light);
        return light;
    }

    static EditText firstEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The lists under root. */
    static List<RecyclerView> lists(View root, List<RecyclerView> found) {
        if (root instanceof RecyclerView) {
            found.add((RecyclerView) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            lists(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }

    static RecyclerView sceneList(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof SceneAdapter) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = sceneList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (under root) whose view named nameId shows the text, or null. */
    static View row(View root, int nameId, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            View name = group.findViewById(nameId);
            if (name instanceof TextView && text.contentEquals(((TextView) name).getText()) && name.getParent() == group) {
                // The row is the list's item that holds the name (the name may sit in a part of it).
                View item = group;
                while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                    item = (View) item.getParent();
                }
                return item.getParent() instanceof RecyclerView ? item : group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), nameId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the list row whose view nameId shows text, on the view clicked (or the row itself). */
    static void tapRow(Activity activity, int nameId, String text, int clickedId) {
        View row = row(decor(activity), nameId, text);
        for (RecyclerView list : lists(decor(activity), new ArrayList<>())) {
            for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                row = row(decor(activity), nameId, text);
            }
        }
        assertNotNull(texts(decor(activity)), row);
        tap((clickedId == 0 ? row : row.findViewById(clickedId)));
        idle();
    }

    /** A scene of the house that switches the light on, as the scene editor stores it. */
    void storeScene(long sceneNo, String name, int lightNo, String lightName) {
        SceneItemBean scene = new SceneItemBean();
        scene.setHouseId(houseId);
        scene.setSceneNum(sceneNo);
        scene.setSceneUid(name + "-uid");
        scene.setSceneName(name);
        scene.setIsConfig(1);
        SmartHomeRepository.newInstance().saveScene(scene);
        SceneDeviceBean light = new SceneDeviceBean();
        light.setHouseId(houseId);
        light.setSceneNum(sceneNo);
        light.setDeviceNum(lightNo);
        light.setDeviceChannel(1);
        light.setDeviceType("0102");
        light.setDeviceUid(lightName + "-uid");
        light.setDeviceName(lightName);
        light.setDeviceStatus("1");
        SmartHomeRepository.newInstance().replaceSceneDevices(Collections.singletonList(light));
    }

    /** The first wheel of a picker under root. */
    static NumberPicker wheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the screen that the given one started last, with its intent sent through a parcel as
     * the system sends it (so the new screen gets copies of the beans, not the same objects).
     */
    static Activity openStartedParceled(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(from.getClassLoader());
        return open(Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy);
    }
}
