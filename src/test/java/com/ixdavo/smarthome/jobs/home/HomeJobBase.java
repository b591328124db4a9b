package com.ixdavo.smarthome.jobs.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.app.AppInitManager;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.widget.refresh.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.data.SmartHomePrefs;

/**
 * Home jobs: a logged-in account whose default house holds the gateway stand-in, set up as the
 * app's login does (register and log in on the cloud, bind the gateway to a new house, run the
 * app's sync), with IotService connected as after the login.
 */
public abstract class HomeJobBase extends AppTestBase {
    protected static final String ACCOUNT = "home@example.com";
    protected long houseId;
    private ServiceController<IotService> iot;

    @Before
    public void logIn() {
        AppInitManager.init();
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        // The login screen empties the local database first (LoginViewModel.initDefaults).
        repo.deleteAllData();
        repo.requestVerifyCode(ACCOUNT).blockingFirst();
        repo.registerAccount(ACCOUNT, "secret1", cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        UserInfoBean user = repo.loginByPassword(ACCOUNT, "secret1", "", "", 2).blockingFirst().getData();
        SmartHomePrefs.getInstance().setUsername(ACCOUNT);
        SmartHomePrefs.getInstance().setPassword("secret1");
        SmartHomePrefs.getInstance().setUserInfo(user);
        SmartHomePrefs.getInstance().setLogin(true);
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        repo.registerHouse("Home", "").blockingFirst();
        gateway.setIotName("gw_" + gateway.model.udid);
        SyncRemoteViewModel sync = new SyncRemoteViewModel(RuntimeEnvironment.getApplication());
        sync.getUiEvents();
        sync.startSync(true);
        long end = System.currentTimeMillis() + 10000;
        while (SmartHomePrefs.getInstance().getLoadAllDataVersion() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        houseId = sync.houseId;
        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        idleFor(Duration.ofMillis(1500));
    }

    @After
    public void logOut() {
        iot.destroy();
    }

    /** A device of the house as the gateway import stores it: the gateway's device in a room. */
    protected DeviceItemBean storeDevice(String name, String type, int devNo, long zoneId, String zoneName) {
        DeviceItemBean item = new DeviceItemBean();
        item.setHouseId(houseId);
        item.setDeviceName(name);
        item.setDeviceUid(name + "-uid");
        item.setDeviceNum(devNo);
        item.setDeviceChannel(1);
        item.setDeviceType(type);
        item.setZoneId(zoneId);
        item.setZoneName(zoneName);
        item.setIsShow(1);
        SmartHomeRepository.newInstance().saveDeviceLocal(item);
        return item;
    }

    /** The texts of a list's rows as the screen shows them. */
    protected static String shown(RefreshListView list) {
        idle();
        return texts(list);
    }

    /** MainActivity as the login opens it; its first tab is Home. */
    protected static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idleFor(Duration.ofSeconds(1));
        return main;
    }
}
