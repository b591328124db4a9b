/*
 * Drives two Wi-Fi device set-ups through the app's screens, on top of the logged-in house that
 * the base class prepares. Before each test the phone reports a connected Wi-Fi network named
 * Home-WiFi, with location granted. Later calls to joinWifi change only the reported network name,
 * and the AC partner flow uses that name to tell the partner's hotspot from the home network. Both
 * tests reach the add flow through typeChooser, then follow each started activity in turn with
 * openStarted. The speaker test checks the gateway's account list, and the AC partner test checks
 * the device saved in the house's local database.
 */
package com.ixdavo.smarthome.jobs.home;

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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.AcPartnerAddBinding;
import com.ixdavo.smarthome.binding.HomeFragmentBinding;
import com.ixdavo.smarthome.ui.device.acpartner.AcPartnerBindActivity;
import com.ixdavo.smarthome.ui.device.add.AddCompleteActivity;
import com.ixdavo.smarthome.ui.device.add.AddXbSpeakerActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** Wi-Fi devices: an XB speaker gets the house's gateway and a QR code; an AC partner joins the home Wi-Fi. */
public class WifiDeviceJobsTest extends HomeJobBase {

    /** The phone is on the home Wi-Fi and the user allowed location (for the Wi-Fi name). */
    @Before
    public void onHomeWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        joinWifi("Home-WiFi");
        // Sets the connectivity manager's view of the network, an active and connected Wi-Fi
        // network, separately from the SSID that joinWifi puts on the Wi-Fi manager.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void joinWifi(String ssid) {
        // A fresh WifiInfo on each call, so every join replaces the whole connection info with one
        // carrying only the new SSID.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The type chooser that Home's add icon opens, on the given category. */
    private static Activity typeChooser(MainActivity main, String category) throws ClassNotFoundException {
        tap(DataBindingUtil.<HomeFragmentBinding>findBinding(main.findViewById(R.id.refreshListView)).iconTwo);
        Activity sort = openStarted(main);
        idleFor(Duration.ofSeconds(1));
        // The category column is titleRecyclerView; the tests then look up the types of the chosen
        // category in categoryRecyclerView.
        RecyclerView categories = sort.findViewById(R.id.titleRecyclerView);
        // The person scrolls the category column down to the category.
        categories.scrollToPosition(categories.getAdapter().getItemCount() - 1);
        idle();
        // The tap goes to the parent of the view that matched the text, not to the matched view
        // itself.
        tap((View) find(categories, category).getParent());
        return sort;
    }

    @Test
    public void xbSpeakerGetsTheGatewayAndAQrCode() throws Exception {
        Activity sort = typeChooser(openMain(), "Speakers");
        tap((View) find(sort.findViewById(R.id.categoryRecyclerView), "Smart speaker").getParent());
        idleFor(Duration.ofSeconds(2));
        Activity screen = openStarted(sort);
        assertTrue(String.valueOf(screen), screen instanceof AddXbSpeakerActivity);
        // The name field is filled from the connection that onHomeWifi set up, so it must read
        // Home-WiFi without any typing.
        assertEquals("Home-WiFi", read(screen.findViewById(R.id.et_wifi_name)));
        ((EditText) screen.findViewById(R.id.et_password)).setText("wifi-pass");
        tap(screen.findViewById(R.id.tv_create_qr));
        idleFor(Duration.ofSeconds(2));
        // The speaker's account list on the gateway holds the house's gateway.
        assertEquals(1, gateway.model.accounts.size());
        // The expected name is the IoT name that logIn gave the gateway, gw_ followed by its udid.
        assertEquals("gw_" + gateway.model.udid, gateway.model.accounts.get(0).getString("iotDeviceName"));
        read(screen.findViewById(R.id.iv_qr_code));
    }

    @Test
    public void acPartnerJoinsTheHomeWifiAndIsSaved() throws Exception {
        Activity sort = typeChooser(openMain(), "Climate");
        tap((View) find(sort.findViewById(R.id.categoryRecyclerView), "AC partner (Wi-Fi)").getParent());
        idleFor(Duration.ofSeconds(2));
        Activity add = openStarted(sort);
        tap(add.findViewById(R.id.layout_check));
        tap(add.findViewById(R.id.tv_add_device));
        Activity wifi = openStarted(add);
        ((EditText) wifi.findViewById(R.id.et_password)).setText("wifi-pass");
        tap(wifi.findViewById(R.id.tv_next));
        // The user joins the partner's hotspot; the set-up screen sees it and goes on.
        joinWifi("ixdavo-acpartner-0001");
        Activity hotspot = openStarted(wifi);
        // The hotspot screen starts the bind screen itself. The test builds that screen by hand
        // from the same intent so it holds a controller it can pause and resume later.
        Intent bindIntent = shadowOf(hotspot).getNextStartedActivity();
        ActivityController<AcPartnerBindActivity> bind = Robolectric.buildActivity(AcPartnerBindActivity.class, bindIntent).setup();
        idleFor(Duration.ofSeconds(2));
        // The partner took the home Wi-Fi and told its udid; the user goes back to the home Wi-Fi.
        assertEquals("Home-WiFi", gateway.model.softAp.getString("ssid"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        // The phone switches back to Home-WiFi before pause and resume, so the bind screen runs
        // its resume steps with the home network in place.
        joinWifi("Home-WiFi");
        bind.pause().resume();
        idleFor(Duration.ofSeconds(3));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        Activity name = openStarted(bind.get());
        AcPartnerAddBinding form = DataBindingUtil.findBinding(name.findViewById(R.id.tv_dev_name));
        form.inputText.setText("Living AC");
        tap(name.findViewById(com.ixdavo.lib.bean.R.id.setting));
        idleFor(Duration.ofSeconds(2));
        assertTrue(openStarted(name) instanceof AddCompleteActivity);
        DeviceItemBean saved = null;
        // Keeps the last device in the house named Living AC. If none is found, saved stays null
        // when its type is read on the next line.
        for (DeviceItemBean item : SmartHomeRepository.newInstance().listDevicesInHouse(houseId)) {
            saved = "Living AC".equals(item.getDeviceName()) ? item : saved;
        }
        assertEquals("3100", saved.getDeviceType());
    }
}
