/*
 * Runs the gateway setup flow end to end. The Wi-Fi screen reads the phone's network and passes
 * the home credentials on. The bind screen matches the gateway and writes its Wi-Fi; it also
 * handles a wrong gateway password, then either creates the house in the cloud or undoes the Wi-Fi
 * on quit. Each test starts from the state @Before builds: the gateway model restarted on fresh
 * ports, the phone on connected Wi-Fi, a logged-in user holding the gateway's IoT info, the IoT
 * service running and one room on the gateway. The click helper taps dialog buttons by their text.
 */
package com.ixdavo.smarthome.jobs.gateway;

import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.GatewayInfo;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.lib.sdk.message.IotManager;
import com.ixdavo.lib.sdk.message.TcpClient;
import com.ixdavo.lib.sdk.message.UdpClient;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.service.IotService;
import com.ixdavo.smarthome.ui.gateway.AddDescriptionActivity;
import com.ixdavo.smarthome.ui.gateway.BindGatewayActivity;
import com.ixdavo.smarthome.ui.gateway.GatewayWifiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.data.SmartHomePrefs;

/**
 * Setting a new gateway up: putting it on the home Wi-Fi, then binding it with those
 * credentials. The phone is on Wi-Fi with the address 127.0.0.2, so the gateway address the app
 * derives from it (".1") is this machine; the gateway stand-in's web server listens on the app's
 * own fallback port 8080.
 */
public class GatewaySetupJobsTest extends AppTestBase {
    /**
     * The gateway's udid, used for its model, its IoT name and every intent.
     */
    private static final String UDID = "fedcba9876543210fedcba9876543210";
    private ServiceController<IotService> iot;

    @Before
    public void phoneOnWifiAndGatewayScanned() throws Exception {
        // Drops the IoT manager singleton, so the client ports and gateway set here are picked up
        // instead of those left by an earlier test.
        clearStatic(IotManager.class, "instance");
        gateway.stop();
        // Port 0 lets the system pick free ports; the ports read back after start are handed to
        // the app's UDP and TCP clients.
        gateway.udpPort = 0;
        gateway.tcpPort = 0;
        gateway.httpPort = 8080;
        gateway.start();
        UdpClient.port = gateway.udpPort;
        TcpClient.port = gateway.tcpPort;
        gateway.model.udid = UDID;
        gateway.setIotName("gw_" + UDID);

        Application app = RuntimeEnvironment.getApplication();
        // Android gates reading the Wi-Fi network name behind location permission, so both
        // location permissions are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home-WiFi");
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("127.0.0.2"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The active network is reported as connected Wi-Fi; the no-Wi-Fi test replaces it with a
        // mobile network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // A logged-in user who scanned the gateway's code: FamilyAddViewModel keeps its IoT info.
        loggedIn("setup@example.com", "secret123");
        // The gateway record is fetched from the cloud by udid and saved into the user info the
        // app reads from its prefs.
        GatewayInfo info = SmartHomeRepository.newInstance().fetchGatewayInfo(UDID, "").blockingFirst().getData();
        UserInfoBean user = SmartHomePrefs.getInstance().getUserInfo();
        user.setGatewayInfo(info);
        SmartHomePrefs.getInstance().setUserInfo(user);
        // Starting the IoT service connects the app to the gateway; the 1.5-second wait lets the
        // connection come up before any screen opens.
        iot = Robolectric.buildService(IotService.class).create().startCommand(0, 1);
        idleFor(Duration.ofMillis(1500));
        // The Kitchen room on floor Ground is what the binding test later expects among the cloud
        // house's zones.
        gateway.model.addRoom(gateway.model.addFloor("Ground"), "Kitchen", 1);
    }

    @After
    public void endIotConnection() {
        // iot is null when @Before failed before starting the service, so destroy is skipped.
        if (iot != null) {
            iot.destroy();
        }
    }

    @Test
    public void gatewayGetsTheHomeWifiAndGoesOnToBinding() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AddDescriptionActivity description = open(AddDescriptionActivity.class, new Intent(app, AddDescriptionActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat"));
        tap(description.findViewById(R.id.btn_wifi_bind));
        Activity wifi = openStarted(description);
        assertEquals("Home-WiFi", read(wifi.findViewById(R.id.et_wifi_name)));
        ((EditText) wifi.findViewById(R.id.et_password)).setText("wifi-pass ");
        tap(wifi.findViewById(R.id.tv_next));

        // The next activity's intent is only inspected, not started, so the bind screen does not
        // run in this test.
        Intent bind = shadowOf(wifi).getNextStartedActivity();
        assertEquals(BindGatewayActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("Home-WiFi", bind.getStringExtra("KEY_WIFI_SSID"));
        assertEquals("wifi-pass ", bind.getStringExtra("KEY_WIFI_PASSWORD"));
        // The gateway password extra is 123456 even though the description intent carried none, so
        // it is supplied along the way.
        assertEquals("123456", bind.getStringExtra("KEY_PASSWORD"));
    }

    @Test
    public void withoutWifiTheScreenAsksToConnectFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // With the active network switched to mobile, the Wi-Fi screen shows its connect-first
        // dialog as soon as it opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        open(GatewayWifiActivity.class, new Intent(app, GatewayWifiActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat").putExtra("KEY_PASSWORD", "123456"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(com.ixdavo.lib.bean.R.string.bind_gateway_dialog_no_wifi)));
    }

    @Test
    public void aWrongGatewayPasswordIsAskedForAgain() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BindGatewayActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat")
                .putExtra("KEY_WIFI_SSID", "Home-WiFi").putExtra("KEY_WIFI_PASSWORD", "wifi-pass").putExtra("KEY_PASSWORD", "000000");
        // With 000000 the gateway refuses the password, so the screen asks for the web password
        // and leaves the gateway's Wi-Fi untouched (essid stays null).
        open(BindGatewayActivity.class, intent);
        idleFor(Duration.ofSeconds(2));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shows(prompt.getWindow().getDecorView(), app.getString(com.ixdavo.lib.bean.R.string.dialog_to_set_web_password)));
        assertEquals(null, gateway.model.wifi.getString("essid"));

        ((EditText) prompt.findViewById(com.ixdavo.lib.bean.R.id.et_input)).setText("123456");
        // Confirming with 123456 retries the binding, which now writes the home network to the
        // gateway.
        tap(prompt.findViewById(com.ixdavo.lib.bean.R.id.tv_positive));
        idleFor(Duration.ofSeconds(2));
        assertEquals("Home-WiFi", gateway.model.wifi.getString("essid"));
    }

    @Test
    public void bindingWithWifiCredentialsSetsTheGatewaysWifiAndCreatesTheHouse() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BindGatewayActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat")
                .putExtra("KEY_WIFI_SSID", "Home-WiFi").putExtra("KEY_WIFI_PASSWORD", "wifi-pass").putExtra("KEY_PASSWORD", "123456");
        open(BindGatewayActivity.class, intent);
        // Three seconds cover matching, fetching the configuration and writing the Wi-Fi before
        // the submit dialog appears.
        idleFor(Duration.ofSeconds(3));
        assertEquals("Home-WiFi", gateway.model.wifi.getString("essid"));
        assertEquals("wifi-pass", gateway.model.wifi.getString("psk"));
        assertEquals(UDID, gateway.model.matchInfo.getString("udid"));

        // Matched at the derived address, configuration fetched on :8080, Wi-Fi set: submit the house.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(com.ixdavo.lib.bean.R.string.submit));
        idleFor(Duration.ofSeconds(3));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(com.ixdavo.lib.bean.R.string.bind_gateway_bind_success)));
        // The house is looked up in the cloud by the id the bind stored in the user's gateway
        // info; its zones include the Kitchen room from @Before.
        JsonObject house = cloud.house(SmartHomePrefs.getInstance().getUserInfo().getGatewayInfo().getHouseId());
        assertEquals("Town flat", house.get("houseName").getAsString());
        assertEquals(UDID, house.get("gatewayUdid").getAsString());
        assertTrue(house.toString(), house.toString().contains("\"zoneName\":\"Kitchen\""));
    }

    @Test
    public void quittingBeforeTheHouseIsMadeTakesTheGatewayOffTheWifi() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BindGatewayActivity.class)
                .putExtra("KEY_UDID", UDID).putExtra("KEY_GATEWAY_NAME", "Town flat")
                .putExtra("KEY_WIFI_SSID", "Home-WiFi").putExtra("KEY_WIFI_PASSWORD", "wifi-pass").putExtra("KEY_PASSWORD", "123456");
        BindGatewayActivity bind = open(BindGatewayActivity.class, intent);
        idleFor(Duration.ofSeconds(3));
        // Quit is chosen in the same dialog that offers submit, so no house has been created yet.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(com.ixdavo.lib.bean.R.string.quit));
        idleFor(Duration.ofSeconds(1));

        // The gateway is set back to essid "none" with psk 12345678, and the bind screen finishes.
        assertEquals("none", gateway.model.wifi.getString("essid"));
        assertEquals("12345678", gateway.model.wifi.getString("psk"));
        assertTrue(bind.isFinishing());
    }

    /** Clicks the views under root that show this text. */
    private static void click(View root, String text) {
        // contentEquals compares the CharSequence, so styled text matches too; every matching view
        // in the tree is tapped, not only the first.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            tap(root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                click(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
