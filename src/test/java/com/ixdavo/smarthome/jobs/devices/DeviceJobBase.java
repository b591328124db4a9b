package com.ixdavo.smarthome.jobs.devices;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.home.viewmodel.HomeFragmentViewModel;
import com.ixdavo.smarthome.ui.setting.SyncDeviceActivity;
import com.ixdavo.smarthome.util.DeviceActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.data.SmartHomePrefs;

/**
 * Device jobs: a user is logged in with the gateway stand-in as the house's gateway, the way the
 * app's login stores it, and IotService connects as it does after the login.
 */
public abstract class DeviceJobBase extends AppTestBase {
    protected static final long HOUSE_ID = 1;
    protected static final String ACCOUNT = "13800000000";
    protected static final String PASSWORD = "secret123";
    private ServiceController<IotService> iot;

    @Before
    public void logIn() throws Exception {
        clearStatic(IotManager.class, "instance");
        // The user as the cloud's login answer hands it to LoginViewModel.onLoginSucceeded.
        String gatewayName = "gw_" + gateway.model.udid;
        UserInfoBean user = new Gson().fromJson("{\"mobile\":\"" + ACCOUNT + "\",\"iotDeviceName\":\"app_" + ACCOUNT + "\","
                + "\"gatewayInfo\":{\"houseId\":" + HOUSE_ID + ",\"udid\":\"" + gateway.model.udid + "\",\"iotDeviceName\":\"" + gatewayName + "\"}}", UserInfoBean.class);
        gateway.setIotName(gatewayName);
        // LoginViewModel keeps the account and password (the lock asks for that password).
        SmartHomePrefs.getInstance().setUsername(ACCOUNT);
        SmartHomePrefs.getInstance().setPassword(PASSWORD);
        SmartHomePrefs.getInstance().setUserInfo(user);
        SmartHomePrefs.getInstance().setLogin(true);
        // The user's own house as the login's house sync stores it (the settings menu needs it).
        HouseItemBean house = new HouseItemBean();
        house.setHouseId(HOUSE_ID);
        house.setMasterSlaveFlag(1);
        com.ixdavo.smarthome.database.SmartHomeRepository.saveHouse(house);
        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        idleFor(Duration.ofMillis(1500));
    }

    /** The security page as the smart tab holds it, seen by the house's owner (role 2, as the cloud's login answer marks the owner). */
    protected static androidx.fragment.app.FragmentActivity openSecurityPageAsOwner() {
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        user.setRoleType(2);
        SmartHomePrefs.getInstance().setUserInfo(user);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, com.ixdavo.smarthome.ui.smart.fragment.SecurityFragment.newInstance()).commitNow();
        idleFor(Duration.ofSeconds(1));
        return host;
    }

    @After
    public void logOut() {
        iot.destroy();
    }

    /**
     * The user's account and a house with this gateway on the cloud stand-in, as registering,
     * binding and logging in make them; the login's user (session, house) is kept as LoginViewModel
     * keeps it. Returns the house id.
     */
    protected long houseOnTheCloud(String account) {
        ApiRequests api = new ApiRequests();
        api.sendVerifyCode(account).blockingFirst();
        api.registerAccount(account, PASSWORD, cloud.lastVerifyCode(account)).blockingFirst();
        SmartHomePrefs.getInstance().setUserInfo(api.loginByPassword(account, PASSWORD, "", "", 0).blockingFirst().getData());
        api.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        long houseId = api.createHouse("Home", PASSWORD).blockingFirst().getData().getHouseId();
        SmartHomePrefs.getInstance().setUserInfo(api.loginByPassword(account, PASSWORD, "", "", 0).blockingFirst().getData());
        return houseId;
    }

    /** The device as the app keeps it after reading the gateway's device list. */
    protected static DeviceItemBean device(int devNo, int devCh, String type, String modelId) {
        DeviceItemBean item = new DeviceItemBean();
        item.setHouseId(HOUSE_ID);
        item.setDeviceNum(devNo);
        item.setDeviceChannel(devCh);
        item.setDeviceType(type);
        item.setDevModleId(modelId);
        item.setDeviceName("dev" + devNo);
        // The gateway import gives each device a generated uid.
        item.setDeviceUid("uid-" + devNo + "-" + devCh);
        return item;
    }

    /** A security device as the gateway import stores it: shown, of a security type of the catalogue. */
    protected static void storeSecurityDevice(int devNo, String type, String modelId) {
        DeviceItemBean item = device(devNo, 1, type, modelId);
        item.setIsShow(1);
        item.setIsSecurity(1);
        com.ixdavo.smarthome.database.SmartHomeRepository.saveDevice(item);
    }

    /** The device types as Home loads them, then the device pull saved: the gateway's devices are stored. */
    protected static SyncDeviceActivity pullDevices() {
        new HomeFragmentViewModel(RuntimeEnvironment.getApplication()).loadDeviceTypes();
        idleFor(Duration.ofSeconds(1));
        SyncDeviceActivity pull = open(SyncDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncDeviceActivity.class));
        idleFor(Duration.ofSeconds(2));
        tap(pull.findViewById(com.ixdavo.lib.bean.R.id.save));
        idleFor(Duration.ofSeconds(2));
        return pull;
    }

    /** Opens the controller that DeviceActivityLauncher picks for the device. */
    protected static Activity openController(DeviceItemBean item) throws ClassNotFoundException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceActivityLauncher.openDeviceController(from, item);
        return openStarted(from);
    }
}
