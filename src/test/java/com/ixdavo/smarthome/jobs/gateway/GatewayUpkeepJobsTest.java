/*
 * Covers the settings screens that act on a bound gateway and checks the cloud, the gateway model
 * and the local database after each action. @Before registers and logs in an owner, then creates
 * the house, a floor and a room in the cloud. It adds a dimmer, a bus module and an air box on the
 * gateway, uploads them with one scene, starts the IoT service and runs the app's sync so the
 * local database mirrors the cloud. Tests then open SettingActivity or a screen reached from it.
 * Password prompts go through confirmWithPassword, and list rows are found by their text through
 * clickItem, clickable and all.
 */
package com.ixdavo.smarthome.jobs.gateway;

import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.service.SyncService;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.setting.SetAirBoxActivity;
import com.ixdavo.smarthome.ui.setting.SettingActivity;
import com.ixdavo.smarthome.ui.setting.SyncGatewayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.SmartHomePrefs;

/**
 * Upkeep of a bound gateway: pushing floors, rooms and scenes to the panels, clearing the
 * gateway's devices, restoring factory settings, RS-485 bus devices, the air box and the gateway's
 * version. The house (one floor, one room, a dimmer, a bus module, an air box and a scene) is put
 * in the cloud by the app's own calls and brought into the app by its sync, as after a login.
 */
public class GatewayUpkeepJobsTest extends AppTestBase {
    /**
     * The owner's account; PASSWORD below is also the member's password and the one the settings
     * prompts accept.
     */
    private static final String ACCOUNT = "keeper@example.com";
    private static final String PASSWORD = "secret123";
    private ServiceController<IotService> iot;
    private long houseId;
    /**
     * Gateway device numbers of the three devices, kept for lookups on the gateway and in the
     * checks.
     */
    private int dimmer;
    private int busModule;
    private int airBox;

    @Before
    public void boundHouse() throws Exception {
        // Clears the IoT manager singleton, so the service started below connects afresh for this
        // test.
        clearStatic(IotManager.class, "instance");
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        // The login screen empties the local database first (LoginViewModel.initDefaults).
        repo.deleteAllData();
        repo.requestVerifyCode(ACCOUNT).blockingFirst();
        // Registration needs the code the cloud has just sent to this account, read back from the
        // cloud.
        repo.registerAccount(ACCOUNT, PASSWORD, cloud.lastVerifyCode(ACCOUNT)).blockingFirst();
        logIn(repo, ACCOUNT);
        repo.fetchGatewayInfo(gateway.model.udid, "").blockingFirst();
        houseId = repo.registerHouse("Home", "").blockingFirst().getData().getHouseId();
        // A second login after the house exists stores the user info as the cloud returns it at
        // that point.
        logIn(repo, ACCOUNT);
        gateway.setIotName("gw_" + gateway.model.udid);

        long floorId = repo.createFloor(houseId, "Ground").blockingFirst().getData().getFloorId();
        // The room's id is not taken from this call; the loop below finds it in the cloud's house
        // JSON as the first zone of the floor with floorId.
        repo.addZone(houseId, floorId, "Kitchen", "1", "1", "1").blockingFirst();
        JsonObject house = cloud.house(houseId);
        long zoneId = -1;
        for (com.google.gson.JsonElement floor : house.getAsJsonArray("floorList")) {
            if (floor.getAsJsonObject().get("floorId").getAsLong() == floorId) {
                zoneId = floor.getAsJsonObject().getAsJsonArray("zoneList").get(0).getAsJsonObject().get("zoneId").getAsLong();
            }
        }
        // zoneId stays -1 if that floor or its room is missing; the failure message prints the
        // house JSON.
        assertTrue(house.toString(), zoneId > 0);
        dimmer = gateway.addDevice("DIM-1", 0, "0102");
        // The bus module is added through addBusDevice; the bus tests find it in the bus manager
        // under the name "Bus".
        busModule = gateway.addBusDevice("RTU-1", 0, "4000");
        airBox = gateway.addDevice("AIR-1", 0, "0B00");
        List<DeviceItemBean> devices = Arrays.asList(device(dimmer, "0102", "Lamp", floorId, zoneId),
                device(busModule, "4000", "Bus", floorId, zoneId), device(airBox, "0B00", "Air box", floorId, zoneId));
        // Uploads the three devices to the cloud; the factory-restore test first checks that all 3
        // are there.
        repo.syncDevices(houseId, 1, devices).blockingFirst();
        SceneItemBean scene = new SceneItemBean();
        scene.setHouseId(houseId);
        scene.setSceneNum(1);
        scene.setSceneName("Evening");
        scene.setImgType("1");
        // The scene "Evening" is one of the names the panel push must carry.
        repo.syncScenes(houseId, 1, new ArrayList<>(Arrays.asList(scene))).blockingFirst();

        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        // The settings screens read the local database, so the cloud data is synced into it before
        // any test runs.
        syncTheApp();
    }

    /** The app's own sync after a login: houses, floors, rooms, devices and scenes into the local DB. */
    private static void syncTheApp() {
        // Resetting the version to 0 lets the loop below tell when this sync has raised it to 2.
        SmartHomePrefs.getInstance().setLoadAllDataVersion(0);
        SyncRemoteViewModel sync = new SyncRemoteViewModel(RuntimeEnvironment.getApplication());
        sync.getUiEvents();
        sync.startSync(true);
        // The deadline is wall-clock time: if the version never reaches 2, waiting stops after
        // about ten seconds and the test goes on with whatever was synced.
        long end = System.currentTimeMillis() + 10000;
        while (SmartHomePrefs.getInstance().getLoadAllDataVersion() < 2 && System.currentTimeMillis() < end) {
            idleFor(Duration.ofMillis(100));
        }
        idleFor(Duration.ofMillis(1500));
    }

    private static void logIn(SmartHomeRepository repo, String account) {
        // Logs in with the shared PASSWORD and stores the name, password, user info and login flag
        // in the prefs the screens read the user from.
        UserInfoBean user = repo.loginByPassword(account, PASSWORD, "", "", 0).blockingFirst().getData();
        SmartHomePrefs prefs = SmartHomePrefs.getInstance();
        prefs.setUsername(account);
        prefs.setPassword(PASSWORD);
        prefs.setUserInfo(user);
        prefs.setLogin(true);
    }

    private DeviceItemBean device(int devNo, String type, String name, long floorId, long zoneId) {
        DeviceItemBean item = new DeviceItemBean();
        // The app uploads its devices with their local row ids.
        item.setDeviceId((long) devNo);
        item.setHouseId(houseId);
        item.setDeviceNum(devNo);
        item.setDeviceChannel(1);
        item.setDeviceType(type);
        // The model id is copied from the gateway's own record of the device.
        item.setDevModleId(gateway.model.devices.get(devNo).modelId);
        item.setDeviceName(name);
        item.setFloorId(floorId);
        item.setZoneId(zoneId);
        // Every device goes into the Kitchen room and is marked shown (isShow 1).
        item.setZoneName("Kitchen");
        item.setIsShow(1);
        return item;
    }

    @After
    public void endIotConnection() {
        if (iot != null) {
            iot.destroy();
        }
    }

    private static SettingActivity settings() {
        return open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** Types the account password into the latest prompt and confirms it. */
    private static void confirmWithPassword(String password) {
        // Works on whatever dialog opened last, so it must be called right after the tap that
        // opens the prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.et_input)).setText(password);
        tap(prompt.findViewById(R.id.tv_positive));
    }

    @Test
    public void floorsRoomsAndScenesArePushedToThePanelsWithProgress() {
        // The gateway's own rooms, with the icons of its configuration (the import adds one: 5 and 6).
        String floor = gateway.model.addFloor("Upstairs");
        gateway.model.addRoom(floor, "Hall", 4);
        gateway.model.addRoom(floor, "Study", 5);
        SettingActivity screen = settings();
        // The push to the panels runs from the settings row; three seconds cover the round trip to
        // the gateway.
        tap(screen.findViewById(R.id.item_sync_gateway));
        idleFor(Duration.ofSeconds(3));

        // The push lands in the panel data under the key "gw"; each name must appear quoted in its
        // JSON.
        String panels = gateway.model.panelData.get("gw").toJSONString();
        for (String shown : new String[]{"Ground", "Kitchen", "Evening", "Lamp"}) {
            assertTrue(panels, panels.contains("\"" + shown + "\""));
        }
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                string(com.ixdavo.lib.bean.R.string.dialog_sync_update_success)));

        // A re-import after the push keeps the rooms' icons.
        SyncGatewayActivity sync = open(SyncGatewayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncGatewayActivity.class).putExtra("KEY_PASSWORD", "123456"));
        // The import screen's first dialog is confirmed, then save is tapped and its confirmation
        // accepted, with 123456 as the gateway password.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        tap(sync.findViewById(com.ixdavo.lib.bean.R.id.save));
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        List<String> icons = new ArrayList<>();
        // The icons are read from the local rooms of the house after the import.
        for (ZoneItemBean zone : SmartHomeRepository.newInstance().listZonesInHouse(houseId)) {
            icons.add(zone.getZoneName() + " " + zone.getImgType());
        }
        assertTrue(icons.toString(), icons.contains("Hall 5") && icons.contains("Study 6"));
    }

    @Test
    public void clearingTheGatewaysDevicesAsksForThePassword() {
        // Home (MainActivity) keeps the sync service running under the settings.
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        SettingActivity screen = settings();
        tap(screen.findViewById(R.id.item_clear_gateway_dev));
        // A wrong password changes nothing: the gateway still has all 3 devices.
        confirmWithPassword("wrong-one");
        idleFor(Duration.ofSeconds(1));
        assertEquals(3, gateway.model.devices.size());

        tap(screen.findViewById(R.id.item_clear_gateway_dev));
        confirmWithPassword(PASSWORD);
        idleFor(Duration.ofSeconds(2));
        // With the right password, both the gateway and the local database are emptied.
        assertTrue(gateway.model.devices.isEmpty());
        assertTrue(com.ixdavo.smarthome.database.SmartHomeRepository.getDevicesInHouse(houseId).isEmpty());
        assertEquals(string(com.ixdavo.lib.bean.R.string.toast_clear_gateway_device), ShadowToast.getTextOfLatestToast());
        // The sync service that home keeps running takes the emptied list to the cloud.
        assertEquals(0, cloud.house(houseId).getAsJsonArray("devices").size());
        // Destroyed here because @After only ends the IoT service.
        sync.destroy();
    }

    @Test
    public void restoringFactorySettingsEmptiesAndUnbindsTheHouseInTheCloud() {
        // All 3 uploaded devices are in the cloud before the restore.
        assertEquals(3, cloud.house(houseId).getAsJsonArray("devices").size());
        SettingActivity screen = settings();
        tap(screen.findViewById(R.id.item_restore_factory_setting));
        confirmWithPassword(PASSWORD);
        idleFor(Duration.ofSeconds(3));

        // After the owner restores, the house is gone from the cloud altogether.
        assertEquals(null, cloud.house(houseId));
        assertEquals(string(com.ixdavo.lib.bean.R.string.toast_restore_factory_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberRestoringFactorySettingsOnlyLeavesTheHouse() {
        String member = "member@example.com";
        SmartHomeRepository repo = SmartHomeRepository.newInstance();
        repo.requestVerifyCode(member).blockingFirst();
        repo.registerAccount(member, PASSWORD, cloud.lastVerifyCode(member)).blockingFirst();
        // The member is added to the owner's house and then becomes the logged-in user, and the
        // app syncs again as that member.
        repo.addSubAccount(member, "Member", houseId).blockingFirst();
        logIn(repo, member);
        syncTheApp();

        SettingActivity screen = settings();
        // The row shows for the house's owner only; the settings' member branch is reached from code.
        screen.findViewById(R.id.item_restore_factory_setting).performClick();
        confirmWithPassword(PASSWORD);
        idleFor(Duration.ofSeconds(3));

        // The house stays with its owner; only the member is gone from it.
        JsonObject members = cloud.house(houseId).getAsJsonObject("members");
        // One member remains, and it is the owner's account id.
        assertEquals(1, members.size());
        assertTrue(members.toString(), members.has(cloud.account(ACCOUNT).get("id").getAsString()));
    }

    @Test
    public void busDeviceSerialSettingsAreReadAndSaved() throws Exception {
        JSONObject serial = gateway.model.channel(busModule, 1).state;
        // Only parity and stop bit are set here; the 9600 rate and 8 data bits shown below come
        // from the gateway model as it stands.
        serial.put("parity", "even");
        serial.put("stopbit", 2);
        Activity rtu = openBusDevice();
        assertEquals("9600", read(rtu.findViewById(R.id.tv_rate)));
        assertEquals("8" + string(com.ixdavo.lib.bean.R.string.rs_485_controller_bit), read(rtu.findViewById(R.id.tv_data_bit)));
        assertEquals("2" + string(com.ixdavo.lib.bean.R.string.rs_485_controller_bit), read(rtu.findViewById(R.id.tv_stop_bit)));
        assertEquals(string(com.ixdavo.lib.bean.R.string.rs_485_controller_rate_even), read(rtu.findViewById(R.id.tv_parity)));

        tap(rtu.findViewById(R.id.layout_rate));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 4 of the rate picker gives 19200, and index 2 of the parity picker below gives
        // odd.
        all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(4);
        tap(picker.findViewById(R.id.tv_submit));
        assertEquals("19200", read(rtu.findViewById(R.id.tv_rate)));
        tap(rtu.findViewById(R.id.layout_check_bit));
        picker = ShadowDialog.getLatestDialog();
        all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(2);
        tap(picker.findViewById(R.id.tv_submit));
        assertEquals(string(com.ixdavo.lib.bean.R.string.rs_485_controller_rate_odd), read(rtu.findViewById(R.id.tv_parity)));
        // Save writes all four settings back, and the screen then closes.
        tap(rtu.findViewById(com.ixdavo.lib.bean.R.id.save));
        idleFor(Duration.ofSeconds(1));

        // The new rate and parity are saved; the settings that were not touched go back as they were.
        assertEquals(19200, serial.getIntValue("baudrate"));
        assertEquals(8, serial.getIntValue("databit"));
        assertEquals(2, serial.getIntValue("stopbit"));
        assertEquals("odd", serial.getString("parity"));
        assertTrue(rtu.isFinishing());
    }

    @Test
    public void busDeviceIsDeletedOnTheGateway() throws Exception {
        Activity rtu = openBusDevice();

        tap(rtu.findViewById(R.id.tv_delete));
        // Confirms the delete dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        idleFor(Duration.ofSeconds(1));

        // The bus module must be gone both from the gateway and from the local database, where it
        // is looked up by house and device number.
        assertTrue(!gateway.model.devices.containsKey(busModule));
        assertEquals(null, com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceByNum(houseId, busModule));
        assertTrue(rtu.isFinishing());
    }

    @Test
    public void airBoxIsBoundToTheHouse() {
        SetAirBoxActivity screen = open(SetAirBoxActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetAirBoxActivity.class));
        idleFor(Duration.ofMillis(500));
        // Tapping the "Air box" row binds that device to the house in the cloud.
        clickItem(screen.getWindow().getDecorView(), "Air box");
        idleFor(Duration.ofSeconds(1));

        String extra = cloud.house(houseId).get("extraAttributesJson").getAsString();
        // The air box's device number is kept as a string under devNo in the house's extra
        // attributes JSON.
        assertTrue(extra, extra.contains("\"devNo\":\"" + airBox + "\""));
        SettingActivity settings = settings();
        // The settings screen then shows the chosen air box by name.
        assertTrue(shows(settings.getWindow().getDecorView(), "Air box"));
    }

    @Test
    public void gatewayVersionIsReadWhenHomeOpens() {
        // The user logs in on the login screen, which opens home.
        open(MainActivity.class, logIn(ACCOUNT, PASSWORD));
        idleFor(Duration.ofSeconds(1));
        // Once home has opened, the gateway's sdkVersion must be stored under the house id in the
        // version map.
        assertEquals(gateway.model.sdkVersion, SmartHomePrefs.getInstance().getGatewayVersionMap().get(houseId));
    }

    /** Opens the bus manager from the settings and taps the bus module. */
    private static Activity openBusDevice() throws Exception {
        SettingActivity screen = settings();
        tap(screen.findViewById(R.id.item_bus_manager));
        Activity buses = openStarted(screen);
        idleFor(Duration.ofMillis(500));
        clickItem(buses.getWindow().getDecorView(), "Bus");
        Activity rtu = openStarted(buses);
        // If tapping the row started nothing, the failure message lists the texts on the bus
        // screen.
        assertNotNull(texts(buses.getWindow().getDecorView()), rtu);
        idleFor(Duration.ofSeconds(1));
        return rtu;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the list row that shows this text where a finger would: its innermost clickable part. */
    private static void clickItem(View root, String text) {
        // Searches every RecyclerView under root, row by row, and taps only the first row that
        // shows the text.
        for (RecyclerView list : all(root, RecyclerView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View target = clickable(list.getChildAt(i), text);
                if (target != null) {
                    tap(target);
                    return;
                }
            }
        }
        // No row in any list shows the text, so the failure lists every text under root.
        throw new AssertionError("no item shows " + text + " in\n" + texts(root));
    }

    private static View clickable(View view, String text) {
        // Subtrees that do not show the text are skipped, so the search only descends along the
        // path to it.
        if (!texts(view).contains(text)) {
            return null;
        }
        // Children are tried first, so a clickable inner view wins over a clickable row; a view
        // with no listener and no clickable match inside yields null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = clickable(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order: root first if it matches, then each child's subtree in order, so index 0 is
        // the first match in layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
