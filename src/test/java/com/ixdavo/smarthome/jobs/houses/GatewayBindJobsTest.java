/*
 * Covers a gateway bound to a house: its local web page and login, re-importing its floors, rooms
 * and devices, pulling its device list, and binding it as a second house. boundGateway seeds the
 * cloud house, points the test base's gateway at UDID and starts IotService. The @Before step
 * clears IotManager's singleton, so each test builds a new connection, and the @After step
 * destroys the service if one was started. Each test then opens a screen, idles while messages
 * flow, and checks the cloud JSON or the local repository.
 */
package com.ixdavo.smarthome.jobs.houses;

import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.gateway.BindGatewayActivity;
import com.ixdavo.smarthome.ui.h5.WebActivity;
import com.ixdavo.smarthome.ui.setting.SyncDeviceActivity;
import com.ixdavo.smarthome.ui.setting.SyncGatewayActivity;

import app.data.SmartHomePrefs;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Binding the gateway and importing its configuration, and its upkeep. */
public class GatewayBindJobsTest extends AppTestBase {
    /**
     * The same 32-character value as HouseJobsTest.UDID_A.
     */
    static final String UDID = "0123456789abcdef0123456789abcdef";
    private ServiceController<IotService> iot;

    @Before
    public void newIotConnection() throws Exception {
        // Resets the static field by name so no connection or listener survives from an earlier
        // test.
        clearStatic(IotManager.class, "instance");
    }

    @After
    public void endIotConnection() {
        if (iot != null) {
            iot.destroy();
        }
    }

    /** A user whose house has the stand-in as its gateway, connected as after the login. */
    private long boundGateway() {
        long houseId = Session.boundHouse(cloud, UDID, "Town flat");
        gateway.model.udid = UDID;
        // The IoT name follows the form "gw_" plus the UDID, the same form the house-adding test
        // expects in prefs.
        gateway.setIotName("gw_" + UDID);
        // Starts the service as the system would, with flags 0 and start id 1; the idle below
        // gives it time to connect.
        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        idleFor(Duration.ofMillis(1500));
        return houseId;
    }

    @Test
    public void gatewayWebPageOpensOnItsLocalAddress() throws Exception {
        boundGateway();
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class));
        idleFor(Duration.ofSeconds(1));
        WebView page = HouseJobsTest.all(web.getWindow().getDecorView(), WebView.class).get(0);
        // The page is loaded from the loopback address on the gateway's HTTP port with the
        // "/adapter" path.
        assertEquals("http://127.0.0.1:" + gateway.httpPort + "/adapter", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void gatewayWebPageLogsInWithThePasswordTheUserTypes() throws Exception {
        boundGateway();
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class));
        idleFor(Duration.ofSeconds(1));
        WebView page = HouseJobsTest.all(web.getWindow().getDecorView(), WebView.class).get(0);
        String[] login = new String[2];
        // Records the credentials instead of answering a real challenge, so the test can read what
        // the app passed on.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                login[0] = username;
                login[1] = password;
            }
        };
        // Calls the page's client directly to simulate the gateway asking for HTTP authentication
        // for this host and realm.
        shadowOf(page).getWebViewClient().onReceivedHttpAuthRequest(page, handler, "127.0.0.1", "gateway");
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText("654321");
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        // The user name is supplied by the app; only the password comes from the prompt.
        assertEquals("admin", login[0]);
        assertEquals("654321", login[1]);
    }

    @Test
    public void reimportBringsTheGatewaysNewRoomsIntoTheHouse() throws Exception {
        long houseId = boundGateway();
        // Floor, room and device are added on the gateway before the sync screen opens, so the
        // download contains them.
        String floor = gateway.model.addFloor("Ground");
        gateway.addDevice("DIM-1", gateway.model.addRoom(floor, "Kitchen", 1), "0102");
        Context app = RuntimeEnvironment.getApplication();
        SyncGatewayActivity sync = open(SyncGatewayActivity.class,
                new Intent(app, SyncGatewayActivity.class).putExtra("KEY_PASSWORD", "123456"));
        // The first prompt starts the download; three seconds cover its messages before the rooms
        // are checked on screen.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        assertTrue(shows(sync.getWindow().getDecorView(), "Kitchen"));
        // Saving asks for confirmation, and only after it does the cloud house receive the floor,
        // zone and device.
        tap(sync.findViewById(com.ixdavo.lib.bean.R.id.save));
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(3));
        JsonObject house = cloud.house(houseId);
        JsonObject ground = house.getAsJsonArray("floorList").get(0).getAsJsonObject();
        assertEquals("Ground", ground.get("floorName").getAsString());
        assertEquals("Kitchen", ground.getAsJsonArray("zoneList").get(0).getAsJsonObject().get("zoneName").getAsString());
        assertEquals("DIM-1", house.getAsJsonArray("devices").get(0).getAsJsonObject().get("devModleId").getAsString());
    }

    @Test
    public void pulledDeviceListIsListedAndSaved() throws Exception {
        long houseId = boundGateway();
        // A device with room 0, kept by its number for the lookups below.
        int devNo = gateway.addDevice("DIM-1", 0, "0102");
        Context app = RuntimeEnvironment.getApplication();
        SyncDeviceActivity sync = open(SyncDeviceActivity.class, new Intent(app, SyncDeviceActivity.class));
        idleFor(Duration.ofSeconds(2));
        // Each pulled device is listed as its number followed by "_1". On failure the message
        // lists the screen's texts.
        assertTrue(texts(sync.getWindow().getDecorView()), shows(sync.getWindow().getDecorView(), devNo + "_1"));

        tap(sync.findViewById(com.ixdavo.lib.bean.R.id.save));
        idleFor(Duration.ofSeconds(1));
        // Saving writes to the local repository, which is read back by house id and device number.
        DeviceItemBean saved = com.ixdavo.smarthome.database.SmartHomeRepository.getDeviceByNum(houseId, devNo);
        assertEquals("DIM-1", saved.getDevModleId());
    }

    /** Clicks the dialog's button that shows this text. */
    static void click(Dialog dialog, String text) {
        for (View v : HouseJobsTest.visible(dialog.getWindow().getDecorView(), View.NO_ID, text)) {
            tap(v);
        }
    }

    @Test
    public void bindingASecondHouseImportsIntoThatHouse() throws Exception {
        // A first house on another gateway; its version is kept to prove the binding leaves it
        // untouched.
        long firstHouse = Session.boundHouse(cloud, HouseJobsTest.UDID_B, "Old flat");
        int firstVersion = cloud.house(firstHouse).get("houseVersion").getAsInt();
        // The gateway is registered but bound to no house, so binding creates a new house for it.
        Session.registerGateway(UDID);
        gateway.model.udid = UDID;
        gateway.setIotName("gw_" + UDID);
        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        String floor = gateway.model.addFloor("Ground");
        int room = gateway.model.addRoom(floor, "Kitchen", 1);
        gateway.addDevice("DIM-1", room, "0102");

        Context app = RuntimeEnvironment.getApplication();
        // The Wi-Fi extras are blank and the password extra is given, so the activity goes
        // straight to finding the gateway.
        Intent intent = new Intent(app, BindGatewayActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat")
                .putExtra("KEY_WIFI_SSID", "").putExtra("KEY_WIFI_PASSWORD", "").putExtra("KEY_PASSWORD", "123456");
        open(BindGatewayActivity.class, intent);
        idleFor(Duration.ofSeconds(3));
        // Matched, found and its configuration downloaded: the app asks to submit the house.
        click(ShadowDialog.getLatestDialog(), app.getString(com.ixdavo.lib.bean.R.string.submit));
        idleFor(Duration.ofSeconds(3));

        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(com.ixdavo.lib.bean.R.string.bind_gateway_bind_success)));
        // The new house is found through the current house in prefs, which the binding switched to
        // it.
        JsonObject house = cloud.house(SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId());
        assertEquals("Town flat", house.get("houseName").getAsString());
        assertEquals(UDID, house.get("gatewayUdid").getAsString());
        JsonObject ground = house.getAsJsonArray("floorList").get(0).getAsJsonObject();
        assertEquals("Ground", ground.get("floorName").getAsString());
        assertEquals("Kitchen", ground.getAsJsonArray("zoneList").get(0).getAsJsonObject().get("zoneName").getAsString());
        JsonObject lamp = house.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("DIM-1", lamp.get("devModleId").getAsString());
        assertEquals("Kitchen", lamp.get("zoneName").getAsString());
        JsonObject first = cloud.house(firstHouse);
        // The old house keeps its version and gets no devices, so the import went only into the
        // new house.
        assertEquals(firstVersion, first.get("houseVersion").getAsInt());
        assertEquals(0, first.getAsJsonArray("devices").size());
    }
}
